/*
 * Shows a pageable grid of 20 level cells for the current size and given-cell setting, where the
 * level number is pageIndex * 20 + cell and forward paging stops at page 49, so pages 0 to 49
 * cover the 1000 levels. Cells at or below the saved best level get a solved mark, and cells
 * RiddleBoard reports unlocked are drawn opaque and open PuzzleMenuScreen at that level. Each
 * frame handleTouch runs before drawGrid; buttons, a horizontal swipe and two overlays (a
 * locked-level message and a delete-history dialog) change pageIndex and the two flags. The page
 * is written to SaveManager on hide and pause and read back on show and resume.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class LevelScreen extends BaseScreen
{
    /**
     * Static, so every LevelScreen shares it; updateVisibleCount sets 10 when isLocked is true and
     * 20 otherwise, and since isLocked returns false it stays 20. Both handleTouch and drawGrid
     * loop over only this many cells.
     */
    private static int visibleCellCount = 20;
    private int pageIndex = 0;
    private boolean pendingSelect = false;
    private boolean showingResult = false;
    private Rectangle[] cellBounds;
    /**
     * Cell centres in row-major order: index i * 4 + j is row i (top row first) and column j.
     */
    private float[] cellX;
    private float[] cellY;
    private Rectangle prevPageButton;
    private Rectangle nextPageButton;
    private Rectangle titleButton;
    private Rectangle resultButton;

    public LevelScreen(EinsteinRiddleGame game, int pageIndex)
    {
        this.game = game;
        this.cellBounds = new Rectangle[20];
        this.cellX = new float[20];
        this.cellY = new float[20];
        int[] columnX = new int[4];
        columnX[0] = 90;
        columnX[1] = 270;
        columnX[2] = 720 - columnX[1];
        columnX[3] = 720 - columnX[0];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++)
            {
                this.cellX[(i * 4 + j)] = columnX[j];
                // Columns sit at x 90, 270, 450 and 630, and rows step down 192 from 1024 to 256;
                // for example cell 6 is row 1, column 2, centred at (450, 832).
                this.cellY[(i * 4 + j)] = (1024 - 192 * i);
            }
        }
        float cellWidth = Assets.levelCellRegion.getRegionWidth() * 0.92F;
        float cellHeight = Assets.levelCellRegion.getRegionHeight() * 0.92F;
        // Only the height is multiplied by Assets.aspectScale; each hit box is centred on its cell
        // centre.
        float scaledHeight = Assets.aspectScale * cellHeight;
        for (int i = 0; i < 20; i++) {
            this.cellBounds[i] = new Rectangle(this.cellX[i] - cellWidth * 0.5F, this.cellY[i] - scaledHeight * 0.5F, cellWidth, scaledHeight);
        }
        // Bottom corner buttons: the left box is centred on the back icon at (51.12, 64), the
        // right one on the next-page icon at (668.88, 64).
        this.prevPageButton = new Rectangle(7.920002F, 20.8F, 86.4F, 86.4F);
        this.nextPageButton = new Rectangle(625.68F, 20.8F, 86.4F, 86.4F);
        // Both panel-sized boxes are centred at x 360: titleButton on the clear label at y 76.8,
        // resultButton on the delete-history panel of the dialog at y 435.2.
        this.titleButton = new Rectangle(360.0F - Assets.panelRegion.getRegionWidth() * 0.5F, 76.799995F - Assets.panelRegion.getRegionHeight() * 0.5F, Assets.panelRegion.getRegionWidth(), Assets.panelRegion.getRegionHeight());
        this.resultButton = new Rectangle(360.0F - Assets.panelRegion.getRegionWidth() * 0.5F, 435.2F - Assets.panelRegion.getRegionHeight() * 0.5F, Assets.panelRegion.getRegionWidth(), Assets.panelRegion.getRegionHeight());
        // A negative page means none was saved, so the page holding the next unsolved level is
        // used.
        if (pageIndex < 0) {
            computePageFromProgress();
        } else {
            this.pageIndex = pageIndex;
        }
        updateVisibleCount();
        this.pendingSelect = false;
        this.showingResult = false;
    }

    private boolean isRevealed(int cell)
    {
        // Maps an on-page cell to its level, e.g. page 2, cell 5 is level 45, and asks RiddleBoard
        // whether that level is unlocked.
        return RiddleBoard.isUnlocked(this.pageIndex * 20 + cell);
    }

    private boolean isInRange(int cell)
    {
        // True when the level lies between 0 and the saved best level for this size and given-cell
        // setting, inclusive; drawGrid uses it both for the solved mark and for where the number
        // goes.
        return (this.pageIndex * 20 + cell >= 0) && (this.pageIndex * 20 + cell <= SaveManager.bestLevels[GameState.sizeIndex][GameState.givenCells]);
    }

    private void updateVisibleCount()
    {
        if (isLocked()) {
            visibleCellCount = 10;
        } else {
            visibleCellCount = 20;
        }
    }

    private void drawCellLabel(int cell)
    {
        if (isInRange(cell)) {
            super.batch.drawScaledRotated(Assets.solvedMarkRegion, this.cellX[cell], this.cellY[cell] - 38.399998F, 0.0F, 0.85F);
        }
    }

    private boolean isLocked()
    {
        return false;
    }

    private void computePageFromProgress()
    {
        // Targets the level after the best one, clamped to 999, the last of 1000: a best of 58
        // gives level 59 and page 2, and a best of 999 gives page 49.
        int i = SaveManager.bestLevels[GameState.sizeIndex][GameState.givenCells] + 1;
        if (i >= 1000) {
            i = 999;
        }
        this.pageIndex = (i / 20);
    }

    private void saveCell()
    {
        SaveManager.levelPages[GameState.sizeIndex][GameState.givenCells] = this.pageIndex;
        SaveManager.save();
    }

    private void reloadPage()
    {
        // Saved data is reloaded first because both the progress and the saved page below come
        // from SaveManager; pendingSelect is cleared so a locked-level message does not outlast
        // the reload.
        SaveManager.load();
        computePageFromProgress();
        this.pendingSelect = false;
        // A saved page wins; a negative one falls back to the page computed from progress.
        if (SaveManager.levelPages[GameState.sizeIndex][GameState.givenCells] < 0) {
            computePageFromProgress();
        } else {
            this.pageIndex = SaveManager.levelPages[GameState.sizeIndex][GameState.givenCells];
        }
        updateVisibleCount();
    }

    public void handleTouch()
    {
        // While the locked-level message is up, a touchState of 1 only dismisses it.
        if ((this.touchState == 1) && (this.pendingSelect))
        {
            this.pendingSelect = false;
            resetTouch();
        }
        else
        {
            if (this.touchState == 3)
            {
                // While the dialog is open any tap closes it; only a tap on resultButton also
                // calls SaveManager.clearAll, so a tap on the cancel panel or anywhere else simply
                // cancels.
                if (this.showingResult)
                {
                    Assets.playSound(Assets.clickSound);
                    if (touchesBothIn(this.resultButton)) {
                        SaveManager.clearAll();
                    }
                    this.showingResult = false;
                    resetTouch();
                    return;
                }
                if (touchesBothIn(this.prevPageButton))
                {
                    Assets.playSound(Assets.clickSound);
                    resetTouch();
                    // On the first page the back button leaves for PuzzleMenuScreen instead of
                    // paging.
                    if (this.pageIndex > 0)
                    {
                        this.pageIndex -= 1;
                        updateVisibleCount();
                        return;
                    }
                    this.game.switchScreen(new PuzzleMenuScreen(this.game), 3, 8);
                    return;
                }
                if (touchesBothIn(this.nextPageButton))
                {
                    // Page 49 is the last one; a tap there is ignored and plays no sound.
                    if (this.pageIndex < 49)
                    {
                        Assets.playSound(Assets.clickSound);
                        this.pageIndex += 1;
                        resetTouch();
                        updateVisibleCount();
                    }
                    return;
                }
                if (touchesBothIn(this.titleButton))
                {
                    Assets.playSound(Assets.clickSound);
                    resetTouch();
                    this.showingResult = true;
                    return;
                }
                for (int i = 0; i < visibleCellCount; i++) {
                    if (touchesBothIn(this.cellBounds[i]))
                    {
                        Assets.playSound(Assets.clickSound);
                        resetTouch();
                        // An unlocked cell opens its level, e.g. cell 3 on page 1 opens level 23;
                        // a locked one raises the locked-level message instead.
                        if (isRevealed(i))
                        {
                            SaveManager.lastLevel = false;
                            this.game.switchScreen(new PuzzleMenuScreen(this.game, i + this.pageIndex * 20), 3, 8);
                            return;
                        }
                        this.pendingSelect = true;
                        return;
                    }
                }
            }
            // The open dialog blocks swiping.
            if (this.showingResult) {
                return;
            }
            // A horizontal swipe turns the page.
            if ((this.firstTouch.x >= 0.0F) && (this.firstTouch.y >= 0.0F) && (this.secondTouch.x >= 0.0F)) {
                // Needs more than 108 units of horizontal travel: moving from x 500 to 350 is 150,
                // which turns to the next page; the reverse direction goes back a page, or leaves
                // for PuzzleMenuScreen on page 0 like the back button.
                if (this.firstTouch.x - this.secondTouch.x > 108.00001F)
                {
                    if (this.pageIndex < 49)
                    {
                        Assets.playSound(Assets.clickSound);
                        this.pageIndex += 1;
                        resetTouch();
                        updateVisibleCount();
                    }
                }
                else if (this.secondTouch.x - this.firstTouch.x > 108.00001F)
                {
                    Assets.playSound(Assets.clickSound);
                    resetTouch();
                    if (this.pageIndex > 0)
                    {
                        this.pageIndex -= 1;
                        updateVisibleCount();
                        return;
                    }
                    this.game.switchScreen(new PuzzleMenuScreen(this.game), 3, 8);
                }
            }
        }
    }

    @Override
    public boolean keyDown(int keycode)
    {
        if (keycode == Keys.BACK)
        {
            this.game.switchScreen(new PuzzleMenuScreen(this.game), 3, 8);
            return true;
        }
        return false;
    }

    public void drawGrid()
    {
        Gdx.gl.glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.camera.update();
        super.batch.setProjectionMatrix(super.camera.combined);
        super.batch.begin();
        // The background is copied with blending off, then blending is switched back on for the
        // cells, icons and text.
        super.batch.disableBlending();
        super.batch.draw(Assets.backgroundRegion, 0.0F, 0.0F, 720.0F, 1280.0F);
        super.batch.enableBlending();
        for (int i = 0; i < visibleCellCount; i++)
        {
            if (isRevealed(i)) {
                super.batch.drawScaledRotated(Assets.levelCellRegion, this.cellX[i], this.cellY[i], 0.0F, 0.92F);
            }
            if (isInRange(i)) {
                drawCellLabel(i);
            }
        }
        super.batch.drawScaledRotated(Assets.backIcon, 51.120003F, 64.0F, 0.0F, 0.8F);
        if (this.pageIndex < 49) {
            super.batch.drawScaledRotated(Assets.nextPageIcon, 668.88F, 64.0F, 0.0F, 0.8F);
        }
        super.batch.drawScaledRotated(Assets.panelRegion, 360.0F, 76.799995F, 0.0F, 0.62F);
        super.batch.setColor(1.0F, 1.0F, 1.0F, 0.7F);
        // Locked cells are drawn at 70% alpha after the icons; the colour is reset to opaque
        // afterwards, otherwise the numbers and overlays would be tinted translucent too.
        for (int i = 0; i < visibleCellCount; i++)
        {
            if (!isRevealed(i)) {
                super.batch.drawScaledRotated(Assets.levelCellRegion, this.cellX[i], this.cellY[i], 0.0F, 0.92F);
            }
        }
        super.batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        for (int i = 0; i < visibleCellCount; i++)
        {
            // Solved cells lift their number by 25.6 to clear the solved mark drawn 38.4 below the
            // centre; numbers are one-based, so page 0, cell 0 shows 1.
            if (isInRange(i)) {
                super.batch.drawNumber(this.cellX[i], this.cellY[i] + 25.599998F, 1.0F, this.pageIndex * 20 + i + 1);
            } else {
                super.batch.drawNumber(this.cellX[i], this.cellY[i], 1.0F, this.pageIndex * 20 + i + 1);
            }
        }
        Assets.clearLabel.renderTextAt(super.batch, 1.0F, 360.0F, 76.799995F, false);
        // The overlays are drawn last so they cover the grid.
        if (this.pendingSelect)
        {
            super.batch.drawCenteredNative(Assets.backgroundRegion, 360.0F, 576.0F);
            Assets.impLevelLabel.renderTextAt(super.batch, 1.0F, 360.0F, 576.0F, false);
        }
        if (this.showingResult)
        {
            super.batch.drawCenteredNative(Assets.backgroundRegion, 360.0F, 576.0F);
            super.batch.drawCenteredNative(Assets.panelRegion, 360.0F, 435.2F);
            super.batch.drawCenteredNative(Assets.panelRegion, 360.0F, 230.40001F);
            Assets.confirmDeleteLabel.renderTextAt(super.batch, 0.85F, 360.0F, 793.6F, false);
            Assets.deleteHistoryLabel.renderTextAt(super.batch, 1.0F, 360.0F, 435.2F, false);
            Assets.cancelLabel.renderTextAt(super.batch, 1.0F, 360.0F, 230.40001F, false);
        }
        super.batch.end();
    }

    @Override
    public void hide()
    {
        // Leaving the screen, or the app pausing, stores the current page.
        saveCell();
    }

    @Override
    public void pause()
    {
        saveCell();
    }

    @Override
    public void render(float deltaTime)
    {
        handleTouch();
        drawGrid();
    }

    @Override
    public void resume()
    {
        reloadPage();
    }

    @Override
    public void show()
    {
        reloadPage();
    }
}
