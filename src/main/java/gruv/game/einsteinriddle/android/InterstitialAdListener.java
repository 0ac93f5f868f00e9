/*
 * Requests a new interstitial each time the shown one is closed, so one can be ready for a later
 * exit.
 */
package gruv.game.einsteinriddle.android;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final AndroidLauncher launcher;

	InterstitialAdListener(AndroidLauncher l) {
		this.launcher = l;
	}

	@Override
	public void onAdClosed() {
		//request new interstitial ad
		this.launcher.loadInterstitialAd();
	}
}
