/*
 * Checks the sketch's rules and helpers without starting it. It covers the mapping between month
 * indices and radio-button rows and the binning of counts into colour-map entries. It also covers
 * the colour scales, the easing integrator under the sketch's own constants, and a cell's hover
 * tests.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;

class SketchRulesTest {

	SandeepBhatP3 s = new SandeepBhatP3(); // not started

	@Test
	void radioIndexMapping() {
		// Month indices run backward in time: year row 0, month 0 is index 35, and row 2, month 11
		// is index 0.
		assertEquals(35, s.radioToYearIdx(0, 0));
		assertEquals("2008 Jan", s.gMonths[35]);
		assertEquals(0, s.radioToYearIdx(2, 11));
		assertEquals("2010 Dec", s.gMonths[0]);
		// The two mappings must invert each other for all 36 indices, with year and month names
		// listed in reverse.
		for (int k = 0; k < 36; k++) {
			int y = s.yearIdxToRadioYear(k), mo = s.yearIdxToRadioMonth(k);
			assertEquals(k, s.radioToYearIdx(y, mo));
			assertTrue(s.gMonths[k].startsWith(s.gYearNames[2 - y]), s.gMonths[k]);
			assertTrue(s.gMonthNames[11 - mo].startsWith(s.gMonths[k].substring(5)), s.gMonths[k]);
		}
	}

	@Test
	void colorBins() {
		int max = s.gGridValMax, min = s.gGridValMin, n = s.gNumBins;
		// Count 0 lands in bin 0 and the max in the last bin. A count 1% below the max must
		// already fall lower, so the bins span the range. There must be no more bins than
		// colour-scale entries.
		assertEquals(0, s.getColorMapIdx(max, min, n, 0));
		assertEquals(n - 1, s.getColorMapIdx(max, min, n, max));
		assertTrue(s.getColorMapIdx(max, min, n, max - max / 100) < n - 1, "the bins span the whole range");
		assertTrue(n <= new ColorMaps().mapLength); // bins index the colour scale
		int prev = 0;
		// Stepping by 50, the bin never falls, and half the max lands strictly between the end
		// bins.
		for (int v = 0; v <= max; v += 50) {
			int b = s.getColorMapIdx(max, min, n, v);
			assertTrue(b >= prev, "value " + v);
			prev = b;
		}
		int mid = s.getColorMapIdx(max, min, n, max / 2);
		assertTrue(mid > 0 && mid < n - 1, "mid " + mid);
	}

	// LOW, HIGH and the middle of the current scale, all channels
	int[] scale(ColorMaps c) {
		// Nine values: channels 0-2 at LOW, the middle and HIGH; with 256 entries the middle is
		// 128.
		int[] r = new int[9];
		int[] at = { 0, c.mapLength / 2, c.mapLength - 1 };
		for (int i = 0; i < 9; i++)
			r[i] = c.getColor(at[i / 3], i % 3);
		return r;
	}

	@Test
	void colorMaps() {
		ColorMaps c = new ColorMaps();
		int[] first = scale(c);
		int n = 0;
		do {
			int[] cur = scale(c);
			// The first three values (LOW) and the last three (HIGH) must differ in every scale.
			assertFalse(Arrays.equals(Arrays.copyOf(cur, 3), Arrays.copyOfRange(cur, 6, 9)), "LOW = HIGH");
			for (int i = 0; i < c.mapLength; i++)
				for (int ch = 0; ch < 3; ch++) {
					int v = c.getColor(i, ch);
					assertTrue(v >= 0 && v <= 255, "channel " + v);
				}
			c.changeColorMap();
			n++;
			// One change must give a different scale. The loop ends when the first scale returns,
			// after three changes with the three scales in ColorMaps, or after 10 changes.
			if (n == 1)
				assertFalse(Arrays.equals(first, scale(c)), "same scale after change");
		} while (n < 10 && !Arrays.equals(first, scale(c)));
		assertArrayEquals(first, scale(c), "back to the first scale");
	}

	@Test
	void integrator() {
		// With the sketch's attraction and damping, the value must rise toward 300 with no step
		// back and never pass 301. It must be within 0.5 after 60 steps.
		Integrator g = new Integrator(0, s.animAttract, s.animDamp);
		g.target(300);
		float prev = 0;
		for (int i = 0; i < 60; i++) {
			g.update();
			assertTrue(g.value >= prev && g.value < 301, "step " + i + ": " + g.value);
			prev = g.value;
		}
		assertEquals(300, g.value, 0.5);
		g.target(0);
		// After one update toward 0 the velocity is non-zero. set must clear it, so an update at
		// target 120 leaves the value at 120.
		g.update(); // moving fast
		g.set(120);
		assertEquals(120, g.value);
		g.target(120);
		g.update();
		assertEquals(120, g.value, 1e-4);
	}

	@Test
	void cellHover() {
		PApplet p = new PApplet();
		// checkover holds when the mouse is strictly inside the cell's column band or row band and
		// strictly inside the grid; a point on the cell's own edge still counts through the other
		// band. isSelected holds only strictly inside the cell.
		Cell c = new Cell(10, 20, 0, 8, 4, 0, 0, 0, 0, 0, 255, p); // x 10-18, y 20-24
		int[][] over = { // mouseX, mouseY, checkover, isSelected
				{ 14, 22, 1, 1 }, // inside
				{ 14, 40, 1, 0 }, // same column
				{ 50, 22, 1, 0 }, // same row
				{ 10, 40, 0, 0 }, // column edges
				{ 18, 40, 0, 0 },
				{ 50, 20, 0, 0 }, // row edges
				{ 50, 24, 0, 0 },
				{ 100, 22, 0, 0 }, // beside the grid, on its edges
				{ 0, 22, 0, 0 },
				{ 14, 50, 0, 0 },
				{ 14, 0, 0, 0 },
				{ 10, 22, 1, 0 }, // cell edges
				{ 18, 22, 1, 0 },
				{ 14, 20, 1, 0 },
				{ 14, 24, 1, 0 } };
		for (int[] o : over) {
			p.mouseX = o[0];
			p.mouseY = o[1];
			String at = o[0] + "," + o[1];
			// Each row's coordinates label its failure.
			assertEquals(o[2] == 1, c.checkover(0, 0, 100, 50), at);
			assertEquals(o[3] == 1, c.isSelected(0, 0, 100, 50), at);
		}
	}
}
