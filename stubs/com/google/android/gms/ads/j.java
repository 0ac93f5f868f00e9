// Stand-in for the ads library's interstitial ad (no ad service here): a load marks it loaded at
// once, and showing it closes it straight away, calling the listener's c().
package com.google.android.gms.ads;

import android.content.Context;

public final class j {
  public String adUnitId;
  public int loads;
  public int shows;
  private boolean loaded;
  private a_2 listener;

  public j(Context context) {
  }

  public void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Is an ad loaded. */
  public boolean a() {
    return loaded;
  }

  /** Loads an ad. */
  public void a(d_2 request) {
    loads++;
    loaded = true;
  }

  /** Shows the loaded ad, which closes at once. */
  public void b() {
    if (loaded) {
      loaded = false;
      shows++;
      if (listener != null) {
        listener.c();
      }
    }
  }

  public void a(a_2 listener) {
    this.listener = listener;
  }
}
