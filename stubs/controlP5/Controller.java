// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

import processing.core.PApplet;

/** What the controllers share: name, value, place, colours, caption and window. */
public class Controller {

	ControlP5 cp5;
	String name, caption;
	float value;
	int x, y, w, h;
	int bg = 0xff003a5c, fg = 0xff0070a8, active = 0xff10b0f0, labelCol;
	/** The control window it is in; null: the sketch's window. */
	ControlWindow win;

	Controller(ControlP5 theCp5, String theName, float theValue, int x, int y, int w, int h) {
		cp5 = theCp5;
		name = caption = theName;
		value = theValue;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		labelCol = cp5.labelCol;
	}

	public String name() {
		return name;
	}

	public float value() {
		return value;
	}

	/** Moves it into a control window. */
	public void moveTo(ControlWindow theWindow) {
		win = theWindow;
	}

	/** Text shown instead of the name. */
	public void setCaptionLabel(String theText) {
		caption = theText;
	}

	public void setColorBackground(int theColor) {
		bg = theColor;
	}

	public void setColorCaptionLabel(int theColor) {
		labelCol = theColor;
	}

	boolean inside(int mx, int my) {
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	/** Draws it into p. */
	void draw(PApplet p) {
	}

	/** A press or drag at mx, my in its window. */
	void mouse(boolean drag, int mx, int my) {
	}
}
