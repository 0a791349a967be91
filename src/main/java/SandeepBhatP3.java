/*
 * Counts library transactions by Dewey class and title first character for each month, reading
 * them from a MySQL table or from saved text files, and draws them as a 2D heat grid, as stacked
 * 3D month planes, or as animated 3D bars. setup builds one DeweyLetterMatrix per display keyword
 * and month. It then optionally loads saved counts and queries the database, takes the largest
 * count over all matrices, and from that builds the Cell grid, the row and column statistics and
 * one Integrator per cell. draw dispatches on gScreenType every frame. mousePressed, keyPressed
 * and controlEvent change the shared state that every screen reads: gScreenType, gYearIdx2Disp and
 * gDispKeyWordsIdx. Month index 0 is the latest month, and higher indices go back in time.
 */
import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlFont;
import controlP5.ControlP5;
import controlP5.ControlWindow;
import controlP5.RadioButton;
import controlP5.Slider;
import controlP5.Toggle;

import de.bezier.data.sql.MySQL;

import java.io.File;

import peasy.PeasyCam;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics3D;
import processing.core.PMatrix3D;

/**
 * Processing calls setup once, then draw every frame, and calls mousePressed, keyPressed and
 * controlEvent by name when input arrives.
 */
@SuppressWarnings({ "unused" })
public class SandeepBhatP3 extends PApplet {
	private static final long serialVersionUID = 1L;

	// DATA
	MySQL msql;
	// -DdbHost=localhost points the runs at this machine's database
	String gHost = System.getProperty("dbHost", "db.example");
	String gUser = "db_user";
	String gPassword = "DB_PASSWORD";
	String gDatabase = "spl_all";
	String gTableName = "transactionsallID";
	int gYearIdx = 0;
	// Every screen reads this index, and also the HUD, the info box and the animation step.
	// keyPressed, controlEvent and drawAnimScreen keep it in 0..gMonths.length-1 by wrapping
	// around at either end.
	int gYearIdx2Disp = 0; // index into gMonths, 0 is the latest month
	// Newest year first, matching the year blocks of gMonths. The radio buttons list these
	// reversed, oldest first, and radioToYearIdx undoes that.
	String[] gYearNames = { "2010", "2009", "2008" };
	// December first, so gMonthNames[k % 12] is the month of gMonths[k].
	String[] gMonthNames = { "December", "November", "October", "September",
			"August", "July", "June", "May", "April", "March", "February",
			"January" };
	String[] gMonthNamesShort = { "Dec", "Nov", "Oct", "Sep", "Aug", "Jul",
			"Jun", "May", "Apr", "Mar", "Feb", "Jan" };
	// Thirty-six labels, newest to oldest, whose length sets the month dimension of DLM and
	// deweyLetterGrid. For index 13, 13 / 12 = 1 gives gYearNames[1] = "2009" and 13 % 12 = 1
	// gives November, so the label is "2009 Nov".
	String[] gMonths = { "2010 Dec", "2010 Nov", "2010 Oct", "2010 Sep",
			"2010 Aug", "2010 Jul", "2010 Jun", "2010 May", "2010 Apr",
			"2010 Mar", "2010 Feb", "2010 Jan", "2009 Dec", "2009 Nov",
			"2009 Oct", "2009 Sep", "2009 Aug", "2009 Jul", "2009 Jun",
			"2009 May", "2009 Apr", "2009 Mar", "2009 Feb", "2009 Jan",
			"2008 Dec", "2008 Nov", "2008 Oct", "2008 Sep", "2008 Aug",
			"2008 Jul", "2008 Jun", "2008 May", "2008 Apr", "2008 Mar",
			"2008 Feb", "2008 Jan" };
	int[] gMonthsPerYear = { 12, 12, 12 };
	static int C_LIMIT_PER_QUERY = 1000;
	// First id queried for each month index, parallel to gMonths; it is used only when
	// C_DB_WITH_ID is true.
	static int[] C_START_ID = { 50006655, 49184631, 48307861, 47570001,
			46751044, 45866535, 44958336, 44082689, 43187916, 42220862,
			41396714, 40498544, 39620823, 38742128, 37771543, 37003118,
			36067250, 35089551, 34123347, 33183558, 32274641, 31270531,
			30356163, 29391189, 28531660, 27785020, 26850531, 25959326,
			25017734, 24087520, 23207326, 22352935, 21570317, 20711260,
			19930167, 19087751 };
	// Exclusive end id per month index. From index 1 on, each entry equals C_START_ID of the next
	// newer month, so neighbouring months' half-open ranges touch without overlapping.
	static int[] C_END_ID = { 50846071, 50006655, 49184631, 48307861, 47570001,
			46751044, 45866535, 44958336, 44082689, 43187916, 42220862,
			41396714, 40498544, 39620823, 38742128, 37771543, 37003118,
			36067250, 35089551, 34123347, 33183558, 32274641, 31270531,
			30356163, 29391189, 28531660, 27785020, 26850531, 25959326,
			25017734, 24087520, 23207326, 22352935, 21570317, 20711260,
			19930167 };
	// When true, setup loads the saved matrices from the results folder, and a database pass
	// starts C_PREV_COUNT ids past the month's first id. main turns it off in count mode.
	static boolean C_LOAD_PREV_COUNT = true;
	// Besides offsetting the start id, it is added into the temp file names.
	static int C_PREV_COUNT = 0; // LOAD ALL COUNT FROM PREVIOUS FILE
	// main sets this to true for -Dmode=count, and setup then queries every month in index order.
	static boolean C_COMPUTE_COUNT = false; // DO NOT COMPUTE ANY COUNT BY
											// QUERYING DB
	static File C_FILE;
	static int C_PRINT_EVERY = 10000;
	// A temp save happens when the offset from the start id is a multiple of this. With 1000 ids
	// per query that is every 100th window, counting the first window at offset 0.
	static int C_SAVE_EVERY = 100000;
	// When false, the id windows start at startVal alone instead of at the month's C_START_ID.
	static boolean C_DB_WITH_ID = true;
	// When false, draw skips the screen dispatch but still draws the ControlP5 widgets.
	static boolean C_DRAW_GRAPH = true;
	// When true, setup prints one id per month and returns before any matrix or grid is built.
	static boolean C_FIND_MONTH_IDS = false;
	// exclude following eng key words in title
	String[] ignoreKeyWords = { "in", "of", "the", "a", "an", "on" };
	// Row k is the include list for display keyword k + 1, passed as the third argument of
	// getFirstCharacter.
	String[][] includeKeyWords = {
			{ "war", "hate", "evil", "bad" }, // negative words
			{ "love", "like", "good", "peace" } // positive words
	};
	// Index 0 counts every title with no include list, and index i > 0 uses includeKeyWords[i -
	// 1]. The words also appear in file names and in the HUD title, and the 'd' key cycles
	// gDispKeyWordsIdx through them.
	String[] displayKeyWords = { "all", "hate", "love" }; // must have one more word than
														  // includeKeyWords
	int gDispKeyWordsIdx = 0;

	// GRIDS IN 2D & 3D
	float gridMinX, gridMinY, gridMaxX, gridMaxY;
	// Indexed [display keyword][month]. Each matrix holds count[first-character row][Dewey
	// column].
	DeweyLetterMatrix[][] DLM;
	// Source of the letter, Dewey and category strings used for axis labels and the info box.
	DeweyLetterStrings DLS;
	// Indexed [keyword][month][row][column] and rebuilt by updateGrid, with its row and column
	// counts taken from DLM[0][0].
	Cell[][][][] deweyLetterGrid;
	// variables for 3D offsets
	int x0 = 20;
	// x0 and y0 are the origin of the grid in every view, and also of the HUD text.
	int y0 = 20;
	int z0 = 0;
	// With gGridValMin, this is the count range spread over the colour bins. Counts at or above it
	// land in the last bin.
	int gGridValMax = 2000;
	int gGridValMin = 0;
	// Number of colour bins getColorMapIdx chooses among. Over 0..2000 each bin spans 7.8125
	// counts.
	int gNumBins = 256;
	int baseHue = 100;
	// Per-row statistics indexed [keyword][month][row], filled by updateColBarGraph and read by
	// drawColBarGraph and the info box.
	int[][][] rowAvg;
	int[][][] rowMax;
	int[][][] rowMin;
	int[][][] rowSum;
	// Per-column statistics indexed [keyword][month][column], filled by updateRowBarGraph and read
	// by drawRowBarGraph and the info box.
	int[][][] colAvg;
	int[][][] colMax;
	int[][][] colMin;
	int[][][] colSum;
	// constants for 2D & 3D
	static int cCellHt = 16;
	static int cCellHtGap = 2;
	static int cCellWd = 8;
	// Column i sits at x0 + i*cCellWd + floor(i/cCellWdGrp)*cCellWdGap, so each group of 10
	// columns is 80 px wide and followed by a 2 px gap.
	static int cCellWdGrp = 10;
	static int cCellWdGap = 2;
	static int cColBarGap = 16;
	static int cColBarMaxHt = 60;
	static int cColBarMaxWd = 4;
	static int cRowBarGap = 20;
	static int cRowBarMaxWd = 68;
	static int cRowBarMaxHt = 8;
	static int cInfoBoxWd = 200;
	static int cTitleBoxHt = 80;
	// Alpha used both for the grid cells built by updateGrid and for the colour bar.
	static int cColorMapAlpha = 191;
	ColorMaps colorMap;
	// 3D GRAPHICS
	int gScreenType = 0;
	PeasyCam camera;
	PMatrix3D currCameraMatrix;
	PGraphics3D g3;
	// Refreshed from PeasyCam at the start of each draw, and read by textFaceCamera.
	float[] rotations;
	// Pitch, yaw and roll used with s3Dlook and s3DCamDist whenever the menu, 2D or 3D screen
	// resets the camera.
	double[] s3DCamRot = { 0.62577736, -0.5616385, 0.3131453 };
	double s3DCamDist = 2800.0;
	long s3DresetTime = 1500; // milliseconds to reach the specified position
	int[] s3Dlook = { 1150, 1270, 605 };
	// Preset for the animation screen, used on entering it and by its Reset button.
	double[] sAnimCamRot = { 1.6247946, -0.58396703, -3.0836608 };
	double sAnimCamDist = 2100.0;
	int[] sAnimLook = { 1000, 1389, 290 };
	// CONTROLP5
	// main menu
	ControlP5 controlP5;
	ControlWindow controlWindow2D;
	ControlWindow controlWindow3D;
	ControlWindow controlWindowAnim;
	ControlFont cFont;
	// The menu is a 2x2 layout of boxes this size, separated by gMainMenuGapX and gMainMenuGapY.
	// The top-left box holds the title, and boxes 1 to 3 select screens 1 to 3.
	int gMainMenuButWd = 400;
	int gMainMenuButHt = 300;
	int gMainMenuX = 160;
	int gMainMenuY = 60;
	int gMainMenuGapX = 60;
	int gMainMenuGapY = 60;
	// 2D menu
	int g2DControlWindowVisible = 0;
	RadioButton r2Dyear, r2Dmonth;
	int s2DradioActiveCol = color(255);
	int s2DradioLabelCol = color(255);
	int s2DradioHt = 15;
	int s2DradioWd = 15;
	// Group name that controlEvent compares against to recognise this radio button's events. The
	// button name strings below serve the same purpose for controller events.
	String s2DradioYear = "radio2DYear";
	int s2DradioYearX = 20;
	int s2DradioYearY = 20;
	String s2DradioMonth = "radio2DMonth";
	int s2DradioMonthX = 150;
	int s2DradioMonthY = 20;
	//
	int s2DbuttonForeCol = color(170);
	int s2DbuttonBackCol = color(120);
	int s2DbuttonHt = 30;
	int s2DbuttonWd = 50;
	String s2DnextButton = "Next2D";
	String s2DprevButton = "Prev2D";
	String s2DtopButton = "Top2D";
	// 3D menu
	int gPlaneSpacing = 200;
	int g3DControlWindowVisible = 0;
	RadioButton r3Dyear, r3Dmonth;
	Slider s3Dalpha;
	int s3DradioActiveCol = color(255);
	int s3DradioLabelCol = color(255);
	int s3DradioHt = 15;
	int s3DradioWd = 15;
	String s3DradioYear = "radio3DYear";
	int s3DradioYearX = 20;
	int s3DradioYearY = 20;
	String s3DradioMonth = "radio3DMonth";
	int s3DradioMonthX = 150;
	int s3DradioMonthY = 20;
	//
	int s3DbuttonForeCol = color(170);
	int s3DbuttonBackCol = color(120);
	int s3DbuttonHt = 30;
	int s3DbuttonWd = 50;
	String s3DnextButton = "Next3D";
	String s3DprevButton = "Prev3D";
	String s3DtopButton = "Top3D";
	String s3DresetButton = "Reset3D";
	String s3DalphaSlider = "Alpha3D";
	int s3DSliderWd = 160;
	int s3DSliderHt = 16;
	int s3DactiveAlpha = 150; // active is the year for month to display
	int s3DdefaultAlpha = 30; // default is the other in-active years
	// Alpha of the inactive months in the 3D view. It is set by the Alpha slider and restored to
	// s3DdefaultAlpha by Reset3D.
	int s3DcurAlpha = s3DdefaultAlpha;
	// The slider's range, 10 to 70.
	int s3DmaxAlpha = 70;
	int s3DminAlpha = 10;
	int s3DalphaStep = 10;
	// 3D other
	int Alpha3D = s3DdefaultAlpha;
	boolean gShowAxis3D = false;
	// ANIMATION
	// 3D animation
	int gMaxBuildingHeight = 500; // maximum building height
	// Set in setup to the largest getDeweyOnlyMatrixMax over every keyword and month, so all
	// months share one height scale.
	int gTransactionsCountMax = 0; // initialization needs the max count for all years
	// ControlP5
	int gAnimControlWindowVisible = 0;
	// One Integrator per [row][column], shared across months, so a bar eases from the previous
	// month's height to the next one.
	Integrator[][] smoothBuildings;
	int sAnimButtonForeCol = color(170);
	int sAnimButtonBackCol = color(120);
	int sAnimButtonHt = 30;
	int sAnimButtonWd = 50;
	String sAnimNextButton = "NextAnim";
	String sAnimPrevButton = "PrevAnim";
	String sAnimTopButton = "TopAnim";
	String sAnimPlayButton = "Play";
	String sAnimPauseButton = "Pause";
	String sAnimResetButton = "ResetAnim";
	// millis() value at the last animation step, compared with animInterval in drawAnimScreen.
	float prevMillisAnim = 0;
	float animInterval = 1000; // milliseconds between animation steps
	// Attraction and damping passed to every Integrator when it is created in setup.
	float animAttract = 0.5f;
	float animDamp = 0.2f;
	int sAnimActiveAlpha = 255;
	boolean gShowAxisAnim = false;
	boolean gShowTimeLine = true;
	boolean gDoAnimation = true; // toggled with the Play and Stop buttons
	// SET FONTS
	PFont font10, font14, font18, font26, font48; // load these in the setup
													// function

