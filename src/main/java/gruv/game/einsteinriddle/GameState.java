package gruv.game.einsteinriddle;

public class GameState
{
    public static int puzzleIndex = 0;
    public static int cellIndex = 0;
    public static int stepIndex = 0;
    public static final int[] stepLimits = {1000, 1000, 1000, 1000};
    public static final int[] pageOffsets = {4, 5, 6, 7};
    public static final int[] pageTargets = {4, 5, 6, 7};
    public static final int[] cellsPerPuzzle = {9, 11, 13, 15};
    public static final int lastCellCount = cellsPerPuzzle[3];
}
