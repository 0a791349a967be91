// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

import processing.core.PApplet;

/** A button: a click sends its fixed value. */
public class Button extends Controller {

	Button(ControlP5 theCp5, String theName, float theValue, int x, int y, int w, int h) {
		super(theCp5, theName, theValue, x, y, w, h);
	}

	/** Colour under the mouse. */
	public void setColorForeground(int theColor) {
		fg = theColor;
	}

	void draw(PApplet p) {
		p.noStroke();
		p.fill(inside(p.mouseX, p.mouseY) ? fg : bg);
		p.rect(x, y, w, h);
		p.fill(labelCol);
		p.textAlign(PApplet.LEFT, PApplet.CENTER);
		p.text(caption, x + 4, y + h / 2f);
	}

	void mouse(boolean drag, int mx, int my) {
		if (!drag && inside(mx, my)) {
			cp5.send(this, false);
		}
	}
}