	void findAndPrintMonthIDs(String database, String user, String password,
			String tableName) {
		// Prints the table's row count, then, for each month from April 2005 through December
		// 2010, one id whose ckinDateTime falls in that month. It opens its own connection,
		// returns early if connecting fails, and only prints; nothing is stored.
		String TheQuery = "";
		msql = new MySQL(this, gHost, database, user, password);

		if (msql.connect() == false) {
			println("ERROR: Could not connect to database " + database);
			return;
		}
		println("Connected to the database " + database);

		TheQuery = "SELECT count(*) FROM " + tableName;
		//
		msql.query(TheQuery); // Queries
		msql.next(); // Increments next row in table.
		int totalTrans = msql.getInt(1); // The "1" in getInt(1)
											// refers to the columns
											// in order of
											// TheQuery.
		println("Number of transactions: " + totalTrans);

		// The 2005 pass starts at month 4, so 69 month queries run in all.
		for (int yearIdx = 2005; yearIdx <= 2010; yearIdx++) {
			int monthStart = 1;
			if (yearIdx == 2005)
				monthStart = 4;
			for (int monthIdx = monthStart; monthIdx <= 12; monthIdx++) {
				TheQuery = "SELECT id FROM " + tableName
						+ " WHERE (year(ckinDateTime)=" + yearIdx + ") and "
						+ "(month(ckinDateTime)=" + monthIdx
						+ ") limit 1";
				System.out.println(TheQuery);
				msql.query(TheQuery); // Queries
				msql.next(); // Increments next row in table.
				int id = msql.getInt(1); // The "1" in getInt(1)
															// refers to the columns
															// in order of
															// TheQuery.
				System.out.println(yearIdx + " : " + monthIdx + " : " + id);
			}
		}
	}

	// Tallies one month's rows into DLM[every keyword][yearIdx]. It walks the id range in windows
	// of C_LIMIT_PER_QUERY, and for each row updates every keyword's matrix at the row's Dewey
	// string and title first character. It saves partial matrices at intervals and full ones at
	// the end.
	void computeDeweyLetterMatrixFromDB(String database, String user,
			String password, String tableName, int yearIdx) {
		String TheQuery = "";

		// Only month 0 creates the MySQL object, and later months reuse msql. Calls therefore have
		// to start with index 0, as setup's loop does.
		if (yearIdx == 0) {
			msql = new MySQL(this, gHost, database, user,
					password);
		} else {
			println("Continuing queries on the open database");
		}

		if (msql.connect() == false) {
			println("ERROR: Could not connect to database " + database);
			return;
		}
		println("Connected to the database " + database);

		TheQuery = "SELECT count(*) FROM " + tableName;
		//
		msql.query(TheQuery); // Queries
		msql.next(); // Increments next row in table.
		int totalTrans = msql.getInt(1); // The "1" in getInt(1)
											// refers to the columns
											// in order of
											// TheQuery.
		println("Number of transactions: " + totalTrans);

		// In count mode main turns C_LOAD_PREV_COUNT off, so for month 0 startVal is just
		// C_START_ID[0] = 50006655.
		int startVal = 0;
		if (C_LOAD_PREV_COUNT) {
			startVal = C_PREV_COUNT;
		}
		if (C_DB_WITH_ID) {
			startVal = startVal + C_START_ID[yearIdx];
		}
		int endVal = C_END_ID[yearIdx];
		int loopPrintCnt = 0;

		// For month 0 the windows are [50006655, 50007655), [50007655, 50008655) and so on. The
		// last one is cut short at 50846071 by the clamp below.
		for (int startID = startVal; startID < endVal; startID = startID
				+ C_LIMIT_PER_QUERY) {
			// Takes the smaller of startID + limit and endVal, so no query reaches into the next
			// month's ids.
			int endID = endVal > startID + C_LIMIT_PER_QUERY ? startID
					+ C_LIMIT_PER_QUERY : endVal;

			TheQuery = "SELECT title,deweyClass FROM " + tableName
					+ " WHERE (id >= " + startID + " and " + "id < " + endID
					+ ")";
			msql.query(TheQuery); // Queries
			// Reads as many rows as the window has ids.
			for (int j = 0; j < endID - startID; j++) {

				msql.next(); // Increments next row in table.
				String title = msql.getString(1);
				String dewey = msql.getString(2);
				// Each row is counted once per keyword. Keyword 0 uses the two-argument
				// getFirstCharacter, and the others pass their include list.
				for (int dispWordIdx = 0; dispWordIdx < displayKeyWords.length; dispWordIdx++) {
					String deweyStr = DLM[dispWordIdx][yearIdx]
							.getPrimaryDeweyStr(dewey);
					Character firstChar;
					if (dispWordIdx == 0) {
						firstChar = DLM[dispWordIdx][yearIdx]
								.getFirstCharacter(title, ignoreKeyWords);
					} else {
						firstChar = DLM[dispWordIdx][yearIdx]
								.getFirstCharacter(title, ignoreKeyWords,
										includeKeyWords[dispWordIdx - 1]);
					}
					DLM[dispWordIdx][yearIdx].updateCount(deweyStr, firstChar);
				}
			}
			// Progress shows the window counter before incrementing times the window size, so the
			// first window prints 0 and the third prints 2,000.
			println(gMonths[yearIdx] + " : "
					+ PApplet.nfc(loopPrintCnt++ * (endID - startID)));

			// save to file at specified intervals
			if ((startID - startVal) % C_SAVE_EVERY == 0) {
				for (int dispWordIdx = 0; dispWordIdx < displayKeyWords.length; dispWordIdx++) {
					// The name records the matrix shape, the number of ids covered so far plus
					// C_PREV_COUNT plus one, and the month label, under ./results/temp.
					String fileName = "." + File.separator + "results"
							+ File.separator + "temp" + File.separator
							+ gTableName + "_"
							+ DLM[dispWordIdx][yearIdx].numFirstCharacters
							+ "x"
							+ DLM[dispWordIdx][yearIdx].numDeweyClasses
							+ "_noexclude_" + (startID - startVal + C_PREV_COUNT + 1) + "titles"
							+ gMonths[yearIdx] + ".txt";
					DLM[dispWordIdx][yearIdx].saveDeweyMatrix(fileName);
				}
			}
		}

		// The final names follow the same pattern setup loads from, so a later run with
		// C_LOAD_PREV_COUNT picks them up. Keyword 0 gets "_all_2010 Dec.txt", and keyword 1 gets
		// "_hateonly_2010 Dec.txt".
		for (int dispWordIdx = 0; dispWordIdx < displayKeyWords.length; dispWordIdx++) {
			String only = "only";
			if (dispWordIdx == 0) {
				only = "";
			}
			String fileName = ".." + File.separator + "results"
					+ File.separator 
					+ gTableName
					+ "_"
					+ DLM[dispWordIdx][yearIdx].numFirstCharacters
					+ "x"
					+ DLM[dispWordIdx][yearIdx].numDeweyClasses
					+ "_"
					+ displayKeyWords[dispWordIdx]
					+ only + "_" + gMonths[yearIdx] + ".txt";
			DLM[dispWordIdx][yearIdx].saveDeweyMatrix(fileName);
		}

	}

