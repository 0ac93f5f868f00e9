/*
 * Runs the puzzle screen. Each frame render calls updateState, which dispatches on
 * RiddleBoard.statusCode to play input (0), updateWin (1), the resume and new-game bands (2) or
 * updateLose (3); drawScene then draws the board with the matching overlay and the HUD. Play input
 * hit-tests a bottom row of seven buttons and a top row of three before handing other touches to
 * RiddleBoard. Progress goes through SaveManager: show and resume load saved data and start a
 * level via startGameAt, while hide, pause, level stepping and the delayed advance call
 * saveAndPause.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class PuzzleMenuScreen extends BaseScreen
{
    // Idle below -9; otherwise counts up for a short delay before the next level starts.
    private static float nextLevelTimer = -10.0F;
    private boolean bannerShown = false;
    private int startLevel;
    private RiddleListener listener;
    private BoardRenderer boardRenderer;
    private Rectangle backRectangle;
    private Rectangle restartRectangle;
    private Rectangle hintRectangle;
    private Rectangle soundRectangle;
    private Rectangle sizeRectangle;
    private Rectangle givenCellsRectangle;
    private Rectangle levelsRectangle;
    private Rectangle prevLevelRectangle;
    private Rectangle nextLevelRectangle;
    private Rectangle helpRectangle;
    private Rectangle resumeRectangle;
    private Rectangle newGameRectangle;
    private Rectangle titleRectangle;

    /**
     * -1 makes show start the next unsolved level.
     */
    public PuzzleMenuScreen(EinsteinRiddleGame game) {
        this(game, -1);
    }

    public PuzzleMenuScreen(EinsteinRiddleGame game, int levelIndex) {
        this.game = game;
        this.startLevel = levelIndex;
        // Assets are loaded before the icon size below is read for the hit boxes.
        Assets.loadAssets(game);
        this.listener = new ButtonSoundListener(this);
        RiddleBoard.setListener(this.listener, levelIndex);
        this.boardRenderer = new BoardRenderer(super.batch);
        // Every icon button shares one box size: the sound icon scaled by 0.8, with the height
        // also scaled by Assets.aspectScale.
        float w = Assets.soundOnIcon.getRegionWidth() * 0.8f;
        float h = Assets.soundOnIcon.getRegionHeight() * 0.8f * Assets.aspectScale;
        // Each box is centred where drawGame or drawSoundIcon draws its icon; the bottom row sits
        // at y 64 with centres 102.96 apart, from back at 51.12 to sound at 668.88.
        this.backRectangle = new Rectangle(51.120003f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        this.restartRectangle = new Rectangle(360.0f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        this.hintRectangle = new Rectangle(462.96f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        this.soundRectangle = new Rectangle(668.88f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        this.sizeRectangle = new Rectangle(154.08f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        this.givenCellsRectangle = new Rectangle(257.04f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        // Top row at y 1126.4: previous level at 252, level list at 360, next level at 468.
        this.levelsRectangle = new Rectangle(360.0f - w * 0.5f, 1126.4f - h * 0.5f, w, h);
        this.prevLevelRectangle = new Rectangle(252.0f - w * 0.5f, 1126.4f - h * 0.5f, w, h);
        this.nextLevelRectangle = new Rectangle(468.0f - w * 0.5f, 1126.4f - h * 0.5f, w, h);
        this.helpRectangle = new Rectangle(565.92f - w * 0.5f, 64.0f - h * 0.5f, w, h);
        // Full-width bands 192 high, centred at y 1024 and 832 to match the panels drawMenuTitles
        // draws.
        this.resumeRectangle = new Rectangle(0.0f, 1024.0f - 192.0f * 0.5f, 720.0f, 192.0f);
        this.newGameRectangle = new Rectangle(0.0f, 832.0f - 192.0f * 0.5f, 720.0f, 192.0f);
        // Covers y 1173.376 to 1288.576, centred on the title that drawHeader draws at 1230.976.
        this.titleRectangle = new Rectangle(0.0f, 1173.3761f, 720.0f, 115.200005f);
    }

    private void checkBandTouch() {
        // Only a touchState of 1 counts; resume just returns to play, while new game restarts the
        // current level first.
        if (this.touchState == 1) {
            if (this.firstTouchIn(this.resumeRectangle)) {
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
                RiddleBoard.statusCode = 0;
            }
            else if (this.firstTouchIn(this.newGameRectangle)) {
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
                this.restartLevel();
                RiddleBoard.statusCode = 0;
            }
        }
    }

    private void restartLevel() {
        RiddleBoard.statusCode = 0;
        RiddleBoard.startSolving(GameState.levelIndex);
    }

    private void startGameAt(int levelIndex) {
        // -1 is the next unsolved level, whose saved state restoreLevel looks for
        GameState.levelIndex = levelIndex >= 0 ? levelIndex : SaveManager.bestLevels[GameState.sizeIndex][GameState.givenCells] + 1;
        // A saved state for the chosen level is restored when present, with solveProgress set to
        // -1; otherwise RiddleBoard.startSolving is called. Example: a best level of 41 and an
        // argument of -1 give level 42, shown as 43 in the HUD.
        if (SaveManager.restoreLevel()) {
            RiddleBoard.solveProgress = -1.0f;
        }
        else {
            RiddleBoard.startSolving(levelIndex);
        }
        this.showBanner();
    }

    private void updateWin(float deltaTime) {
        // moveTime keeps counting, and taps only count once it passes 1.5, the same point at which
        // drawWinScreen starts drawing its panel, so early taps are ignored.
        RiddleBoard.addMoveTime(deltaTime);
        if (RiddleBoard.moveTime > 1.5f && this.touchState == 1) {
            // With RiddleBoard.bonus set, a tap on the title area opens a web page through Gdx.net
            // instead.
            if (RiddleBoard.bonus && this.firstTouchIn(this.titleRectangle)) {
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
                Gdx.net.openURI("http://apps.example/");
            }
            else {
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
                // Setting -1 arms the delayed advance in render, whose next frame moves the timer
                // to 0.01.
                PuzzleMenuScreen.nextLevelTimer = -1.0f;
                EinsteinRiddleGame.platform.exit();
            }
        }
    }

    private void drawSoundIcon() {
        if (SaveManager.soundOn) {
            super.batch.drawScaledRotated(Assets.soundOnIcon, 668.88f, 64.0f, 0.0f, 0.8f);
        }
        else {
            super.batch.drawScaledRotated(Assets.soundOffIcon, 668.88f, 64.0f, 0.0f, 0.8f);
        }
    }

    private void updateLose(float deltaTime) {
        RiddleBoard.addMoveTime(deltaTime);
        // Same 1.5 wait and title rule as updateWin; any other tap restarts and saves the level
        // and sets statusCode back to 0 before platform.exit is called.
        if (RiddleBoard.moveTime > 1.5f && this.touchState == 1) {
            if (RiddleBoard.bonus && this.firstTouchIn(this.titleRectangle)) {
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
                Gdx.net.openURI("http://apps.example/");
            }
            else {
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
                this.restartLevel();
                this.saveAndPause();
                RiddleBoard.statusCode = 0;
                EinsteinRiddleGame.platform.exit();
            }
        }
    }

    private void drawMenuTitles() {
        super.batch.drawCenteredNative(Assets.panelRegion, 360.0f, 1024.0f);
        super.batch.drawCenteredNative(Assets.panelRegion, 360.0f, 832.0f);
        Assets.resumeGameLabel.renderTextAt(super.batch, 0.71f, 360.0f, 1024.0f, false);
        Assets.newGameLabel.renderTextAt(super.batch, 0.71f, 360.0f, 832.0f, false);
    }

    private void updateGame(float deltaTime) {
        // A touchState of 1 is tested against the buttons in order and the first hit wins; a touch
        // on none goes to RiddleBoard.handleTouch at the first touch point.
        if (this.touchState == 1) {
            if (this.firstTouchIn(this.backRectangle)) {
                Assets.playSound(Assets.clickSound);
                this.game.switchScreen(new MenuScreen(this.game), 5, 3);
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.restartRectangle)) {
                this.restartLevel();
                RiddleBoard.statusCode = 0;
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.hintRectangle)) {
                RiddleBoard.findHint();
                Assets.playSound(Assets.clickSound);
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.soundRectangle)) {
                Assets.playSound(Assets.clickSound);
                SaveManager.soundOn = !SaveManager.soundOn;
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.sizeRectangle)) {
                Assets.playSound(Assets.clickSound);
                // Size, given-cell and level changes only act while solveProgress is negative,
                // although the click sound still plays.
                if (RiddleBoard.solveProgress < 0.0f) {
                    // Cycles 0 to 3 and wraps, so 3 becomes 0, then opens the next unsolved level
                    // for the new size.
                    ++GameState.sizeIndex;
                    if (GameState.sizeIndex >= 4) {
                        GameState.sizeIndex = 0;
                    }
                    SaveManager.lastLevel = false;
                    RiddleBoard.statusCode = 0;
                    this.startGameAt(-1);
                }
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.givenCellsRectangle)) {
                Assets.playSound(Assets.clickSound);
                if (RiddleBoard.solveProgress < 0.0f) {
                    ++GameState.givenCells;
                    // The number of choices depends on the size: size 0 has 9, so givenCells runs
                    // 0 to 8 and then wraps to 0.
                    if (GameState.givenCells >= GameState.givenCellChoices[GameState.sizeIndex]) {
                        GameState.givenCells = 0;
                    }
                    SaveManager.lastLevel = false;
                    RiddleBoard.statusCode = 0;
                    this.startGameAt(-1);
                }
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.levelsRectangle)) {
                Assets.playSound(Assets.clickSound);
                // Opens the level list at the page saved for this setting; a negative saved page
                // makes LevelScreen compute one.
                this.game.switchScreen(new LevelScreen(this.game, SaveManager.levelPages[GameState.sizeIndex][GameState.givenCells]), 7, 3);
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.prevLevelRectangle)) {
                Assets.playSound(Assets.clickSound);
                if (RiddleBoard.solveProgress < 0.0f && GameState.levelIndex > 0) {
                    // The current level is saved before leaving it, so restoreLevel can bring it
                    // back later.
                    this.saveAndPause();
                    --GameState.levelIndex;
                    RiddleBoard.statusCode = 0;
                    this.startGameAt(GameState.levelIndex);
                }
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.nextLevelRectangle)) {
                Assets.playSound(Assets.clickSound);
                // Allowed only below the last level of this size (index 999 of 1000) and when the
                // next level is unlocked; drawGame shows the next icon under the same test.
                if (RiddleBoard.solveProgress < 0.0f && GameState.levelIndex < GameState.levelCounts[GameState.sizeIndex] - 1 && RiddleBoard.isUnlocked(GameState.levelIndex + 1)) {
                    this.saveAndPause();
                    ++GameState.levelIndex;
                    RiddleBoard.statusCode = 0;
                    this.startGameAt(GameState.levelIndex);
                }
                this.resetTouch();
            }
            else if (this.firstTouchIn(this.helpRectangle)) {
                Assets.playSound(Assets.clickSound);
                this.game.switchScreen(new IntroScreen(this.game), 7, 3);
                this.resetTouch();
            }
            else {
                RiddleBoard.handleTouch(this.firstTouch.x, this.firstTouch.y);
                this.resetTouch();
            }
        }
        else {
            // If the second touch point lies on any button, the touch is only cleared; otherwise
            // RiddleBoard.onTouchUp receives it.
            if (this.touchState == 3) {
                if (this.secondTouchIn(this.backRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.soundRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.restartRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.sizeRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.givenCellsRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.hintRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.levelsRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.prevLevelRectangle)) {
                    this.resetTouch();
                    return;
                }
                if (this.secondTouchIn(this.nextLevelRectangle)) {
                    this.resetTouch();
                    return;
                }
                RiddleBoard.onTouchUp(this.secondTouch.x, this.secondTouch.y);
                this.resetTouch();
            }
            // The board timer advances on every frame without a touchState of 1, except when a
            // second touch on a button returns early above.
            RiddleBoard.advanceTimer(deltaTime);
        }
    }

    private void drawWinScreen() {
        // Nothing is drawn until moveTime passes 1.5.
        if (RiddleBoard.moveTime > 1.5f) {
            super.batch.drawCenteredNative(Assets.panelRegion, 360.0f, 864.0f);
            Assets.youWonLabel.renderTextAt(super.batch, 0.71f, 360.0f, 901.12f, false);
            Assets.nextLevelLabel.renderTextAt(super.batch, 0.71f, 360.0f, 837.12f, false);
            this.drawHeader();
        }
    }

    private void drawGame(float deltaTime) {
        super.batch.drawScaledRotated(Assets.backIcon, 51.120003f, 64.0f, 0.0f, 0.8f);
        super.batch.drawScaledRotated(Assets.restartIcon, 360.0f, 64.0f, 0.0f, 0.8f);
        super.batch.drawScaledRotated(Assets.hintIcon, 462.96f, 64.0f, 0.0f, 0.8f);
        this.drawSoundIcon();
        super.batch.drawScaledRotated(Assets.sizeIcons[GameState.sizeIndex], 154.08f, 64.0f, 0.0f, 0.8f);
        super.batch.drawScaledRotated(Assets.variantIcon, 257.04f, 64.0f, 0.0f, 0.8f);
        super.batch.drawScaledRotated(Assets.helpIcon, 565.92f, 64.0f, 0.0f, 0.8f);
        // The level arrows only appear while solveProgress is negative, under the same tests
        // updateGame applies before changing level.
        if (!(RiddleBoard.solveProgress >= 0.0f)) {
            if (GameState.levelIndex > 0) {
                super.batch.drawScaledRotated(Assets.prevStepIcon, 252.0f, 1126.4f, 0.0f, 0.8f);
            }
            if (GameState.levelIndex < GameState.levelCounts[GameState.sizeIndex] - 1 && RiddleBoard.isUnlocked(GameState.levelIndex + 1)) {
                super.batch.drawScaledRotated(Assets.nextStepIcon, 468.0f, 1126.4f, 0.0f, 0.8f);
            }
        }
    }

    private void drawLoseScreen() {
        if (RiddleBoard.moveTime > 1.5f) {
            super.batch.drawCenteredNative(Assets.panelRegion, 360.0f, 864.0f);
            Assets.youWonLabel.renderTextAt(super.batch, 0.71f, 360.0f, 901.12f, false);
            Assets.tryAgainLabel.renderTextAt(super.batch, 0.71f, 360.0f, 837.12f, false);
            this.drawHeader();
        }
    }

    private void hideBanner() {
        // bannerShown makes showBanner and hideBanner call the platform only on a change of state,
        // and both skip the call when there is no platform.
        if (this.bannerShown) {
            if (EinsteinRiddleGame.platform != null) {
                EinsteinRiddleGame.platform.pause();
            }
            this.bannerShown = false;
        }
    }

    private void showBanner() {
        if (!this.bannerShown) {
            if (EinsteinRiddleGame.platform != null) {
                EinsteinRiddleGame.platform.init();
            }
            this.bannerShown = true;
        }
    }

    private void drawHeader() {
        // With bonus set the banner is hidden and the title is drawn over the titleRectangle area
        // that updateWin and updateLose test.
        if (RiddleBoard.bonus) {
            this.hideBanner();
            super.batch.drawCenteredNative(Assets.titleRegion, 360.0f, 1230.9761f);
        }
    }

    private void saveAndPause() {
        // Called on hide, pause, before stepping to another level and before the delayed advance,
        // so the level in progress can be restored later.
        SaveManager.saveLevelState();
        SaveManager.save();
        SaveManager.lastLevel = true;
        this.showBanner();
    }

    private void drawHud() {
        // The HUD is hidden while solveProgress is zero or more; the level number is one-based,
        // and elapsedTime is truncated, so 75.9 draws as 75.
        if (!(RiddleBoard.solveProgress >= 0.0f)) {
            Assets.sizeLabels[GameState.sizeIndex].renderTextAt(super.batch, 0.71f, 72.0f, 1126.4f, false);
            super.batch.drawNumber(158.4f, 1126.4f, 0.71f, GameState.givenCells);
            super.batch.drawTime(648.0f, 1126.4f, (int)RiddleBoard.elapsedTime);
            super.batch.drawHudNumberScaled(360.0f, 1126.4f, 0.71f, GameState.levelIndex + 1);
        }
    }

    public void updateState(float deltaTime) {
        // Caps a frame at 0.1, so a 0.5 stall advances timers by only 0.1.
        if (deltaTime > 0.1f) {
            deltaTime = 0.1f;
        }
        switch (RiddleBoard.statusCode) {
            case 0: {
                this.updateGame(deltaTime);
                break;
            }
            case 1: {
                this.updateWin(deltaTime);
                break;
            }
            case 2: {
                this.checkBandTouch();
                break;
            }
            case 3: {
                this.updateLose(deltaTime);
                break;
            }
            default: {}
        }
    }

    @Override
    public boolean keyDown(final int keycode) {
        boolean handled = false;
        if (keycode == Keys.BACK) {
            this.game.switchScreen(new MenuScreen(this.game), 5, 3);
            handled = true;
        }
        return handled;
    }

    public void drawScene(float deltaTime) {
        Gdx.gl.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.camera.update();
        super.batch.setProjectionMatrix(super.camera.combined);
        super.batch.begin();
        // The background is copied opaque with blending off, then blending returns for the board,
        // the state overlay and the HUD, drawn in that order.
        super.batch.disableBlending();
        super.batch.draw(Assets.backgroundRegion, 0.0f, 0.0f, 720.0f, 1280.0f);
        super.batch.enableBlending();
        this.boardRenderer.render();
        switch (RiddleBoard.statusCode) {
            case 0: {
                // Play and the band menu keep the banner shown; drawHeader hides it on the win and
                // lose panels when bonus is set.
                this.showBanner();
                this.drawGame(deltaTime);
                break;
            }
            case 1: {
                this.drawWinScreen();
                break;
            }
            case 2: {
                this.showBanner();
                this.drawMenuTitles();
                break;
            }
            case 3: {
                this.drawLoseScreen();
                break;
            }
            default:
                break;
        }
        this.drawHud();
        super.batch.end();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
        this.saveAndPause();
    }

    @Override
    public void pause() {
        this.saveAndPause();
    }

    @Override
    public void render(final float deltaTime) {
        if (PuzzleMenuScreen.nextLevelTimer <= -9.0f) {
            this.updateState(deltaTime);
            this.drawScene(deltaTime);
            return;
        }
        // A timer at 0 or above counts up; once it reaches 0.1 the level is saved,
        // RiddleBoard.advanceLevel runs and play resumes with the timer idle again. At 60 frames a
        // second, starting from 0.01, that takes six frames.
        if (PuzzleMenuScreen.nextLevelTimer >= 0.0f) {
            PuzzleMenuScreen.nextLevelTimer += deltaTime;
            if (PuzzleMenuScreen.nextLevelTimer >= 0.1f) {
                this.saveAndPause();
                RiddleBoard.advanceLevel(deltaTime);
                RiddleBoard.statusCode = 0;
                PuzzleMenuScreen.nextLevelTimer = -10.0f;
                this.updateState(deltaTime);
                this.drawScene(deltaTime);
                return;
            }
            this.drawScene(deltaTime);
        }
        else {
            // Between -9 and 0, the value updateWin sets, the delay starts at 0.01 and this frame
            // only draws, with zero delta.
            PuzzleMenuScreen.nextLevelTimer = 0.01f;
            this.drawScene(0.0f);
        }
    }

    @Override
    public void resume() {
        SaveManager.load();
        // Resuming starts the next unsolved level for the current setting rather than startLevel.
        this.startGameAt(-1);
    }

    @Override
    public void show() {
        SaveManager.load();
        // Starts the level passed to the constructor, or the next unsolved one for -1.
        this.startGameAt(this.startLevel);
    }
}
