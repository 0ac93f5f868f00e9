/*
 * Generates a deduction puzzle on the shared RiddleBoard. It picks a random target grid with one
 * bit per cell, may reveal some cells, then adds random clue entries until propagating those
 * entries alone turns the board into the target. solve drives the loop. An entry is kept only if
 * MoveFinder finds a deduction for it on the current board, and fixEntry applies that deduction
 * through RiddleBoard.propagateCandidates. Entries that are not needed are then pruned, replaying
 * from the seeded start board held in startGrid. All state is static and read by BoardRenderer
 * (entryClues, entrySolved, batchSize), so solve must finish before the board is drawn.
 */
package gruv.game.einsteinriddle;

public class RiddleSolver {
    /**
     * Number of live entries; only slots below it in the entry arrays are meaningful. It never
     * exceeds 80 because searchSolution stops at that count.
     */
    public static int entryCount = 0;
    /**
     * Entries per display column, set by computeBatchSize.
     */
    public static int batchSize = 0;
    /**
     * Clue kind per entry, 1 to 4; sortEntries orders entries by it.
     */
    public static int[] entryTypes = new int[80];
    /**
     * Three codes per entry, each a candidate index plus (gridRows - 1 - row) * 10 + 11. Types 1
     * to 3 store -type in the middle slot instead, and the renderer draws that as an icon.
     */
    public static int[][] entryClues = new int[80][3];
    /**
     * Set true for every entry when solve ends; the renderer dims entries whose flag is false.
     */
    public static boolean[] entrySolved = new boolean[80];
    /**
     * Target solution: each row is a permutation of the single-bit masks, so each cell holds
     * exactly one bit.
     */
    public static short[][] solutionGrid = new short[9][9];
    /**
     * Board as it stood after seeding and before any entry was applied; pruning and solve both
     * restore the board from it.
     */
    public static short[][] startGrid = new short[9][9];
    /**
     * Marks cells revealed by seedGrid; cleared on every attempt.
     */
    public static boolean[][] fixedCells = new boolean[9][9];

