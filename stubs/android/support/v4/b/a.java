// Replacement for the support library's array map (not served), handing on to android.util.ArrayMap.
package android.support.v4.b;

import android.util.ArrayMap;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class a<K, V> extends AbstractMap<K, V> {
  private final ArrayMap<K, V> map;

  public a(int capacity) {
    map = new ArrayMap<>(capacity);
  }

  @Override
  public V put(K key, V value) {
    return map.put(key, value);
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return map.entrySet();
  }
}
