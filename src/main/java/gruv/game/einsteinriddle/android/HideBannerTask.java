/*
 * Hides the launcher's banner and frees its layout space; hideBanner posts it to the UI thread.
 */
package gruv.game.einsteinriddle.android;

import android.view.View;

class HideBannerTask implements Runnable {

	final AndroidLauncher launcher;

	HideBannerTask(AndroidLauncher l) {
		this.launcher = l;
	}

	@Override
	public void run() {
		this.launcher.bannerView.setVisibility(View.GONE);
	}
}
