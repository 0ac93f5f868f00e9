// Replacement for the Play services' protobuf-nano wire format helper (not served), handing on to
// the served protobuf-javanano.
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class yi {
  public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;

  /** How many fields of the given tag follow one another, the current one included. */
  public static int a(xw input, int tag) {
    try {
      return WireFormatNano.getRepeatedFieldArrayLength(input.input, tag);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
