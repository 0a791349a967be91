/*
 * Writes 108 count files (three keywords by 36 months, 37 × 101 values each) from a formula, then
 * starts the sketch once through its main. Tests drive it with mouse, key and control-window
 * events and check its fields, console output and pixels. The one sketch is shared in a static
 * field, so each test first returns it to screen 0 and waits two frames. Tests that change timing
 * or axis fields put them back in finally blocks.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;

/**
 * The sketch started in load mode through its main, over count files written here,
 * driven through its own mouse, key and control-window events.
 */
class SandeepBhatP3Test extends Sketches {

	static SandeepBhatP3 s;

	/** The count the test's files hold for keyword kw, month m, row r, column c. */
	static int count(int kw, int m, int r, int c) {
		// Mixes all four indices into 0-1998, so a test can recompute the count any file holds for
		// any cell.
		return (r * 53 + c * 29 + m * 97 + kw * 11) % 1999;
	}

	@BeforeAll
	static void start() throws IOException {
		// This instance is never started; it only supplies the keyword and month names for the
		// file names.
		SandeepBhatP3 names = new SandeepBhatP3();
		Path results = Paths.get("..", "results");
		Files.createDirectories(results);
		for (int kw = 0; kw < 3; kw++) {
			for (int m = 0; m < 36; m++) {
				List<String> lines = new ArrayList<String>();
				for (int r = 0; r < 37; r++) {
					// One value per line, row by row: 37 × 101 = 3737 lines per file.
					for (int c = 0; c < 101; c++)
						lines.add("" + count(kw, m, r, c));
				}
				Files.write(results.resolve("transactionsallID_37x101_" + names.displayKeyWords[kw]
						+ (kw == 0 ? "" : "only") + "_" + names.gMonths[m] + ".txt"), lines);
			}
		}
		// Started only after every file is written, since the first assertions expect the loaded
		// counts.
		s = start(SandeepBhatP3.class, () -> SandeepBhatP3.main(new String[0]), 120);
	}

	@AfterAll
	static void stop() {
		stopAll();
	}

	@BeforeEach
	void toMenu() {
		// Screen 0 and its control window are restored, then two frames pass, so a test does not
		// inherit the previous test's screen.
		s.gScreenType = 0;
		s.switchToCurrentControlWindow();
		frames(s, 2);
	}

	static int cellX(int c) {
		// A point inside grid column c. Cells start at x 20 and are 8 wide, and every ten columns
		// add 2 pixels. Example: column 57 → 20 + 456 + 10 + 2 = 488.
		return 20 + c * 8 + c / 10 * 2 + 2;
	}

	static int cellY(int r) {
		// A point inside grid row r, with rows 18 apart from y 20. Example: row 3 → 20 + 54 + 3 =
		// 77.
		return 20 + r * 18 + 3;
	}

	static int at(int x, int y) {
		return y * s.width + x;
	}

	static float light(int rgb) {
		// Sum of red, green and blue, used only to compare how light two pixels are.
		return s.red(rgb) + s.green(rgb) + s.blue(rgb);
	}

	static void drag(int dx) {
		// The half-way point gives the sketch two drag steps; the drag ends dx to the right and 10
		// down.
		mouse(s, MouseEvent.MOUSE_PRESSED, 600, 400);
		mouse(s, MouseEvent.MOUSE_DRAGGED, 600 + dx / 2, 400);
		mouse(s, MouseEvent.MOUSE_DRAGGED, 600 + dx, 410);
		mouse(s, MouseEvent.MOUSE_RELEASED, 600 + dx, 410);
		frames(s, 2);
	}

	@Test
	void startLoadsTheMatricesAndShowsTheMenu() {
		String out = printed();
		// The start prints the date and time, matched by pattern since its value changes.
		assertTrue(Pattern.compile("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d").matcher(out).find(), "date and time");
		assertTrue(out.contains("Statistics for 2008 Jan\nMean "));
		for (int kw = 0; kw < 3; kw++)
			assertEquals(count(kw, 35, 36, 100), s.DLM[kw][35].count[36][100]);
		// the grid takes its colours from the colour map, and every cell has an integrator
		Cell cell = s.deweyLetterGrid[0][4][3][7];
		// The cell's blue channel must be the colour-map entry for its count's bin.
		int idx = s.getColorMapIdx(2000, 0, 256, count(0, 4, 3, 7));
		assertEquals(s.colorMap.getColor(idx, 2), cell.colorB);
		assertEquals(0.0f, s.smoothBuildings[36][100].value);
		// More than 1000 dark pixels in this area mark the drawn title box.
		assertTrue(dark(s, shot(s), 160, 60, 400, 300) > 1000, "title box");
	}

