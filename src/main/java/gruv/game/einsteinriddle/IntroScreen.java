/*
 * Shows the help page. Each frame it first checks for a tap on the button placed at the back icon,
 * then redraws the background, three help labels and four sample board entries. A tap on that
 * button, or the Back key, returns to PuzzleMenuScreen at GameState.levelIndex; pause and resume
 * do nothing.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class IntroScreen extends BaseScreen
{
    /**
     * boardRows[i] is the height of the sample entry built from boardCells[i]; drawIntro loops
     * over boardRows.length and indexes boardCells with the same i, so both arrays need the same
     * length.
     */
    private static final float[] boardRows = {448.0F, 358.4F, 256.0F, 153.59999F};
    private static final int[][] boardCells = {{21, -1, 42}, {21, -3, 42}, {21, -2, 42}, {21, 53, 42}};
    private Rectangle startButtonBounds;
    private BoardRenderer introBoard;

    public IntroScreen(EinsteinRiddleGame game)
    {
        this.game = game;
        // Spans x 7.92 to 94.32 and y 20.8 to 107.2, centred on the back icon drawn at (51.12,
        // 64).
        this.startButtonBounds = new Rectangle(7.920002F, 20.8F, 86.4F, 86.4F);
        this.introBoard = new BoardRenderer(super.batch);
    }

    public void checkStartTap()
    {
        if ((this.touchState == 3) && (touchesBothIn(this.startButtonBounds)))
        {
            Assets.playSound(Assets.clickSound);
            resetTouch();
            this.game.switchScreen(new PuzzleMenuScreen(this.game, GameState.levelIndex), 3, 7);
        }
    }

    @Override
    public boolean keyDown(int keycode)
    {
        if (keycode == Keys.BACK)
        {
            this.game.switchScreen(new PuzzleMenuScreen(this.game, GameState.levelIndex), 3, 7);
            return true;
        }
        return false;
    }

    public void drawIntro()
    {
        Gdx.gl.glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.camera.update();
        super.batch.setProjectionMatrix(super.camera.combined);
        super.batch.begin();
        super.batch.disableBlending();
        super.batch.draw(Assets.backgroundRegion, 0.0F, 0.0F, 720.0F, 1280.0F);
        super.batch.enableBlending();
        super.batch.drawScaledRotated(Assets.backIcon, 51.120003F, 64.0F, 0.0F, 0.8F);
        Assets.help0Label.renderTextAt(super.batch, 0.44F, 360.0F, 883.2F, false);
        Assets.help1Label.renderTextAlignedAt(super.batch, 0.44F, 122.4F, 320.0F, false);
        Assets.help2Label.renderTextAlignedAt(super.batch, 0.44F, 122.4F, 320.0F, false);
        // Entry scale follows RiddleBoard.rowSpacing, and stretch divides by Assets.aspectScale
        // and the pixel region width, so the samples are sized from the current board layout.
        float scale = 0.71F * RiddleBoard.rowSpacing * 0.012F;
        float stretch = 39.53372F / Assets.aspectScale / Assets.pixelRegion.getRegionWidth();
        for (int i = 0; i < boardRows.length; i++) {
            this.introBoard.drawEntryTriple(57.6F, boardRows[i], boardCells[i], scale, stretch);
        }
        super.batch.end();
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void render(float deltaTime)
    {
        checkStartTap();
        drawIntro();
    }

    @Override
    public void resume()
    {
    }
}
