// Stand-in for the ads library's banner view (no ad service here): an empty View that records
// its unit id, size, the request it was asked to load and whether it is paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
  public String adUnitId;
  public AdSize adSize;
  public AdRequest request;
  public boolean paused;
  public boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  /** The request is kept, nothing is fetched. */
  public void loadAd(AdRequest request) {
    this.request = request;
  }

  public void resume() {
    paused = false;
  }

  public void pause() {
    paused = true;
  }

  public void destroy() {
    destroyed = true;
  }
}
