/*
 * Checks the riddle logic without a window by setting GameState and calling RiddleBoard.loadLevel
 * and RiddleSolver.solve directly. One test plays each riddle to the end using only MoveFinder and
 * propagation, then makes it again to check it repeats. The other test checks the value bit table
 * and the two row rules of propagateCandidates on a row built by hand.
 */
package gruv.game.einsteinriddle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the jobs rest on: riddle making, deductions, the bit tables and propagation. */
public class RiddleRulesTest {

	private static void make(int size, int revealed, int level) {
		GameState.sizeIndex = size;
		GameState.givenCells = revealed;
		RiddleBoard.loadLevel(level);
		RiddleSolver.solve();
	}

	private static short[][] copy(short[][] grid) {
		// Each row is cloned, because cloning only the outer array would share the rows with the
		// live board.
		short[][] copy = new short[grid.length][];
		for (int i = 0; i < grid.length; i++) {
			copy[i] = grid[i].clone();
		}
		return copy;
	}

	@Test
	public void riddlesAreSolvableFromTheirCluesWithoutRemovingATrueValueAndRepeatable() {
		for (int size = 0; size < 4; size++) {
			for (int revealed : new int[] {0, 5}) {
				// Level 7 is made at all four sizes with 0 and with 5 revealed cells, and each
				// riddle may have at most 30 clues.
				make(size, revealed, 7);
				short[][] answer = copy(RiddleSolver.solutionGrid);
				short[][] start = copy(RiddleBoard.cellBits);
				int[][] clues = new int[RiddleSolver.entryCount][];
				for (int i = 0; i < clues.length; i++) {
					clues[i] = RiddleSolver.entryClues[i].clone();
				}
				assertTrue(clues.length <= 30);
				assertEquals(revealed, RiddleBoard.countSolvedCells());

				// Deductions repeat until a full pass over all clues finds none. Each move
				// replaces the cell with moveMask, so the mask must still hold the solution bit,
				// and in the end every cell must equal its solution.
				boolean moved = true;
				while (moved) {
					moved = false;
					for (int i = 0; i < RiddleSolver.entryCount; i++) {
						while (MoveFinder.findMove(RiddleSolver.entryTypes[i], RiddleSolver.entryClues[i])) {
							assertNotEquals("a deduction removed a true value", 0,
									MoveFinder.moveMask & answer[MoveFinder.moveRow][MoveFinder.moveCol]);
							RiddleBoard.cellBits[MoveFinder.moveRow][MoveFinder.moveCol] = (short) MoveFinder.moveMask;
							RiddleBoard.propagateCandidates(MoveFinder.moveRow);
							moved = true;
						}
					}
				}
				for (int row = 0; row < RiddleBoard.gridRows; row++) {
					for (int col = 0; col < RiddleBoard.gridCols; col++) {
						assertEquals(answer[row][col], RiddleBoard.cellBits[row][col]);
					}
				}

				// Making the same level again must give the same solution, start board and clues.
				make(size, revealed, 7);
				assertArrayEquals(answer, RiddleSolver.solutionGrid);
				assertArrayEquals(start, RiddleBoard.cellBits);
				for (int i = 0; i < clues.length; i++) {
					assertArrayEquals(clues[i], RiddleSolver.entryClues[i]);
				}
			}
		}
	}

	@Test
	public void bitTablesAndRowPropagation() {
		make(1, 0, 0);
		for (int value = 0; value < 9; value++) {
			// Each single bit maps to its value from 0 to 8. Zero, or a pattern with several bits
			// such as 0x3 or 0x1F, maps to -1.
			assertEquals(value, RiddleBoard.cellIndexByBit[1 << value]);
		}
		assertEquals(-1, RiddleBoard.cellIndexByBit[0]);
		assertEquals(-1, RiddleBoard.cellIndexByBit[0x3]);
		assertEquals(-1, RiddleBoard.cellIndexByBit[0x1F]);

		short[] row = RiddleBoard.cellBits[2];
		// a fixed value leaves the rest of its row
		row[0] = 0x4;
		for (int col = 1; col < 5; col++) {
			row[col] = 0x1F;
		}
		// Value 2, bit 0x4, is fixed in column 0, so it is cleared from the four 0x1F cells,
		// leaving 0x1B.
		RiddleBoard.propagateCandidates(2);
		for (int col = 1; col < 5; col++) {
			assertEquals(0x1B, row[col]);
		}
		// a value that only one cell can hold is fixed there
		row[1] = 0x3;
		row[2] = 0x18;
		row[3] = 0x18;
		row[4] = 0x3;
		// This leaves column 4 with only 0x2, so propagation clears 0x2 from column 1 and leaves
		// 0x1 there, the only cell that can hold value 0. The two 0x18 cells share their two
		// values, so both keep them.
		row[4] &= ~0x1;
		RiddleBoard.propagateCandidates(2);
		assertEquals(0x1, row[1]);
		assertEquals(0x2, row[4]);
		assertEquals(0x18, row[2]);
	}
}
