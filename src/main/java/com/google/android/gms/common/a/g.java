/*
 * Copies an input stream to an output stream in buffer-sized chunks and counts the bytes moved, or
 * drains a stream into a byte array. When asked, both streams are closed in a finally block, so
 * they close even if read or write throws, and close errors are swallowed.
 */
package com.google.android.gms.common.a;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class g {
  public static long a(InputStream inputStream, OutputStream outputStream, boolean closeStreams) throws IOException {
    return a(inputStream, outputStream, closeStreams, 1024);
  }

  public static long a(InputStream inputStream, OutputStream outputStream, boolean closeStreams, int bufferSize) throws IOException {
    byte[] buffer = new byte[bufferSize];
    long total = 0L;
    try {
      while (true) {
        // The loop stops when read returns -1. Only the bytes actually read are written, so a
        // short final read copies no stale buffer data.
        int read = inputStream.read(buffer, 0, buffer.length);
        if (read == -1) {
          break;
        }
        total += read;
        outputStream.write(buffer, 0, read);
      }
    } finally {
      if (closeStreams) {
        a(inputStream);
        a(outputStream);
      }
    }
    return total;
  }

  public static void a(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      }
      catch (IOException e) {
      }
    }
  }

  public static byte[] a(InputStream inputStream, boolean closeStream) throws IOException {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    a(inputStream, outputStream, closeStream);
    return outputStream.toByteArray();
  }
}
