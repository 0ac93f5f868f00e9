/*
 * Unit tests for a group of small helpers, run on Robolectric so the Android package manager and
 * main thread are simulated. They cover a package flag check, set and map builders, a hex dump,
 * stream copying, quiet closing and a main-thread check. Each test calls the helpers directly with
 * inputs it builds itself and checks the results or side effects.
 */
package com.google.android.gms.common.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

  /**
   * Registers a fake installed package with the shadow package manager, so that later lookups by
   * name find an ApplicationInfo with exactly these flags.
   */
  private static void install(Context context, String name, int flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = name;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = name;
    info.applicationInfo.flags = flags;
    shadowOf(context.getPackageManager()).installPackage(info);
  }

  @Test
  public void packageFlagCheckReadsTheInstalledApplicationInfo() {
    Context context = RuntimeEnvironment.getApplication();
    // The two installed packages differ only by the 0x200000 bit. A name that was never installed
    // is expected to give false rather than throw.
    install(context, "test.flagged", 0x200000 | ApplicationInfo.FLAG_SYSTEM);
    install(context, "test.plain", ApplicationInfo.FLAG_SYSTEM);
    assertTrue(a.a(context, "test.flagged"));
    assertFalse(a.a(context, "test.plain"));
    assertFalse(a.a(context, "test.missing"));
  }

  /**
   * Set equality ignores order, so the expected elements may come in any order. The failing add
   * shows the result cannot be changed.
   */
  private static void assertUnmodifiableSet(Set<String> set, String... expected) {
    assertEquals(new HashSet<>(Arrays.asList(expected)), set);
    assertThrows(UnsupportedOperationException.class, () -> set.add("new"));
  }

  @Test
  public void setBuildersHoldTheGivenElementsForEachSize() {
    // Each size from zero to five is tried once, with three passed both as varargs and as an
    // array. A 300-element array covers a large input.
    assertUnmodifiableSet(c.a(new String[0]));
    assertUnmodifiableSet(c.a(new String[] {"a"}), "a");
    assertUnmodifiableSet(c.a(new String[] {"a", "b"}), "a", "b");
    assertUnmodifiableSet(c.a("a", "b", "c"), "a", "b", "c");
    assertUnmodifiableSet(c.a(new String[] {"a", "b", "c"}), "a", "b", "c");
    assertUnmodifiableSet(c.a(new String[] {"a", "b", "c", "d"}), "a", "b", "c", "d");
    assertUnmodifiableSet(c.a(new String[] {"a", "b", "c", "d", "e"}), "a", "b", "c", "d", "e");
    String[] many = new String[300];
    for (int i = 0; i < many.length; i++) {
      many[i] = "e" + i;
    }
    assertUnmodifiableSet(c.a(many), many);
  }

  @Test
  public void mapBuildersHoldTheGivenPairs() {
    // Keys and values alternate in the arguments. Map.of gives an equality check that ignores
    // order, and the put and remove calls must throw.
    Map<String, Integer> two = c.a("a", 1, "b", 2);
    assertEquals(Map.of("a", 1, "b", 2), two);
    assertEquals(Integer.valueOf(2), two.get("b"));
    assertThrows(UnsupportedOperationException.class, () -> two.put("c", 3));
    Map<String, Integer> six = c.a("a", 1, "b", 2, "c", 3, "d", 4, "e", 5, "f", 6);
    assertEquals(Map.of("a", 1, "b", 2, "c", 3, "d", 4, "e", 5, "f", 6), six);
    assertThrows(UnsupportedOperationException.class, () -> six.remove("a"));
  }

  @Test
  public void hexDumpWritesSixteenBytesALineWithOffsets() {
    byte[] data = new byte[20];
    for (int i = 0; i < data.length; i++) {
      // Byte i holds i * 13 cut to a byte, so byte 1 is 0x0D and byte 19 is 247, which the dump
      // writes as F7.
      data[i] = (byte) (i * 13);
    }
    // Twenty bytes give one full line of sixteen, with a dash after the eighth byte, then a line
    // of four starting at offset 0010.
    assertEquals("0000: 00 0D 1A 27 34 41 4E 5B - 68 75 82 8F 9C A9 B6 C3\n0010: D0 DD EA F7\n",
        f.a(data, 0, data.length, false));
    assertEquals("0000: 00 0D 1A\n", f.a(data, 0, 3, false));
    // With 65536 bytes the offsets grow to eight digits, and the last line starts at 0xFFF0, which
    // is 65536 minus 16.
    String big = f.a(new byte[65536], 0, 65536, false);
    assertTrue(big.startsWith("00000000: 00"));
    assertTrue(big.endsWith("0000FFF0: 00 00 00 00 00 00 00 00 - 00 00 00 00 00 00 00 00\n"));
    // A null array, an empty array, a zero length and a length of 21 past the 20-byte array must
    // each give null.
    assertNull(f.a(null, 0, 1, false));
    assertNull(f.a(new byte[0], 0, 0, false));
    assertNull(f.a(data, 0, 0, false));
    assertNull(f.a(data, 0, 21, false));
  }

  /**
   * Close only records that it was called, so the test can see whether a copy helper closed the
   * stream.
   */
  private static class TrackedInput extends ByteArrayInputStream {
    boolean closed;

    TrackedInput(byte[] data) {
      super(data);
    }

    @Override
    public void close() {
      closed = true;
    }
  }

  private static class TrackedOutput extends ByteArrayOutputStream {
    boolean closed;

    @Override
    public void close() {
      closed = true;
    }
  }

  @Test
  public void streamCopyCountsAndClosesOnlyWhenAsked() throws IOException {
    byte[] data = new byte[2500];
    Arrays.fill(data, (byte) 7);
    TrackedInput in = new TrackedInput(data);
    TrackedOutput out = new TrackedOutput();
    // With false, neither stream may be closed. With true, both must be, and the four-argument
    // form with an extra 100 must still count all 2500 bytes.
    assertEquals(2500L, g.a(in, out, false));
    assertArrayEquals(data, out.toByteArray());
    assertFalse(in.closed || out.closed);

    in = new TrackedInput(data);
    out = new TrackedOutput();
    assertEquals(2500L, g.a(in, out, true, 100));
    assertTrue(in.closed && out.closed);

    in = new TrackedInput(data);
    assertArrayEquals(data, g.a(in, true));
    assertTrue(in.closed);
  }

  @Test
  public void quietCloseIgnoresNullAndFailures() {
    // A null argument must not throw, and a close that throws IOException must still run without
    // the exception reaching the caller.
    g.a((Closeable) null);
    AtomicBoolean called = new AtomicBoolean();
    g.a(() -> {
      called.set(true);
      throw new IOException("fails");
    });
    assertTrue(called.get());
  }

  @Test
  public void mainThreadCheck() throws InterruptedException {
    assertTrue(i.a());
    // The flag starts true, so a thread that never sets it also fails the check. The test thread
    // itself counts as the main thread.
    AtomicBoolean onOther = new AtomicBoolean(true);
    Thread thread = new Thread(() -> onOther.set(i.a()));
    thread.start();
    thread.join();
    assertFalse(onOther.get());
  }
}
