// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

import processing.core.PApplet;

/** A horizontal slider from min to max; starts at min. */
public class Slider extends Controller {

	float min, max;

	Slider(ControlP5 theCp5, String theName, float theMin, float theMax, int x, int y, int w, int h) {
		super(theCp5, theName, theMin, x, y, w, h);
		min = theMin;
		max = theMax;
	}

	/** Sets the value and sends it, as a drag does. */
	public void setValue(float theValue) {
		value = theValue;
		cp5.send(this, false);
	}

	void draw(PApplet p) {
		p.noStroke();
		p.fill(bg);
		p.rect(x, y, w, h);
		p.fill(fg);
		p.rect(x, y, w * (value - min) / (max - min), h);
		p.fill(labelCol);
		p.textAlign(PApplet.LEFT, PApplet.CENTER);
		p.text(PApplet.nf(value, 0, 2), x + 4, y + h / 2f);
		p.text(caption, x + w + 4, y + h / 2f);
	}

	void mouse(boolean drag, int mx, int my) {
		if (inside(mx, my)) {
			setValue(PApplet.constrain(min + (max - min) * (mx - x) / (w - 1), min, max));
		}
	}
}
