// Stand-in for the ads library's ad request (no ad service here): it carries nothing.
package com.google.android.gms.ads;

public final class d_2 {
  d_2() {
  }
}
