/*
 * Holds the whole play state as static fields: per-cell candidate bitmasks, screen layout,
 * selection, hint and timer values. loadLevel picks the level and computes layout, startSolving
 * then runs RiddleSolver on a background thread, and restoreSavedLevel makes the board playable by
 * setting solveProgress negative. While solveProgress is zero or above, touches and hints are
 * ignored and advanceTimer only advances that value. During play handleTouch selects a cell, then
 * toggles a candidate through a 3x3 picker, checks it against RiddleSolver.solutionGrid,
 * propagates within the row and fires RiddleListener callbacks.
 */
package gruv.game.einsteinriddle;

import java.util.Random;

public class RiddleBoard {

    public static float[] houseCenters;
    public static int gridCols;
    public static int gridRows;

    /**
     * Selected cell, -1 for both when nothing is selected; the next touch then picks a cell
     * instead of a value.
     */
    public static int selectedRow;
    public static int selectedCol;
    public static RiddleListener listener;

    public static float[] rowCenters;
    public static float rowSpacing;
    public static float houseHitSize;
    public static float rowHalfSpacing;
    public static float houseHitHalf;

    public static float boardLeft;
    public static float boardRight;
    public static float boardWidth;
    public static float boardHeight;
    public static float boardTop;
    public static float boardBottom;
    public static float cellWidth;
    public static float cellPixelHeight;
    public static float cellHalfWidth;
    public static float cellHalfHeight;
    /**
     * Index v holds the bit for value v; clearMasks holds each complement for removing that value.
     */
    public static final int[] bitMasks;
    public static final int[] lowerBitMasks;
    public static final int[] clearMasks;
    /**
     * Candidate set per cell as a bitmask of values; a single set bit means the cell is settled.
     * Sized for the largest 9x9 grid, of which gridRows by gridCols is used.
     */
    public static short[][] cellBits;
    // Maps a single-bit candidate mask to its value index, -1 for any other mask
    public static short[] cellIndexByBit;
    public static float boardCenterX;
    public static float boardCenterY;
    public static float gridMinX;
    public static float gridMaxX;
    public static float gridMinY;
    public static float gridMaxY;
    public static float gridWidth;
    public static float gridHeight;
    public static float houseWidth;
    public static float houseHeight;
    /**
     * hintIndex is the clue entry that produced the current hint; -1 with a negative hintTimer
     * means no hint.
     */
    public static int hintIndex;
    public static int hintRow;
    public static int hintCol;
    public static float hintTimer;
    public static float elapsedTime;
    public static float moveTime;
    /**
     * Negative while the board is in play; zero or above while a level is being built, counting up
     * in advanceTimer. It starts just above zero so input is blocked but startSolving, which
     * checks against 0.001, can still run.
     */
    public static float solveProgress;
    /**
     * Set to 1 when a solved level has a next level and 3 when it was the last.
     */
    public static int statusCode;
    public static boolean bonus = false;

    private static Random random;
    /**
     * GameState indices captured by loadLevel and put back by restoreSavedLevel once the build
     * finishes; -1 until the first load.
     */
    private static int savedSizeIndex;
    private static int savedLevelIndex;
    private static int savedGivenCells;

