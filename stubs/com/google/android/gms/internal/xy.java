// Replacement for the Play services' protobuf-nano output error (not served): a write that failed.
package com.google.android.gms.internal;

import java.io.IOException;

public class xy extends IOException {
  xy(IOException cause) {
    super(cause.getMessage(), cause);
  }
}
