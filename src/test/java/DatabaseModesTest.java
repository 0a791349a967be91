/*
 * Runs the sketch against a database on localhost in two modes and checks what each mode computes,
 * writes and prints. Each mode is chosen through system properties and the sketch's static flags.
 * Those settings are global and outlive a test, so the AfterEach hook stops every sketch, clears
 * the mode property and writes the three flags back to the values it sets. That way the next test
 * starts from the same settings.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.time.LocalDateTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;

/**
 * Against the sample database (stubs/db): count mode on narrow id ranges, and month-id mode on
 * a small table of the test's own.
 */
class DatabaseModesTest extends Sketches {

	/** The sketch over the test's own table, started as main starts the sketch. */
	public static class MonthIdSketch extends SandeepBhatP3 {
		{
			// An instance initializer, so the table name is already in place when PApplet.main
			// builds the sketch from its class name.
			gTableName = "monthIdTest";
		}
	}

	@AfterEach
	void stop() {
		stopAll();
		System.clearProperty("mode");
		SandeepBhatP3.C_COMPUTE_COUNT = false;
		SandeepBhatP3.C_LOAD_PREV_COUNT = true;
		SandeepBhatP3.C_FIND_MONTH_IDS = false;
	}

	@Test
	void countModeCountsEachMonthSavesTheMatricesAndShowsTheMenu() {
		System.setProperty("dbHost", "localhost");
		System.setProperty("mode", "count");
		// The static end ids are cloned before each month is cut to start + 1500, and the finally
		// block copies them back, since the array is shared with every later test.
		int[] end = SandeepBhatP3.C_END_ID.clone();
		for (int m = 0; m < 36; m++)
			SandeepBhatP3.C_END_ID[m] = SandeepBhatP3.C_START_ID[m] + 1500;
		try {
			SandeepBhatP3 s = start(SandeepBhatP3.class, () -> SandeepBhatP3.main(new String[0]), 600);
			for (int m = 0; m < 36; m++) {
				// With each month cut to 1500 ids, the first keyword's matrix is expected to count
				// exactly one per id.
				assertEquals(1500, s.DLM[0][m].getDeweyMatrixSum());
				int words = s.DLM[1][m].getDeweyMatrixSum() + s.DLM[2][m].getDeweyMatrixSum();
				// The two keyword-only matrices together must hold some, but not all, of those
				// ids.
				assertTrue(words > 0 && words < 1500);
				for (int kw = 0; kw < 3; kw++) {
					DeweyLetterMatrix saved = new DeweyLetterMatrix(s);
					// Each matrix saved by the run is read back into a fresh matrix; keyword 0's
					// file name has no "only" suffix.
					saved.loadDeweyMatrix("../results/transactionsallID_37x101_" + s.displayKeyWords[kw]
							+ (kw == 0 ? "" : "only") + "_" + s.gMonths[m] + ".txt");
					assertArrayEquals(s.DLM[kw][m].count, saved.count);
				}
			}
			// A relative path, so it resolves against the working directory, unlike the ../results
			// files above.
			assertTrue(new File("results/temp/transactionsallID_37x101_noexclude_1titles2008 Jan.txt").exists());
			assertEquals(0, s.gScreenType);
		} finally {
			System.arraycopy(end, 0, SandeepBhatP3.C_END_ID, 0, 36);
		}
	}

	@Test
	void monthIdModePrintsTheCountAndTheFirstIdOfEachMonth() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost/spl_all", "db_user",
				"DB_PASSWORD")) {
			// CREATE OR REPLACE drops rows left by an earlier run, so the printed counts depend
			// only on the rows inserted here.
			c.createStatement().execute("CREATE OR REPLACE TABLE monthIdTest (id INT PRIMARY KEY, ckinDateTime DATETIME)");
			PreparedStatement insert = c.prepareStatement("INSERT INTO monthIdTest VALUES (?, ?)");
			// April 2005 to December 2010, two rows a month
			for (int m = 0; m < 69; m++) {
				for (int i = 0; i < 2; i++) {
					// Month m gets ids 1000 + 2m and 1001 + 2m: 69 months give the 138
					// transactions. January 2008 is m = 33, so it starts at 1066, and December
					// 2010 is m = 68, so it starts at 1136.
					insert.setInt(1, 1000 + 2 * m + i);
					// Rows fall on day 1 and day 21 at noon, so both stay inside month m.
					insert.setObject(2, LocalDateTime.of(2005, 4, 1 + 20 * i, 12, 0).plusMonths(m));
					insert.addBatch();
				}
			}
			insert.executeBatch();
		}
		System.setProperty("dbHost", "localhost");
		SandeepBhatP3.C_FIND_MONTH_IDS = true;
		SandeepBhatP3 s = start(MonthIdSketch.class, () -> PApplet.main(new String[] { MonthIdSketch.class.getName() }), 120);
		String out = printed();
		assertTrue(out.contains("Number of transactions: 138\n"));
		assertTrue(out.contains("2005 : 4 : 1000\n"));
		assertTrue(out.contains("2008 : 1 : 1066\n"));
		assertTrue(out.contains("2010 : 12 : 1136\n"));
		// In this mode no matrices are built and the screen type stays 0.
		assertNull(s.DLM);
		assertEquals(0, s.gScreenType);
	}
}
