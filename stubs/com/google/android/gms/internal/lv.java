// Replacement for the Play services' package manager wrapper (not served), handing on to the
// context's PackageManager.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class lv {
  private final Context context;

  private lv(Context context) {
    this.context = context;
  }

  public static lv a(Context context) {
    return new lv(context);
  }

  public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }
}
