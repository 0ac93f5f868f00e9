package gruv.game.einsteinriddle.android;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

class InterstitialAdTask implements Runnable {

	final AndroidLauncher launcher;

	InterstitialAdTask(AndroidLauncher l) {
		this.launcher = l;
	}

	@Override
	public void run() {


		if (AndroidLauncher.adCounter % 5 == 0) {

			if (this.launcher.interstitialAd != null) {
				if (this.launcher.interstitialAd.a()) {
					this.launcher.interstitialAd.b();
				} else {
					d_2 adRequest = new e_2().a();
					this.launcher.interstitialAd.a(adRequest);
				}
			}
		}

		AndroidLauncher.adCounter++;
	}
}
