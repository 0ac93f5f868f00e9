/*
 * True only when called on the thread running the main Looper.
 */
package com.google.android.gms.common.a;

import android.os.Looper;

public final class i {
  public static boolean a() {
    return Looper.getMainLooper() == Looper.myLooper();
  }
}
