// Replacement for the Play services' protobuf-nano output (not served), handing on to the served
// protobuf-javanano.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;

public final class xx {
  private final CodedOutputByteBufferNano output;

  public xx(byte[] buffer) {
    output = CodedOutputByteBufferNano.newInstance(buffer);
  }

  /** Size of an int32 value. */
  public static int a(int value) {
    return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
  }

  /** Size of an int64 value. */
  public static int a(long value) {
    return CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
  }

  /** Size of a field's tag. */
  public static int b(int field) {
    return CodedOutputByteBufferNano.computeTagSize(field);
  }

  public static int b(int field, int value) {
    return CodedOutputByteBufferNano.computeInt32Size(field, value);
  }

  public static int c(int field, long value) {
    return CodedOutputByteBufferNano.computeInt64Size(field, value);
  }

  private interface Write {
    void write() throws IOException;
  }

  private static void write(Write write) throws xy {
    try {
      write.write();
    } catch (IOException e) {
      throw new xy(e);
    }
  }

  public void a(int field, int value) throws xy {
    write(() -> output.writeInt32(field, value));
  }

  public void a(int field, long value) throws xy {
    write(() -> output.writeInt64(field, value));
  }

  public void a(int field, boolean value) throws xy {
    write(() -> output.writeBool(field, value));
  }

  public void b(int field, long value) throws xy {
    write(() -> output.writeInt64(field, value));
  }
}
