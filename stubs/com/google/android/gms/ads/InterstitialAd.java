// Stand-in for the ads library's interstitial ad (no ad service here): a load marks it loaded at
// once, and showing it closes it straight away, calling the listener's onAdClosed().
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  public String adUnitId;
  public int loads;
  public int shows;
  private boolean loaded;
  private AdListener listener;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void loadAd(AdRequest request) {
    loads++;
    loaded = true;
  }

  /** The loaded ad closes at once. */
  public void show() {
    if (loaded) {
      loaded = false;
      shows++;
      if (listener != null) {
        listener.onAdClosed();
      }
    }
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }
}
