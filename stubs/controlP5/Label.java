// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

/** A caption label; its style() is the label itself. Padding and margin shift it. */
public class Label {

	int dx, dy;
	/** Width of the label's background; kept, not drawn. */
	public int backgroundWidth;

	public Label style() {
		return this;
	}

	public void movePadding(int top, int right, int bottom, int left) {
		dx += left;
		dy += top;
	}

	public void moveMargin(int top, int right, int bottom, int left) {
		dx += left;
		dy += top;
	}
}