	// The order matters. Window, camera, fonts and control windows come first. Then the optional
	// month-id mode returns early. After that the matrices are built, loaded or counted, the
	// global maximum is found, and only then are the cells and statistics that depend on these
	// built.
	public void setup() {
		// get system date and time
		DateUtils.printSystemDateTime();

		// Resolved against the working directory, so fonts are read from ../data.
		String dataDir = ".." + File.separator + "data" + File.separator;
		// set the window size:
		size(1180, 780, OPENGL);
		// peasycam MAKE THE FLOW SMOOTHER
		hint(DISABLE_OPENGL_2X_SMOOTH);
		hint(ENABLE_OPENGL_4X_SMOOTH);
		// Get the current graphics object and cast it into g3
		g3 = (PGraphics3D) g;
		// Turn off the outlines of geometry
		noStroke();
		// Turn on anti-aliasing, for smoother lines and curves
		smooth();
		// set the frame rate
		frameRate(60);
		// set peasycam start position based on screen type
		camera = new PeasyCam(this, s3Dlook[0], s3Dlook[1], s3Dlook[2],
				s3DCamDist);
		camera.setMinimumDistance(100.0);
		camera.setMaximumDistance(4000.0);
		// Camera resets happen only through resetCameraAndPosition, never by double-click.
		camera.setResetOnDoubleClick(false);
		// CREATE THE FONTS, FROM PROCESSING'S "CREATE FONT" TOOL, AND PUT IT
		// IN THE DATA FOLDER
		// USE THESE FONT SIZES
		font10 = loadFont(dataDir + "HelveticaNeue-10.vlw");
		font14 = loadFont(dataDir + "HelveticaNeue-14.vlw");
		font18 = loadFont(dataDir + "HelveticaNeue-18.vlw");
		font26 = loadFont(dataDir + "HelveticaNeue-26.vlw");
		font48 = loadFont(dataDir + "HelveticaNeue-48.vlw");
		controlP5 = new ControlP5(this);
		// draw calls controlP5.draw() itself after resetting the camera, so the widgets are drawn
		// flat on top of the 3D scene.
		controlP5.setAutoDraw(false);
		PFont p = createFont("Verdana", 14);
		controlP5.setControlFont(p, 14);
		controlP5.setColorLabel(color(255, 128));
		controlP5.setAutoDraw(false);
		// The control windows are created before the data, so they exist even in month-id mode.
		// Their radio buttons start at gYearIdx2Disp = 0.
		createScreen2Dcontroller();
		createScreen3Dcontroller();
		createScreenAnimcontroller();

		// Leaves DLM and the grids unbuilt, so only the menu screen can draw in this mode.
		if (C_FIND_MONTH_IDS) {
			findAndPrintMonthIDs(gDatabase, gUser, gPassword,
					gTableName);
			return;
		}

		// initialize the dewey matrix
		DLS = new DeweyLetterStrings();
		// Three keywords times 36 months gives 108 matrices, each filled only by the load or count
		// steps below.
		DLM = new DeweyLetterMatrix[displayKeyWords.length][gMonths.length];
		for (int i = 0; i < displayKeyWords.length; i++) {
			for (int j = 0; j < gMonths.length; j++) {
				DLM[i][j] = new DeweyLetterMatrix(this);
			}
		}

		// load the dewey matrix if files are available
		if (C_LOAD_PREV_COUNT) {
			for (int i = 0; i < displayKeyWords.length; i++) {
				// Keyword 0 has no "only" suffix, matching the names
				// computeDeweyLetterMatrixFromDB writes.
				String only = "only";
				if (i == 0) {
					only = "";
				}
				for (int j = 0; j < gMonths.length; j++) {
					String fileName = ".." + File.separator + "results"
							+ File.separator 
							+ gTableName
							+ "_"
							+ DLM[i][j].numFirstCharacters
							+ "x"
							+ DLM[i][j].numDeweyClasses + "_"
							+ displayKeyWords[i] + only + "_" + gMonths[j]
							+ ".txt";
					DLM[i][j].loadDeweyMatrix(fileName);
				}
			}
		}

		// Months run in order from 0, which computeDeweyLetterMatrixFromDB needs, since month 0
		// opens the connection.
		if (C_COMPUTE_COUNT) {
			for (int j = 0; j < gMonths.length; j++) {
				computeDeweyLetterMatrixFromDB(gDatabase, gUser,
						gPassword, gTableName, j);
			}
		}

		// print some stats for troubleshooting
		for (int i = 0; i < displayKeyWords.length; i++) {
			for (int j = 0; j < gMonths.length; j++) {
				// determine maximum transaction count for 3D graphics initialization
				int curMax = DLM[i][j].getDeweyOnlyMatrixMax();
				println("--------------------------------------------------------");
				println("Statistics for " + gMonths[j]);
				println("Mean " + DLM[i][j].getDeweyMatrixMean());
				println("SD " + DLM[i][j].getDeweyMatrixSD());
				println("Max " + DLM[i][j].getDeweyMatrixMax());
				println("Min " + DLM[i][j].getDeweyMatrixMin());
				println("Sum " + DLM[i][j].getDeweyMatrixSum());
				if (curMax > gTransactionsCountMax) {
					gTransactionsCountMax = curMax;
				}
			}
			println("--------------------------------------------------------");
		}
		println("--------------------------------------------------------");

		// initialize other grids
		int gridRows = DLM[0][0].numFirstCharacters; // same for all year
		int gridCols = DLM[0][0].numDeweyClasses;
		// The shape is taken from DLM[0][0], and every matrix is assumed to share it.
		deweyLetterGrid = new Cell[displayKeyWords.length][gMonths.length][gridRows][gridCols];
		colorMap = new ColorMaps();
		// animation
		smoothBuildings = new Integrator[gridRows][gridCols];
		// Every bar starts at height 0 and eases toward its first target once the animation steps.
		for (int j = 0; j < gridRows; j++) {
			for (int i = 0; i < gridCols; i++) {
				smoothBuildings[j][i] = new Integrator(0.0f, animAttract,
						animDamp);
			}
		}
		// create the grid
		updateGrid();
		// column statistics
		updateRowBarGraph();
		// row statistics
		updateColBarGraph();

		// get system date and time
		DateUtils.printSystemDateTime();
	}

	// Converts radio item indices, which are listed oldest first, into a gMonths index, clamped to
	// 0..35. Year item 2 ("2010") with month item 11 ("December") gives (0)*12 + 0 = 0, "2010
	// Dec". Year item 0 with month item 0 gives 2*12 + 11 = 35, "2008 Jan".
	int radioToYearIdx(int radioYearIdx, int radioMonthIdx) {
		radioYearIdx = gYearNames.length - 1 - radioYearIdx; // reverse order
		radioMonthIdx = gMonthNames.length - 1 - radioMonthIdx; // reverse order
		int yearIdx = radioYearIdx * 12 + radioMonthIdx;
		if (yearIdx >= gMonths.length)
			yearIdx = gMonths.length - 1;
		if (yearIdx < 0)
			yearIdx = 0;
		return yearIdx;
	}

	// Inverse of radioToYearIdx for the month. Index 13 gives 13 % 12 = 1, then 11 - 1 = 10, and
	// radio item 10 is "November".
	int yearIdxToRadioMonth(int yearIdx) {
		int radioMonthIdx = yearIdx % 12;
		return gMonthNames.length - 1 - radioMonthIdx;
	}

	// Index 13 gives 13 / 12 = 1, then 2 - 1 = 1, and radio item 1 is "2009".
	int yearIdxToRadioYear(int yearIdx) {
		int radioYearIdx = yearIdx / 12;
		return gYearNames.length - 1 - radioYearIdx;
	}

	// CONTROL P5 ROUTINES
	// included below:
	// createScreen2Dcontroller
	// createScreen3Dcontroller
	// createScreenAnimcontroller
	// updateRadioButtonsScreen2D
	// updateRadioButtonsScreen3D
	// createNavButton
	// addToRadioButton
	// createRadioButton

	void createScreen2Dcontroller() {
		// make the controller, hide it
		controlWindow2D = controlP5.addControlWindow("s2Dcontroller", 950, 200,
				300, 400);
		// The window starts hidden with its flag at 0. switchToCurrentControlWindow flips the flag
		// to show it.
		controlP5.window("s2Dcontroller").hide();
		g2DControlWindowVisible = 0;
		controlWindow2D.hideCoordinates();
		controlWindow2D.setBackground(color(40));
		controlWindow2D.setTitle("Year and Month to Display");
		// RadioButtons
		r2Dyear = createRadioButton(s2DradioYear, s2DradioYearX, s2DradioYearY,
				gYearNames, yearIdxToRadioYear(gYearIdx2Disp), controlWindow2D);
		r2Dmonth = createRadioButton(s2DradioMonth, s2DradioMonthX,
				s2DradioMonthY, gMonthNames,
				yearIdxToRadioMonth(gYearIdx2Disp), controlWindow2D);
		// Navigation Buttons
		int butX = 50;
		// Buttons are 50 px wide with 10 px gaps, so Next, Prev and Top sit at x 50, 110 and 170.
		int butGapX = 10;
		int butY = 300;
		// Next Button
		createNavButton(s2DnextButton, 62, "Next", butX, butY, controlWindow2D);
		butX = butX + butGapX + s2DbuttonWd;
		// Prev Button
		createNavButton(s2DprevButton, 60, "Prev", butX, butY, controlWindow2D);
		butX = butX + butGapX + s2DbuttonWd;
		// Top Button
		createNavButton(s2DtopButton, 94, " Top", butX, butY, controlWindow2D);
	}

	void createScreen3Dcontroller() {
		// make the controller, hide it
		controlWindow3D = controlP5.addControlWindow("s3Dcontroller", 950, 200,
				300, 400);
		controlP5.window("s3Dcontroller").hide();
		g3DControlWindowVisible = 0;
		controlWindow3D.hideCoordinates();
		controlWindow3D.setBackground(color(40));
		controlWindow3D.setTitle("3D Display Controller");
		// RadioButtons
		r3Dyear = createRadioButton(s3DradioYear, s3DradioYearX, s3DradioYearY,
				gYearNames, yearIdxToRadioYear(gYearIdx2Disp), controlWindow3D);
		r3Dmonth = createRadioButton(s3DradioMonth, s3DradioMonthX,
				s3DradioMonthY, gMonthNames,
				yearIdxToRadioMonth(gYearIdx2Disp), controlWindow3D);
		// alpha Slider
		int slideX = 30;
		int slideY = 270;
		// The slider spans s3DminAlpha to s3DmaxAlpha. Its events set s3DcurAlpha in controlEvent.
		s3Dalpha = controlP5.addSlider(s3DalphaSlider, s3DminAlpha,
				s3DmaxAlpha, slideX, slideY, s3DSliderWd, s3DSliderHt);
		s3Dalpha.moveTo(controlWindow3D);
		s3Dalpha.setCaptionLabel("Alpha");
		s3Dalpha.setColorCaptionLabel(color(255));
		// Navigation Buttons
		int butX = 30;
		int butGapX = 10;
		// Next, Prev, Top and Reset sit at x 30, 90, 150 and 210.
		int butY = 340;
		// Next Button
		createNavButton(s3DnextButton, 62, "Next", butX, butY, controlWindow3D);
		butX = butX + butGapX + s3DbuttonWd;
		// Prev Button
		createNavButton(s3DprevButton, 60, "Prev", butX, butY, controlWindow3D);
		butX = butX + butGapX + s3DbuttonWd;
		// Top Button
		createNavButton(s3DtopButton, 94, " Top", butX, butY, controlWindow3D);
		// Reset Button
		butX = butX + butGapX + s3DbuttonWd;
		createNavButton(s3DresetButton, 82, "Reset", butX, butY, controlWindow3D);
	}

