// Replacement for the Play services' protobuf-nano message base (not served): S is the cached size,
// a() computes the size, a(xx) writes the fields and a(xw) merges them from input.
package com.google.android.gms.internal;

public abstract class yf {
  protected volatile int S = -1;

  protected int a() {
    return 0;
  }

  public void a(xx output) throws xy {
  }

  public abstract yf a(xw input);
}
