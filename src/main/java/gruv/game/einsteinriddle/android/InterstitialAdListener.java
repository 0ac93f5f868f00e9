package gruv.game.einsteinriddle.android;

import com.google.android.gms.ads.a_2;

class InterstitialAdListener extends a_2 {

	final AndroidLauncher launcher;

	InterstitialAdListener(AndroidLauncher l) {
		this.launcher = l;
	}

	@Override
	public void c() {
		//request new interstitial ad
		this.launcher.loadInterstitialAd();
	}
}