	// Six buttons in one row at x 20, 80, 140, 200, 260 and 320 inside a 400 px window. The Pause
	// button is captioned "Stop".
	void createScreenAnimcontroller() {
		// make the controller, hide it
		controlWindowAnim = controlP5.addControlWindow("sAnimController", 820,
				680, 400, 100);
		controlP5.window("sAnimController").hide();
		gAnimControlWindowVisible = 0;
		controlWindowAnim.hideCoordinates();
		controlWindowAnim.setBackground(color(40));
		controlWindowAnim.setTitle("Animation Controller");
		// Navigation Buttons
		int butX = 20;
		int butGapX = 10;
		int butY = 30;
		// Prev Button
		createNavButton(sAnimPrevButton, 60, "Prev", butX, butY,
				controlWindowAnim);
		// Play Button
		butX = butX + butGapX + sAnimButtonWd;
		createNavButton(sAnimPlayButton, 94, "Play", butX, butY,
				controlWindowAnim);
		// Pause Button
		butX = butX + butGapX + sAnimButtonWd;
		createNavButton(sAnimPauseButton, 94, "Stop", butX, butY,
				controlWindowAnim);
		// Next Button
		butX = butX + butGapX + sAnimButtonWd;
		createNavButton(sAnimNextButton, 62, "Next", butX, butY,
				controlWindowAnim);
		// Reset Button
		butX = butX + butGapX + sAnimButtonWd;
		createNavButton(sAnimResetButton, 82, "Reset", butX, butY,
				controlWindowAnim);
		// Top Button
		butX = butX + butGapX + sAnimButtonWd;
		createNavButton(sAnimTopButton, 80, " Top", butX, butY,
				controlWindowAnim);
	}

	// Moves the radio selection to match gYearIdx2Disp after keyboard or button navigation changed
	// it.
	void updateRadioButtonsScreen2D() {
		// update the radio buttons
		r2Dyear.activate(yearIdxToRadioYear(gYearIdx2Disp));
		r2Dmonth.activate(yearIdxToRadioMonth(gYearIdx2Disp));
	}

	// Also pushes s3DcurAlpha into the slider, which is how Reset3D updates it.
	void updateRadioButtonsScreen3D() {
		// update the radio buttons
		r3Dyear.activate(yearIdxToRadioYear(gYearIdx2Disp));
		r3Dmonth.activate(yearIdxToRadioMonth(gYearIdx2Disp));
		s3Dalpha.setValue(s3DcurAlpha);
	}

	// Every navigation button, in any window, uses the 2D size and colours. Those sizes equal the
	// 3D and animation widths used for spacing.
	void createNavButton(String butName, int butVal, String butCaption,
			int butX, int butY, ControlWindow curControlWindow) {
		Button b = controlP5.addButton(butName, butVal, butX, butY,
				s2DbuttonWd, s2DbuttonHt);
		b.moveTo(curControlWindow);
		b.setCaptionLabel(butCaption);
		b.setColorBackground(s2DbuttonBackCol);
		b.setColorForeground(s2DbuttonForeCol);
		b.setColorCaptionLabel(color(255));
	}

	/**
	 * internal use only: adds a toggle to an existing RadioButton
	 * 
	 * @param theRadioButton
	 *            RadioButton, the RadioButton
	 * @param theName
	 *            String, the name of the toggle
	 * @param theValue
	 *            int, the value of the toggle
	 * @param theCaption
	 *            String, the caption of the toggle
	 */
	void addToRadioButton(RadioButton theRadioButton, String theName,
			int theValue, String theCaption) {
		// The toggle's value is its item index, which becomes the group value controlEvent reads.
		Toggle t = theRadioButton.addItem(theName, theValue);
		t.setCaptionLabel(theCaption);
		t.captionLabel().style().movePadding(2, 0, -1, 2);
		t.captionLabel().style().moveMargin(-2, 0, 0, -3);
		t.captionLabel().style().backgroundWidth = 46;
	}

	// Items are added in reverse, so item i shows itemName[length - 1 - i], and gYearNames becomes
	// the list 2008, 2009, 2010. Each toggle is named radioName plus its label, for example
	// "radio2DYear2010".
	RadioButton createRadioButton(String radioName, int radioX, int radioY,
			String[] itemName, int activeItem, ControlWindow curControlWindow) {
		// create a new radio button
		RadioButton curRadioButton = controlP5.addRadioButton(radioName, radioX,
				radioY);
		curRadioButton.moveTo(curControlWindow);
		curRadioButton.setColorBackground(color(120));
		curRadioButton.setColorActive(s2DradioActiveCol);
		curRadioButton.setColorLabel(s2DradioLabelCol);
		// One item per row gives a vertical list.
		curRadioButton.setItemsPerRow(1);
		curRadioButton.setSpacingColumn(120);
		curRadioButton.setItemHeight(s2DradioHt);
		curRadioButton.setItemWidth(s2DradioWd);
		// add toggle buttons, items in reverse order
		for (int i = 0; i < itemName.length; i++) {
			addToRadioButton(curRadioButton, radioName
					+ itemName[itemName.length - 1 - i] + "", i, " "
					+ itemName[itemName.length - 1 - i]);
		}
		// activeItem is an item index in this reversed order, as produced by the yearIdxToRadio
		// helpers.
		curRadioButton.activate(activeItem);
		return curRadioButton;
	}

	// INIT ROUTINES
	// included below: updateGrid
	int getColorMapIdx(int maxVal, int minVal, int numBins, int curVal) {
		// map the current value to ona of the available color bins
		double binSize = (double) (maxVal - minVal) / numBins;
		// Scans the bins linearly. With max 2000, min 0 and 256 bins, binSize is 7.8125, so a
		// count of 100 falls in bin 12 (100 / 7.8125 = 12.8). Counts of 2000 or more match no bin
		// and return 255.
		for (int i = 0; i < numBins; i++) {
			if (curVal >= i * binSize && curVal < (i + 1) * binSize) {
				return i;
			}
		}
		return numBins - 1;
	}

	// Rebuilds every Cell of every keyword and month. Colours are computed into the Cells here, so
	// a colour map change needs a rebuild, and building height is count / gTransactionsCountMax *
	// gMaxBuildingHeight.
	void updateGrid() {
		int gridRows = DLM[0][0].numFirstCharacters;
		int gridCols = DLM[0][0].numDeweyClasses;
		int tempStroke = 128;
		int tempAlpha = cColorMapAlpha;

		for (int dkey = 0; dkey < displayKeyWords.length; dkey++) {
			for (int yr = 0; yr < gMonths.length; yr++) {
				for (int i = 0; i < gridCols; i++) {
					for (int j = 0; j < gridRows; j++) {
						// Column 23 lands at 20 + 184 + 2*2 = 208, and row 3 at 20 + 3*18 = 74.
						int xi = x0 + i * cCellWd + floor(i / cCellWdGrp)
								* cCellWdGap;
						int yj = y0 + j * (cCellHt + cCellHtGap);
						// Month index 14 is month 2 of its year block, so z = 400. Every year
						// reuses the same 12 planes.
						int zj = z0 + (yr % 12) * gPlaneSpacing;
						// Map the count to color
						int cIdx = getColorMapIdx(gGridValMax, gGridValMin,
								gNumBins, DLM[dkey][yr].count[j][i]);
						// 3D: Map the count to depth for axis / building height
						float cellDepth = PApplet.map(
								DLM[dkey][yr].count[j][i], 0,
								gTransactionsCountMax, 0, gMaxBuildingHeight);
						deweyLetterGrid[dkey][yr][j][i] = new Cell(xi, yj, zj,
								cCellWd, cCellHt, cellDepth, tempStroke,
								colorMap.getColor(cIdx, 0),
								colorMap.getColor(cIdx, 1),
								colorMap.getColor(cIdx, 2), tempAlpha, this);
					}
				}
			}
		}
		// The bounds come from filter 0, month 0. All months share the same layout, so display2D
		// gets these for every month.
		gridMinX = deweyLetterGrid[0][0][0][0].x;
		gridMinY = deweyLetterGrid[0][0][0][0].y;
		gridMaxX = deweyLetterGrid[0][0][gridRows - 1][gridCols - 1].x
				+ deweyLetterGrid[0][0][gridRows - 1][gridCols - 1].w;
		gridMaxY = deweyLetterGrid[0][0][gridRows - 1][gridCols - 1].y
				+ deweyLetterGrid[0][0][gridRows - 1][gridCols - 1].h;
	}