    static {
        RiddleBoard.houseCenters = new float[3];
        RiddleBoard.gridCols = 9;
        RiddleBoard.gridRows = 9;
        RiddleBoard.rowCenters = new float[26];
        RiddleBoard.rowSpacing = 0.0f;
        RiddleBoard.houseHitSize = 0.0f;
        RiddleBoard.rowHalfSpacing = 0.0f;
        RiddleBoard.houseHitHalf = 0.0f;
        RiddleBoard.boardLeft = 0.0f;
        // loadLevel recomputes these layout values before play.
        RiddleBoard.boardRight = 720.0f - RiddleBoard.boardLeft;
        RiddleBoard.boardWidth = RiddleBoard.boardRight - RiddleBoard.boardLeft;
        RiddleBoard.boardHeight = RiddleBoard.boardWidth;
        RiddleBoard.boardTop = 1075.2f - RiddleBoard.boardHeight;
        RiddleBoard.boardBottom = 1075.2f - RiddleBoard.boardHeight;
        RiddleBoard.cellWidth = 0.0f;
        RiddleBoard.cellPixelHeight = 0.0f;
        RiddleBoard.cellHalfWidth = 0.0f;
        RiddleBoard.cellHalfHeight = 0.0f;
        bitMasks = new int[]{0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80, 0x100};
        lowerBitMasks = new int[]{0x1, 0x3, 0x7, 0xF, 0x1F, 0x3F, 0x7F, 0xFF, 0x1FF};
        clearMasks = new int[]{0xFFFFFFFE, 0xFFFFFFFD, 0xFFFFFFFB, 0xFFFFFFF7, 0xFFFFFFEF, 0xFFFFFFDF, 0xFFFFFFBF, 0xFFFFFF7F, 0xFFFFFEFF};
        RiddleBoard.cellBits = new short[9][9];
        RiddleBoard.cellIndexByBit = new short[512];
        RiddleBoard.boardCenterX = -1.0f;
        RiddleBoard.boardCenterY = -1.0f;
        RiddleBoard.gridMinX = -1.0f;
        RiddleBoard.gridMaxX = -1.0f;
        RiddleBoard.gridMinY = -1.0f;
        RiddleBoard.gridMaxY = -1.0f;
        RiddleBoard.gridWidth = 0.0f;
        RiddleBoard.gridHeight = 0.0f;
        RiddleBoard.houseWidth = 0.0f;
        RiddleBoard.houseHeight = 0.0f;
        RiddleBoard.hintIndex = -1;
        RiddleBoard.hintRow = -1;
        RiddleBoard.hintCol = -1;
        RiddleBoard.hintTimer = -1.0f;
        RiddleBoard.elapsedTime = 0.0f;
        RiddleBoard.moveTime = 0.0f;
        RiddleBoard.solveProgress = 1.0E-6f;
        RiddleBoard.statusCode = 0;
        RiddleBoard.bonus = false;
        RiddleBoard.random = new Random();
        RiddleBoard.savedSizeIndex = -1;
        RiddleBoard.savedLevelIndex = -1;
        RiddleBoard.savedGivenCells = -1;
    }

    /**
     * Asks MoveFinder for a move clue by clue in entry order and keeps the first hit; when no clue
     * yields a move the hint fields stay at -1. The hint cell is read from MoveFinder's static
     * result straight after the successful call.
     */
    public static void findHint() {
        if (RiddleBoard.solveProgress >= 0.0f) {
            return;
        }
        RiddleBoard.selectedRow = -1;
        RiddleBoard.selectedCol = -1;
        RiddleBoard.hintIndex = -1;
        RiddleBoard.hintTimer = -1.0f;
        RiddleBoard.hintRow = -1;
        RiddleBoard.hintCol = -1;
        for (int i = 0; i < RiddleSolver.entryCount; ++i) {
            if (MoveFinder.findMove(RiddleSolver.entryTypes[i], RiddleSolver.entryClues[i])) {
                RiddleBoard.hintIndex = i;
                RiddleBoard.hintRow = MoveFinder.moveRow;
                RiddleBoard.hintCol = MoveFinder.moveCol;
                // Starting at zero or above lets advanceTimer count it and drop the hint after 2
                // seconds.
                RiddleBoard.hintTimer = 0.01f;
                break;
            }
        }
    }

    /**
     * While a level is being built only solveProgress moves; during play elapsed time grows and a
     * hint clears itself once hintTimer passes 2.0.
     */
    public static void advanceTimer(final float delta) {
        if (RiddleBoard.solveProgress >= 0.0f) {
            RiddleBoard.solveProgress += delta;
            return;
        }
        RiddleBoard.elapsedTime += delta;
        if (RiddleBoard.hintTimer >= 0.0f) {
            RiddleBoard.hintTimer += delta;
            if (RiddleBoard.hintTimer > 2.0f) {
                RiddleBoard.hintIndex = -1;
                RiddleBoard.hintTimer = -1.0f;
                RiddleBoard.hintRow = -1;
                RiddleBoard.hintCol = -1;
            }
        }
    }

