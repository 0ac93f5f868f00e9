/*
 * Holds the shared static game settings that the screens read and change; sizeIndex picks one
 * entry from each of the four-entry per-size arrays.
 */
package gruv.game.einsteinriddle;

public class GameState
{
    public static int sizeIndex = 0;
    public static int givenCells = 0;
    public static int levelIndex = 0;
    public static final int[] levelCounts = {1000, 1000, 1000, 1000};
    public static final int[] columnCounts = {4, 5, 6, 7};
    public static final int[] rowCounts = {4, 5, 6, 7};
    public static final int[] givenCellChoices = {9, 11, 13, 15};
    public static final int maxGivenCellChoices = givenCellChoices[3];
}