    public static void solve() {
        int step = 1000;
        // The seed depends only on the game indices, so the same given cells, size and level always
        // regenerate the same riddle. For example, givenCells 2, sizeIndex 3 and levelIndex 5 give
        // (2 * 20 + 3) * 1000 + 5 = 43005.
        int state = (GameState.givenCells * 20 + GameState.sizeIndex) * step + GameState.levelIndex;
        RandomUtil.setSeed(state);
        // Generate puzzles until one needs no more than 30 clues
        while (true) {
            resetGrid();
            randomizeSolutionGrid();
            // A seeding attempt whose solved-cell count never equals givenCells is discarded, and a
            // new target is drawn.
            if (seedGrid()) {
                // The snapshot is taken before searchSolution changes the board, so pruning and
                // the final restore start from the seeded state.
                copyGrid(RiddleBoard.cellBits, startGrid);
                // searchSolution fails when it reaches 80 entries; that attempt then restarts with
                // a new target.
                if (searchSolution()) {
                    searchEntries();
                    if (entryCount <= 30) {
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < entryCount; i++) {
            entrySolved[i] = true;
        }
        computeBatchSize();
        // Hands the player the seeded board rather than the solved board that searchSolution left
        // behind.
        copyGrid(startGrid, RiddleBoard.cellBits);
        // Sorting runs last because pruneEntry removes entries by shifting slots, so any earlier
        // order would be disturbed.
        sortEntries();
    }

    /**
     * Exchanges type and clues of two slots but leaves entrySolved in place. solve sorts only
     * after setting every flag true, so the flags stay consistent.
     */
    private static void swapEntries(int a, int b) {
        int type = entryTypes[a];
        entryTypes[a] = entryTypes[b];
        entryTypes[b] = type;
        for (int i = 0; i < 3; i++) {
            int tmp = entryClues[a][i];
            entryClues[a][i] = entryClues[b][i];
            entryClues[b][i] = tmp;
        }
    }

    /**
     * Copies only the gridRows by gridCols region, so cells outside it in the 9 by 9 arrays keep
     * whatever they held.
     */
    private static void copyGrid(short[][] from, short[][] to) {
        for (int row = 0; row < RiddleBoard.gridRows; row++) {
            for (int col = 0; col < RiddleBoard.gridCols; col++) {
                to[row][col] = from[row][col];
            }
        }
    }

    // Removes the entry if the remaining entries still solve the grid
    private static boolean pruneEntry(int index) {
        // Replays every other entry from the seeded board. It loops until a full pass makes no
        // move, because one entry's deduction can enable another's.
        copyGrid(startGrid, RiddleBoard.cellBits);
        boolean changed;
        do {
            changed = false;
            for (int i = 0; i < entryCount; i++) {
                if (i == index) {
                    continue;
                }
                if (MoveFinder.findMove(entryTypes[i], entryClues[i])) {
                    fixEntry(i);
                    changed = true;
                }
            }
        } while (changed);
        // Reaching the target without this entry means it adds nothing, so it is removed and the
        // later entries shift down one slot.
        boolean removed = gridsEqual(RiddleBoard.cellBits, solutionGrid);
        if (removed) {
            for (int j = index; j < entryCount - 1; j++) {
                copyEntry(j + 1, j);
            }
            entryCount--;
        }
        return removed;
    }

    /**
     * Exchange sort by ascending type that compares each slot with every later one, so it is not
     * stable: types [2a, 2b, 1] become [1, 2b, 2a].
     */
    private static void sortEntries() {
        for (int i = 0; i < entryCount - 1; i++) {
            for (int j = i + 1; j < entryCount; j++) {
                if (entryTypes[i] > entryTypes[j]) {
                    swapEntries(i, j);
                }
            }
        }
    }

    /**
     * Applies the move that the findMove call which just returned true left in MoveFinder.moveRow,
     * moveCol and moveMask, so it must only run right after such a call. It then keeps asking the
     * same entry for moves until none remain.
     */
    private static void fixEntry(int index) {
        do {
            RiddleBoard.cellBits[MoveFinder.moveRow][MoveFinder.moveCol] = (short) MoveFinder.moveMask;
            // Propagation runs before the next findMove so the entry sees the updated candidates.
            RiddleBoard.propagateCandidates(MoveFinder.moveRow);
        } while (MoveFinder.findMove(entryTypes[index], entryClues[index]));
    }

    /**
     * Copies type and clues only; entrySolved is not moved.
     */
    private static void copyEntry(int from, int to) {
        entryTypes[to] = entryTypes[from];
        for (int i = 0; i < 3; i++) {
            entryClues[to][i] = entryClues[from][i];
        }
    }

    /**
     * Compares only the active region and returns at the first differing cell.
     */
    private static boolean gridsEqual(short[][] a, short[][] b) {
        for (int row = 0; row < RiddleBoard.gridRows; row++) {
            for (int col = 0; col < RiddleBoard.gridCols; col++) {
                if (a[row][col] != b[row][col]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Restarts from the first entry after every removal (i = -1, then the loop increment). The
     * loop ends only after a full pass removes nothing, so each surviving entry is needed given
     * all the others.
     */
    private static void searchEntries() {
        for (int i = 0; i < entryCount; i++) {
            if (pruneEntry(i)) {
                i = -1;
            }
        }
    }

    /**
     * indices is shuffled again for each row without being reset, which still leaves a
     * permutation. Every row therefore receives each of the first gridCols bit masks exactly once.
     */
    private static void randomizeSolutionGrid() {
        int[] indices = new int[RiddleBoard.gridCols];
        RandomUtil.fillIdentity(indices);
        for (int row = 0; row < RiddleBoard.gridRows; row++) {
            RandomUtil.shuffle(indices);
            for (int col = 0; col < RiddleBoard.gridCols; col++) {
                solutionGrid[row][col] = (short) RiddleBoard.bitMasks[indices[col]];
            }
        }
    }

    /**
     * Gives every active cell the mask at lowerBitMasks[gridCols - 1] as its starting candidate
     * set and clears the revealed flags.
     */
    private static void resetGrid() {
        for (int row = 0; row < RiddleBoard.gridRows; row++) {
            for (int col = 0; col < RiddleBoard.gridCols; col++) {
                RiddleBoard.cellBits[row][col] = (short) RiddleBoard.lowerBitMasks[RiddleBoard.gridCols - 1];
                fixedCells[row][col] = false;
            }
        }
    }

    /**
     * Reveals target cells in random order, propagating after each one, and succeeds as soon as
     * the board's solved-cell count equals givenCells. That can happen before givenCells cells are
     * revealed. If propagation pushes the count past givenCells, it never matches, and the method
     * returns false. With givenCells 0 nothing is revealed.
     */
    private static boolean seedGrid() {
        if (GameState.givenCells != 0) {
            // order needs one slot per active cell. Division and remainder by gridCols turn each
            // shuffled number back into a row and column; for example, 11 with 5 columns gives row
            // 2, column 1.
            int[] order = new int[RiddleBoard.gridRows * RiddleBoard.gridCols];
            RandomUtil.fillShuffled(order);
            for (int i = 0; i < GameState.givenCells; i++) {
                int row = order[i] / RiddleBoard.gridCols;
                int col = order[i] % RiddleBoard.gridCols;
                RiddleBoard.cellBits[row][col] = solutionGrid[row][col];
                fixedCells[row][col] = true;
                RiddleBoard.propagateCandidates(row);
                if (RiddleBoard.countSolvedCells() == GameState.givenCells) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static boolean searchSolution() {
        entryCount = 0;
        while (true) {
            // A failed pick, where the new entry gives no deduction, adds nothing and simply tries
            // again.
            if (!pickEntryType()) {
                continue;
            }
            boolean changed;
            do {
                changed = false;
                for (int i = 0; i < entryCount; i++) {
                    if (MoveFinder.findMove(entryTypes[i], entryClues[i])) {
                        fixEntry(i);
                        changed = true;
                    }
                }
            } while (changed);
            // The cap equals the entry arrays' length. Checking after every addition keeps the
            // next placeType call from writing past them.
            if (entryCount >= 80) {
                return false;
            } else if (gridsEqual(RiddleBoard.cellBits, solutionGrid)) {
                return true;
            }
        }
    }

    /**
     * Ceiling of entryCount / 3, never below 7: 20 entries give 6 + 1 = 7, and 25 give 8 + 1 = 9.
     */
    private static void computeBatchSize() {
        batchSize = entryCount / 3;
        if (entryCount % 3 != 0) {
            batchSize++;
        }
        if (batchSize < 7) {
            batchSize = 7;
        }
    }

    private static boolean pickEntryType() {
        // nextInt's upper bound is exclusive, so type is 1 to 4.
        int type = RandomUtil.nextInt(0, 4) + 1;
        boolean success = false;
        switch (type) {
            case 1:
                success = placeTypeOne();
                break;
            case 2:
                success = placeTypeTwo();
                break;
            case 3:
                success = placeTypeThree();
                break;
            case 4:
                success = placeTypeFour();
                break;
        }
        return success;
    }

    /**
     * Type 1 pairs two target values from the same column. They come from rows[0] and rows[2] of a
     * row permutation, so the rows always differ, which needs at least three rows.
     */
    private static boolean placeTypeOne() {
        int col = RandomUtil.nextInt(0, RiddleBoard.gridCols);
        int[] rows = new int[RiddleBoard.gridRows];
        RandomUtil.fillShuffled(rows);
        entryTypes[entryCount] = 1;
        short bitA = solutionGrid[rows[0]][col];
        short bitB = solutionGrid[rows[2]][col];
        short idxA = RiddleBoard.cellIndexByBit[bitA];
        short idxB = RiddleBoard.cellIndexByBit[bitB];
        entryClues[entryCount][0] = idxA + ((RiddleBoard.gridRows - 1 - rows[0]) * 10) + 11;
        entryClues[entryCount][1] = -entryTypes[entryCount];
        entryClues[entryCount][2] = idxB + ((RiddleBoard.gridRows - 1 - rows[2]) * 10) + 11;
        // The entry is kept only if it yields a deduction now. commitEntry applies it before
        // entryCount advances, so a rejected attempt leaves its slot to be overwritten.
        boolean found = MoveFinder.findMove(entryTypes[entryCount], entryClues[entryCount]);
        if (found) {
            commitEntry();
            entryCount++;
            return true;
        }
        return false;
    }

    /**
     * Type 3 uses two adjacent columns, with left ranging over 0 to gridCols - 2. Half the time
     * the first clue comes from column left + 1 and the last from left; otherwise the order is
     * reversed.
     */
    private static boolean placeTypeThree() {
        int left = RandomUtil.nextInt(0, RiddleBoard.gridCols - 1);
        int leftCol = left;
        int rightCol = left + 1;
        if (!(RandomUtil.nextFloat() < 0.5F)) {
            rightCol = left;
            leftCol = left + 1;
        }
        int[] rows = new int[RiddleBoard.gridRows];
        RandomUtil.fillShuffled(rows);
        entryTypes[entryCount] = 3;
        short bitLeft = solutionGrid[rows[0]][rightCol];
        short bitRight = solutionGrid[rows[2]][leftCol];
        short idxLeft = RiddleBoard.cellIndexByBit[bitLeft];
        short idxRight = RiddleBoard.cellIndexByBit[bitRight];
        entryClues[entryCount][0] = idxLeft + ((RiddleBoard.gridRows - 1 - rows[0]) * 10) + 11;
        entryClues[entryCount][1] = -entryTypes[entryCount];
        entryClues[entryCount][2] = idxRight + ((RiddleBoard.gridRows - 1 - rows[2]) * 10) + 11;
        boolean found = MoveFinder.findMove(entryTypes[entryCount], entryClues[entryCount]);
        if (found) {
            commitEntry();
            entryCount++;
            return true;
        }
        return false;
    }

    /**
     * Type 2 takes the first value from column left and the last from a strictly later column.
     * With 5 columns, left is 0 to 3 and right is left + 1 to 4.
     */
    private static boolean placeTypeTwo() {
        int left = RandomUtil.nextInt(0, RiddleBoard.gridCols - 1);
        int right = RandomUtil.nextInt(left + 1, RiddleBoard.gridCols);
        int[] rows = new int[RiddleBoard.gridRows];
        RandomUtil.fillShuffled(rows);
        entryTypes[entryCount] = 2;
        short bitA = solutionGrid[rows[0]][left];
        short bitB = solutionGrid[rows[2]][right];
        short idxA = RiddleBoard.cellIndexByBit[bitA];
        short idxB = RiddleBoard.cellIndexByBit[bitB];
        entryClues[entryCount][0] = idxA + ((RiddleBoard.gridRows - 1 - rows[0]) * 10) + 11;
        entryClues[entryCount][1] = -entryTypes[entryCount];
        entryClues[entryCount][2] = idxB + ((RiddleBoard.gridRows - 1 - rows[2]) * 10) + 11;
        boolean found = MoveFinder.findMove(entryTypes[entryCount], entryClues[entryCount]);
        if (found) {
            commitEntry();
            entryCount++;
            return true;
        }
        return false;
    }

    /**
     * Type 4 covers three consecutive columns using three distinct rows. By default the first clue
     * comes from column left + 2, the middle from left + 1 and the last from left; half the time
     * the outer two swap. Unlike types 1 to 3, its middle slot holds a real code.
     */
    private static boolean placeTypeFour() {
        int left = RandomUtil.nextInt(0, RiddleBoard.gridCols - 2);
        int middle = left + 1;
        int right = left + 2;
        if (!(RandomUtil.nextFloat() < 0.5F)) {
            right = left;
            left = left + 2;
        }
        int[] rows = new int[RiddleBoard.gridRows];
        RandomUtil.fillShuffled(rows);
        entryTypes[entryCount] = 4;
        short bitLeft = solutionGrid[rows[0]][right];
        short bitMiddle = solutionGrid[rows[1]][middle];
        short bitRight = solutionGrid[rows[2]][left];
        short idxLeft = RiddleBoard.cellIndexByBit[bitLeft];
        short idxMiddle = RiddleBoard.cellIndexByBit[bitMiddle];
        short idxRight = RiddleBoard.cellIndexByBit[bitRight];
        entryClues[entryCount][0] = idxLeft + ((RiddleBoard.gridRows - 1 - rows[0]) * 10) + 11;
        entryClues[entryCount][1] = idxMiddle + ((RiddleBoard.gridRows - 1 - rows[1]) * 10) + 11;
        entryClues[entryCount][2] = idxRight + ((RiddleBoard.gridRows - 1 - rows[2]) * 10) + 11;
        boolean found = MoveFinder.findMove(entryTypes[entryCount], entryClues[entryCount]);
        if (found) {
            commitEntry();
            entryCount++;
            return true;
        }
        return false;
    }

    /**
     * Must be called before entryCount is incremented, since fixEntry reads the slot at
     * entryCount.
     */
    private static void commitEntry() {
        fixEntry(entryCount);
    }
}