	@Test
	void menuHighlightsTheBoxUnderTheMouseAndOpensItsScreen() {
		move(s, 800, 200);
		int[] px = shot(s);
		// Hovering at 800, 200 must turn the border at 620, 200 clearly blue.
		int border = px[at(620, 200)];
		assertTrue(s.blue(border) > s.red(border) + 100, "box 1 highlighted");
		// This click stays on screen 0 and prints the camera position.
		click(s, 100, 740);
		assertEquals(0, s.gScreenType);
		assertTrue(printed().contains("Camera XYZ at ["));
		// This click opens screen 2 together with its controller window.
		click(s, 360, 570);
		assertEquals(2, s.gScreenType);
		assertNotNull(window("3D Display Controller"));
	}

	@Test
	void screen2DLightsTheRowAndColumnAndFillsTheInfoPanel() {
		key(s, '1');
		// The mouse rests off the grid first, to give a baseline shot.
		move(s, 5, 5);
		int[] idle = shot(s);
		move(s, cellX(57), cellY(3));
		int[] hover = shot(s);
		// Hovering cell 57,3 lights its whole row and column. Cell 10,20 shares neither, so it
		// must keep the same pixel.
		assertTrue(light(hover[at(cellX(10), cellY(3))]) > light(idle[at(cellX(10), cellY(3))]), "row");
		assertTrue(light(hover[at(cellX(57), cellY(20))]) > light(idle[at(cellX(57), cellY(20))]), "column");
		assertEquals(idle[at(cellX(10), cellY(20))], hover[at(cellX(10), cellY(20))]);
		// With no cell hovered the info panel draws nothing dark.
		assertEquals(0, dark(s, idle, 942, 180, 230, 500));
		assertTrue(dark(s, hover, 942, 180, 230, 500) > 200, "info panel");
		assertTrue(dark(s, hover, 20, 702, 800, 60) > 500, "column averages");
	}

	@Test
	void controlWindow2DPicksAndStepsTheMonth() {
		click(s, 800, 200);
		PApplet w = window("Year and Month to Display");
		// Radio rows lie 16 pixels apart from y 20; these two clicks together select 2009 Mar.
		click(w, 27, 20 + 16 + 7);
		click(w, 157, 20 + 2 * 16 + 7);
		assertEquals("2009 Mar", s.gMonths[s.gYearIdx2Disp]);
		// The buttons at y 315 step the month: x 75 goes one month forward, x 135 one back (twice
		// here, Apr → Feb). x 195 closes the window and returns to screen 0.
		click(w, 75, 315);
		assertEquals("2009 Apr", s.gMonths[s.gYearIdx2Disp]);
		click(w, 135, 315);
		click(w, 135, 315);
		assertEquals("2009 Feb", s.gMonths[s.gYearIdx2Disp]);
		click(w, 195, 315);
		assertEquals(0, s.gScreenType);
		assertNull(window("Year and Month to Display"));
	}

	@Test
	void screen3DShowsItsStatisticsAndTheMouseOrbitsAndZooms() {
		key(s, '2');
		assertTrue(dark(s, shot(s), 20, 5, 200, 180) > 500, "HUD text");
		float yaw = s.camera.getRotations()[1];
		// A horizontal drag must change the yaw, rotation index 1.
		drag(100);
		assertNotEquals(yaw, s.camera.getRotations()[1]);
		float[] eye = s.camera.getPosition(), look = s.camera.getLookAt();
		// A wheel rotation of 3 must leave the eye farther from the old look-at point than it was.
		s.dispatchEvent(new MouseWheelEvent(s, MouseEvent.MOUSE_WHEEL, 0, 0, 600, 400, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 3));
		frames(s, 2);
		assertTrue(PApplet.dist(eye[0], eye[1], eye[2], look[0], look[1], look[2]) < PApplet.dist(
				s.camera.getPosition()[0], s.camera.getPosition()[1], s.camera.getPosition()[2],
				look[0], look[1], look[2]));
	}

	@Test
	void controlWindow3DSetsTheAlphaAndResets() {
		click(s, 360, 570);
		PApplet w = window("3D Display Controller");
		// This click on the alpha slider must give an alpha between 50 and 60. The reset at 235,
		// 355 must then restore alpha 30 and the stored rotations, even after the drag.
		click(w, 149, 278);
		assertTrue(s.s3DcurAlpha > 50 && s.s3DcurAlpha < 60, "alpha " + s.s3DcurAlpha);
		drag(100);
		click(w, 235, 355);
		assertEquals(30, s.s3DcurAlpha);
		float[] rot = s.camera.getRotations();
		for (int i = 0; i < 3; i++)
			assertEquals(s.s3DCamRot[i], rot[i], 1e-4);
		click(w, 175, 355);
		assertEquals(0, s.gScreenType);
	}

