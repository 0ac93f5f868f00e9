/*
 * Finds one logical deduction for a single riddle clue on the candidate grid held in
 * RiddleBoard.cellBits. findMove resets the public result fields, picks a rule family by clue
 * type, and each family tries its checks in a fixed order, stopping at the first that applies. A
 * found move is written to moveRow, moveCol and moveMask: setMove stores the single bit of the
 * value the cell must take, while setMoveClear stores the cell's current candidate set with one
 * value removed. Clue cells arrive as two-digit codes decoded by rowOfCell and colOfCell, and most
 * families run twice with the cells swapped to cover both directions.
 */
package gruv.game.einsteinriddle;

public class MoveFinder
{
    /**
     * Result of the last findMove call; all three are -1 when no move was found.
     */
    public static int moveRow;
    public static int moveCol;
    public static int moveMask;
    
    static {
        MoveFinder.moveRow = -1;
        MoveFinder.moveCol = -1;
        MoveFinder.moveMask = -1;
    }
    
    // Clue cells are encoded as two-digit numbers starting at 11: tens give the row, ones the value
    private static int rowOfCell(final int index) {
        // Rows count up from the bottom: with gridRows 6, code 23 gives row 6-1-12/10 = 4 and
        // colOfCell gives value 2, while code 11 always maps to the last row.
        return RiddleBoard.gridRows - 1 - (index - 11) / 10;
    }
    
