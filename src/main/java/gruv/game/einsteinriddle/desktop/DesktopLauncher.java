// The desktop start: libGDX's desktop backend stands in for the phone's GL surface. The desktop
// has no banner or interstitial, so its platform only logs.
package gruv.game.einsteinriddle.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import gruv.game.einsteinriddle.EinsteinRiddleGame;
import gruv.game.einsteinriddle.Platform;

public class DesktopLauncher implements Platform {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Logic Puzzle");
		config.setWindowedMode(720, 1280);
		new Lwjgl3Application(new EinsteinRiddleGame(new DesktopLauncher()), config);
	}

	@Override
	public void init() {
		Gdx.app.log("Platform", "init");
	}

	@Override
	public void pause() {
		Gdx.app.log("Platform", "pause");
	}

	@Override
	public void resume() {
		Gdx.app.log("Platform", "resume");
	}

	@Override
	public String getVersionName() {
		return "1.0";
	}

	@Override
	public void exit() {
		Gdx.app.log("Platform", "exit");
	}
}
