/*
 * Makes the launcher's banner visible again; showBanner posts it to the UI thread.
 */
package gruv.game.einsteinriddle.android;

import android.view.View;

class ShowBannerTask implements Runnable {

	final AndroidLauncher launcher;

	ShowBannerTask(AndroidLauncher l) {
		this.launcher = l;
	}

	@Override
	public void run() {
		this.launcher.bannerView.setVisibility(View.VISIBLE);
	}
}
