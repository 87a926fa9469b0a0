package unnamed;

import java.util.List;

/** A string list whose elements may still be held as ByteString. */
public interface LazyStringList extends List<String> {
    /** The element as stored: a String or a ByteString. */
    Object getRaw(int index);
}
