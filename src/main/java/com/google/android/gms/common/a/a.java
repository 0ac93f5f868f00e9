/*
 * Tells whether bit 0x200000 is set in the flags of the record that lv returns for the named
 * package, and answers false when that lookup throws NameNotFoundException.
 */
package com.google.android.gms.common.a;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.lv;

public final class a {
  public static boolean a(Context context, String packageName) {
    boolean result = false;
    try {
      int flags = lv.a(context).a(packageName, 0).flags;
      if ((flags & 0x200000) != 0) {
        result = true;
      }
      return result;
    }
    catch (PackageManager.NameNotFoundException e) {}
    return false;
  }
}
