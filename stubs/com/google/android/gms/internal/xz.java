// Replacement for the Play services' protobuf-nano extendable message (not served): unknown fields
// are skipped through the served protobuf-javanano.
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class xz extends yf {
  /** Skips the field of the given tag; false at the end of a group. */
  protected final boolean a(xw input, int tag) {
    try {
      return WireFormatNano.parseUnknownField(input.input, tag);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
