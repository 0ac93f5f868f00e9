/*
 * Maps the game's Platform calls onto the launcher: init shows the banner, pause hides it, exit
 * may show an interstitial, and resume does nothing.
 */
package gruv.game.einsteinriddle.android;

import gruv.game.einsteinriddle.Platform;

class AndroidPlatformBridge implements Platform {

	final AndroidLauncher launcher;

	AndroidPlatformBridge(AndroidLauncher l) {
		launcher = l;
	}

	@Override
	public void init() {
		launcher.showBanner();
	}

	@Override
	public void pause() {
		launcher.hideBanner();
	}

	@Override
	public void resume() {
	}

	@Override
	public String getVersionName() {
		return launcher.getVersionName();
	}

	@Override
	public void exit() {
		launcher.showInterstitialAd();
	}
}
