// Stand-in for the ads library's banner view (no ad service here): an empty View that records
// its unit id, size, the request it was asked to load and whether it is paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class g extends View {
  public String adUnitId;
  public f adSize;
  public d_2 request;
  public boolean paused;
  public boolean destroyed;

  public g(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(f adSize) {
    this.adSize = adSize;
  }

  /** Loads an ad: the request is kept, nothing is fetched. */
  public void a(d_2 request) {
    this.request = request;
  }

  /** Resume. */
  public void a() {
    paused = false;
  }

  /** Pause. */
  public void b() {
    paused = true;
  }

  /** Destroy. */
  public void c() {
    destroyed = true;
  }
}
