package unnamed;

import java.util.Collection;

/** Helpers for collections of Integer. */
public final class IntCollections {
  public static int[] toArray(Collection<Integer> values) {
    int[] array = new int[values.size()];
    int i = 0;
    for (Integer value : values) {
      // Unboxing throws NullPointerException on a null element.
      array[i++] = value;
    }
    return array;
  }
}
