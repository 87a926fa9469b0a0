/*
 * Counts how often each int is seen and reports the most frequent ones. increment keeps a map from
 * value to count; getModes scans it once and returns every value tied for the top count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
    * Tracks accumulated frequency counts.
*/
public final class FrequencyCounter {
    public final Map<Integer, Integer> counts = new HashMap<>();

    /**
        * Get the values with the maximum frequency counts.
        *
        * @return the values with the maximum frequency counts.
        */
    public int[] getModes() {
        Collection<Integer> modes = new ArrayList<>();
        // Starting below any real count makes the first entry the first mode; an empty map yields
        // an empty array.
        int maxCount = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                modes.clear();
                modes.add(entry.getKey());
            } else if (entry.getValue() == maxCount) {
                modes.add(entry.getKey());
            }
        }
        // Order follows HashMap iteration, so tied modes have no set order; counts {3:2, 5:2, 7:1}
        // give 3 and 5.
        return IntCollections.toArray(modes);
    }

    public void increment(int value) {
        Integer count = counts.get(value);
        // An unseen value starts at 1.
        count = (count == null) ? 1 : (count + 1);
        counts.put(value, count);
    }
}
