package unnamed;

import java.util.List;

/** A list of strings that StringIterator reads. */
public final class StringCollection {
    public final List<String> strings;

    public StringCollection(List<String> strings) {
        this.strings = strings;
    }

    /**
     * Returns the held list itself, so edits change the collection; a null owner throws.
     */
    public static List<String> getStrings(StringCollection owner) {
        return owner.strings;
    }
}
