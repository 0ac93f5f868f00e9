/*
 * Formats bytes as a hex dump with up to 16 two-digit bytes per line and " -" after the eighth
 * byte. Each line starts with a hex offset, four digits when length is below 65536 and eight
 * otherwise. It returns null when data is null or empty, or when length is outside 1..data.length,
 * and the dump always starts at index 0 because the second argument is not read.
 */
package com.google.android.gms.common.a;

public final class f {
  public static String a(byte[] data, int unusedStart, int length, boolean unusedFlag) {
    String result;
    if (data != null && data.length != 0 && length > 0 && length <= data.length) {
      // 16 bytes are written per line
      int capacity = (length + 16 - 1) / 16 * 57;
      // The estimate allows 57 chars per 16-byte line, so length 20 rounds up to 2 lines and 114
      // chars.
      StringBuilder builder = new StringBuilder(capacity);
      int index = 0;
      int remaining = length;
      int column = 0;
      while (remaining > 0) {
        if (column == 0) {
          if (length < 65536) {
            builder.append(String.format("%04X:", Integer.valueOf(index)));
          } else {
            builder.append(String.format("%08X:", Integer.valueOf(index)));
          }
        } else if (column == 8) {
          builder.append(" -");
        }
        builder.append(String.format(" %02X", Integer.valueOf(data[index] & 0xff)));
        remaining--;
        column++;
        // With length 20, line one ends after byte 16, and line two, "0010:", holds bytes 16..19
        // and ends when remaining reaches 0.
        if (column == 16 || remaining == 0) {
          builder.append('\n');
          column = 0;
        }
        index++;
      }
      result = builder.toString();
    } else {
      result = null;
    }
    return result;
  }
}
