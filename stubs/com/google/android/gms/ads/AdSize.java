// Stand-in for the ads library's ad size (no ad service here).
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize SMART_BANNER = new AdSize();

  private AdSize() {
  }
}
