/*
 * Round-trip test: bytes written with the nano protobuf coder are merged into a new ll message,
 * which is then written out again and compared byte for byte with an expected encoding.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import java.util.Arrays;
import org.junit.Test;

public class llTest {

  private interface Fields {
    void write(CodedOutputByteBufferNano out) throws Exception;
  }

  /**
   * Writes into a 256-byte buffer and keeps only the used part, whose length is the buffer size
   * minus spaceLeft.
   */
  private static byte[] encode(Fields fields) throws Exception {
    byte[] bytes = new byte[256];
    CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(bytes);
    fields.write(out);
    return Arrays.copyOf(bytes, bytes.length - out.spaceLeft());
  }

  @Test
  public void parsedMessageWritesItsFieldsBackAtItsComputedSize() throws Exception {
    // A packed run of three varints; 300 takes two bytes, so the run is four bytes long.
    byte[] packed = encode(out -> {
      out.writeInt32NoTag(3);
      out.writeInt32NoTag(300);
      out.writeInt32NoTag(5);
    });
    byte[] input = encode(out -> {
      out.writeInt64(1, 1234567890123L);
      out.writeInt32(2, -7);
      out.writeString(9, "unknown");
      out.writeBool(3, true);
      out.writeInt32(4, 1);
      out.writeInt32(4, 2);
      out.writeUInt64(10, 99);
      out.writeBytes(4, packed);
      out.writeInt64(5, -1L);
    });
    ll message = new ll();
    message.mergeFrom(CodedInputByteBufferNano.newInstance(input));

    // The expected output lists fields in number order, with field 4 written as five single
    // values, the two loose ones first. Fields 9 and 10 come after field 5, even though 9 came
    // before 3 in the input.
    byte[] expected = encode(out -> {
      out.writeInt64(1, 1234567890123L);
      out.writeInt32(2, -7);
      out.writeBool(3, true);
      for (int value : new int[] {1, 2, 3, 300, 5}) {
        out.writeInt32(4, value);
      }
      out.writeInt64(5, -1L);
      out.writeString(9, "unknown");
      out.writeUInt64(10, 99);
    });
    byte[] written = MessageNano.toByteArray(message);
    assertArrayEquals(expected, written);
  }
}
