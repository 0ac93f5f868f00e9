package gruv.game.einsteinriddle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector3;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The host's part: runs the real EinsteinRiddleGame in libGDX's desktop backend (under Xvfb) on a
 * thread of its own, and sends it touches and keys through the game's own InputProcessor methods,
 * as a backend does. The platform and the browser are recorders.
 */
class GameHost {
	static final int WIDTH = 360;
	static final int HEIGHT = 640;
	static File prefsDir;

	final List<String> platformCalls = Collections.synchronizedList(new ArrayList<>());
	final List<String> openedUris = Collections.synchronizedList(new ArrayList<>());
	EinsteinRiddleGame game;
	private Thread thread;
	private volatile Throwable failure;

	/** Starts the game; a fresh start clears the saved preferences first. */
	GameHost start(boolean fresh) throws Exception {
		if (prefsDir == null) {
			prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
		}
		CountDownLatch created = new CountDownLatch(1);
		Platform platform = (Platform) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Platform.class},
				(proxy, method, args) -> {
					platformCalls.add(method.getName());
					return method.getName().equals("getVersionName") ? "9.9-test" : null;
				});
		game = new EinsteinRiddleGame(platform) {
			@Override
			public void create() {
				Gdx.net = (Net) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Net.class},
						(proxy, method, args) -> method.getName().equals("openURI") && openedUris.add((String) args[0]) ? true : null);
				if (fresh) {
					SaveManager.clearAll();
				}
				super.create();
				created.countDown();
			}
		};
		thread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(WIDTH, HEIGHT);
			config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
			try {
				new Lwjgl3Application(game, config);
			} catch (Throwable t) {
				failure = t;
				created.countDown();
			}
		});
		thread.start();
		if (!created.await(60, TimeUnit.SECONDS) || failure != null) {
			fail("the game did not start: " + failure);
		}
		return this;
	}

	/** Runs the action on the game's thread after its next frame and returns its result. */
	<T> T call(Callable<T> action) {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> error = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result.set(action.call());
			} catch (Throwable t) {
				error.set(t);
			}
			done.countDown();
		});
		try {
			if (!done.await(60, TimeUnit.SECONDS)) {
				fail("the game stopped: " + failure);
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (error.get() instanceof AssertionError) {
			throw (AssertionError) error.get();
		}
		if (error.get() != null) {
			throw new AssertionError(error.get());
		}
		return result.get();
	}

	void run(Runnable action) {
		call(() -> {
			action.run();
			return null;
		});
	}

	void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!call(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
		}
	}

	/** Waits until the puzzle screen shows a riddle. */
	void riddleReady() {
		waitFor(() -> game.getScreen() instanceof PuzzleMenuScreen && RiddleBoard.solveProgress < 0);
	}

	private static int screenX(float x) {
		return Math.round(x * WIDTH / 720f);
	}

	private static int screenY(float y) {
		return Math.round((1280f - y) * HEIGHT / 1280f);
	}

	/** A tap at a point of the game's 720 x 1280 world, with a frame after the touch down and after the touch up. */
	void tap(float x, float y) {
		swipe(x, x, y);
		frame();
	}

	/** Waits for at least one rendered frame. */
	void frame() {
		run(() -> { });
	}

	/** The touch down, a frame, then the touch up (which the next frame handles). */
	void swipe(float fromX, float toX, float y) {
		run(() -> game.touchDown(screenX(fromX), screenY(y), 0, 0));
		run(() -> {
			game.touchDragged(screenX(toX), screenY(y), 0);
			game.touchUp(screenX(toX), screenY(y), 0, 0);
		});
	}

	void key(int keycode) {
		run(() -> game.keyDown(keycode));
	}

	/** Renders the screen and reads the colour at a world point. */
	Color pixel(float x, float y) {
		return call(() -> {
			game.getScreen().render(0);
			Vector3 at = ((BaseScreen) game.getScreen()).camera.project(new Vector3(x, y, 0));
			Pixmap pixmap = Pixmap.createFromFrameBuffer((int) at.x, (int) at.y, 1, 1);
			Color color = new Color(pixmap.getPixel(0, 0));
			pixmap.dispose();
			return color;
		});
	}

	/** Exits the game (once no riddle is being made) and waits for its thread. */
	void stop() throws InterruptedException {
		if (thread.isAlive()) {
			waitFor(() -> RiddleBoard.solveProgress < 0.001f);
			Gdx.app.postRunnable(() -> Gdx.app.exit());
		}
		waitForExit();
	}

	void waitForExit() throws InterruptedException {
		thread.join(60000);
		assertNull(failure);
		if (thread.isAlive()) {
			fail("the game did not exit");
		}
	}
}
