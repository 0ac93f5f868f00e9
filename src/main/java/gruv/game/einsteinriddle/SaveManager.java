/*
 * Persists settings, progress and the in-progress board to a libGDX Preferences store, keeping
 * everything in static fields. load and save cover the sound flag, screen ids, the size index and
 * given-cell count, a per-category page table and the best levels. saveLevelState and restoreLevel
 * write and read the current puzzle's board, solver grids and entries, under keys that end in the
 * size index and given-cell count. Both level methods act only for the level right after the best
 * recorded one. Whichever method runs first fetches the store, and load, save and clearAll swallow
 * any error.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SaveManager 
{
	
	public static boolean soundOn = true;
	public static boolean lastLevel = true;
	private static Preferences prefs = null;
	/**
	 * Holds the best level reached for each size index (rows) and given-cell choice (columns); -1
	 * is the value loaded when no key exists.
	 */
	public static int[][] bestLevels = new int[4][GameState.maxGivenCellChoices];
	
	public SaveManager()
	{
	}
	
	public static int currentScreenId = 0;
	public static int previousScreenId = 0;

	public static void load()
	{
		try 
		{
			int i, j;
			if (prefs == null)
				prefs = Gdx.app.getPreferences("MyPreferencesEinsteinRiddle");
			soundOn = prefs.getBoolean("se", true);
			currentScreenId = prefs.getInteger("csID", 0);
			previousScreenId = prefs.getInteger("psID", 0);
			GameState.sizeIndex = prefs.getInteger("cat", 0);
			// With no stored value, the given-cell count defaults to the last choice for the
			// loaded size index.
			GameState.givenCells = prefs.getInteger("fc", GameState.givenCellChoices[GameState.sizeIndex] - 1);
			// Only the first givenCellChoices[i] columns of each of the four rows are read; keys
			// look like cpfu2_5 for row 2, column 5, and default to -1.
			for (i = 0; i < 4; i++)
			{
				for (j = 0; j < GameState.givenCellChoices[i]; j++)
				{
					levelPages[i][j] = prefs.getInteger(new StringBuffer("cpfu").append(String.valueOf(i)).
							append("_").append(String.valueOf(j)).toString(), -1);
				}
			}
			loadBestScores();
		} 
		catch (Throwable ex) {  }
	}
	
	/**
	 * Four rows of 15 entries, all -1 until load fills them.
	 */
	public static int[][] levelPages = new int[][]
	{{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1, -1, -1, -1}, 
		{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1, -1, -1, -1},
			{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1, -1, -1, -1},
				{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1, -1, -1, -1}};

	public static void recordScore(int currentScore)
	{
		// Only a positive score counts. The best for the current size and given-cell pair then
		// rises to levelIndex if that is higher: with a best of 3, finishing level 4 stores 4,
		// while replaying level 2 leaves 3.
		if (currentScore > 0)
		{
			boolean newBest = GameState.levelIndex > bestLevels[GameState.sizeIndex][GameState.givenCells];
			if (newBest)
				bestLevels[GameState.sizeIndex][GameState.givenCells] = GameState.levelIndex;
		}
	}
	
	// restores the saved in-progress state of the next unsolved level
	public static boolean restoreLevel()
	{		
		boolean result = false;
		if (prefs == null)
			prefs = Gdx.app.getPreferences("MyPreferencesEinsteinRiddle");

		// A saved state is used only for the level right after the best, such as level 5 when the
		// best is 4, matching the gate in saveLevelState.
		if (GameState.levelIndex == bestLevels[GameState.sizeIndex][GameState.givenCells] + 1)
		{
            String levelKey = levelKey();
            // Keys share the suffix from levelKey, so for size index 2 and given-cell count 5 the
            // status key is st2_5.
            String statusKey = new StringBuffer("st").append(levelKey).toString();
            if (prefs.contains(statusKey))
            {
                RiddleBoard.statusCode = prefs.getInteger(statusKey, 0);
                // A saved status of 3 or 1 is cleared to 0 and nothing else is restored, so the
                // method returns false.
                if (RiddleBoard.statusCode == 3 || RiddleBoard.statusCode == 1)
                {
                    RiddleBoard.statusCode = 0;
                }
                else
                {
                    String rcKey = new StringBuffer("rc").append(levelKey).toString();
                    if (prefs.contains(rcKey))
                        RiddleSolver.entryCount = prefs.getInteger(rcKey, 0);
                    String clKey = new StringBuffer("cl").append(levelKey).toString();
                    if (prefs.contains(clKey))
                        RiddleSolver.batchSize = prefs.getInteger(clKey, 0);
                    // loadLevel runs before the saved grids and entries are read, so each stored
                    // value overwrites what it set; a missing key leaves the current value in
                    // place.
                    RiddleBoard.loadLevel(GameState.levelIndex);
                    RiddleBoard.elapsedTime = prefs.getFloat(new StringBuffer("ti").append(levelKey).toString(), 0.0f);
                    String mbKeyBase = new StringBuffer("mb").append(levelKey).append("_").toString();
                    String tmKeyBase = new StringBuffer("tm").append(levelKey).append("_").toString();
                    for (int i = 0; i < RiddleBoard.gridRows; i++)
                    {
                        String mbKeyPart = new StringBuffer(mbKeyBase).append(String.valueOf(i)).append("_").toString();
                        String tmKeyPart = new StringBuffer(tmKeyBase).append(String.valueOf(i)).append("_").toString();
                        for (int j = 0; j < RiddleBoard.gridCols; j++)
                        {
                            // Cell keys add the row and column, such as mb2_5_3_4 for row 3,
                            // column 4 with size 2 and 5 given cells; values are cast back to
                            // short.
                            String mbKey = new StringBuffer(mbKeyPart).append(String.valueOf(j)).toString();
                            String tmKey = new StringBuffer(tmKeyPart).append(String.valueOf(j)).toString();
                            if (prefs.contains(mbKey))
                                RiddleBoard.cellBits[i][j] = (short)prefs.getInteger(mbKey, 0);
                            if (prefs.contains(tmKey))
                                RiddleSolver.solutionGrid[i][j] = (short)prefs.getInteger(tmKey, 0);
                        }
                    }
                    String riaKeyBase = new StringBuffer("ria").append(levelKey).append("_").toString();
                    String rtKeyBase = new StringBuffer("rt").append(levelKey).append("_").toString();
                    String rdKeyBase = new StringBuffer("rd").append(levelKey).append("_").toString();
                    // Each entry has a solved flag, a type and three clue values; clue keys look
                    // like rd2_5_7_1 for entry 7, clue 1.
                    for (int i = 0; i < RiddleSolver.entryCount; i++)
                    {
                        String riaKey = new StringBuffer(riaKeyBase).append(String.valueOf(i)).toString();
                        if (prefs.contains(riaKey))
                            RiddleSolver.entrySolved[i] = prefs.getBoolean(riaKey, false);
                        String rtKey = new StringBuffer(rtKeyBase).append(String.valueOf(i)).toString();
                        if (prefs.contains(rtKey))
                            RiddleSolver.entryTypes[i] = prefs.getInteger(rtKey, 0);
                        String rdKeyPart = new StringBuffer(rdKeyBase).append(String.valueOf(i)).append("_").toString();
                        for (int j = 0; j < 3; j++)
                        {
                            String rdKey = new StringBuffer(rdKeyPart).append(String.valueOf(j)).toString();
                            if (prefs.contains(rdKey))
                                RiddleSolver.entryClues[i][j] = prefs.getInteger(rdKey, 0);
                        }
                    }
                    // With all saved values in place, the rows are laid out and the method reports
                    // a restored level.
                    RiddleBoard.layoutRows();
                    result = true;
                }
            }
            else 
            	RiddleBoard.statusCode = 0;
		}
		return result;
	}

	public static void save()
    {
                try 
        	{
        		if (prefs == null)
        			prefs = Gdx.app.getPreferences("MyPreferencesEinsteinRiddle");
        		prefs.putBoolean("se", soundOn);
        		saveBestScores();
				
				// Screen ids are taken from EinsteinRiddleGame before they are written.
				currentScreenId = EinsteinRiddleGame.currentScreenId;
				previousScreenId = EinsteinRiddleGame.previousScreenId;
				
				prefs.putInteger("csID", currentScreenId);
				prefs.putInteger("psID", previousScreenId);
				prefs.putInteger("cat", GameState.sizeIndex);
				prefs.putInteger("fc", GameState.givenCells);
				
				for (int i = 0; i < 4; i++)
				{
					for (int j = 0; j < GameState.givenCellChoices[i]; j++)
					{
						prefs.putInteger(new StringBuffer("cpfu").append(String.valueOf(i)).
								append("_").append(String.valueOf(j)).toString(), levelPages[i][j]);
					}
				}
				saveBestScores();
				// flush commits the puts to storage; until then the values may exist only in
				// memory.
				prefs.flush();
        	} 
        	catch (Throwable ex) {  }
	}

        public static void clearAll()
	{
		try 
		{
			if (prefs == null)
				prefs = Gdx.app.getPreferences("MyPreferencesEinsteinRiddle");
			int i, j;
			for (i = 0; i < 4; i++)
			{
				for (j = 0; j < GameState.givenCellChoices[i]; j++)
				{
					// Best levels go back to -1 in memory before the store is emptied, so the next
					// save writes the reset values.
					bestLevels[i][j] = -1;
				}
			}
			prefs.clear();
			prefs.flush();
		}
		catch(Throwable ex) { }
	}
	
	public static void saveLevelState()
    {
		if (prefs == null)
			prefs = Gdx.app.getPreferences("MyPreferencesEinsteinRiddle");
		// This uses the same gate as restoreLevel, but best scores are written and flushed either
		// way.
		if (GameState.levelIndex == bestLevels[GameState.sizeIndex][GameState.givenCells] + 1)
		{
            String levelKey = levelKey();
            prefs.putInteger(new StringBuffer("st").append(levelKey).toString(), RiddleBoard.statusCode);
            prefs.putFloat(new StringBuffer("ti").append(levelKey).toString(), RiddleBoard.elapsedTime);
            prefs.putInteger(new StringBuffer("rc").append(levelKey).toString(), RiddleSolver.entryCount);
            prefs.putInteger(new StringBuffer("cl").append(levelKey).toString(), RiddleSolver.batchSize);
            String mbKeyBase = new StringBuffer("mb").append(levelKey).append("_").toString();
            String tmKeyBase = new StringBuffer("tm").append(levelKey).append("_").toString();
            for (int i = 0; i < RiddleBoard.gridRows; i++)
            {
                String mbKeyPart = new StringBuffer(mbKeyBase).append(String.valueOf(i)).append("_").toString();
                String tmKeyPart = new StringBuffer(tmKeyBase).append(String.valueOf(i)).append("_").toString();
                for (int j = 0; j < RiddleBoard.gridCols; j++)
                {
                    String mbKey = new StringBuffer(mbKeyPart).append(String.valueOf(j)).toString();
                    String tmKey = new StringBuffer(tmKeyPart).append(String.valueOf(j)).toString();
                    // These keys mirror the ones restoreLevel reads, so any change to a prefix,
                    // separator or loop bound must be made in both methods.
                    prefs.putInteger(mbKey, RiddleBoard.cellBits[i][j]);
                    prefs.putInteger(tmKey, RiddleSolver.solutionGrid[i][j]);
                }
            }
            String riaKeyBase = new StringBuffer("ria").append(levelKey).append("_").toString();
            String rtKeyBase = new StringBuffer("rt").append(levelKey).append("_").toString();
            String rdKeyBase = new StringBuffer("rd").append(levelKey).append("_").toString();
            for (int i = 0; i < RiddleSolver.entryCount; i++)
            {
                String riaKey = new StringBuffer(riaKeyBase).append(String.valueOf(i)).toString();
                prefs.putBoolean(riaKey, RiddleSolver.entrySolved[i]);
                String rtKey = new StringBuffer(rtKeyBase).append(String.valueOf(i)).toString();
                prefs.putInteger(rtKey, RiddleSolver.entryTypes[i]);
                String rdKeyBase2 = new StringBuffer(rdKeyBase).append(String.valueOf(i)).append("_").toString();
                for (int j = 0; j < 3; j++)
                {
                    String rdKey = new StringBuffer(rdKeyBase2).append(String.valueOf(j)).toString();
                    prefs.putInteger(rdKey, RiddleSolver.entryClues[i][j]);
                }
            }
		}
		saveBestScores();
		prefs.flush();
	}

    /**
     * Joins the size index and given-cell count with an underscore, such as "2_5", which is the
     * suffix of every per-level key.
     */
    private static String levelKey()
    {
        return new StringBuffer(String.valueOf(GameState.sizeIndex)).
                append("_").append(String.valueOf(GameState.givenCells)).toString();
    }

    private static void loadBestScores()
    {
        int i, j;
        for (i = 0; i < 4; i++)
        {
            for (j = 0; j < GameState.givenCellChoices[i]; j++)
            {
                // Best-level keys are hs plus the row and column, such as hs1_3; a missing key
                // loads as -1.
                bestLevels[i][j] = prefs.getInteger(new StringBuffer("hs").append(String.valueOf(i)).
                        append("_").append(String.valueOf(j)).toString(), -1);
            }
        }
    }

    private static void saveBestScores()
    {
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < GameState.givenCellChoices[i]; j++)
            {
                prefs.putInteger(new StringBuffer("hs").append(String.valueOf(i)).
                        append("_").append(String.valueOf(j)).toString(), bestLevels[i][j]);
            }
        }
    }
}
