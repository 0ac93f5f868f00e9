// Stand-in for the ads library's ad listener (no ad service here): onAdClosed() is called when an
// ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClosed() {
  }
}
