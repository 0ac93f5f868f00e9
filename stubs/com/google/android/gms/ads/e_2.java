// Stand-in for the ads library's ad request builder (no ad service here): a() builds a request.
package com.google.android.gms.ads;

public final class e_2 {
  public d_2 a() {
    return new d_2();
  }
}
