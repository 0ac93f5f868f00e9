/*
 * Shows the interstitial on every fifth exit request, loading it instead when none is ready.
 */
package gruv.game.einsteinriddle.android;

import com.google.android.gms.ads.AdRequest;

class InterstitialAdTask implements Runnable {

	final AndroidLauncher launcher;

	InterstitialAdTask(AndroidLauncher l) {
		this.launcher = l;
	}

	@Override
	public void run() {


		// Counts 0, 5 and 10 qualify, which are the 1st, 6th and 11th calls; a missed turn waits
		// five more calls.
		if (AndroidLauncher.adCounter % 5 == 0) {

			if (this.launcher.interstitialAd != null) {
				if (this.launcher.interstitialAd.isLoaded()) {
					this.launcher.interstitialAd.show();
				} else {
					AdRequest adRequest = new AdRequest.Builder().build();
					this.launcher.interstitialAd.loadAd(adRequest);
				}
			}
		}

		AndroidLauncher.adCounter++;
	}
}
