/*
 * Builds small read-only sets and maps from fixed argument lists. Each public method fills a fresh
 * collection from one of the two private factories, which choose an array-backed container for up
 * to 256 entries and a hash container above that. The result is then wrapped with
 * Collections.unmodifiableSet or unmodifiableMap, so mutating it throws
 * UnsupportedOperationException. A duplicate map key keeps the later value, and duplicate set
 * elements collapse, so the result can be smaller than the argument count.
 */
package com.google.android.gms.common.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class c {
  public static <K, V> Map<K, V> a(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6) {
    Map<K, V> map = b(6, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    map.put(key5, value5);
    map.put(key6, value6);
    return Collections.unmodifiableMap(map);
  }

  public static <E> Set<E> a(E element1, E element2, E element3) {
    Set<E> set = a(3, false);
    set.add(element1);
    set.add(element2);
    set.add(element3);
    return Collections.unmodifiableSet(set);
  }

  public static <E> Set<E> a(E... elements) {
    // Zero and one element reuse the shared empty and singleton sets, and three delegates to the
    // three-argument overload, so every size still returns an unmodifiable set.
    switch (elements.length) {
      case 0:
        return Collections.emptySet();
      case 1:
        return Collections.singleton(elements[0]);
      case 2: {
        Set<E> set = a(2, false);
        set.add(elements[0]);
        set.add(elements[1]);
        return Collections.unmodifiableSet(set);
      }
      case 3:
        return a(elements[0], elements[1], elements[2]);
      case 4: {
        Set<E> set = a(4, false);
        set.add(elements[0]);
        set.add(elements[1]);
        set.add(elements[2]);
        set.add(elements[3]);
        return Collections.unmodifiableSet(set);
      }
      default: {
        Set<E> set = a(elements.length, false);
        Collections.addAll(set, elements);
        return Collections.unmodifiableSet(set);
      }
    }
  }

  // Small collections use the array-backed implementation
  private static <E> Set<E> a(int capacity, boolean unusedFlag) {
    // The boolean argument is never read. Above 256 the hash set gets load factor 1.0, so it will
    // not rehash before holding the requested count; for example, 300 elements fit without
    // growing.
    if (capacity <= 256) {
      return new android.support.v4.util.ArraySet<E>(capacity);
    }
    return new HashSet<E>(capacity, 1.0F);
  }

  public static <K, V> Map<K, V> a(K key1, V value1, K key2, V value2) {
    Map<K, V> map = b(2, false);
    map.put(key1, value1);
    map.put(key2, value2);
    return Collections.unmodifiableMap(map);
  }

  // Small collections use the array-backed implementation
  private static <K, V> Map<K, V> b(int capacity, boolean unusedFlag) {
    if (capacity <= 256) {
      return new android.support.v4.util.ArrayMap<K, V>(capacity);
    }
    return new HashMap<K, V>(capacity, 1.0F);
  }
}
