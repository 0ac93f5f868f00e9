/*
 * End-to-end tests that play the game through GameHost. Each test starts with cleared preferences
 * and waits for a riddle, then taps world points and reads or sets the static state of
 * RiddleBoard, RiddleSolver, GameState and SaveManager through host.call, so each read runs on the
 * game's thread. Helpers turn cells and picker values into tap points and take snapshots of boards
 * and clues for later comparison. Persistence is checked by stopping the host, reading the saved
 * XML preferences, and starting a new host without clearing. For that reason, tests that restart
 * replace the host field that the @After method stops.
 */
package gruv.game.einsteinriddle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job of the game, through the real EinsteinRiddleGame in libGDX's desktop backend. */
public class GameJobsTest {

	// the bottom bar and the header arrows of the puzzle screen
	static final float BAR_Y = 64f, HEADER_Y = 1126.4f;
	/**
	 * Bar buttons sit 102.96 apart from 51.12, so SOUND_X is 51.12 + 6 * 102.96 = 668.88.
	 * RESTART_X and LEVELS_X share x 360, but one is on the bar and the other on the header. The
	 * header arrows sit 108 either side of 360.
	 */
	static final float HOME_X = 51.12f, SIZE_X = 154.08f, VARIANT_X = 257.04f, RESTART_X = 360f, HINT_X = 462.96f,
			HELP_X = 565.92f, SOUND_X = 668.88f, LEVELS_X = 360f, PREV_X = 252f, NEXT_X = 468f;

	GameHost host;
	/**
	 * Synchronized because the listener proxy adds names on the game's thread while the test reads
	 * them on its own thread.
	 */
	final List<String> events = Collections.synchronizedList(new ArrayList<>());

	@Before
	public void start() throws Exception {
		host = new GameHost().start(true);
		host.riddleReady();
	}

	@After
	public void stop() throws Exception {
		host.stop();
	}

