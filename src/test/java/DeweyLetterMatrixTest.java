/*
 * Unit tests of the Dewey-by-letter count matrix over a bare, unstarted PApplet. They cover how a
 * title gives a first character, how a call number gives a column and a character a row, how
 * counts are saved and loaded, and which cells the statistics take in. JUnit builds a fresh
 * instance, and so a fresh matrix, for each test, so counts never carry over.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;

class DeweyLetterMatrixTest {

	// the sketch's ignore words
	String[] ign = { "in", "of", "the", "a", "an", "on" };
	DeweyLetterMatrix m = new DeweyLetterMatrix(new PApplet());

	@Test
	void firstCharacter() {
		assertEquals('h', m.getFirstCharacter("The Hobbit", new String[] { "THE" })); // both sides lower-cased
		// A title of ignore words only gives null, while empty, null or space-led titles fall back
		// to '#'.
		assertNull(m.getFirstCharacter("The Of A", ign));
		assertEquals('#', m.getFirstCharacter("", ign));
		assertEquals('#', m.getFirstCharacter(" Hobbit", ign));
		assertEquals('#', m.getFirstCharacter(null, ign));
	}

	@Test
	void firstCharacterAfterIncludeWord() {
		String[] war = { "war" };
		// The letter comes from the first word after the keyword that is not an ignore word. Here
		// "of" and "the" are skipped, so "Worlds" gives 'w'.
		assertEquals('w', m.getFirstCharacter("The War of the Worlds", ign, war));
		assertEquals('o', m.getFirstCharacter("Good Omens", ign, new String[] { "GOOD" })); // word after, not the keyword
		assertNull(m.getFirstCharacter("The Hobbit", ign, war));
		// Only ignore words follow the keyword, so there is no letter to return.
		assertNull(m.getFirstCharacter("Tales of War, of the", ign, war));
	}

	@Test
	void deweyColumnsAndLetterRows() {
		// A call number's column key is its first three characters; a blank, null or non-numeric
		// number gives null.
		assertEquals("641", m.getPrimaryDeweyStr("641.5"));
		assertNull(m.getPrimaryDeweyStr(" "));
		assertNull(m.getPrimaryDeweyStr(null));
		assertNull(m.getPrimaryDeweyStr("FIC"));
		// Each column groups ten classes: 641 → 64, 000 → 0 and 999 → 99. Column 100 takes items
		// with no Dewey number.
		assertEquals(64, m.getDeweyClassesStrIdx("641"));
		assertEquals(0, m.getDeweyClassesStrIdx("000"));
		assertEquals(99, m.getDeweyClassesStrIdx("999"));
		assertEquals(100, m.getDeweyClassesStrIdx(null)); // No Dewey
		assertEquals(100, m.getDeweyClassesStrIdx(" "));
		// Rows 0-25 are letters in either case and rows 26-35 are digits. Row 36 takes '#' and any
		// other character.
		assertEquals(0, m.getFirstCharactersIdx('A'));
		assertEquals(0, m.getFirstCharactersIdx('a'));
		assertEquals(25, m.getFirstCharactersIdx('z'));
		assertEquals(26, m.getFirstCharactersIdx('0'));
		assertEquals(35, m.getFirstCharactersIdx('9'));
		assertEquals(36, m.getFirstCharactersIdx('#'));
		assertEquals(36, m.getFirstCharactersIdx('é'));
	}

	@Test
	void updateCountAndSaveLoad(@TempDir Path dir) {
		m.updateCount("641", 'B');
		m.updateCount(null, '#');
		m.updateCount("641", null); // not counted
		// 'B' is row 1 and "641" is column 64; the null-letter call adds nothing, so the matrix
		// sums to 2.
		assertEquals(1, m.count[1][64]);
		assertEquals(1, m.count[36][100]);
		assertEquals(2, Arrays.stream(m.count).flatMapToInt(Arrays::stream).sum());
		// A cell set by hand, which updateCount never touched, checks that save and load keep
		// every cell.
		m.count[0][100] = 7;
		String f = dir.resolve("m.txt").toString();
		m.saveDeweyMatrix(f);
		DeweyLetterMatrix m2 = new DeweyLetterMatrix(new PApplet());
		m2.loadDeweyMatrix(f);
		assertTrue(Arrays.deepEquals(m.count, m2.count));
	}

	@Test
	void statistics() {
		// The non-zero cells are 2, 4 and 9. Over the whole matrix the mean is 15 / 3 = 5. Without
		// the No Dewey column only 2 and 4 remain: mean 3, SD sqrt(((2-3)² + (4-3)²) / 2) = 1.
		m.count[0][0] = 2;
		m.count[0][1] = 4;
		m.count[1][100] = 9; // No Dewey
		// whole matrix: zero cells skipped
		assertEquals(5.0, m.getDeweyMatrixMean(), 1e-9);
		assertEquals(9, m.getDeweyMatrixMax());
		assertEquals(2, m.getDeweyMatrixMin());
		assertEquals(15, m.getDeweyMatrixSum());
		// Dewey only: No Dewey column left out too
		assertEquals(3.0, m.getDeweyOnlyMatrixMean(), 1e-9);
		assertEquals(4, m.getDeweyOnlyMatrixMax());
		assertEquals(2, m.getDeweyOnlyMatrixMin());
		assertEquals(6, m.getDeweyOnlyMatrixSum());
		assertEquals(1.0, m.getDeweyOnlyMatrixSD(), 1e-9); // population SD
		// a row or column: zeros counted
		assertEquals(9.0 / 101, m.computeDeweyMatrixStatRow(1).getMean(), 1e-9);
		assertEquals(2.0 / 37, m.computeDeweyMatrixStatCol(0).getMean(), 1e-9);
	}
}
