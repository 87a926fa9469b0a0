package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An animation being read: it collects the warnings about what it does not support. */
public final class z60 {
    public final List<String> warnings = new ArrayList<>();

    /**
     * Warnings keep their order, and duplicates are kept.
     */
    public void a(String warning) {
        warnings.add(warning);
    }
}
