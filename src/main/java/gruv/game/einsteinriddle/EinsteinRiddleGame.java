/*
 * libGDX entry point that is also the global input processor. Key-down and touch events go to the
 * current screen cast to BaseScreen, while keyTyped, keyUp, mouseMoved and scroll are ignored.
 * Screen changes go through switchScreen, so the static current and previous ids stay in step with
 * the screen shown.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.FPSLogger;

public class EinsteinRiddleGame extends Game implements InputProcessor{
	
	public static int currentScreenId = 0;
	public static int previousScreenId = 0;
	
	public static boolean exiting = false;
	
	public static Platform platform = null;
	
	FPSLogger fpsLogger;
	
	public void switchScreen(Screen screen, int screenId, int fromScreenId) {
		
		setScreen(screen);
		currentScreenId = screenId;
		previousScreenId = fromScreenId;
	}
	
	public EinsteinRiddleGame(){}
	
	/**
	 * Starts null. Assets.loadAssets reads it, so it must hold a loaded AssetManager before that
	 * call.
	 */
	public AssetManager assets = null;

	public EinsteinRiddleGame(Platform platform) {
		EinsteinRiddleGame.platform = platform;
	}

	@Override
	public void create() {
		
		exiting = false;
		
		// Catching the back key lets keyDown pass it to the current screen instead of the system
		// handling it.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		// Loading the save file
		SaveManager.load();

		// Load the logo
		Assets.loadLogo();
		
		// Switch to loading screen
		switchScreen(new LoadingScreen(this), 0, 0);
		
		// FPS Logger
		fpsLogger = new FPSLogger();
		platform.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Every screen set on this game must extend BaseScreen, or this cast throws
		// ClassCastException.
		return ((BaseScreen)getScreen()).keyDown(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public void render() {
		super.render();
		// FPSLogger writes the frame rate at most about once per second.
		fpsLogger.log();
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return ((BaseScreen)getScreen()).touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return ((BaseScreen)getScreen()).touchMove(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return ((BaseScreen)getScreen()).touchUp(screenX, screenY, pointer, button);
	}
}
