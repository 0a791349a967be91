import java.util.HashSet;
import java.util.Set;

import processing.core.PApplet;

public class DeweyLetterMatrix {

	// Data Structure for DeweyLetterMatrix
	int[][] count;

	// Start, End and Minor Step of the dewey decimal system
	// These are defaults, however, they can change if an
	// off index is needed
	String deweyBeg;
	String deweyEnd;
	int deweyStep;

	// Character sets for creating first character matrix
	String firstCharacters;

	// Main array to store dewey classes strings
	String[] deweyClassesStr;

	// The following are a collection of secondary objects
	int numDeweyClasses;
	int numFirstCharacters;
	Long deweyBegVal;
	Long deweyEndVal;

	PApplet parent; // Initializing a PApplet object

	/**
	 * DeweyLetterMatrix Constructor
	 * 
	 * @param tempPApplet : PApplet of the parent Processing Window in which the matrix is drawn
	 * 
	 */

	DeweyLetterMatrix(PApplet tempPApplet) {

		parent = tempPApplet;

		deweyBeg = "000";
		deweyEnd = "999";
		deweyStep = 10;

		firstCharacters = "abcdefghijklmnopqrstuvwxyz0123456789";  	// Sixth Dimension

		// Pre-compute the number dewey classes
		deweyBegVal = deweyStr2Long(deweyBeg);
		deweyEndVal = deweyStr2Long(deweyEnd);

		// (999 - 0 + 1) / 10 + 1 = 101, giving one column per ten-number block plus a last column
		// for No Dewey.
		numDeweyClasses = (int) ((deweyEndVal - deweyBegVal + 1) / deweyStep + 1); // Fourth DImension

		deweyClassesStr = new String[numDeweyClasses]; // Dewey classification outline: Pre-allocate string array to store Dewey
		// classification names

		for (Long i = deweyBegVal; i < deweyEndVal; i += deweyStep) {
			int curIdx = (int) (i / deweyStep);
			// Stored zero-padded, e.g. 50 -> "050".
			deweyClassesStr[curIdx] = deweyLong2Str(i);
		}

		// Dewey classification outline
		deweyClassesStr[numDeweyClasses - 1] = "No Dewey";  				// The last string "No Dewey"

		// The 36 characters plus one extra row (index 36) for any character not in
		// firstCharacters.
		numFirstCharacters = firstCharacters.length() + 1;  				// Fifth Dimension

		// Rows are first characters and columns are Dewey blocks, 37 x 101 with the defaults.
		count = new int[numFirstCharacters][numDeweyClasses];
	}

	// Update the count dewey matrix
	/**
	 * Update the Dewey Matrix
	 * 
	 * @param deweyStr : Input Dewey string
	 * @param firstChar : First Character of the key (time series) string
	 * 
	 */

	void updateCount(String deweyStr, Character firstChar) {

		// A null first character, e.g. from a title made only of ignored words, is not counted at
		// all. A non-blank deweyStr must parse as a number from 0 to 999, or the lookup throws.
		if (firstChar != null)
			count[getFirstCharactersIdx(firstChar)][getDeweyClassesStrIdx(deweyStr)]++;
	}

	// Use only the first 3 digits of the Dewey number for coloring
	// Return null if No Dewey Specified
	/**
	 * Use only the first three digits of the Dewey number for analysis
	 * 
	 * @param fullDeweyStr : Full length string of the dewey string
	 * 
	 * @return returns the major dewey string
	 * 
	 */

	String getPrimaryDeweyStr(String fullDeweyStr) {

		if (isNoDewey(fullDeweyStr)) {
			return null; // No Dewey found as of now
		}

		// A non-blank string shorter than three characters throws here, before the try block
		// below.
		String subStr = fullDeweyStr.substring(0, 3);

		// Test for valid dewey value
		try {
            // Only the parse matters: a non-numeric prefix such as "FIC" throws, and the entry is
            // treated as No Dewey.
			deweyStr2Long(subStr); // Test for valid dewey value
		} catch (Exception e) {
			// Considering as No Dewey
			System.out.println("Considering dewey str " + fullDeweyStr + " to be No Dewey"); // Debug
			return null; // Reset to No Dewey
		}

		return subStr; // Return the major dewey class string
	}

	// Return the deweyClassesStr index
	/**
	 * Get the Dewey class string index 
	 * 
	 * @param deweyStr : Input dewey string for the entire catalog
	 * 
	 * @return Desired classification Dewey string
	 * 
	 */

	int getDeweyClassesStrIdx(String deweyStr) {

		// Return index for No Dewey if valid Dewey string not found
		if (isNoDewey(deweyStr)) {
			return numDeweyClasses - 1;
		}

		// else
		return ((int) (Math.floor(deweyStr2Long(deweyStr) / deweyStep)));
	}

