/*
 * Starts the ControlP5window sketch through its main, clicks its three buttons in turn and checks
 * the pixels they leave and the lines they print. The windows are closed once, after all tests of
 * the class.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The three buttons of ControlP5window, started through its main. */
class ControlP5windowTest extends Sketches {

	@AfterAll
	static void stop() {
		stopAll();
	}

	@Test
	void buttonsSetTheBackgroundAndTheInnerRectangle() {
		ControlP5window s = start(ControlP5window.class, () -> ControlP5window.main(new String[0]), 60);
		click(s, 140, 110);
		assertEquals(0xff000000, shot(s)[5]);
		click(s, 140, 130);
		assertEquals(0xffffffff, shot(s)[5]);
		click(s, 140, 150);
		// Row-major index of the pixel at x 320, y 400, compared as opaque ARGB.
		assertEquals(0xff808080, shot(s)[400 * s.width + 320]);
		String out = printed();
		for (String line : new String[] { "a button event from buttonA: 0", "buttonA", "a button event from buttonB: 255",
				"buttonB", "buttonValue" })
			assertTrue(out.contains(line + "\n"), line);
	}
}
