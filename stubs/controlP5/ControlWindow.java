// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

import java.awt.Dimension;
import java.awt.Frame;

import processing.core.PApplet;

/**
 * A window of its own: a Frame holding a small PApplet that draws the
 * controllers moved to it and takes their clicks. Starts hidden.
 */
public class ControlWindow {

	Frame frame = new Frame();
	PApplet applet;
	int bgCol = 0xff000000;
	boolean started;

	ControlWindow(final ControlP5 cp5, int x, int y, final int cw, final int ch) {
		applet = new PApplet() {
			public void setup() {
				size(cw, ch);
			}

			public void draw() {
				background(bgCol);
				cp5.paint(this, ControlWindow.this);
			}

			public void mousePressed() {
				cp5.mouse(ControlWindow.this, false, mouseX, mouseY);
			}

			public void mouseDragged() {
				cp5.mouse(ControlWindow.this, true, mouseX, mouseY);
			}
		};
		applet.setPreferredSize(new Dimension(cw, ch));
		frame.add(applet);
		frame.pack();
		frame.setLocation(x, y);
	}

	/** Opens the window; the first time, starts its PApplet. */
	public void show() {
		if (!started) {
			applet.init();
			started = true;
		}
		frame.setVisible(true);
	}

	public void hide() {
		frame.setVisible(false);
	}

	/** Does nothing: no coordinates are shown. */
	public void hideCoordinates() {
	}

	public void setBackground(int theColor) {
		bgCol = theColor;
	}

	public void setTitle(String theTitle) {
		frame.setTitle(theTitle);
	}
}
