/*
 * Hosts the libGDX game in a full-screen, screen-on activity with a banner ad over the game view's
 * top-right corner, plus an interstitial ad. onCreate creates the platform bridge before the game
 * that receives it, then the banner, the layout and the interstitial, in that order. Banner and
 * interstitial changes run as Runnable tasks posted with runOnUiThread, so calls from the game
 * side touch views only on the UI thread.
 */
package gruv.game.einsteinriddle.android;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import gruv.game.einsteinriddle.EinsteinRiddleGame;
import gruv.game.einsteinriddle.Platform;
import reservedpopdecgruv.game.einsteinriddle.android.R;

public class AndroidLauncher extends AndroidApplication {

	public AdView bannerView = null;
	private AdRequest adRequest = null;
	InterstitialAd interstitialAd = null;

	private Platform callbacks = null;

	/**
	 * Returns the package's versionName, or "no info" if the package manager cannot find this
	 * package.
	 */
	final String getVersionName() {
		String versionName = "no info";
		try {
			versionName = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * The shared adRequest is built once and reused if this runs again.
	 */
	private void initBannerAd() {
		String adUnitId = getContext().getString(R.string.admob_publisher_id);

		this.bannerView = new AdView(this);
		this.bannerView.setAdUnitId(adUnitId);
		this.bannerView.setAdSize(AdSize.SMART_BANNER);
		this.bannerView.setBackgroundColor(Color.argb(0, 0, 0, 0));

		if (adRequest == null) {
			this.adRequest = new AdRequest.Builder().build();
		}

		this.bannerView.loadAd(adRequest);
	}

	/**
	 * Skips the request until initInterstitialAd has created the ad, or while one is already
	 * loaded; exceptions are swallowed, so a failed request simply waits for the next call.
	 */
	final void loadInterstitialAd() {
		if (this.interstitialAd != null) {
			try {
				AdRequest adRequest = new AdRequest.Builder().build();
				if (!interstitialAd.isLoaded()) {
					this.interstitialAd.loadAd(adRequest);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * The first load is requested before the listener is attached; from then on the listener
	 * reloads after each close.
	 */
	private void initInterstitialAd() {
		//initialize interstetial ad object
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(this.getContext().getString(R.string.admob_interstitial_publisher_id));
		//request first interstitial ad
		loadInterstitialAd();
		//register interstitial ad listener
		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

	/**
	 * Static, so exit requests are counted across activity instances; InterstitialAdTask shows an
	 * ad only when this is a multiple of five.
	 */
	static int adCounter = 0;

	public void showInterstitialAd() {
		try {

			this.runOnUiThread(new InterstitialAdTask(this));

		} catch (Exception e) {
		}
	}

	public void showBanner() {
		this.runOnUiThread(new ShowBannerTask(this));
	}

	public void hideBanner() {
		this.runOnUiThread(new HideBannerTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = true;
		config.useCompass = false;
		config.useWakelock = true;

		RelativeLayout layout = new RelativeLayout(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		this.callbacks = new AndroidPlatformBridge(this);

		View gameView = initializeForView(new EinsteinRiddleGame(this.callbacks), config);

		this.initBannerAd();

		layout.addView(gameView);

		// Wrap-content banner pinned to the top-right corner, added after the game view so it
		// draws above it.
		RelativeLayout.LayoutParams adParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layout.addView(this.bannerView, adParams);

		setContentView(layout);

		//initialize interstitial ad object
		this.initInterstitialAd();
	}

	@Override
	public void onDestroy() {
		if (this.bannerView != null) {
			this.bannerView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (this.bannerView != null) {
			this.bannerView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// The banner resumes after super.onResume and pauses before super.onPause, mirroring the
		// lifecycle order.
		super.onResume();
		if (this.bannerView != null) {
			this.bannerView.resume();
		}
	}
}