	/** Records what the board tells the screen's listener (the sounds it plays). */
	void listen() {
		// Runs on the game's thread and wraps the listener the current screen set, so it must come
		// after the riddle is ready. Each call is recorded and then passed on, so the game still
		// reacts as usual.
		host.run(() -> {
			RiddleListener screens = RiddleBoard.listener;
			RiddleBoard.listener = (RiddleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] {RiddleListener.class}, (proxy, method, args) -> {
						events.add(method.getName());
						return method.invoke(screens, args);
					});
		});
	}

	void tapCell(int row, int col) {
		// The cell centre comes from the live board geometry; for example, column 2 is at
		// boardLeft + 2.5 * cellWidth. The numbers are read on the game's thread, and the tap is
		// sent from the test thread.
		float[] at = host.call(() -> new float[] {RiddleBoard.boardLeft + (col + 0.5f) * RiddleBoard.cellWidth,
				RiddleBoard.boardTop + (row + 0.5f) * RiddleBoard.cellPixelHeight});
		host.tap(at[0], at[1]);
	}

	void tapPicker(int value) {
		// The picker holds three values per row, with values 0 to 2 on the top row because world y
		// grows upwards. Value 4, for example, sits in column 1 at gridMinY + 1.5 * houseHeight.
		float[] at = host.call(() -> new float[] {RiddleBoard.gridMinX + (value % 3 + 0.5f) * RiddleBoard.houseWidth,
				RiddleBoard.gridMinY + (2 - value / 3 + 0.5f) * RiddleBoard.houseHeight});
		host.tap(at[0], at[1]);
	}

	void select(int row, int col) {
		// A selectedRow of zero or more means a cell is already selected with its picker open, so
		// that picker is closed before the new cell is tapped.
		if (host.call(() -> RiddleBoard.selectedRow >= 0)) {
			// a tap off the picker closes it
			host.tap(host.call(() -> RiddleBoard.boardLeft + 4), host.call(() -> RiddleBoard.boardTop + 4));
		}
		tapCell(row, col);
	}

	static int trueValue(int row, int col) {
		// The solution cell holds a single bit, which cellIndexByBit turns into its value index.
		return RiddleBoard.cellIndexByBit[RiddleSolver.solutionGrid[row][col]];
	}

	/** Removes the wrong candidates of a cell until it holds its true value. */
	void solveCell(int row, int col) {
		select(row, col);
		// gridCols is read through host.call on each pass. Each value that is still a candidate
		// and is not the true one is tapped once, which leaves the true value alone in the cell.
		for (int value = 0; value < host.call(() -> RiddleBoard.gridCols); value++) {
			int v = value;
			if (host.call(() -> v != trueValue(row, col) && (RiddleBoard.cellBits[row][col] & RiddleBoard.bitMasks[v]) != 0)) {
				tapPicker(v);
			}
		}
	}

	int[] firstOpenCell() {
		return host.call(() -> {
			for (int row = 0; row < RiddleBoard.gridRows; row++) {
				for (int col = 0; col < RiddleBoard.gridCols; col++) {
					// cellIndexByBit gives -1 when a cell is not down to a single value. The first
					// such cell in row-major order is returned, or null when every cell is
					// decided.
					if (RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][col]] < 0) {
						return new int[] {row, col};
					}
				}
			}
			return null;
		});
	}

	/** A wrong candidate of an open cell is removed. */
	int[] oneMove() {
		int[] cell = firstOpenCell();
		select(cell[0], cell[1]);
		int wrong = host.call(() -> {
			// The loop has no upper bound and stops at the first candidate that is not the true
			// value, so it needs an open cell that still holds one.
			for (int v = 0; ; v++) {
				if (v != trueValue(cell[0], cell[1]) && (RiddleBoard.cellBits[cell[0]][cell[1]] & RiddleBoard.bitMasks[v]) != 0) {
					return v;
				}
			}
		});
		tapPicker(wrong);
		return cell;
	}

	void solveRiddle() {
		// Stops once no cell is open or statusCode leaves 0; after a win, statusCode is 1.
		for (int[] cell = firstOpenCell(); cell != null && host.call(() -> RiddleBoard.statusCode == 0); cell = firstOpenCell()) {
			solveCell(cell[0], cell[1]);
		}
	}

	short[][] board() {
		return host.call(() -> {
			short[][] copy = new short[RiddleBoard.gridRows][];
			for (int row = 0; row < copy.length; row++) {
				// Rows are copied up to gridCols, so a snapshot compares only the board's own
				// columns and later moves on the live arrays cannot change it.
				copy[row] = java.util.Arrays.copyOf(RiddleBoard.cellBits[row], RiddleBoard.gridCols);
			}
			return copy;
		});
	}

	int[][] clues() {
		return host.call(() -> {
			int[][] copy = new int[RiddleSolver.entryCount][];
			for (int i = 0; i < copy.length; i++) {
				copy[i] = RiddleSolver.entryClues[i].clone();
			}
			return copy;
		});
	}

	static Properties savedPreferences() throws Exception {
		Properties saved = new Properties();
		// GameHost points the preferences at prefsDir, where libGDX's desktop backend keeps them
		// as an XML properties file with this name. The tests read it only after the host has
		// stopped.
		try (InputStream in = new FileInputStream(new File(GameHost.prefsDir, "MyPreferencesEinsteinRiddle"))) {
			saved.loadFromXML(in);
		}
		return saved;
	}

	static boolean near(Color color, float r, float g, float b) {
		// Each channel may differ by less than 0.03, about 7 of 255 levels.
		return Math.abs(color.r - r) < 0.03f && Math.abs(color.g - g) < 0.03f && Math.abs(color.b - b) < 0.03f;
	}

	Class<?> screen() {
		return host.call(() -> host.game.getScreen().getClass());
	}

	@Test
	public void startLoadsEveryAssetAndMakesARiddle() {
		host.run(() -> {
			for (String asset : new String[] {"image/bg.jpg", "image/atlas.png", "image/digits.png", "fonts/font.fnt", "bundle/MyBundle",
					"sound/click_sound.mp3", "sound/win.mp3", "sound/lose.mp3", "sound/udar_ball.mp3", "sound/open_one.mp3"}) {
				assertTrue(asset, host.game.assets.isLoaded(asset));
			}
			// A fresh start must make a riddle with clues on a 4-column board at level 0.
			assertTrue(RiddleSolver.entryCount > 0);
			assertEquals(4, RiddleBoard.gridCols);
			assertEquals(0, GameState.levelIndex);
		});
		assertTrue(host.platformCalls.contains("resume"));
		assertTrue(host.platformCalls.contains("init"));
	}

	@Test
	public void playRefusesWrongMovesAcceptsRightOnesAndSolves() throws Exception {
		listen();
		// Finds the first fixed cell in row-major order. Tapping it must only report a wrong move
		// and leave nothing selected.
		int[] fixed = host.call(() -> {
			for (int row = 0; row < RiddleBoard.gridRows; row++) {
				for (int col = 0; col < RiddleBoard.gridCols; col++) {
					if (RiddleSolver.fixedCells[row][col]) {
						return new int[] {row, col};
					}
				}
			}
			return null;
		});
		tapCell(fixed[0], fixed[1]);
		assertEquals(List.of("onWrongMove"), events);
		assertEquals(-1, (int) host.call(() -> RiddleBoard.selectedRow));
		// a tap on a row but beside the board selects nothing, so no picker opens for it
		host.tap(host.call(() -> RiddleBoard.boardLeft / 2), host.call(() -> RiddleBoard.boardTop + RiddleBoard.cellPixelHeight / 2));
		assertEquals(-1, (int) host.call(() -> RiddleBoard.selectedRow));

		int[] open = firstOpenCell();
		select(open[0], open[1]);
		// The event indexes follow the order so far: 0 is the refused tap on the fixed cell, 1 is
		// this selection, and 2 is the refused removal of the true value. That refusal leaves the
		// cell's bits unchanged.
		assertEquals("onSelect", events.get(1));
		short before = host.call(() -> RiddleBoard.cellBits[open[0]][open[1]]);
		tapPicker(host.call(() -> trueValue(open[0], open[1])));
		assertEquals("onWrongMove", events.get(2));
		assertEquals(before, (short) host.call(() -> RiddleBoard.cellBits[open[0]][open[1]]));

		solveCell(open[0], open[1]);
		assertTrue(events.contains("onCorrectMove"));
		// After solveCell, the cell equals its solution bit, and no other cell in its row still
		// holds that bit.
		host.run(() -> {
			short value = RiddleSolver.solutionGrid[open[0]][open[1]];
			assertEquals(value, RiddleBoard.cellBits[open[0]][open[1]]);
			for (int col = 0; col < RiddleBoard.gridCols; col++) {
				assertTrue(col == open[1] || (RiddleBoard.cellBits[open[0]][col] & value) == 0);
			}
		});

		solveRiddle();
		assertEquals(1, (int) host.call(() -> RiddleBoard.statusCode));
		assertTrue(events.contains("onSolved"));
		// The win is stored in bestLevels[0][8] as level index 0, and it appears in the
		// preferences under hs0_8.
		assertEquals(0, (int) host.call(() -> SaveManager.bestLevels[0][8]));
		host.waitFor(() -> RiddleBoard.moveTime > 1.5f);
		assertTrue(near(host.pixel(170, 864), 0x23 / 255f, 0x30 / 255f, 0x44 / 255f));

		host.stop();
		assertEquals("0", savedPreferences().getProperty("hs0_8"));
		// A start without clearing must read the best back and continue at level index 1.
		host = new GameHost().start(false);
		host.riddleReady();
		host.run(() -> {
			assertEquals(0, SaveManager.bestLevels[0][8]);
			assertEquals(1, GameState.levelIndex);
		});
	}

	@Test
	public void aTapOnAClueDimsAndRestoresIt() {
		// The first clue sits at the first house centre and row centre. One tap sets
		// entrySolved[0] to false, and a second tap sets it back.
		float[] clue = host.call(() -> new float[] {RiddleBoard.houseCenters[0], RiddleBoard.rowCenters[0]});
		host.tap(clue[0], clue[1]);
		assertFalse(host.call(() -> RiddleSolver.entrySolved[0]));
		host.tap(clue[0], clue[1]);
		assertTrue(host.call(() -> RiddleSolver.entrySolved[0]));
	}

	@Test
	public void hintMarksAClueAndTheCellItDecidesThenFades() {
		host.tap(HINT_X, BAR_Y);
		// Taken after the tap returns, so the 1800 ms lower bound is measured from no earlier than
		// when the hint appeared.
		long shown = System.currentTimeMillis();
		host.run(() -> {
			int hint = RiddleBoard.hintIndex;
			assertTrue(hint >= 0);
			// The hinted clue must give a move now, and the hinted cell must be that move's cell.
			assertTrue(MoveFinder.findMove(RiddleSolver.entryTypes[hint], RiddleSolver.entryClues[hint]));
			assertEquals(MoveFinder.moveRow, RiddleBoard.hintRow);
			assertEquals(MoveFinder.moveCol, RiddleBoard.hintCol);
		});
		host.waitFor(() -> RiddleBoard.hintIndex < 0);
		assertTrue(System.currentTimeMillis() - shown >= 1800);
		assertEquals(-1, (int) host.call(() -> RiddleBoard.hintRow));
	}

	@Test
	public void restartMakesTheSameRiddleAgain() {
		short[][] start = board();
		int[][] clues = clues();
		// One move must change a cell, so equality after the restart shows the board was made
		// again.
		int[] moved = oneMove();
		assertNotEquals(start[moved[0]][moved[1]], board()[moved[0]][moved[1]]);
		host.tap(RESTART_X, BAR_Y);
		host.riddleReady();
		assertArrayEquals(start, board());
		assertArrayEquals(clues, clues());
	}

	@Test
	public void soundTogglesShowsAndPersists() throws Exception {
		// The point 36 left of the button centre shows one colour with sound on and another after
		// the toggle. SaveManager.soundOn and the se preference must keep the off state across a
		// restart.
		assertTrue(near(host.pixel(SOUND_X - 36, BAR_Y), 0x2e / 255f, 0x6b / 255f, 0x3a / 255f));
		host.tap(SOUND_X, BAR_Y);
		assertFalse(host.call(() -> SaveManager.soundOn));
		assertTrue(near(host.pixel(SOUND_X - 36, BAR_Y), 0x7a / 255f, 0x2e / 255f, 0x2e / 255f));
		host.stop();
		assertEquals("false", savedPreferences().getProperty("se"));
		host = new GameHost().start(false);
		host.riddleReady();
		assertFalse(host.call(() -> SaveManager.soundOn));
		host.tap(SOUND_X, BAR_Y);
		assertTrue(host.call(() -> SaveManager.soundOn));
	}

	@Test
	public void sizeAndVariantButtonsCycleAndStartTheMatchingRiddle() {
		for (int size = 1; size <= 4; size++) {
			host.tap(SIZE_X, BAR_Y);
			host.riddleReady();
			// Four taps cycle sizeIndex through 1, 2, 3 and 0, and the board is 4 + sizeIndex
			// cells each way, so the fourth tap brings back a 4 by 4 board.
			int index = size % 4;
			host.run(() -> {
				assertEquals(index, GameState.sizeIndex);
				assertEquals(4 + index, RiddleBoard.gridCols);
				assertEquals(4 + index, RiddleBoard.gridRows);
			});
		}
		// At this point givenCells is 8. Two variant taps then give 0 and 1, and each new riddle
		// starts with exactly that many decided cells.
		assertEquals(8, (int) host.call(() -> GameState.givenCells));
		for (int revealed : new int[] {0, 1}) {
			host.tap(VARIANT_X, BAR_Y);
			host.riddleReady();
			host.run(() -> {
				assertEquals(revealed, GameState.givenCells);
				assertEquals(revealed, RiddleBoard.countSolvedCells());
			});
		}
	}

	@Test
	public void arrowsGoToThePreviousAndOnlyToAnUnlockedNextLevel() {
		// At level 0 the previous arrow does nothing, and on a fresh start the next arrow does
		// nothing either.
		host.tap(PREV_X, HEADER_Y);
		assertEquals(0, (int) host.call(() -> GameState.levelIndex));
		host.tap(NEXT_X, HEADER_Y);
		assertEquals(0, (int) host.call(() -> GameState.levelIndex));
		// With a best of 1, levels up to index 2 are open, so three next taps reach 1, then 2,
		// then stay at 2.
		host.run(() -> SaveManager.bestLevels[0][8] = 1);
		for (int expected : new int[] {1, 2, 2}) {
			host.tap(NEXT_X, HEADER_Y);
			host.riddleReady();
			assertEquals(expected, (int) host.call(() -> GameState.levelIndex));
		}
		host.tap(PREV_X, HEADER_Y);
		host.riddleReady();
		assertEquals(1, (int) host.call(() -> GameState.levelIndex));
	}

	@Test
	public void afterAWinTheBannerLinkOpensAndATapGoesToTheNextLevel() {
		solveRiddle();
		host.waitFor(() -> RiddleBoard.moveTime > 1.5f);
		// The bonus flag is forced on so that the top tap at y 1230 opens one link. Exit is
		// recorded only on the later centre tap, after which level 1 is made.
		host.run(() -> RiddleBoard.bonus = true);
		host.tap(360, 1230);
		assertEquals(List.of("http://apps.example/"), host.openedUris);
		assertFalse(host.platformCalls.contains("exit"));
		host.tap(360, 640);
		assertTrue(host.platformCalls.contains("exit"));
		host.waitFor(() -> GameState.levelIndex == 1 && RiddleBoard.solveProgress < 0 && RiddleBoard.statusCode == 0);
	}

	/**
	 * Centres of the four columns of the level grid, 180 apart.
	 */
	static final float[] CELL_X = {90, 270, 450, 630};

	boolean solvedMark(int cell) {
		// Samples 13 left of the cell centre and 38.4 below the row line at 1024 - 192 * row, so
		// cell 5 is read at (257, 793.6). The cell counts as marked when green exceeds red by more
		// than 0.2 and also exceeds blue.
		Color color = host.pixel(CELL_X[cell % 4] - 13, 1024 - 192 * (cell / 4) - 38.4f);
		return color.g > color.r + 0.2f && color.g > color.b;
	}

	@Test
	public void levelListPagesMarksPlaysAndClears() {
		// With a best of 24, cell 4 of page 2 is marked and cell 5 is not. Bar taps and the two
		// opposite swipes move between pages, and after the swipe back the marks match the first
		// page again.
		host.run(() -> SaveManager.bestLevels[0][8] = 24);
		host.tap(LEVELS_X, HEADER_Y);
		assertEquals(LevelScreen.class, screen());
		// page 2 holds levels 21 to 40, of which 21 to 25 are solved
		assertTrue(solvedMark(4));
		assertFalse(solvedMark(5));
		host.tap(668.88f, BAR_Y);
		assertFalse(solvedMark(4));
		host.tap(51.12f, BAR_Y);
		host.swipe(100, 500, 640);
		assertTrue(solvedMark(5));
		host.swipe(500, 100, 640);
		assertTrue(solvedMark(4));
		assertFalse(solvedMark(5));

		// level 27 is locked: a notice, dismissed by the next touch
		host.tap(CELL_X[2], 1024 - 192);
		// Cell 6 of page 2 is column 2 of the second row, which is level 27.
		assertEquals(LevelScreen.class, screen());
		host.tap(360, 640);

		// Two pairs of taps use the same lower button: the first pair leaves the best at 24, and
		// the second pair resets it to -1.
		host.tap(360, 76.8f);
		host.tap(360, 230.4f);
		assertEquals(24, (int) host.call(() -> SaveManager.bestLevels[0][8]));
		host.tap(360, 76.8f);
		host.tap(360, 435.2f);
		assertEquals(-1, (int) host.call(() -> SaveManager.bestLevels[0][8]));
		host.run(() -> SaveManager.bestLevels[0][8] = 24);

		// Column 2 of the top row on page 2 is level 23, stored as the zero-based index 22.
		host.tap(CELL_X[2], 1024);
		host.riddleReady();
		assertEquals(22, (int) host.call(() -> GameState.levelIndex));
	}

	@Test
	public void helpShowsTheExampleCluesAndReturnsToTheLevel() {
		// A best of 3 lets the next arrow reach level index 1 before help opens.
		host.run(() -> SaveManager.bestLevels[0][8] = 3);
		host.tap(NEXT_X, HEADER_Y);
		host.riddleReady();
		host.tap(HELP_X, BAR_Y);
		assertEquals(IntroScreen.class, screen());
		float[] tint = BoardRenderer.palette[3];
		// The sampled point on the help screen must show palette entry 3's colour.
		assertTrue(near(host.pixel(57.6f - 37.85f - 10, 448 + 16), tint[0], tint[1], tint[2]));
		host.tap(HOME_X, BAR_Y);
		host.riddleReady();
		assertEquals(1, (int) host.call(() -> GameState.levelIndex));

		// a clue of the first row of a seven-row board is drawn
		for (int size = 1; size <= 3; size++) {
			host.tap(SIZE_X, BAR_Y);
			host.riddleReady();
		}
		// After three size taps the board has seven columns. The clue is drawn directly with the
		// screen's batch, and the test passes if the drawing does not throw.
		host.run(() -> {
			DigitSpriteBatch batch = ((BaseScreen) host.game.getScreen()).batch;
			batch.begin();
			new BoardRenderer(batch).drawEntryTriple(360, 640, new int[] {71, 53, 42}, 1, 1);
			batch.end();
		});
	}

	@Test
	public void exitScreenReturnsOpensItsLinkAndExits() throws Exception {
		host.run(() -> SaveManager.bestLevels[0][8] = 3);
		host.tap(NEXT_X, HEADER_Y);
		host.riddleReady();
		host.tap(HOME_X, BAR_Y);
		assertEquals(MenuScreen.class, screen());
		assertTrue(host.platformCalls.contains("getVersionName"));
		// From the menu, this point returns to the same level. After going home again, the bottom
		// tap opens the site link, and a swipe with no sideways movement on the exit point acts as
		// a tap that ends the game thread.
		host.tap(540, 883);
		host.riddleReady();
		assertEquals(1, (int) host.call(() -> GameState.levelIndex));
		host.tap(HOME_X, BAR_Y);
		host.tap(360, 96);
		assertEquals(List.of("http://apps-site.example/"), host.openedUris);
		host.swipe(180, 180, 883);
		host.waitForExit();
		// The best of 3 set in SaveManager must be in the preferences file after the exit.
		assertEquals("3", savedPreferences().getProperty("hs0_8"));
	}

	@Test
	public void backKeyOnEachScreen() {
		// Keycode 4 is libGDX's BACK key. From the puzzle it leads to the menu; from the menu,
		// level list and help it leads back to the puzzle.
		host.key(4);
		assertEquals(MenuScreen.class, screen());
		host.key(4);
		host.riddleReady();
		host.tap(LEVELS_X, HEADER_Y);
		assertEquals(LevelScreen.class, screen());
		host.key(4);
		host.riddleReady();
		host.tap(HELP_X, BAR_Y);
		assertEquals(IntroScreen.class, screen());
		host.key(4);
		host.riddleReady();
	}

	@Test
	public void aHalfPlayedLevelIsRestoredWhenComingBackAndAfterARestart() throws Exception {
		// A best of 0 lets the next arrow reach level 1. One move and more than half a second of
		// play give the state that must be restored.
		host.run(() -> SaveManager.bestLevels[0][8] = 0);
		host.tap(NEXT_X, HEADER_Y);
		host.riddleReady();
		oneMove();
		host.waitFor(() -> RiddleBoard.elapsedTime > 0.5f);
		short[][] played = board();
		int[][] clues = clues();
		host.tap(LEVELS_X, HEADER_Y);
		host.key(4);
		host.riddleReady();
		assertArrayEquals(played, board());
		assertArrayEquals(clues, clues());
		assertTrue(host.call(() -> RiddleBoard.elapsedTime > 0.5f));

		host.stop();
		// The static board, clue count, time and level are wiped in this JVM after the game has
		// stopped, so matching values after the restart must come from the saved preferences.
		for (short[] row : RiddleBoard.cellBits) {
			java.util.Arrays.fill(row, (short) 0);
		}
		RiddleSolver.entryCount = 0;
		RiddleBoard.elapsedTime = 0;
		GameState.levelIndex = 0;
		host = new GameHost().start(false);
		host.riddleReady();
		assertArrayEquals(played, board());
		assertArrayEquals(clues, clues());
		assertTrue(host.call(() -> RiddleBoard.elapsedTime > 0.5f && GameState.levelIndex == 1));
	}
}
