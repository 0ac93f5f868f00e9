// Stand-in for the ads library's ad size (no ad service here): g is the smart banner size.
package com.google.android.gms.ads;

public final class f {
  public static final f g = new f();

  private f() {
  }
}
