package unnamed;

import java.util.List;

/** A list of a message's repeated field, which can be frozen and copied. */
public interface ProtoList<E> extends List<E> {
    /**
     * Returns a new mutable list with the same elements and room for capacity.
     */
    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