	// Check if the deweyStr
	/**
	 * Check for dewey classification dewey string
	 * 
	 * @param deweyStr : Desired dewey classification
	 * 
	 * @return true or false
	 * 
	 */

	boolean isNoDewey(String deweyStr) {
		// Whitespace-only strings count as No Dewey, as do null and empty ones.
		if (null == deweyStr || deweyStr.length() == 0 || deweyStr.trim().length() == 0) {
			return true;
		}
		return false;
	}

	// Return the firstCharactersIdx
	/**
	 * Get the index for the first character of the book title
	 * 
	 * @param firstChar : Input first character string for the first character row
	 * 
	 * @return First character string index for the entire catalog
	 * 
	 */

	int getFirstCharactersIdx(Character firstChar) {

		// Lower-casing sends 'A' and 'a' to the same row. Letters map to 0-25 and digits to 26-35.
		// firstChar must not be null.
		int idx = firstCharacters.indexOf(Character.toLowerCase(firstChar));

		// Anything else, e.g. '#' or an accented letter, lands in the last row.
		if (idx != -1) {
			return idx;
		}

		// else
		return (numFirstCharacters - 1);
	}

	// Return first character from string
	// in lower case

	/**
	 * Get the first character of the title string of the book
	 * 
	 * @param inputString    : Input string of the book title or key of the Time Series association
	 * @param ignoreKeyWords : Array of words to be ignored, such as A, An, The etc.
	 * 
	 * @return First character of the book title
	 * 
	 */

	Character getFirstCharacter(String inputString, String[] ignoreKeyWords) {

		Character firstChar = null; // Initialize

		try {
			// A null inputString or ignoreKeyWords throws here or below, and the catch turns it
			// into '#', which is counted in the last row.
			inputString = inputString.toLowerCase(); // Convert to lower case

			// Tokenize the input string
			String delims = "[ \t\n,:;-]+"; // Delimiters: Space, Tab, New line, Comma, Colon, Semicolon and dash
			// A string that is empty or starts with a delimiter yields an empty first token.
			// charAt(0) on it throws, so the result is '#'.
			String[] inputTokens = inputString.split(delims);

			// Set of ignore key words
			// DS : HashSet
			Set<String> ignoreSet = new HashSet<String>();

			for (int i = 0; i < ignoreKeyWords.length; i++) {
				ignoreSet.add(ignoreKeyWords[i].toLowerCase());
			}

			// Take the first character of the first token that is not ignored
			for (int i = 0; i < inputTokens.length; i++) {

				// Both sides are compared in lower case, so "The Hobbit" with {"The"} gives 'h'.
				// If every token is ignored, the result stays null.
				if (!ignoreSet.contains(inputTokens[i])) {
					firstChar = inputTokens[i].charAt(0);
					break;
				}
			}

		} catch (Exception e) {
			System.out.println("Indeterminate first character, assuming # instead");
			firstChar = '#';
		}

		return firstChar;
	}

	// Return first character from string
	// in lower case
	// Look for a specific keyword (like "author"
	// "year" etc). The character following this
	// key word would be selected
	/**
	 * Get the first character of the title string following a keyword (like author, year etc.)
	 * 
	 * @param inputString     : Input string of the book title or key of the Time Series association
	 * @param ignoreKeyWords  : Array of words to be ignored, such as A, An, The etc.
	 * @param includeKeyWords : Array of keywords following which the first character is used
	 * 
	 * @return First character
	 * 
	 */

