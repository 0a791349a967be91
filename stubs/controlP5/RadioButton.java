// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;

/** A group of toggles of which one is active; a click sends the item's value as a group event. */
public class RadioButton extends Controller {

	List<Toggle> items = new ArrayList<Toggle>();
	int perRow = 1, spacing = 1, itemW = 10, itemH = 10;

	RadioButton(ControlP5 theCp5, String theName, int x, int y) {
		super(theCp5, theName, -1, x, y, 0, 0);
	}

	/** Colour of the active item. */
	public void setColorActive(int theColor) {
		active = theColor;
	}

	/** Colour of the item labels. */
	public void setColorLabel(int theColor) {
		labelCol = theColor;
	}

	public void setItemsPerRow(int n) {
		perRow = n;
	}

	/** Space between the columns of items. */
	public void setSpacingColumn(int s) {
		spacing = s;
	}

	public void setItemHeight(int h) {
		itemH = h;
	}

	public void setItemWidth(int w) {
		itemW = w;
	}

	public Toggle addItem(String theName, int theValue) {
		Toggle t = new Toggle(cp5, theName, theValue);
		items.add(t);
		return t;
	}

	/** Makes item i the active one; sends no event. */
	public void activate(int i) {
		for (Toggle t : items) {
			t.on = false;
		}
		items.get(i).on = true;
		value = items.get(i).value;
	}

	/** Item i, placed in its row and column. */
	Toggle item(int i) {
		Toggle t = items.get(i);
		t.x = x + i % perRow * (itemW + spacing);
		t.y = y + i / perRow * (itemH + 1);
		t.w = itemW;
		t.h = itemH;
		return t;
	}

	void draw(PApplet p) {
		p.noStroke();
		p.textAlign(PApplet.LEFT, PApplet.CENTER);
		for (int i = 0; i < items.size(); i++) {
			Toggle t = item(i);
			p.fill(t.on ? active : bg);
			p.rect(t.x, t.y, t.w, t.h);
			p.fill(labelCol);
			p.text(t.caption, t.x + t.w + 4 + t.label.dx, t.y + t.h / 2f + t.label.dy);
		}
	}

	void mouse(boolean drag, int mx, int my) {
		for (int i = 0; i < items.size() && !drag; i++) {
			if (item(i).inside(mx, my)) {
				activate(i);
				cp5.send(this, true);
			}
		}
	}
}
