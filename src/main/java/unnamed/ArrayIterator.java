package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the array of an {@link ArrayHolder}.
 */
public final class ArrayIterator implements Iterator {

    public final ArrayHolder holder;
    public final int length;

    public int index;

    /**
     * Constructs a new instance for the given {@link ArrayHolder}.
     *
     * @param holder the {@link ArrayHolder}
     * @throws IllegalArgumentException if holder's array isn't actually an array
     */
    public ArrayIterator(ArrayHolder holder) {
        this.holder = holder;
        // Length is fixed here. Array.getLength throws IllegalArgumentException when the held
        // object is not an array.
        length = Array.getLength(holder.array);
        index = 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Array.get boxes primitive elements, so an int[] yields Integer values.
        return Array.get(holder.array, index++);
    }

    @Override
    public final boolean hasNext() {
        return index < length;
    }

    @Override
    public final void remove() {
        // The iteration is read-only, because array elements cannot be removed.
        throw new UnsupportedOperationException();
    }
}