	// Fills the col* arrays, one entry per Dewey column, from computeDeweyMatrixStatCol. The mean
	// is rounded, while max, min and sum are truncated to int.
	void updateRowBarGraph() {
		int gridCols = DLM[0][0].numDeweyClasses;
		colAvg = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numDeweyClasses];
		colMax = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numDeweyClasses];
		colMin = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numDeweyClasses];
		colSum = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numDeweyClasses];

		for (int dkey = 0; dkey < displayKeyWords.length; dkey++) {
			for (int yr = 0; yr < gMonths.length; yr++) {
				for (int i = 0; i < gridCols; i++) {
					StatCalc colStat = DLM[dkey][yr]
							.computeDeweyMatrixStatCol(i);
					// colAvg feeds the bars drawn under the grid by drawRowBarGraph, and the info
					// box.
					colAvg[dkey][yr][i] = round((float) colStat.getMean());
					colMax[dkey][yr][i] = (int) colStat.getMax();
					colMin[dkey][yr][i] = (int) colStat.getMin();
					colSum[dkey][yr][i] = (int) colStat.getSum();
				}
			}
		}

	}

	// Fills the row* arrays, one entry per first-character row, from computeDeweyMatrixStatRow,
	// with the same rounding as updateRowBarGraph.
	void updateColBarGraph() {
		int gridRows = DLM[0][0].numFirstCharacters;
		rowAvg = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numFirstCharacters];
		rowMax = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numFirstCharacters];
		rowMin = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numFirstCharacters];
		rowSum = new int[displayKeyWords.length][gMonths.length][DLM[0][0].numFirstCharacters];

		for (int dkey = 0; dkey < displayKeyWords.length; dkey++) {
			for (int yr = 0; yr < gMonths.length; yr++) {
				for (int j = 0; j < gridRows; j++) {
					StatCalc rowStat = DLM[dkey][yr]
							.computeDeweyMatrixStatRow(j);
					rowAvg[dkey][yr][j] = round((float) rowStat.getMean());
					rowMax[dkey][yr][j] = (int) rowStat.getMax();
					rowMin[dkey][yr][j] = (int) rowStat.getMin();
					rowSum[dkey][yr][j] = (int) rowStat.getSum();
				}
			}
		}

	}

	// DRAW ROUTINES
	// included below:
	// draw
	// drawMainMenu
	// isMouseInThisBox
	// xPosForMainMenuBox
	// yPosForMainMenuBox
	// draw2DScreen
	// draw3DScreen
	// drawHUDText3D
	// drawHUDTextAnim
	// drawHUDSignature
	// drawAnimScreen
	// drawAnimTimeline
	// mousePressed
	// keyPressed
	// switchToCurrentControlWindow
	// controlEvent
	// drawRowBarGraph
	// drawColBarGraph
	// drawStaticText
	// displayDynamicText
	// drawColorBar
	// printCameraPosition
	// resetCameraAndPosition
	// textFaceCamera
	// integratorReset
	public void draw() {
		// Fetched before any screen draws, so textFaceCamera turns labels to match this frame's
		// view.
		rotations = camera.getRotations();
		if (C_DRAW_GRAPH) {
			// Turn on OpenGL's depth test while the current screen is drawn.
			hint(ENABLE_DEPTH_TEST);

			switch (gScreenType) {
			case 0:
				// main menu with three options 
				camera.beginHUD();
				drawMainMenu();
				camera.endHUD();
				break;
			case 1:
				// 2D screen with one month displayed
				// choose a specific month to view
				// row and column id and info is displayed
				camera.beginHUD();
				draw2DScreen();
				camera.endHUD();
				break;
			case 2:
				// 3D screen with the months of the current year stacked in planes
				draw3DScreen();
				break;
			case 3:
				// animation: 3D bars changing over the months
				drawAnimScreen();
				break;
			default:
				break;
			}
			// Turn off OpenGL's depth test, so the ControlP5 widgets draw on top.
			hint(DISABLE_DEPTH_TEST);
		}
		// Save the current camera matrix, reset the camera to draw the
		// ControlP5 widgets, then restore the matrix.
		currCameraMatrix = new PMatrix3D(g3.camera);
		// Draw the buttons and widgets.
		camera();
		controlP5.draw();
		// camera() replaced the view with the default so the widgets draw in screen space. Putting
		// the saved copy back leaves the PeasyCam view unchanged for the next frame.
		g3.camera = currCameraMatrix; // Restore the camera transformation.
	}

	// Draws the title box at (160, 60), box 1 at (620, 60), box 2 at (160, 420) and box 3 at (620,
	// 420), each 400 by 300. A box under the mouse is drawn darker with a blue outline.
	void drawMainMenu() {
		// variables
		int textX = gMainMenuX;
		int textY = gMainMenuY;
		// background
		background(255);
		// big text
		fill(128);
		textFont(font48, 48);
		fill(128);
		textAlign(CENTER, CENTER);
		text("Dewey Classes, First Letters and Transactions", textX, textY,
				gMainMenuButWd, gMainMenuButHt);
		noFill();
		stroke(220);
		rect(textX, textY, gMainMenuButWd, gMainMenuButHt);
		// top right button
		textX = xPosForMainMenuBox(1);
		textY = yPosForMainMenuBox(1);
		textAlign(CENTER, CENTER);
		// Hover uses the same test mousePressed uses to pick the screen, so the highlighted box is
		// the one a click selects.
		if (isMouseInThisBox(textX, textY, gMainMenuButWd, gMainMenuButHt)) {
			fill(150);
			stroke(0, 100, 255);
		} else {
			fill(180);
			stroke(220);
		}
		text("Transactions in 2-Dimensions", textX, textY, gMainMenuButWd,
				gMainMenuButHt);
		noFill();
		rect(textX, textY, gMainMenuButWd, gMainMenuButHt);
		// bottom left button
		textX = xPosForMainMenuBox(2);
		textY = yPosForMainMenuBox(2);
		textAlign(CENTER, CENTER);
		if (isMouseInThisBox(textX, textY, gMainMenuButWd, gMainMenuButHt)) {
			fill(150);
			stroke(0, 100, 255);
		} else {
			fill(180);
			stroke(220);
		}
		text("Transactions in 3-Dimensions", textX, textY, gMainMenuButWd,
				gMainMenuButHt);
		noFill();
		rect(textX, textY, gMainMenuButWd, gMainMenuButHt);
		// bottom right button
		textX = xPosForMainMenuBox(3);
		textY = yPosForMainMenuBox(3);
		textAlign(CENTER, CENTER);
		if (isMouseInThisBox(textX, textY, gMainMenuButWd, gMainMenuButHt)) {
			fill(150);
			stroke(0, 100, 255);
		} else {
			fill(180);
			stroke(220);
		}
		text("Transactions Animation", textX, textY, gMainMenuButWd,
				gMainMenuButHt);
		noFill();
		rect(textX, textY, gMainMenuButWd, gMainMenuButHt);
		// source
		textFont(font18, 18);
		fill(128);
		textAlign(LEFT, CENTER);
		textX = gMainMenuX;
		textY = height - 20;
		text("Source: Seattle Public Library", textX, textY);
		// signature
		textFont(font18, 18);
		fill(128);
		textAlign(LEFT, CENTER);
		String dispStr = "Design: Alex Doe, MAT259, Winter 2011";
		// Right-aligns the line to the menu's right edge, 160 + 800 + 60 = 1020.
		textX = gMainMenuX + 2 * gMainMenuButWd + gMainMenuGapX
				- (int) textWidth(dispStr);
		text(dispStr, textX, textY);
	}

	// The comparisons are strict, so a pointer exactly on a box edge counts as outside.
	boolean isMouseInThisBox(int x, int y, int w, int h) {
		if (mouseX > x && mouseX < x + w && mouseY > y && mouseY < y + h)
			return true;
		return false;
	}

	// Boxes 1 and 3 are in the right column, and box 2 is in the left. Any other index returns 0.
	int xPosForMainMenuBox(int boxIdx) {
		int xPos = 0;
		switch (boxIdx) {
		case 1:
			xPos = gMainMenuX + gMainMenuButWd + gMainMenuGapX;
			break;
		case 2:
			xPos = gMainMenuX;
			break;
		case 3:
			xPos = gMainMenuX + gMainMenuButWd + gMainMenuGapX;
			break;
		}
		return xPos;
	}

	int yPosForMainMenuBox(int boxIdx) {
		int yPos = 0;
		switch (boxIdx) {
		case 1:
			yPos = gMainMenuY;
			break;
		case 2:
			yPos = gMainMenuY + gMainMenuButHt + gMainMenuGapY;
			break;
		case 3:
			yPos = gMainMenuY + gMainMenuButHt + gMainMenuGapY;
			break;
		}
		return yPos;
	}

	// Draws every cell of the selected keyword and month. The info panel is shown for the first
	// cell under the mouse that also reports isSelected. displayDynamic keeps it to one panel per
	// frame. draw calls this inside a HUD block, so coordinates are in screen pixels.
	void draw2DScreen() {
		boolean displayDynamic = false;
		// DRAW THE STATIC 2D GRID
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters; // same
																				// for
																				// all
																				// year
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;

		background(255);
		for (int j = 0; j < gridRows; j++) {
			for (int i = 0; i < gridCols; i++) {
				boolean mouseOnCell = deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i]
						.display2D(gridMinX, gridMinY, gridMaxX, gridMaxY);
				// Once a panel is shown, later cells are still drawn but no longer checked.
				if (mouseOnCell == true && displayDynamic == false) {
					if (deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i].isSelected(
							gridMinX, gridMinY, gridMaxX,
							gridMaxY) == true) {
						displayDynamicText(j, i);
						displayDynamic = true;
					}

				}
			}
		}

		// DRAW THE ROW AND COLUMN AVERAGES
		// Column averages along the bottom
		drawRowBarGraph();
		// Row averages on the right side
		drawColBarGraph();

		// DRAW THE STATIC TEXT ITEMS
		drawStaticText();

		// DRAW THE COLOR MAP
		drawColorBar();

	}

	// Draws all 12 planes of the year block holding gYearIdx2Disp. Index 14 gives curYear 1 and
	// draws indices 12..23. Month 14 gets s3DactiveAlpha, and the others get the slider's
	// s3DcurAlpha.
	void draw3DScreen() {
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters; // same
																				// for
																				// all
																				// year
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;
		int curYear, alpha;
		int maxX, maxY, maxZ, extraLen;
		int fillVal;
		int textX, textY, textZ;

		background(255);
		// Integer division picks the year block: 0..11 is 2010, 12..23 is 2009, 24..35 is 2008.
		curYear = gYearIdx2Disp / 12;
		for (int yearIdx = curYear * 12; yearIdx < curYear * 12 + 12; yearIdx++) {
			// display the months of the current year
			alpha = yearIdx == gYearIdx2Disp ? s3DactiveAlpha : s3DcurAlpha;
			for (int j = 0; j < gridRows; j++) {
				for (int i = 0; i < gridCols; i++) {
					deweyLetterGrid[gDispKeyWordsIdx][yearIdx][j][i]
							.display3D(alpha);
				}
			}
		}
		if (gShowAxis3D) {
			// draw axes
			maxX = x0 + gridCols * cCellWd + floor(gridCols / cCellWdGrp)
					* cCellWdGap;
			maxY = y0 + gridRows * (cCellHt + cCellHtGap);
			// (35 % 12) * 200 = 2200, the z of the twelfth plane.
			maxZ = z0 + ((gMonths.length - 1) % 12) * gPlaneSpacing;
			extraLen = 100;
			stroke(0);
			// draw X Y Z axes
			line(0, 0, 0, maxX + extraLen, 0, 0);
			line(0, 0, 0, 0, maxY + extraLen, 0);
			line(0, 0, 0, 0, 0, maxZ + extraLen);
			// write the text descriptors on all axes
			textFont(font18, 18);
			// X text
			textX = x0;
			textY = -20;
			textZ = 0;
			for (int i = 0; i < DLS.DeweyText.length - 1; i++) {
				fill(128);
				// Centres one label per 10-column group. Each group spans 8*10 + 2 = 82 px, so
				// label i sits at 20 + 82i + 40. The last DeweyText entry is not drawn here.
				textX = x0 + i * (cCellWd * cCellWdGrp + cCellWdGap)
						+ floor(cCellWdGrp * cCellWd / 2);
				textAlign(CENTER, CENTER);
				textFaceCamera(DLS.getDeweyText(i), textX, textY, textZ);
				fill(255);
				line(textX, -8, 0, textX, 8, 0);
			}
			// Y text
			textX = -16;
			for (int i = 0; i < DLS.LettersText.length; i++) {
				// Labels alternate between two greys, and every fifth row also gets a tick.
				fillVal = i % 2 == 0 ? 128 : 180;
				fill(fillVal);
				textY = y0 + i * (cCellHt + cCellHtGap) + 8;
				textAlign(CENTER, CENTER);
				textFaceCamera(DLS.getLettersText(i), textX, textY, textZ);
				fill(255);
				if (i % 5 == 0)
					line(-8, textY, 0, 8, textY, 0);
			}
			// Z text
			textZ = 0;
			textY = y0 + 10;
			textX = maxX + extraLen;
			curYear = gYearIdx2Disp / 12;
			// Labels each plane with its month from the current year block, stepping z by
			// gPlaneSpacing.
			for (int i = 0; i < 12; i++) {
				fill(255);
				line(0, 8, textZ, 0, -8, textZ);
				fill(128);
				textAlign(CENTER, CENTER);
				textFaceCamera(gMonths[curYear * 12 + i], textX, textY, textZ);
				textZ = textZ + gPlaneSpacing;
			}
		}

		// The HUD block switches to screen coordinates for the text and colour bar drawn over the
		// 3D scene.
		camera.beginHUD();
		// draw HUD text
		drawHUDText3D();

		// signature
		drawHUDSignature("Transactions 3D: '");

		// DRAW THE COLOR MAP
		drawColorBar();
		camera.endHUD();
	}

	// Shows the displayed matrix's getDeweyMatrix* statistics, while drawHUDTextAnim shows the
	// getDeweyOnlyMatrix* ones. Each line steps down by the current font's ascent plus descent
	// plus 4.
	void drawHUDText3D() {
		// variables
		int textX = x0;
		int textY = y0;
		int textGap = 4; // ascent + descent + gap

		// title text
		textFont(font26, 26);
		fill(128);
		textAlign(LEFT, CENTER);
		text(gMonths[gYearIdx2Disp], textX, textY);

		// stats text
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		textFont(font18, 18);
		text("Max: "
				+ nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp].getDeweyMatrixMax()),
				textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("Min: "
				+ nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp].getDeweyMatrixMin()),
				textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("Mean: "
				+ nfc((int) DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyMatrixMean()), textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("SD: "
				+ nfc((int) DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyMatrixSD()), textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("Total: "
				+ nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp].getDeweyMatrixSum()),
				textX, textY);

	}

	// Same layout as drawHUDTextAnim's 3D counterpart, but with the getDeweyOnlyMatrix*
	// statistics, which setup also used for gTransactionsCountMax.
	void drawHUDTextAnim() {
		// variables
		int textX = x0;
		int textY = y0;
		int textGap = 4; // ascent + descent + gap

		// title text
		textFont(font26, 26);
		fill(128);
		textAlign(LEFT, CENTER);
		text(gMonths[gYearIdx2Disp], textX, textY);

		// stats text
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		textFont(font18, 18);
		text("Max: "
				+ nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyOnlyMatrixMax()), textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("Min: "
				+ nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyOnlyMatrixMin()), textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("Mean: "
				+ nfc((int) DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyOnlyMatrixMean()), textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("SD: "
				+ nfc((int) DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyOnlyMatrixSD()), textX, textY);
		textY = (int) (textY + (textAscent() + textDescent() + textGap));
		text("Total: "
				+ nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp]
						.getDeweyOnlyMatrixSum()), textX, textY);

	}

	// Puts a line at the bottom edge and, 1.5 lines above it, a title built from screenTitle and
	// the keyword, such as "Transactions 3D: 'hate' titles".
	void drawHUDSignature(String screenTitle) {
		// variables
		int textX = x0;
		int textY = y0;
		int textGap = 4; // ascent + descent + gap

		// signature
		fill(128);
		textAlign(LEFT, CENTER);
		textFont(font14, 14);
		String dispStr = "Design: Alex Doe, MAT259, Winter 2011";
		textY = height - (int) (textAscent() + textDescent() + textGap) - 1;
		text(dispStr, textX, textY);

		// Spacing uses the 14 pt metrics, since the font changes to 26 pt only after this.
		textY = (int) (textY - 1.5 * (textAscent() + textDescent() + textGap));
		textFont(font26, 26);
		text(screenTitle + displayKeyWords[gDispKeyWordsIdx] + "' titles",
				textX, textY);
	}

	// Draws one month's cells as bars whose heights come from the shared Integrators. The last
	// Dewey column is left out of the bars and axes.
	void drawAnimScreen() {
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters; // same
																				// for
																				// all
																				// year
		// the last column is not drawn
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses - 1;
		float curMillis = millis();
		int alpha;
		int maxX, maxY, extraLen;
		int textX, textY, textZ;
		int fillVal;
		int numDisp; // for # of transactions label on axis

		background(255);
		// Steps at most once per frame and only after animInterval ms. With 1000 ms, a full pass
		// over the 36 months takes about 36 seconds.
		if (gDoAnimation == true && curMillis > prevMillisAnim + animInterval) {
			// Steps toward index 0, the latest month, and wraps from 0 to the oldest, so playback
			// runs forward in time. The targets are set after this step, so heights ease toward
			// the month that is shown.
			gYearIdx2Disp--;
			if (gYearIdx2Disp < 0) {
				gYearIdx2Disp = gMonths.length - 1;
			}
			for (int j = 0; j < gridRows; j++) {
				for (int i = 0; i < gridCols; i++) {
					smoothBuildings[j][i]
							.target(deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i].d);
				}
			}
			prevMillisAnim = millis();
		}
		for (int j = 0; j < gridRows; j++) {
			alpha = sAnimActiveAlpha;
			for (int i = 0; i < gridCols; i++) {
				if (gDoAnimation == true) {
					smoothBuildings[j][i].update();
					deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i]
							.displayAnim(alpha, (int) smoothBuildings[j][i].value);
				} else {
					// While paused, bars are drawn at their exact height and the Integrators are
					// pinned to it, so resuming eases from what is on screen.
					deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i]
							.displayAnim(alpha, (int)  deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i].d);
					smoothBuildings[j][i]
							.target(deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i].d);
					smoothBuildings[j][i]
							.set(deweyLetterGrid[gDispKeyWordsIdx][gYearIdx2Disp][j][i].d);
				}
			}
		}
		if (gShowAxisAnim) {

			maxX = x0 + gridCols * cCellWd + floor(gridCols / cCellWdGrp)
					* cCellWdGap;
			maxY = y0 + gridRows * (cCellHt + cCellHtGap);
			extraLen = 100;
			stroke(0);
			// draw X Y Z axes
			line(0, 0, 0, maxX + extraLen, 0, 0);
			line(0, 0, 0, 0, maxY + extraLen, 0);
			line(0, 0, 0, 0, 0, gMaxBuildingHeight);
			// write the text descriptors
			textFont(font14, 14);

			// X text
			textX = x0;
			textY = -20;
			textZ = 0;
			for (int i = 0; i < DLS.DeweyText.length - 1; i++) {
				fill(128);
				textX = x0 + i * (cCellWd * cCellWdGrp + cCellWdGap)
						+ floor(cCellWdGrp * cCellWd / 2);
				textAlign(CENTER, CENTER);
				textFaceCamera(DLS.getDeweyText(i), textX, textY, textZ);
				fill(255);
				line(textX, -8, 0, textX, 8, 0);
			}
			// Y text
			textX = -16;
			for (int i = 0; i < DLS.LettersText.length; i++) {
				fillVal = i % 2 == 0 ? 128 : 180;
				fill(fillVal);
				textY = y0 + i * (cCellHt + cCellHtGap) + 8;
				textAlign(CENTER, CENTER);
				textFaceCamera(DLS.getLettersText(i), textX, textY, textZ);
				fill(255);
				if (i % 5 == 0)
					line(-8, textY, 0, 8, textY, 0);
			}
			// Z text
			textZ = 0;
			textY = 2;
			textX = -10;
			// Ticks are 500 / 5 = 100 apart, at 0, 100, 200, 300 and 400. The top at 500 gets no
			// label.
			for (int i = 0; i < gMaxBuildingHeight; i += gMaxBuildingHeight / 5) {
				fill(255);
				line(0, 8, i, 0, -8, i);
				fill(128);
				textAlign(CENTER, CENTER);
				// The count that maps to height i: a maximum of 12,345 over 500 units puts 2,469
				// at the tick at 100.
				numDisp = gTransactionsCountMax * i / gMaxBuildingHeight;
				textFaceCamera(nfc(numDisp), textX, textY, i);
			}
		}
		camera.beginHUD();
		// draw timeline or HUD text
		if (gShowTimeLine == true) {
			drawAnimTimeline(gYearIdx2Disp);
		} else {
			drawHUDTextAnim();
		}

		// signature
		drawHUDSignature("Transactionapolis: '");

		// DRAW THE COLOR MAP
		drawColorBar();
		camera.endHUD();
	}

	// draw timeline on the top of the animation view
	void drawAnimTimeline(int curYearIdx) {
		// local variables
		int borderX = 100;
		int borderY = y0 + 10;
		// The timeline runs newest month on the right: month i sits at borderX + tLineMaxWd -
		// map(i), so index 0 is at the right end and index 35 at the left. The grey fill covers
		// the span left of the current month.
		int tLineMaxWd = width - 2 * borderX;
		int tLineHt = 20;
		int textW, textX, textY;
		int fillVal;

		textFont(font14, 14);
		textAlign(LEFT, CENTER);
		// With a 1180 px window the line is 980 px wide. At index 35 the fill is 0 px wide, and at
		// index 0 it covers all 980 px.
		textW = (int) PApplet.map(curYearIdx, 0, gMonths.length - 1, 0,
				tLineMaxWd);
		textX = borderX;
		textY = borderY + (int) (textAscent() + textDescent() + 1.0f) + tLineHt;
		// background
		noFill();
		stroke(0);
		rect(textX, textY, tLineMaxWd, tLineHt);
		fill(128);
		rect(textX, textY, tLineMaxWd - textW, tLineHt);
		// vert lines for months
		for (int i = 0; i < gMonths.length; i++) {
			// The current month's label is dark grey (50) and the rest light (200). A year name is
			// added at i % 12 == 11, each year's January, which is its leftmost month.
			textW = (int) PApplet.map(i, 0, gMonths.length - 1, 0, tLineMaxWd);
			textX = borderX + tLineMaxWd - textW;
			stroke(50);
			line(textX, textY, textX, textY + tLineHt);
			textFont(font14, 14);
			fillVal = i != curYearIdx ? 200 : 50;
			fill(fillVal);
			text(gMonthNamesShort[i % 12], textX
					- textWidth(gMonthNamesShort[i % 12]) / 2.0f, textY
					- (int) (textAscent() + textDescent() + 1.0f));
			if (i % 12 == 11) {
				textFont(font18, 18);
				fillVal = (i / 12) != (curYearIdx / 12) ? 200 : 50;
				fill(fillVal);
				text(gYearNames[(i / 12)],
						textX - textWidth(gMonthNamesShort[(i % 12)]) / 2.0f,
						textY
								- 2.0f
								* (textAscent() + textDescent() + 1.0f));
			}
		}
		textY = textY - (int) (textAscent() + textDescent() + 1.0f);
	}

	// Only the menu reacts to clicks. A click outside the three boxes leaves gScreenType at 0.
	// Every press prints the camera state, which can be read off to set the camera presets.
	public void mousePressed() {
		System.out
				.println("Mouse pressed " + gScreenType + " " + camera.isActive());
		if (gScreenType == 0) {
			// main menu
			// check which button was pressed
			for (int boxIdx = 1; boxIdx <= 3; boxIdx++) {
				if (isMouseInThisBox(xPosForMainMenuBox(boxIdx),
						yPosForMainMenuBox(boxIdx), gMainMenuButWd,
						gMainMenuButHt) == true){
					gScreenType = boxIdx;
					break;
				}
				
			}
			// The flags are cleared first, so the toggle in switchToCurrentControlWindow turns the
			// chosen screen's flag to 1 and shows its window.
			g2DControlWindowVisible = 0;
			g3DControlWindowVisible = 0;
			gAnimControlWindowVisible = 0;
			switchToCurrentControlWindow();
		}
		printCameraPosition();
	}

	public void keyPressed() {
		// Left and right arrows are mapped onto '[' and ']', so both key sets share one case each.
		char keyVal = key;
		if (key == CODED) {
			if (keyCode == LEFT) {
				keyVal = '[';
			} else if (keyCode == RIGHT) {
				keyVal = ']';
			}
		}

		// '[' raises the index, which is an older month, and ']' lowers it, which is a newer one;
		// both wrap. Keys 1 to 3 preset their screen's flag to 1, which the toggle turns to 0, so
		// the screen opens with its window hidden, and '.' toggles it. 'c' rebuilds the cells
		// because their colours were fixed when they were built.
		switch (keyVal) {
		default:
			break;
		case '[':
			gYearIdx2Disp++;
			if (gYearIdx2Disp >= gMonths.length) {
				gYearIdx2Disp = 0;
			}
			updateRadioButtonsScreen2D();
			updateRadioButtonsScreen3D();
			break;
		case ']':
			gYearIdx2Disp--;
			if (gYearIdx2Disp < 0) {
				gYearIdx2Disp = gMonths.length - 1;
			}
			updateRadioButtonsScreen2D();
			updateRadioButtonsScreen3D();
			break;
		case 'D':
		case 'd':
			gDispKeyWordsIdx++;
			if (gDispKeyWordsIdx >= displayKeyWords.length) {
				gDispKeyWordsIdx = 0;
			}
			updateGrid();
			updateRowBarGraph();
			updateColBarGraph();
			break;
		case 'c':
		case 'C':
			colorMap.changeColorMap();
			updateGrid();
			break;
		case '1':
			gScreenType = 1;
			g2DControlWindowVisible = 1;
			switchToCurrentControlWindow();
			break;
		case '2':
			gScreenType = 2;
			g3DControlWindowVisible = 1;
			switchToCurrentControlWindow();
			break;
		case '3':
			gScreenType = 3;
			gAnimControlWindowVisible = 1;
			switchToCurrentControlWindow();
			break;
		case '.':
			switchToCurrentControlWindow();
			break;
		case 'A':
		case 'a':
			if (gScreenType == 2) {
				gShowAxis3D = !gShowAxis3D;
			} else if (gScreenType == 3) {
				gShowAxisAnim = !gShowAxisAnim;
			}
			break;
		case 'T':
		case 't':
			if (gScreenType == 3) {
				gShowTimeLine = !gShowTimeLine;
			}
			break;
		}
	}

	// Hides the other screens' windows, toggles the current screen's window, and moves the camera
	// to a preset over s3DresetTime. Mouse control of the camera is on only for the 3D and
	// animation screens; the menu and 2D screen keep the 3D preset with the camera inactive.
	void switchToCurrentControlWindow() {

		switch (gScreenType) {
		case 0:
			g2DControlWindowVisible = 0;
			g3DControlWindowVisible = 0;
			gAnimControlWindowVisible = 0;
			//
			controlP5.window("s2Dcontroller").hide();
			controlP5.window("s3Dcontroller").hide();
			controlP5.window("sAnimController").hide();
			// reset the camera to 3D camera position
			resetCameraAndPosition(s3DCamRot[0], s3DCamRot[1], s3DCamRot[2],
					s3Dlook[0], s3Dlook[1], s3Dlook[2], s3DCamDist,
					s3DresetTime);
			camera.setActive(false);
			break;

		case 1:
			// Flips between 0 and 1, so calling this twice on one screen shows and then hides its
			// window.
			g2DControlWindowVisible = 1 - g2DControlWindowVisible;
			if (g2DControlWindowVisible == 1) {
				controlP5.window("s2Dcontroller").show();
			}
			else {
				controlP5.window("s2Dcontroller").hide();
			}
			g3DControlWindowVisible = 0;
			gAnimControlWindowVisible = 0;
			//
			controlP5.window("s3Dcontroller").hide();
			controlP5.window("sAnimController").hide();
			// reset the camera to 3D camera position
			resetCameraAndPosition(s3DCamRot[0], s3DCamRot[1], s3DCamRot[2],
					s3Dlook[0], s3Dlook[1], s3Dlook[2], s3DCamDist,
					s3DresetTime);
			camera.setActive(false);
			break;
		case 2:
			g3DControlWindowVisible = 1 - g3DControlWindowVisible;
			if (g3DControlWindowVisible == 1) {
				controlP5.window("s3Dcontroller").show();
			} else {
				controlP5.window("s3Dcontroller").hide();
			}
			g2DControlWindowVisible = 0;
			gAnimControlWindowVisible = 0;
			//
			controlP5.window("s2Dcontroller").hide();
			controlP5.window("sAnimController").hide();
			// reset the camera to 3D camera position
			resetCameraAndPosition(s3DCamRot[0], s3DCamRot[1], s3DCamRot[2],
					s3Dlook[0], s3Dlook[1], s3Dlook[2], s3DCamDist,
					s3DresetTime);
			camera.setActive(true);
			break;
		case 3:
			gAnimControlWindowVisible = 1 - gAnimControlWindowVisible;
			if (gAnimControlWindowVisible == 1) {
				controlP5.window("sAnimController").show();
			} else {
				controlP5.window("sAnimController").hide();
			}
			g2DControlWindowVisible = 0;
			g3DControlWindowVisible = 0;
			//
			controlP5.window("s2Dcontroller").hide();
			controlP5.window("s3Dcontroller").hide();
			// reset the camera to anim camera position
			resetCameraAndPosition(sAnimCamRot[0], sAnimCamRot[1],
					sAnimCamRot[2], sAnimLook[0], sAnimLook[1], sAnimLook[2],
					sAnimCamDist, s3DresetTime);
			camera.setActive(true);
			break;
		default:
			System.out.printf("Screentype %d not supported\n", gScreenType);
		}

	}

	// Radio events set gYearIdx2Disp through radioToYearIdx, keeping the other radio's current
	// value. Button events move through months, return to the menu, reset views, play or pause,
	// and the slider sets the 3D alpha.
	public void controlEvent(ControlEvent theEvent) {
		if (theEvent.isGroup()) {
			print("\ngot group event from " + theEvent.group().name() + "\t");
			if (s2DradioYear.equals(theEvent.group().name())
					|| s3DradioYear.equals(theEvent.group().name())) {
				print("\t " + theEvent.group().value());
				// Showing index 13 ("2009 Nov") and picking year item 2 gives curMonth 10, and
				// radioToYearIdx(2, 10) = 1, which is "2010 Nov".
				int curYear = (int) theEvent.group().value();
				int curMonth = yearIdxToRadioMonth(gYearIdx2Disp);
				gYearIdx2Disp = radioToYearIdx(curYear, curMonth);
			} else if (s2DradioMonth.equals(theEvent.group().name())
					|| s3DradioMonth.equals(theEvent.group().name())) {
				print("\t " + theEvent.group().value());
				int curYear = yearIdxToRadioYear(gYearIdx2Disp);
				int curMonth = (int) theEvent.group().value();
				gYearIdx2Disp = radioToYearIdx(curYear, curMonth);
			}
		} else if (theEvent.isController()) {
			print("\ngot controller event from " + theEvent.controller().name()
					+ "\t");
			// Prev raises the index toward older months and Next lowers it, with the same wrap as
			// '[' and ']'.
			if (s2DprevButton.equals(theEvent.controller().name())
					|| s3DprevButton.equals(theEvent.controller().name())
					|| sAnimPrevButton.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				gYearIdx2Disp++;
				if (gYearIdx2Disp >= gMonths.length) {
					gYearIdx2Disp = 0;
				}
				updateRadioButtonsScreen2D();
				updateRadioButtonsScreen3D();
			} else if (s2DnextButton.equals(theEvent.controller().name())
					|| s3DnextButton.equals(theEvent.controller().name())
					|| sAnimNextButton.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				gYearIdx2Disp--;
				if (gYearIdx2Disp < 0) {
					gYearIdx2Disp = gMonths.length - 1;
				}
				updateRadioButtonsScreen2D();
				updateRadioButtonsScreen3D();
			} else if (s2DtopButton.equals(theEvent.controller().name())
					|| s3DtopButton.equals(theEvent.controller().name())
					|| sAnimTopButton.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				gScreenType = 0;
				switchToCurrentControlWindow();
			} else if (s3DresetButton.equals(theEvent.controller().name())) {
				// Besides moving the camera, this restores the default alpha and pushes it to the
				// slider.
				print("\t " + theEvent.controller().value());
				// reset the camera to 3D camera position
				resetCameraAndPosition(s3DCamRot[0], s3DCamRot[1],
						s3DCamRot[2], s3Dlook[0], s3Dlook[1], s3Dlook[2],
						s3DCamDist, s3DresetTime);
				s3DcurAlpha = s3DdefaultAlpha;
				updateRadioButtonsScreen3D();
			} else if (sAnimResetButton.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				// reset the camera to Anim camera position
				resetCameraAndPosition(sAnimCamRot[0], sAnimCamRot[1],
						sAnimCamRot[2], sAnimLook[0], sAnimLook[1],
						sAnimLook[2], sAnimCamDist, s3DresetTime);
			} else if (sAnimPauseButton.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				gDoAnimation = false;
			} else if (sAnimPlayButton.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				gDoAnimation = true;
			} else if (s3DalphaSlider.equals(theEvent.controller().name())) {
				print("\t " + theEvent.controller().value());
				// The slider's float value is truncated to an int alpha.
				s3DcurAlpha = (int) theEvent.controller().value();
			}

		}
	}

	// Draws one bar below the grid for each column except the last. The heights are scaled so the
	// largest of those column averages reaches 60 px; with a largest average of 300, a column
	// averaging 150 is 30 px tall.
	void drawRowBarGraph() {
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters;
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;
		int rowBarGraphX, rowBarGraphY;
		int maxBarHt = cColBarMaxHt;
		int barWd = cColBarMaxWd;
		float barHt;
		StatCalc barStat = new StatCalc();
		// The last column is left out of the scale too, so the scale matches the bars drawn.
		for (int i = 0; i < gridCols - 1; i++) {
			barStat.enter(colAvg[gDispKeyWordsIdx][gYearIdx2Disp][i]);
		}
		for (int i = 0; i < gridCols - 1; i++) {
			rowBarGraphX = x0 + i * cCellWd + floor(i / cCellWdGrp)
					* cCellWdGap + 2;
			// Bars start 16 px below the last row, at 20 + rows*18 + 16.
			rowBarGraphY = y0 + gridRows * (cCellHt + cCellHtGap) + cColBarGap;
			barHt = PApplet.map(colAvg[gDispKeyWordsIdx][gYearIdx2Disp][i], 0,
					(float) barStat.getMax(), 0, maxBarHt);
			stroke(0);
			fill(128);
			rect(rowBarGraphX, rowBarGraphY, barWd, barHt);
		}
	}

	// Draws one horizontal bar per row to the right of the grid. The widths are scaled so the
	// largest row average reaches 68 px.
	void drawColBarGraph() {
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters;
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;
		int rowBarGraphX, rowBarGraphY;
		int maxBarWd = cRowBarMaxWd;
		int barHt = cRowBarMaxHt;
		float barWd;
		StatCalc barStat = new StatCalc();
		for (int j = 0; j < gridRows; j++) {
			barStat.enter(rowAvg[gDispKeyWordsIdx][gYearIdx2Disp][j]);
		}
		for (int j = 0; j < gridRows; j++) {
			// All bars start 20 px right of the grid's right edge, which includes the group gaps.
			rowBarGraphX = x0 + gridCols * cCellWd + floor(gridCols
					/ cCellWdGrp)
					* cCellWdGap + cRowBarGap;
			rowBarGraphY = y0 + j * (cCellHt + cCellHtGap) + 4;
			barWd = PApplet.map(rowAvg[gDispKeyWordsIdx][gYearIdx2Disp][j], 0,
					(float) barStat.getMax(), 0, maxBarWd);
			stroke(0);
			fill(128);
			rect(rowBarGraphX, rowBarGraphY, barWd, barHt);
		}

	}

	// Draws the row labels at x 10, one label per column group above the grid plus the last Dewey
	// label after them, the rotated row-average caption, the column-average caption, the filter
	// note, and the info box title with the month.
	void drawStaticText() {
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters;
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;
		float textX, textY;
		textFont(font14, 14);
		fill(128);
		textX = 10;
		for (int i = 0; i < DLS.LettersText.length; i++) {
			textY = y0 + i * (cCellHt + cCellHtGap) + 8;
			textAlign(CENTER, CENTER);
			text(DLS.getLettersText(i), textX, textY);
		}
		textY = 10;
		for (int i = 0; i < DLS.DeweyText.length - 1; i++) {
			textX = x0 + i * (cCellWd * cCellWdGrp + cCellWdGap)
					+ floor(cCellWdGrp * cCellWd / 2);
			textAlign(CENTER, CENTER);
			text(DLS.getDeweyText(i), textX, textY);
		}
		textX = x0 + (DLS.DeweyText.length - 1)
				* (cCellWd * cCellWdGrp + cCellWdGap) + 4;
		textAlign(CENTER, CENTER);
		text(DLS.getDeweyText(DLS.DeweyText.length - 1), textX, textY);
		// Rotating by 270 degrees sends a point (a, b) to (b, -a). Drawing at (textY, textX) with
		// textY negated therefore lands the caption at screen x = textX, rows*9 px below y0,
		// reading bottom to top.
		rotate(radians(270));
		textAlign(CENTER, CENTER);
		textX = x0 + gridCols * cCellWd + floor(gridCols / cCellWdGrp)
				* cCellWdGap + floor(cRowBarGap / 2);
		textY = -(y0 + gridRows * floor(cCellHt + cCellHtGap) / 2);
		text("ROW   AVERAGES", textY, textX);
		// Undoes the rotation so the later text is drawn unrotated.
		rotate(radians(-270));
		textAlign(CENTER, CENTER);
		textX = x0
				+ floor((gridCols * cCellWd + floor(gridCols / cCellWdGrp)
						* cCellWdGap) / 2);
		textY = y0 + gridRows * (cCellHt + cCellHtGap) + floor(cColBarGap / 2);
		text("COLUMN   AVERAGES", textX, textY);

		// source
		textY = textY + 75;
		textAlign(LEFT, CENTER);
		text("Source: Seattle Public Library", textX, textY);
		textFont(font14, 14);
		textX = x0;
		textAlign(LEFT, CENTER);
		// Tells which titles the counts include: every title for keyword 0, otherwise only those
		// matched by that keyword's list.
		if (gDispKeyWordsIdx == 0) {
			text("*Considers all titles", textX, textY);
		} else {
			text("*Considers \"" + displayKeyWords[gDispKeyWordsIdx]
					+ "\" titles only", textX, textY);
		}
		// the box where the cell information goes on mouse over
		int infoX0 = x0 + gridCols * cCellWd + floor(gridCols / cCellWdGrp)
				* cCellWdGap + cRowBarMaxWd + 24;
		// The info box starts 24 px right of the longest possible row bar, so bars never overlap
		// it.
		int infoY0 = y0;
		textFont(font18, 18);
		fill(64);
		textAlign(LEFT, CENTER);
		textX = infoX0 + 2;
		textY = infoY0 - 8;
		text("DEWEY NUMBERS, FIRST LETTERS & TRANSACTIONS", textX, textY,
				cInfoBoxWd - 4, cTitleBoxHt - 4); // title
		textFont(font26, 26);
		fill(0, 0, 128);
		textAlign(LEFT, CENTER);
		textY = infoY0 + (cTitleBoxHt - 4);
		text(gMonths[gYearIdx2Disp], textX, textY);

	}

	// Fills the info box for the cell under the mouse. The labels are drawn first, then the
	// values, and each value lands 16 px below its label because both columns advance by the same
	// steps. The category name gets a 7-line block, 98 px tall.
	void displayDynamicText(int selectedRow, int selectedCol) {
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;
		int infoX0 = x0 + gridCols * cCellWd + floor(gridCols / cCellWdGrp)
				* cCellWdGap + cRowBarMaxWd + 24;
		int infoY0 = y0 + 64;
		float textX = infoX0 + 2;
		float textY;

		// labels
		textY = infoY0 + (cTitleBoxHt - 4);
		textFont(font14, 14);
		fill(128);
		textAlign(LEFT, CENTER);
		// Labels sit at offsets 30, 64, 98 and 132, then 236, 270 and 304, then 370, 404 and 438.
		// Values use the same offsets plus 16.
		textY = textY + 30;
		text("Number of transactions: ", textX, textY);
		textY = textY + 34;
		text("Title begins with: ", textX, textY);
		textY = textY + 34;
		text("Dewey Number Range: ", textX, textY);
		textY = textY + 34;
		text("Category: ", textX, textY);
		textY = textY + 104;
		text("Row Average: ", textX, textY);
		textY = textY + 34;
		text("Row Maximum: ", textX, textY);
		textY = textY + 34;
		text("Row Minimum: ", textX, textY);
		textY = textY + 66;
		text("Column Average: ", textX, textY);
		textY = textY + 34;
		text("Column Maximum: ", textX, textY);
		textY = textY + 34;
		text("Column Minimum: ", textX, textY);

		// values for the selected cell
		textY = infoY0 + (cTitleBoxHt - 4);
		textFont(font18, 18);
		fill(64);
		textAlign(LEFT, CENTER);
		// The first value is at 46 against its label at 30. The category block's top is placed at
		// 154 - 14 = 140, just under its label at 132.
		textY = textY + 46;
		text(nfc(DLM[gDispKeyWordsIdx][gYearIdx2Disp].count[selectedRow][selectedCol]), textX,
				textY);
		textY = textY + 34;
		text(DLS.getLettersText(selectedRow), textX, textY); // first letters of title
		textY = textY + 34;
		text(DLS.getDeweyInfoText(selectedCol), textX, textY); // dewey range
		textAlign(LEFT, TOP);
		// TOP alignment lets the long category name wrap downward inside its block.
		textY = textY + 40;
		text(DLS.getDeweyNamesLong(selectedCol), textX, textY - 14, cInfoBoxWd
				- 4, 7 * 14);
		textAlign(LEFT, CENTER);
		textY = textY + 98;
		text(nfc(rowAvg[gDispKeyWordsIdx][gYearIdx2Disp][selectedRow]), textX, textY);
		textY = textY + 34;
		text(nfc(rowMax[gDispKeyWordsIdx][gYearIdx2Disp][selectedRow]), textX, textY);
		textY = textY + 34;
		text(nfc(rowMin[gDispKeyWordsIdx][gYearIdx2Disp][selectedRow]), textX, textY);
		textY = textY + 66;
		text(nfc(colAvg[gDispKeyWordsIdx][gYearIdx2Disp][selectedCol]), textX, textY);
		textY = textY + 34;
		text(nfc(colMax[gDispKeyWordsIdx][gYearIdx2Disp][selectedCol]), textX, textY);
		textY = textY + 34;
		text(nfc(colMin[gDispKeyWordsIdx][gYearIdx2Disp][selectedCol]), textX, textY);

	}

	// Draws one 1 px strip per colour map entry, in the space right of the grid and below the row
	// bars, framed and labelled LOW and HIGH at its ends.
	void drawColorBar() {
		int gridRows = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numFirstCharacters;
		int gridCols = DLM[gDispKeyWordsIdx][gYearIdx2Disp].numDeweyClasses;
		int localX0 = x0 + gridCols * cCellWd + floor(gridCols / cCellWdGrp)
				* cCellWdGap + cRowBarGap + 4;
		int localY0 = y0 + gridRows * (cCellHt + cCellHtGap) + cColBarGap + 4;
		// The bar is mapLength px wide, one pixel per colour index.
		for (int i = 0; i < colorMap.mapLength; i++) {
			int curX = localX0 + 1 * i;
			stroke(255, 0);
			fill(colorMap.getColor(i, 0), colorMap.getColor(i, 1),
					colorMap.getColor(i, 2), cColorMapAlpha);
			rect(curX, localY0, 1, cCellHt);
		}
		noFill();
		stroke(128);
		rect(localX0, localY0, colorMap.mapLength, cCellHt);
		textFont(font14, 14);
		fill(128);
		float textX = localX0;
		float textY = localY0 + cCellHt + 8;
		textAlign(CENTER, CENTER);
		text("LOW", textX, textY);
		textX = localX0 + (colorMap.mapLength - 1);
		text("HIGH", textX, textY);
		fill(128);
		textX = localX0;
		textY = localY0 + cCellHt * 2 + 31;
		textAlign(LEFT, CENTER);
		text("Design: Alex Doe, MAT259, Winter 2011", textX, textY);
	}

	// Prints the camera's position, its pitch, yaw and roll, and the point it looks at.
	void printCameraPosition() {
		// print the position of the camera
		float camAt[];
		camAt = camera.getPosition();
		System.out.println("Camera XYZ at [" + camAt[0] + ", " + camAt[1]
				+ ", " + camAt[2] + "]");
		camAt = camera.getRotations();
		System.out.println("Camera PYR at [" + camAt[0] + ", " + camAt[1]
				+ ", " + camAt[2] + "]");
		camAt = camera.getLookAt();
		System.out.println("Camera looks at [" + camAt[0] + ", " + camAt[1]
				+ ", " + camAt[2] + "]");
	}

	// Every caller passes s3DresetTime, 1500 ms, as the duration of the look-at move. The rotation
	// and distance are set directly.
	void resetCameraAndPosition(double pitch, double yaw, double roll,
			int lookX, int lookY, int lookZ, double distance, long animationTime) {
		// reset the camera to the specified position and rotation
		camera.setRotations(pitch, yaw, roll);
		// lookAt comes after setRotations so the move toward the target uses the new orientation.
		camera.lookAt(lookX, lookY, lookZ, animationTime);
		camera.setDistance(distance);
	}

	// Moves to the label position and applies the camera's rotations to the text, so the label
	// turns with the view. It relies on rotations having been refreshed by draw this frame.
	void textFaceCamera(String dispStr, int textX, int textY, int textZ) {
		// write 3D text at the given position, rotated to face the camera
		pushMatrix();
		translate(textX, textY, textZ);
		// same order as the camera
		rotateX(rotations[0]);
		// X, then Y, then Z, the order the camera's rotations are stored in.
		rotateY(rotations[1]);
		rotateZ(rotations[2]);
		text(dispStr, 0, 0, 0);
		popMatrix();
	}

	// Puts every bar's current value back to 0 without changing its target, so bars regrow from
	// the floor.
	void integratorReset() {
		int gridRows = DLM[0][0].numFirstCharacters;
		int gridCols = DLM[0][0].numDeweyClasses;
		for (int j = 0; j < gridRows; j++) {
			for (int i = 0; i < gridCols; i++) {
				smoothBuildings[j][i].set(0.0f);
			}
		}
	}

	// Starts the sketch: -Dmode=count counts from the database, -Dmode=monthIds prints the month
	// ids; with neither, the constants stay as written.
	public static void main(String[] args) {
		String mode = System.getProperty("mode", "");
		// The flags are static, so setting them before PApplet.main creates the sketch means setup
		// sees them. Count mode also turns loading off, so counts start from zero and the start
		// ids are not offset.
		if (mode.equals("count")) {
			C_COMPUTE_COUNT = true;
			C_LOAD_PREV_COUNT = false;
		} else if (mode.equals("monthIds")) {
			C_FIND_MONTH_IDS = true;
		}
		PApplet.main(new String[] { "SandeepBhatP3" });
	}

}
