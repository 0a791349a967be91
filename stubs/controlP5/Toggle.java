// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

/** An item of a RadioButton, which draws it and takes its clicks. */
public class Toggle extends Controller {

	boolean on;
	Label label = new Label();

	Toggle(ControlP5 theCp5, String theName, float theValue) {
		super(theCp5, theName, theValue, 0, 0, 0, 0);
	}

	public Label captionLabel() {
		return label;
	}
}
