/*
 * Contract of three parameterless methods, a, b and c, each returning a long.
 */
package com.google.android.gms.common.a;

public abstract interface b {
  public abstract long a();

  public abstract long b();

  public abstract long c();
}
