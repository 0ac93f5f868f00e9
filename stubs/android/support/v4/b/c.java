// Replacement for the support library's array set (not served), handing on to android.util.ArraySet.
package android.support.v4.b;

import android.util.ArraySet;
import java.util.AbstractSet;
import java.util.Iterator;

public final class c<E> extends AbstractSet<E> {
  private final ArraySet<E> set;

  public c(int capacity) {
    set = new ArraySet<>(capacity);
  }

  @Override
  public boolean add(E element) {
    return set.add(element);
  }

  @Override
  public Iterator<E> iterator() {
    return set.iterator();
  }

  @Override
  public int size() {
    return set.size();
  }
}