	Character getFirstCharacter(String inputString, String[] ignoreKeyWords, String[] includeKeyWords) {

		Character firstChar = null; // Initialize

		try {
			inputString = inputString.toLowerCase(); // Convert to lower case

			// Tokenize the input string
			String delims = "[ \t\n,:;-]+"; // Delimiters: Space, Tab, New line, Comma, Colon, Semicolon and dash
			String[] inputTokens = inputString.split(delims);

			// Set of ignore key words
			// DS : HashSet
			Set<String> ignoreSet = new HashSet<String>();

			for (int i = 0; i < ignoreKeyWords.length; i++) {
				ignoreSet.add(ignoreKeyWords[i].toLowerCase());
			}

			// Set of include keywords
			// DS : HashSet
			Set<String> includeSet = new HashSet<String>();

			for (int i = 0; i < includeKeyWords.length; i++) {
				includeSet.add(includeKeyWords[i].toLowerCase());
			}

			// Iterate through the token string.
			// Get the associated first character if the include keyword is found
			// Else return null. Note includeKeyWord -> lowerCase
outerloop:
			for (int i = 0; i < inputTokens.length; i++) {

				// Only the first include keyword found is used. The break below ends the search
				// even when no usable token follows it, leaving null.
				if (includeSet.contains(inputTokens[i])) {

					// Iterate after this keyword and find the first character of the next string
					for (int j = i + 1; j < inputTokens.length; j++) {

						if (!ignoreSet.contains(inputTokens[j])) {
							// For example, "author: Smith" with include {"author"} gives 's'.
							firstChar = inputTokens[j].charAt(0);
							break outerloop;
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			System.out.println("Indeterminate first character, assuming # instead");
			firstChar = '#';
		}

		return firstChar;
	}

	/**
	 * Print the string and long value of the dewey class string
	 * 
	 * @param deweyStr : Input dewey classsification string
	 * 
	 */

	void printDeweyValue(String deweyStr) {

		// Testing dewey string -> long
		Long deweyVal = deweyStr2Long(deweyStr);
		System.out.println("Dewey Value " + deweyVal);

		// Testing long -> dewey string
		String deweyStrMod = deweyLong2Str(deweyVal);
		System.out.println("Dewey String " + deweyStrMod);
	}

	/**
	 * Change dewey string to long value
	 * 
	 * @param deweyStr : Input dewey classsification string
	 * 
	 * @return Dewey long value
	 * 
	 */
	Long deweyStr2Long(String deweyStr) {

		// Throws NumberFormatException on anything but an optional sign and digits, e.g. "51a".
		// getPrimaryDeweyStr relies on this to detect No Dewey.
		Long deweyVal = Long.valueOf(deweyStr);

		return deweyVal;
	}

	/**
	 * Change dewey long value to string
	 * 
	 * @param deweyVal : Dewey long value
	 * 
	 * @return dewey string value
	 * 
	 */

	String deweyLong2Str(Long deweyVal) {

		String deweyStr = addLeadingZeros(deweyVal);

		return deweyStr;
	}

	/**
	 * Add leading zeros to fill out the large scale dewey string
	 * 
	 * @param number : Input long value of the dewey string
	 * 
	 * @return dewey string value with leading zeros filled
	 * 
	 */

	String addLeadingZeros(Long number) {

		// Pads to at least three digits; larger values keep all their digits.
		String s = PApplet.nf(number.intValue(), 3); // Fill in the leading zeros, e.g. 8 -> "008"

		return s;
	}

	/**
	 * Print the low scale dewey matrix
	 * 
	 */

	void printDeweyMatrix() {

		for (int i = 0; i < numFirstCharacters; i++) {

			for (int j = 0; j < numDeweyClasses; j++)
				System.out.print(count[i][j] + " ");
			System.out.println(" ");
		}

	}

	/**
	 * Save the low scale dewey matrix to disk
	 * 
	 * @param fileName : Output file in which the dimensions are to be stored
	 * 
	 */

	void saveDeweyMatrix(String fileName) {

		// Row-major, one count per line: 37 x 101 = 3737 lines with the defaults. loadDeweyMatrix
		// reads them back in this order.
		String[] deweyMatrixStr = new String[numFirstCharacters * numDeweyClasses];

		// Iterate through the 2D matrix and convert each element to String / char
		int k = 0;
		for (int i = 0; i < numFirstCharacters; i++) {
			for (int j = 0; j < numDeweyClasses; j++) {
				deweyMatrixStr[k] = String.valueOf(count[i][j]);
				k++;
			}
		}

		// Save the data matrix to the external file
		parent.saveStrings(fileName, deweyMatrixStr);
	}

	/**
	 * Load the low scale dewey matrix from disk
	 * 
	 * @param fileName : Input file in which the dimensions are to be stored
	 * 
	 */

	void loadDeweyMatrix(String fileName) {

		// Read the main strings file which stores the indices
		String[] deweyMatrixStr = parent.loadStrings(fileName);

		// Iterate through the Dewey Matrix string and assign values to matrix
		int k = 0;

		// The file must hold at least numFirstCharacters x numDeweyClasses integer lines, in the
		// order saveDeweyMatrix writes them. loadStrings returns null for a file it cannot read,
		// and that fails on the first access.
		for (int i = 0; i < numFirstCharacters; i++) {
			for (int j = 0; j < numDeweyClasses; j++) {
				count[i][j] = Integer.valueOf(deweyMatrixStr[k++]);
			}
		}
	}

	/**
	 * Descriptive statistics of the low scale dewey matrix
	 * 
	 */

	StatCalc computeDeweyMatrixStat() {

		// Initialize to access all the functions in the StatCalc java class
		StatCalc deweyMatrixStat = new StatCalc();

		for (int i = 0; i < numFirstCharacters; i++) {
			for (int j = 0; j < numDeweyClasses; j++) {
				// Zero cells are skipped, so the mean, SD and min describe only occupied cells.
				if (count[i][j] != 0) {
					deweyMatrixStat.enter(count[i][j]);
				}
			}
		}
		return deweyMatrixStat;
	}

	/**
	 * Descriptive statistics of the low scale dewey matrix with only dewey classifications
	 * 
	 */

	StatCalc computeDeweyOnlyMatrixStat() {

		// Initialize to access all the functions in the StatCalc java class
		StatCalc deweyMatrixStat = new StatCalc();

		for (int i = 0; i < numFirstCharacters; i++) {
			// Stopping one column short leaves out the No Dewey column.
			for (int j = 0; j < numDeweyClasses - 1; j++) {
				if (count[i][j] != 0) {
					deweyMatrixStat.enter(count[i][j]);
				}
			}
		}
		return deweyMatrixStat;
	}

	/**
	 * Descriptive statistics of the low scale dewey matrix along one row
	 * 
	 * @param rowIdx : Index of the row of the matrix
	 * 		
	 */

	StatCalc computeDeweyMatrixStatRow(int rowIdx) {

		// Initialize to access all the functions in the StatCalc java class
		StatCalc deweyMatrixStat = new StatCalc();

		// Zeros are entered here, unlike in the whole-matrix stats, so a row with empty blocks
		// gets a lower mean.
		for (int j = 0; j < numDeweyClasses; j++) {
			deweyMatrixStat.enter(count[rowIdx][j]);
		}

		return deweyMatrixStat;
	}

	/**
	 * Descriptive statistics of the low scale dewey matrix along one column
	 * 
	 * @param colIdx : Index of the column of the matrix
	 * 		
	 */

	StatCalc computeDeweyMatrixStatCol(int colIdx) {

		// Initialize to access all the functions in the StatCalc java class
		StatCalc deweyMatrixStat = new StatCalc();

		for (int i = 0; i < numFirstCharacters; i++) {
			deweyMatrixStat.enter(count[i][colIdx]);
		}

		return deweyMatrixStat;
	}

	// Getters

	/**
	 * Calculate the mean of the entire low scale dewey matrix
	 * 		
	 */

	double getDeweyMatrixMean() {
		StatCalc deweyMatrixStat = computeDeweyMatrixStat();
		return deweyMatrixStat.getMean();
	}

	/**
	 * Calculate the standard deviation of the entire low scale dewey matrix
	 * 		
	 */

	double getDeweyMatrixSD() {
		StatCalc deweyMatrixStat = computeDeweyMatrixStat();
		return deweyMatrixStat.getStandardDeviation();
	}

	/**
	 * Calculate the max value of the entire low scale dewey matrix
	 * 		
	 */

	int getDeweyMatrixMax() {
		StatCalc deweyMatrixStat = computeDeweyMatrixStat();
		return (int) deweyMatrixStat.getMax();
	}

	/**
	 * Calculate the min value of the entire low scale dewey matrix
	 * 		
	 */

	int getDeweyMatrixMin() {
		StatCalc deweyMatrixStat = computeDeweyMatrixStat();
		return (int) deweyMatrixStat.getMin();
	}

	/**
	 * Calculate the sum value of the entire low scale dewey matrix
	 * 		
	 */

	int getDeweyMatrixSum() {
		StatCalc deweyMatrixStat = computeDeweyMatrixStat();
		return (int) deweyMatrixStat.getSum();
	}

	// Only Dewey classifications

	/**
	 * Calculate the mean of the part of the matrix with only dewey classifications
	 * 		
	 */

	double getDeweyOnlyMatrixMean() {
		StatCalc deweyMatrixStat = computeDeweyOnlyMatrixStat();
		return deweyMatrixStat.getMean();
	}

	/**
	 * Calculate the standard deviation of the part of the matrix with only dewey classifications
	 * 		
	 */

	double getDeweyOnlyMatrixSD() {
		StatCalc deweyMatrixStat = computeDeweyOnlyMatrixStat();
		return deweyMatrixStat.getStandardDeviation();
	}

	/**
	 * Calculate the max value of the part of the matrix with only dewey classifications
	 * 		
	 */

	int getDeweyOnlyMatrixMax() {
		StatCalc deweyMatrixStat = computeDeweyOnlyMatrixStat();
		return (int) deweyMatrixStat.getMax();
	}

	/**
	 * Calculate the min value of the part of the matrix with only dewey classifications
	 * 		
	 */

	int getDeweyOnlyMatrixMin() {
		StatCalc deweyMatrixStat = computeDeweyOnlyMatrixStat();
		return (int) deweyMatrixStat.getMin();
	}

	/**
	 * Calculate the sum value of the part of the matrix with only dewey classifications
	 * 		
	 */

	int getDeweyOnlyMatrixSum() {
		StatCalc deweyMatrixStat = computeDeweyOnlyMatrixStat();
		return (int) deweyMatrixStat.getSum();
	}
}
