// Replacement for the Play services' protobuf-nano input (not served), handing on to the served
// protobuf-javanano. Its callers declare no IOException, so a malformed input is unchecked.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class xw {
  final CodedInputByteBufferNano input;

  public xw(byte[] data) {
    input = CodedInputByteBufferNano.newInstance(data);
  }

  private interface Read<T> {
    T read() throws IOException;
  }

  private static <T> T read(Read<T> read) {
    try {
      return read.read();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** The next tag, 0 at the end. */
  public int a() {
    return read(input::readTag);
  }

  public int g() {
    return read(input::readInt32);
  }

  public long h() {
    return read(input::readInt64);
  }

  public boolean d() {
    return read(input::readBool);
  }

  /** Pushes a limit of the given length; returns the old one. */
  public int c(int length) {
    return read(() -> input.pushLimit(length));
  }

  /** Pops back to the old limit. */
  public void d(int oldLimit) {
    input.popLimit(oldLimit);
  }

  public int k() {
    return input.getBytesUntilLimit();
  }

  public int l() {
    return input.getPosition();
  }

  public void e(int position) {
    input.rewindToPosition(position);
  }
}
