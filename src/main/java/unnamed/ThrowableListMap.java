package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * A list of throwables kept for each throwable, which is compared by identity and not kept alive.
 */
public final class ThrowableListMap {
    private final Map<Throwable, List<Throwable>> lists = new WeakHashMap<>();

    /**
     * The key's list; when it has none, a new empty one if create is set, else null.
     */
    public synchronized List<Throwable> get(Throwable key, boolean create) {
        List<Throwable> list = lists.get(key);
        if (list == null && create) {
            // A Vector, since callers use the list after this method's lock is released, and its
            // own methods are synchronized.
            list = new Vector<>();
            lists.put(key, list);
        }
        return list;
    }
}
