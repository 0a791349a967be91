// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

/** Sent to the sketch's controlEvent: from a controller, or from a group (a RadioButton). */
public class ControlEvent {

	Controller source;
	boolean isGroup;

	ControlEvent(Controller theSource, boolean theGroup) {
		source = theSource;
		isGroup = theGroup;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public boolean isController() {
		return !isGroup;
	}

	public Controller group() {
		return source;
	}

	public Controller controller() {
		return source;
	}
}
