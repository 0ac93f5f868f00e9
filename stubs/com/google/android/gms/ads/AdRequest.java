// Stand-in for the ads library's ad request and its builder (no ad service here): it carries
// nothing.
package com.google.android.gms.ads;

public final class AdRequest {
  AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