    /**
     * Rule for two values that share a column: if A is settled at a column, B is set there; if a
     * column can no longer hold A, B's candidate there is cleared. Only moves inside rowB come out
     * of here, so trySlotPair swaps the arguments to cover rowA.
     */
    private static boolean findPairMove(final int cellA, final int cellB) {
        boolean moved = false;
        final int rowA = rowOfCell(cellA);
        final int rowB = rowOfCell(cellB);
        final int valA = colOfCell(cellA);
        final int valB = colOfCell(cellB);
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (isValueAt(rowA, j, valA) && !isValueAt(rowB, j, valB)) {
                setMove(rowB, j, valB);
                return true;
            }
        }
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (!hasBit(rowA, j, valA) && hasBit(rowB, j, valB)) {
                setMoveClear(rowB, j, valB);
                return true;
            }
        }
        return moved;
    }
    
    /**
     * Rule for three values in consecutive columns with B in the middle and C two columns from A,
     * on either side. Checks run from direct placements to eliminations and the first hit wins;
     * tryTripleCells runs it again with A and C swapped so the one-sided checks also apply from C.
     */
    private static boolean findTripleMove(final int cellA, final int cellB, final int cellC) {
        final int rowA = rowOfCell(cellA);
        final int rowB = rowOfCell(cellB);
        final int rowC = rowOfCell(cellC);
        final int colA = colOfCell(cellA);
        final int colB = colOfCell(cellB);
        final int colC = colOfCell(cellC);
        // B sits between A and C, so it can never be in the first or last column.
        if (hasBit(rowB, 0, colB)) {
            setMoveClear(rowB, 0, colB);
            return true;
        }
        if (hasBit(rowB, RiddleBoard.gridCols - 1, colB)) {
            setMoveClear(rowB, RiddleBoard.gridCols - 1, colB);
            return true;
        }
        // A in the first column forces B into column 1 and C into column 2; the next two checks
        // mirror this at the last column.
        if (isValueAt(rowA, 0, colA) && !isValueAt(rowB, 1, colB)) {
            setMove(rowB, 1, colB);
            return true;
        }
        if (isValueAt(rowA, 0, colA) && !isValueAt(rowC, 2, colC)) {
            setMove(rowC, 2, colC);
            return true;
        }
        if (isValueAt(rowA, RiddleBoard.gridCols - 1, colA) && !isValueAt(rowB, RiddleBoard.gridCols - 2, colB)) {
            setMove(rowB, RiddleBoard.gridCols - 2, colB);
            return true;
        }
        if (isValueAt(rowA, RiddleBoard.gridCols - 1, colA) && !isValueAt(rowC, RiddleBoard.gridCols - 3, colC)) {
            setMove(rowC, RiddleBoard.gridCols - 3, colC);
            return true;
        }
        // A and B fixed at j and j+1 force C to j+2; j stays below gridCols-3. The next loop is
        // the leftward mirror.
        for (int j = 0; j < RiddleBoard.gridCols - 3; ++j) {
            if (isValueAt(rowA, j, colA) && isValueAt(rowB, j + 1, colB) && !isValueAt(rowC, j + 2, colC)) {
                setMove(rowC, j + 2, colC);
                return true;
            }
        }
        for (int j = 2; j < RiddleBoard.gridCols; ++j) {
            if (isValueAt(rowA, j, colA) && isValueAt(rowB, j - 1, colB) && !isValueAt(rowC, j - 2, colC)) {
                setMove(rowC, j - 2, colC);
                return true;
            }
        }
        // A and C fixed two apart force B into the column between them.
        for (int j = 0; j < RiddleBoard.gridCols - 3; ++j) {
            if (isValueAt(rowA, j, colA) && isValueAt(rowC, j + 2, colC) && !isValueAt(rowB, j + 1, colB)) {
                setMove(rowB, j + 1, colB);
                return true;
            }
        }
        for (int j = 2; j < RiddleBoard.gridCols; ++j) {
            if (isValueAt(rowA, j, colA) && isValueAt(rowC, j - 2, colC) && !isValueAt(rowB, j - 1, colB)) {
                setMove(rowB, j - 1, colB);
                return true;
            }
        }
        // With A fixed at j, B ruled out on the left but still possible on the right, the chain
        // must run rightward, so C goes to j+2. The next loop is the leftward mirror.
        for (int j = 1; j < RiddleBoard.gridCols - 3; ++j) {
            if (isValueAt(rowA, j, colA) && !hasBit(rowB, j - 1, colB) && hasBit(rowB, j + 1, colB) && !isValueAt(rowC, j + 2, colC)) {
                setMove(rowC, j + 2, colC);
                return true;
            }
        }
        for (int j = 2; j < RiddleBoard.gridCols - 2; ++j) {
            if (isValueAt(rowA, j, colA) && !hasBit(rowB, j + 1, colB) && hasBit(rowB, j - 1, colB) && !isValueAt(rowC, j - 2, colC)) {
                setMove(rowC, j - 2, colC);
                return true;
            }
        }
        // A in column 1 leaves no room for C left of B, so B cannot be in column 0; the next check
        // mirrors this at the right edge.
        if (isValueAt(rowA, 1, colA) && hasBit(rowB, 0, colB)) {
            setMoveClear(rowB, 0, colB);
            return true;
        }
        if (isValueAt(rowA, RiddleBoard.gridCols - 2, colA) && hasBit(rowB, RiddleBoard.gridCols - 1, colB)) {
            setMoveClear(rowB, RiddleBoard.gridCols - 1, colB);
            return true;
        }
        // C keeps a candidate only where A may lie two columns away; positions outside the grid
        // count as impossible. Example: at j = 0, C's candidate survives only if A is still
        // possible at column 2.
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (hasBit(rowC, j, colC) && (j < 2 || !hasBit(rowA, j - 2, colA)) && (j > RiddleBoard.gridCols - 3 || !hasBit(rowA, j + 2, colA))) {
                setMoveClear(rowC, j, colC);
                return true;
            }
        }
        // B fixed at an interior column j allows A only at j-1 or j+1, so A's candidates at j and
        // at two or more columns away are cleared.
        for (int j = 1; j < RiddleBoard.gridCols - 1; ++j) {
            if (isValueAt(rowB, j, colB)) {
                for (int k = 0; k < RiddleBoard.gridCols; ++k) {
                    final int delta = k - j;
                    if ((delta < -1 || delta > 1 || delta == 0) && hasBit(rowA, k, colA)) {
                        setMoveClear(rowA, k, colA);
                        return true;
                    }
                }
            }
        }
        // If B is fixed at j and A is still possible at j-1 but not at j+1, A must be left of B
        // and C must be at j+1; the next loop handles the mirrored case.
        for (int j = 1; j < RiddleBoard.gridCols - 1; ++j) {
            if (!(isValueAt(rowB, j, colB) && hasBit(rowA, j - 1, colA) && !hasBit(rowA, j + 1, colA) && !isValueAt(rowC, j + 1, colC))) {
                continue;
            }
            setMove(rowC, j + 1, colC);
            return true;
        }
        for (int j = 1; j < RiddleBoard.gridCols - 1; ++j) {
            if (!(isValueAt(rowB, j, colB) && hasBit(rowA, j + 1, colA) && !hasBit(rowA, j - 1, colA) && !isValueAt(rowC, j - 1, colC))) {
                continue;
            }
            setMove(rowC, j - 1, colC);
            return true;
        }
        // A, B and C occupy different columns, so a fixed A removes B here and C in the next loop
        // from its column.
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (isValueAt(rowA, j, colA) && hasBit(rowB, j, colB)) {
                setMoveClear(rowB, j, colB);
                return true;
            }
        }
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (isValueAt(rowA, j, colA) && hasBit(rowC, j, colC)) {
                setMoveClear(rowC, j, colC);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Types 1 to 4 select the same-column, B-right-of-A, adjacent-column and three-in-a-row rules;
     * any other type returns false with the fields left at -1. Callers read the move from the
     * static fields, so it must be read before the next call overwrites it.
     */
    public static boolean findMove(final int type, final int[] clue) {
        // Reset first so a failed search never leaves a stale move behind.
        MoveFinder.moveRow = -1;
        MoveFinder.moveCol = -1;
        MoveFinder.moveMask = -1;
        if (type == 1) {
            return trySlotPair(clue);
        }
        if (type == 2) {
            return hasBitInPair(clue);
        }
        if (type == 3) {
            return isValueInPair(clue);
        }
        return type == 4 && tryTripleCells(clue);
    }
    
    private static boolean trySlotPair(final int[] slotIndexes) {
        // Only elements 0 and 2 of the clue are used here.
        return findPairMove(slotIndexes[0], slotIndexes[2]) || findPairMove(slotIndexes[2], slotIndexes[0]);
    }
    
    private static int colOfCell(final int index) {
        return (index - 11) % 10;
    }
    
    /**
     * Rule for values in adjacent columns: a fixed A confines B to j-1 or j+1, a fixed A with one
     * neighbour ruled out puts B on the other side, and a candidate for A with no B candidate next
     * to it is cleared. The edge columns have only one neighbour, so they get their own checks.
     */
    private static boolean findSingleMove(final int cellA, final int cellB) {
        final int rowA = rowOfCell(cellA);
        final int rowB = rowOfCell(cellB);
        final int colA = colOfCell(cellA);
        final int colB = colOfCell(cellB);
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (isValueAt(rowA, j, colA)) {
                for (int k = 0; k < RiddleBoard.gridCols; ++k) {
                    // k == j is included because the two values cannot share a column.
                    if ((k < j - 1 || k > j + 1 || k == j) && hasBit(rowB, k, colB)) {
                        setMoveClear(rowB, k, colB);
                        return true;
                    }
                }
            }
        }
        for (int j = 1; j < RiddleBoard.gridCols - 1; ++j) {
            if (isValueAt(rowA, j, colA)) {
                if (!hasBit(rowB, j - 1, colB) && !isValueAt(rowB, j + 1, colB)) {
                    setMove(rowB, j + 1, colB);
                    return true;
                }
                if (!hasBit(rowB, j + 1, colB) && !isValueAt(rowB, j - 1, colB)) {
                    setMove(rowB, j - 1, colB);
                    return true;
                }
            }
        }
        if (isValueAt(rowA, 0, colA) && !isValueAt(rowB, 1, colB)) {
            setMove(rowB, 1, colB);
            return true;
        }
        if (isValueAt(rowA, RiddleBoard.gridCols - 1, colA) && !isValueAt(rowB, RiddleBoard.gridCols - 2, colB)) {
            setMove(rowB, RiddleBoard.gridCols - 2, colB);
            return true;
        }
        if (hasBit(rowA, 0, colA) && !hasBit(rowB, 1, colB)) {
            setMoveClear(rowA, 0, colA);
            return true;
        }
        if (hasBit(rowA, RiddleBoard.gridCols - 1, colA) && !hasBit(rowB, RiddleBoard.gridCols - 2, colB)) {
            setMoveClear(rowA, RiddleBoard.gridCols - 1, colA);
            return true;
        }
        for (int j = 1; j < RiddleBoard.gridCols - 1; ++j) {
            if (hasBit(rowA, j, colA) && !hasBit(rowB, j - 1, colB) && !hasBit(rowB, j + 1, colB)) {
                setMoveClear(rowA, j, colA);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Rule for B lying strictly right of A. rightMost takes the first column, scanning from the
     * left, where A is still possible, and B is cleared at that column or left of it; leftMost
     * takes the last column where B is possible, and A is cleared from there rightward.
     */
    private static boolean findChainMove(final int cellA, final int cellB) {
        boolean moved = false;
        final int rowA = rowOfCell(cellA);
        final int rowB = rowOfCell(cellB);
        final int colA = colOfCell(cellA);
        final int colB = colOfCell(cellB);
        // If A has no candidate left, rightMost stays 0 and only column 0 is checked for B.
        int rightMost = 0;
        for (int j = 0; j < RiddleBoard.gridCols; ++j) {
            if (hasBit(rowA, j, colA)) {
                rightMost = j;
                break;
            }
        }
        for (int j = 0; j <= rightMost; ++j) {
            if (hasBit(rowB, j, colB)) {
                setMoveClear(rowB, j, colB);
                return true;
            }
        }
        int leftMost = RiddleBoard.gridCols - 1;
        for (int j = RiddleBoard.gridCols - 1; j >= 0; --j) {
            if (hasBit(rowB, j, colB)) {
                leftMost = j;
                break;
            }
        }
        for (int j = leftMost; j < RiddleBoard.gridCols; ++j) {
            if (hasBit(rowA, j, colA)) {
                setMoveClear(rowA, j, colA);
                return true;
            }
        }
        return moved;
    }
    
    private static boolean hasBit(final int row, final int col, final int value) {
        // True when the cell still allows the value, settled or not.
        return (RiddleBoard.cellBits[row][col] & RiddleBoard.bitMasks[value]) > 0;
    }
    
    private static boolean hasBitInPair(final int[] threeCells) {
        return findChainMove(threeCells[0], threeCells[2]);
    }
    
    private static void setMove(final int row, final int col, final int value) {
        MoveFinder.moveRow = row;
        MoveFinder.moveCol = col;
        // A single-value mask means the cell should be set to that value.
        MoveFinder.moveMask = RiddleBoard.bitMasks[value];
    }
    
    private static boolean tryTripleCells(final int[] cells) {
        // The second call swaps A and C so each check that only acts from A also runs from C.
        return findTripleMove(cells[0], cells[1], cells[2]) || findTripleMove(cells[2], cells[1], cells[0]);
    }
    
    private static void setMoveClear(final int row, final int col, final int value) {
        MoveFinder.moveRow = row;
        MoveFinder.moveCol = col;
        // The mask is the cell's candidate set after removing the value, e.g. bits 0x16 with value
        // 2 give 0x12.
        MoveFinder.moveMask = (RiddleBoard.cellBits[row][col] & RiddleBoard.clearMasks[value]);
    }
    
    private static boolean isValueAt(final int row, final int col, final int value) {
        // True only when the cell holds exactly this one candidate; empty and multi-candidate
        // cells map to -1 once initBitTables has filled the table.
        return RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][col]] == value;
    }
    
    private static boolean isValueInPair(final int[] threeCells) {
        return findSingleMove(threeCells[0], threeCells[2]) || findSingleMove(threeCells[2], threeCells[0]);
    }
}