    public static void handleTouch(final float x, final float y) {
        if (RiddleBoard.solveProgress >= 0.0f) {
            return;
        }
        // A tap on an entry in the clue list toggles its done mark and drops any cell selection.
        if (toggleHeaderTap(x, y)) {
            RiddleBoard.selectedRow = -1;
            RiddleBoard.selectedCol = -1;
            RiddleBoard.listener.onSelect();
            return;
        }
        // The first tap picks a cell; cells in RiddleSolver.fixedCells are refused with
        // onWrongMove.
        if (RiddleBoard.selectedRow < 0 && RiddleBoard.selectedCol < 0) {
            RiddleBoard.selectedRow = rowAt(y);
            RiddleBoard.selectedCol = columnAt(x);
            if (RiddleBoard.selectedRow >= 0 && RiddleBoard.selectedCol >= 0) {
                if (RiddleSolver.fixedCells[RiddleBoard.selectedRow][RiddleBoard.selectedCol]) {
                    RiddleBoard.selectedRow = -1;
                    RiddleBoard.selectedCol = -1;
                    RiddleBoard.listener.onWrongMove();
                }
                else {
                    RiddleBoard.listener.onSelect();
                }
            }
            else {
                RiddleBoard.selectedRow = -1;
                RiddleBoard.selectedCol = -1;
            }
        }
        else if (!(x > RiddleBoard.gridMinX && x < RiddleBoard.gridMaxX && y > RiddleBoard.gridMinY && y < RiddleBoard.gridMaxY)) {
            RiddleBoard.selectedRow = -1;
            RiddleBoard.selectedCol = -1;
        }
        else {
            int cellX = (int) ((x - RiddleBoard.gridMinX) / RiddleBoard.houseWidth);
            int cellY = (int) ((y - RiddleBoard.gridMinY) / RiddleBoard.houseHeight);
            // 3x3 picker, top row holds the lowest values
            final int value = (2 - cellY) * 3 + cellX;
            // Example: cellY 0 and cellX 1 give (2-0)*3+1 = 7, which is out of range when gridCols
            // is 7 or less.
            if (value < 0 || value >= RiddleBoard.gridCols) {
                RiddleBoard.selectedRow = -1;
                RiddleBoard.selectedCol = -1;
            }
            else {
                toggleCandidate(value);
                // A toggle that leaves the cell sharing no bit with its solution is a mistake and
                // is undone by toggling again.
                if ((RiddleSolver.solutionGrid[RiddleBoard.selectedRow][RiddleBoard.selectedCol] & RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol]) == 0x0) {
                    RiddleBoard.listener.onWrongMove();
                    toggleCandidate(value);
                }
                else {
                    // An accepted change can settle or rule out other cells in the same row.
                    propagateCandidates(RiddleBoard.selectedRow);
                    if (RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol] == RiddleSolver.solutionGrid[RiddleBoard.selectedRow][RiddleBoard.selectedCol]) {
                        RiddleBoard.listener.onCorrectMove();
                    }
                    else {
                        RiddleBoard.listener.onSelect();
                    }
                    // The full board comparison runs only once this cell is settled.
                    if (RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol]] >= 0 && boardMatches()) {
                        onSolved();
                    }
                }
            }
        }
    }

    /**
     * Runs the single-position rule until it changes nothing, then the row elimination until it
     * changes nothing; the first loop is not repeated after the second.
     */
    public static void propagateCandidates(final int row) {
        while (fixUniqueCandidates(row)) {}
        while (eliminateRowCandidates(row)) {}
    }

    public static void setListener(final RiddleListener listener, final int i) {
        RiddleBoard.listener = listener;
    }

    /**
     * Counts settled cells, those with exactly one candidate.
     */
    public static int countSolvedCells() {
        int count = 0;
        for (int row = 0; row < RiddleBoard.gridRows; ++row) {
            for (int i = 0; i < RiddleBoard.gridCols; ++i) {
                count = ((RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][i]] >= 0) ? (count + 1) : count);
            }
        }
        return count;
    }

    public static void addMoveTime(final float delta) {
        RiddleBoard.moveTime += delta;
    }

    public static void onTouchUp(final float x, final float y) {
    }

    /**
     * Each settled cell removes its value from every other cell in the row; returns whether any
     * bit was cleared.
     */
    public static boolean eliminateRowCandidates(final int row) {
        boolean changed = false;
        for (int i = 0; i < RiddleBoard.gridCols; ++i) {
            if (RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][i]] >= 0) {
                final short value = RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][i]];
                for (int j = 0; j < RiddleBoard.gridCols; ++j) {
                    if (j != i && (RiddleBoard.cellBits[row][j] & RiddleBoard.bitMasks[value]) > 0) {
                        RiddleBoard.cellBits[row][j] &= RiddleBoard.clearMasks[value];
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Spaces the clue rows evenly over 294.4 units downward from y 435.2, at most 42.057148 apart.
     * Example: batchSize 8 gives 36.8 and a first center of 416.8; batchSize 5 would give 58.88
     * and is capped. rowCenters has 26 entries, so batchSize must not exceed 26.
     */
    public static void layoutRows() {
        RiddleBoard.rowSpacing = 294.40002f / RiddleSolver.batchSize;
        if (RiddleBoard.rowSpacing > 42.057148f) {
            RiddleBoard.rowSpacing = 42.057148f;
        }
        RiddleBoard.rowHalfSpacing = RiddleBoard.rowSpacing * 0.5f;
        for (int i = 0; i < RiddleSolver.batchSize; ++i) {
            RiddleBoard.rowCenters[i] = 435.2f - RiddleBoard.rowSpacing * (i + 0.5f);
        }
    }

    /**
     * Steps to the next level unless on the last, then reloads through startSolving(-1), which
     * makes loadLevel choose the level from the saved best.
     */
    public static void advanceLevel(final float delta) {
        if (GameState.levelIndex < GameState.levelCounts[GameState.sizeIndex] - 1) {
            ++GameState.levelIndex;
        }
        else {
            RiddleBoard.statusCode = 3;
        }
        startSolving(-1);
        RiddleBoard.statusCode = 0;
    }

    /**
     * Clues sit in three columns centred at houseCenters, each holding batchSize rows; a hit in
     * column i and row j maps to entry batchSize*i + j. Example: batchSize 8, third column, second
     * row gives entry 17. Positions at or past entryCount are ignored.
     */
    private static boolean toggleHeaderTap(final float rx, final float ry) {
        for (int i = 0; i < 3; ++i) {
            if (rx > RiddleBoard.houseCenters[i] - RiddleBoard.houseHitHalf && rx < RiddleBoard.houseCenters[i] + RiddleBoard.houseHitHalf) {
                for (int j = 0; j < RiddleSolver.batchSize; ++j) {
                    final int k = RiddleSolver.batchSize * i + j;
                    if (k < RiddleSolver.entryCount && ry > RiddleBoard.rowCenters[j] - RiddleBoard.rowHalfSpacing && ry < RiddleBoard.rowCenters[j] + RiddleBoard.rowHalfSpacing) {
                        RiddleSolver.entrySolved[k] = !RiddleSolver.entrySolved[k];
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * For each value, if exactly one cell in the row still allows it and that cell isn't settled,
     * the cell becomes that value. singleIndex is -1 for no cell and -2 for two or more. Example:
     * value 4 found only in column 2, whose bits are 0x13, sets that cell to 0x10.
     */
    public static boolean fixUniqueCandidates(final int row) {
        boolean changed = false;
        for (int i = 0; i < RiddleBoard.gridCols; ++i) {
            int singleIndex = -1;
            for (int j = 0; j < RiddleBoard.gridCols; ++j) {
                if ((RiddleBoard.cellBits[row][j] & RiddleBoard.bitMasks[i]) > 0) {
                    if (singleIndex == -1) {
                        singleIndex = j;
                    }
                    else {
                        singleIndex = -2;
                    }
                }
            }
            if (singleIndex >= 0 && RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][singleIndex]] < 0) {
                RiddleBoard.cellBits[row][singleIndex] = (short)RiddleBoard.bitMasks[i];
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Maps x within boardLeft to boardRight to a column and anything outside to -1; x equal to
     * boardRight would divide to gridCols, so it is pinned to the last column.
     */
    private static int columnAt(final float x) {
        int column = -1;
        if (x < RiddleBoard.boardLeft) {
            column = -1;
        }
        else if (x == RiddleBoard.boardRight) {
            column = RiddleBoard.gridCols - 1;
        }
        else if (x > RiddleBoard.boardRight) {
            column = -1;
        }
        else {
            column = (int) ((x - RiddleBoard.boardLeft) / RiddleBoard.cellWidth);
        }
        return column;
    }

    /**
     * Ignored while a build is already running. loadLevel runs on the calling thread, RiddleSolver
     * and row layout then run on a new thread, and RestoreTask returns to the app thread.
     */
    public static void startSolving(final int index) {
        if (RiddleBoard.solveProgress >= 0.001f) {
            return;
        }
        loadLevel(index);
        // From here handleTouch and findHint do nothing until restoreSavedLevel sets -1.
        RiddleBoard.solveProgress = 0.01f;
        new Thread(new ReloadTask()).start();
    }

    /**
     * Same mapping as columnAt for y between boardTop and boardBottom, with boardBottom pinned to
     * the last row.
     */
    private static int rowAt(final float y) {
        int row = -1;
        if (y < RiddleBoard.boardTop) {
            row = -1;
        }
        else if (y == RiddleBoard.boardBottom) {
            row = RiddleBoard.gridRows - 1;
        }
        else if (y > RiddleBoard.boardBottom) {
            row = -1;
        }
        else {
            row = (int) ((y - RiddleBoard.boardTop) / RiddleBoard.cellPixelHeight);
        }
        return row;
    }

    public static void loadLevel(final int index) {
        RiddleBoard.bonus = false;
        // A negative index selects the level after the saved best; any result is capped at 999.
        if (index < 0) {
            GameState.levelIndex = SaveManager.bestLevels[GameState.sizeIndex][GameState.givenCells] + 1;
        }
        else {
            GameState.levelIndex = index;
        }
        if (GameState.levelIndex >= 1000) {
            GameState.levelIndex = 999;
        }
        RiddleBoard.elapsedTime = 0.0f;
        RiddleBoard.moveTime = 0.0f;
        RiddleBoard.hintIndex = -1;
        RiddleBoard.hintTimer = -1.0f;
        RiddleBoard.hintRow = -1;
        RiddleBoard.hintCol = -1;
        gridCols = GameState.columnCounts[GameState.sizeIndex];
        gridRows = GameState.rowCounts[GameState.sizeIndex];
        // givenCells is clamped to the choices available for this size.
        if (GameState.givenCells >= GameState.givenCellChoices[GameState.sizeIndex]) {
            GameState.givenCells = GameState.givenCellChoices[GameState.sizeIndex] - 1;
        }
        RiddleBoard.savedSizeIndex = GameState.sizeIndex;
        RiddleBoard.savedLevelIndex = GameState.levelIndex;
        RiddleBoard.savedGivenCells = GameState.givenCells;
        RiddleBoard.boardWidth = 705.6f;
        RiddleBoard.boardHeight = 627.19995f;
        // Fits the grid into a 705.6 by 627.2 area with cells aspectScale times taller than wide,
        // shrinking whichever side overflows. Example: 6 columns, 5 rows, aspectScale 1 give width
        // 117.6 against height 125.44, so the height becomes 588 and boardTop 448 + 19.6 = 467.6.
        float cellWidthValue = RiddleBoard.boardWidth / RiddleBoard.gridCols;
        float cellHeightValue = RiddleBoard.boardHeight / RiddleBoard.gridRows;
        if (Assets.aspectScale * cellWidthValue > cellHeightValue) {
            cellWidthValue = cellHeightValue / Assets.aspectScale;
            RiddleBoard.boardWidth = gridCols * cellWidthValue;
        }
        else {
            RiddleBoard.boardHeight = Assets.aspectScale * cellWidthValue * gridRows;
        }
        RiddleBoard.boardLeft = (720.0f - RiddleBoard.boardWidth) * 0.5f;
        RiddleBoard.boardRight = RiddleBoard.boardLeft + RiddleBoard.boardWidth;
        RiddleBoard.boardTop = 448.0f + (627.19995f - RiddleBoard.boardHeight) * 0.5f;
        RiddleBoard.boardBottom = RiddleBoard.boardTop + RiddleBoard.boardHeight;
        RiddleBoard.cellWidth = cellWidthValue;
        RiddleBoard.cellPixelHeight = RiddleBoard.cellWidth * Assets.aspectScale;
        RiddleBoard.cellHalfWidth = RiddleBoard.cellWidth * 0.5f;
        RiddleBoard.cellHalfHeight = RiddleBoard.cellPixelHeight * 0.5f;
        RiddleBoard.boardCenterX = (RiddleBoard.boardLeft + RiddleBoard.boardRight) * 0.5f;
        RiddleBoard.boardCenterY = (RiddleBoard.boardTop + RiddleBoard.boardBottom) * 0.5f;
        // The value picker is a rectangle half the board's width and height centred on it, split
        // into 3x3 houses.
        RiddleBoard.gridWidth = RiddleBoard.boardWidth * 0.5f;
        RiddleBoard.gridHeight = RiddleBoard.boardHeight * 0.5f;
        RiddleBoard.gridMinX = RiddleBoard.boardCenterX - RiddleBoard.gridWidth * 0.5f;
        RiddleBoard.gridMaxX = RiddleBoard.boardCenterX + RiddleBoard.gridWidth * 0.5f;
        RiddleBoard.gridMinY = RiddleBoard.boardCenterY - RiddleBoard.gridHeight * 0.5f;
        RiddleBoard.gridMaxY = RiddleBoard.boardCenterY + RiddleBoard.gridHeight * 0.5f;
        RiddleBoard.houseWidth = RiddleBoard.gridWidth / 3.0f;
        RiddleBoard.houseHeight = RiddleBoard.gridHeight / 3.0f;
        RiddleBoard.selectedRow = -1;
        RiddleBoard.selectedCol = -1;
        for (int i = 0; i < 3; ++i) {
            // Clue columns centre at 120, 360 and 600.
            RiddleBoard.houseCenters[i] = (i + 0.5f) * 240.0f;
        }
        RiddleBoard.houseHitSize = 132.0f;
        RiddleBoard.houseHitHalf = RiddleBoard.houseHitSize * 0.5f;
        initBitTables();
    }

    private static void rollBonus() {
        // True about one time in ten.
        RiddleBoard.bonus = (RiddleBoard.random.nextInt(10) == 0);
    }

    /**
     * Levels up to one past the saved best for this size and given-cell setting are open.
     */
    public static boolean isUnlocked(final int level) {
        return level <= SaveManager.bestLevels[GameState.sizeIndex][GameState.givenCells] + 1;
    }

    private static void toggleCandidate(final int value) {
        if (RiddleBoard.selectedRow < 0 || RiddleBoard.selectedCol < 0 || value < 0) {
            return;
        }
        if ((RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol] & RiddleBoard.bitMasks[value]) > 0) {
            RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol] &= RiddleBoard.clearMasks[value];
        }
        else {
            RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol] |= RiddleBoard.bitMasks[value];
        }
    }

    /**
     * Compares each cell's whole candidate set, so a cell still holding extra candidates fails.
     */
    private static boolean boardMatches() {
        for (int i = 0; i < RiddleBoard.gridRows; ++i) {
            for (int j = 0; j < RiddleBoard.gridCols; ++j) {
                if (RiddleSolver.solutionGrid[i][j] != RiddleBoard.cellBits[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void onSolved() {
        rollBonus();
        RiddleBoard.listener.onSolved();
        SaveManager.recordScore(1);
        if (GameState.levelIndex < GameState.levelCounts[GameState.sizeIndex] - 1) {
            RiddleBoard.statusCode = 1;
        }
        else {
            RiddleBoard.statusCode = 3;
        }
    }

    private static void initBitTables() {
        // bitMasks[1] is 2, so a 1 at index 2 shows the table was already built.
        if (RiddleBoard.cellIndexByBit[2] == 1) {
            return;
        }
        for (int i = 0; i < RiddleBoard.cellIndexByBit.length; ++i) {
            RiddleBoard.cellIndexByBit[i] = -1;
        }
        for (int j = 0; j < 9; ++j) {
            RiddleBoard.cellIndexByBit[RiddleBoard.bitMasks[j]] = (short)j;
        }
    }

    static void restoreSavedLevel() {
        // Negative progress re-enables input and hints.
        RiddleBoard.solveProgress = -1.0f;
        if (RiddleBoard.savedLevelIndex >= 0) {
            GameState.sizeIndex = RiddleBoard.savedSizeIndex;
            GameState.levelIndex = RiddleBoard.savedLevelIndex;
            GameState.givenCells = RiddleBoard.savedGivenCells;
        }
    }

    static void reloadLevel() {
        // Runs on the background thread started by startSolving.
        RiddleSolver.solve();
        layoutRows();
    }
}
