package unnamed;

import java.util.Iterator;

/**
 * Iterates over the strings of a {@link StringCollection}.
 */
public final class StringIterator implements Iterator {

    public final StringCollection owner;
    public Iterator<String> iterator;

    /**
     * Constructs a new instance for the given {@link StringCollection}.
     *
     * @param owner the {@link StringCollection}
     */
    public StringIterator(StringCollection owner) {
        this.owner = owner;
        // The iterator is obtained once here, so it reflects whatever getStrings returns at
        // construction.
        this.iterator = StringCollection.getStrings(owner).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        // Past the end, the underlying iterator throws NoSuchElementException.
        return iterator.next();
    }

    @Override
    public final void remove() {
        // Removal is refused, so the owner's strings stay unchanged.
        throw new UnsupportedOperationException();
    }
}