	@Test
	void animationEasesTheBoxesTowardTheMonthShown() {
		key(s, '3');
		s.gDoAnimation = true;
		int before = s.gYearIdx2Disp;
		// Waits up to 10 s for the animation to step a month. The interval is then made huge so no
		// further step moves the targets while they are checked.
		await(10, () -> s.gYearIdx2Disp != before);
		s.animInterval = 1e9f;
		try {
			frames(s, 2);
			// Every ninth row of column 7: each integrator's target is the height d of the cell on
			// show.
			for (int r = 0; r < 37; r += 9)
				assertEquals(s.deweyLetterGrid[s.gDispKeyWordsIdx][s.gYearIdx2Disp][r][7].d, s.smoothBuildings[r][7].target);
			assertTrue(s.gShowTimeLine);
			key(s, 't');
			assertFalse(s.gShowTimeLine);
			// The second 't' turns the timeline back on for later tests.
			key(s, 't');
		} finally {
			s.animInterval = 1000;
		}
	}

	@Test
	void animationAxisLabelsReadTheCountAtEachTick() {
		key(s, '3');
		s.gDoAnimation = false;
		key(s, 'a');
		int max = s.gTransactionsCountMax;
		try {
			// Waits out the camera reset so the view stays still between the two shots.
			sleep((int) s.s3DresetTime);
			s.gTransactionsCountMax = 0;
			frames(s, 2);
			int[] zeros = shot(s);
			s.gTransactionsCountMax = 400; // below 500: ticks read 0, 80, 160, 240, 320
			frames(s, 2);
			assertFalse(Arrays.equals(zeros, shot(s)), "tick labels");
		} finally {
			s.gTransactionsCountMax = max;
			// The second 'a' toggles the axes back.
			key(s, 'a');
		}
	}

	@Test
	void animationControlWindowStopsStepsPlaysAndResets() {
		click(s, 820, 570);
		PApplet w = window("Animation Controller");
		click(w, 165, 45);
		assertFalse(s.gDoAnimation);
		int m = s.gYearIdx2Disp;
		click(w, 225, 45);
		// Stepping back from month m wraps round: (m + 35) % 36.
		assertEquals((m + 35) % 36, s.gYearIdx2Disp);
		click(w, 45, 45);
		assertEquals(m, s.gYearIdx2Disp);
		drag(100);
		// The reset button must put the camera back at the stored rotations after the drag.
		click(w, 285, 45);
		float[] rot = s.camera.getRotations();
		for (int i = 0; i < 3; i++)
			assertEquals(s.sAnimCamRot[i], rot[i], 1e-4);
		click(w, 105, 45);
		assertTrue(s.gDoAnimation);
		click(w, 345, 45);
		assertEquals(0, s.gScreenType);
	}

	@Test
	void keysStepTheMonthAndSwitchWordsColoursScreensAndWindows() {
		key(s, '1');
		assertNull(window("Year and Month to Display"));
		// '.' opens the month window on screen 1, and a second '.' closes it.
		key(s, '.');
		assertNotNull(window("Year and Month to Display"));
		key(s, '.');
		assertNull(window("Year and Month to Display"));
		s.gYearIdx2Disp = 0;
		// ']' from 0 wraps to 35 and '[' goes back to 0; the left and right arrows step to 1 and
		// back.
		key(s, ']');
		assertEquals(35, s.gYearIdx2Disp);
		key(s, '[');
		assertEquals(0, s.gYearIdx2Disp);
		key(s, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(1, s.gYearIdx2Disp);
		key(s, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, s.gYearIdx2Disp);
		int kw = s.gDispKeyWordsIdx;
		// 'd' cycles the three keywords.
		key(s, 'd');
		assertEquals((kw + 1) % 3, s.gDispKeyWordsIdx);
		Cell before = s.deweyLetterGrid[0][0][3][7];
		// 'c' switches the colour scale, so the grid cell's colours must change.
		key(s, 'c');
		Cell after = s.deweyLetterGrid[0][0][3][7];
		assertNotEquals(before.colorR + "," + before.colorG + "," + before.colorB,
				after.colorR + "," + after.colorG + "," + after.colorB);
		key(s, '2');
		boolean axes = s.gShowAxis3D;
		key(s, 'a');
		assertEquals(!axes, s.gShowAxis3D);
		key(s, '3');
		assertEquals(3, s.gScreenType);
	}
}
