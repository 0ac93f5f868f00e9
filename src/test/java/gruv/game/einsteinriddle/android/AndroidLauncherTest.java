/*
 * Drives the Android launcher under Robolectric and inspects the recording ad objects it builds,
 * checking layout, ad unit ids, banner lifecycle and interstitial counts. Each test starts from a
 * freshly set-up activity and tears it down afterwards. The platform calls go through the static
 * EinsteinRiddleGame.platform, so they reach whichever launcher was set up last.
 */
package gruv.game.einsteinriddle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import gruv.game.einsteinriddle.EinsteinRiddleGame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	@Before
	public void start() {
		// adCounter is static and outlives each activity, so it is reset before building one;
		// otherwise exit counts would carry over between tests.
		AndroidLauncher.adCounter = 0;
		// setup() runs create, start and resume, so the views and ads exist before any test body.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
	}

	@After
	public void stop() {
		// A test that destroys the activity itself sets controller to null, which skips a second
		// destroy here.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void startShowsTheGameViewAndTheBannerAndRequestsAds() {
		// The content frame's first child is the launcher's own layout, holding the game view
		// first and the banner second.
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
		assertSame(launcher.bannerView, layout.getChildAt(1));
		assertEquals("ca-app-pub-0000000000000000/0000000001", launcher.bannerView.adUnitId);
		assertSame(AdSize.SMART_BANNER, launcher.bannerView.adSize);
		assertNotNull(launcher.bannerView.request);
		assertEquals("ca-app-pub-0000000000000000/0000000002", launcher.interstitialAd.adUnitId);
		assertEquals(1, launcher.interstitialAd.loads);
		assertTrue(launcher.interstitialAd.isLoaded());
	}

	@Test
	public void activityLifecycleReachesTheBanner() {
		assertFalse(launcher.bannerView.paused);
		controller.pause();
		assertTrue(launcher.bannerView.paused);
		controller.resume();
		assertFalse(launcher.bannerView.paused);
		controller.pause().stop().destroy();
		controller = null;
		assertTrue(launcher.bannerView.destroyed);
	}

	@Test
	public void platformInitShowsAndPauseHidesTheBanner() {
		EinsteinRiddleGame.platform.pause();
		assertEquals(View.GONE, launcher.bannerView.getVisibility());
		EinsteinRiddleGame.platform.init();
		assertEquals(View.VISIBLE, launcher.bannerView.getVisibility());
	}

	@Test
	public void everyFifthExitShowsTheInterstitialAndItsCloseLoadsTheNext() {
		InterstitialAd interstitial = launcher.interstitialAd;
		int[] showsAfter = new int[11];
		// Calls 0, 5 and 10 show the ad, giving 1, 2 and 3 shows; the stub closes each shown ad at
		// once, and each close loads the next.
		for (int call = 0; call < 11; call++) {
			EinsteinRiddleGame.platform.exit();
			showsAfter[call] = interstitial.shows;
		}
		assertEquals(1, showsAfter[0]);
		assertEquals(1, showsAfter[4]);
		assertEquals(2, showsAfter[5]);
		assertEquals(3, showsAfter[10]);
		// each close asked for the next ad, so one is loaded again
		assertEquals(4, interstitial.loads);
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void exitLoadsTheInterstitialWhenNoneIsLoaded() {
		// A new interstitial has never been loaded, so exit can only ask for a load and must not
		// show.
		launcher.interstitialAd = new InterstitialAd(launcher);
		EinsteinRiddleGame.platform.exit();
		assertEquals(0, launcher.interstitialAd.shows);
		assertEquals(1, launcher.interstitialAd.loads);
	}

	@Test
	public void versionNameIsTheManifests() {
		assertEquals("1.0", EinsteinRiddleGame.platform.getVersionName());
	}
}
