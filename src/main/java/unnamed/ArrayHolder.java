package unnamed;

/** Holds an array of any element type, which ArrayIterator walks. */
public final class ArrayHolder {
    public final Object array;

    /**
     * Typed as Object so that primitive arrays such as int[] fit as well.
     */
    public ArrayHolder(Object array) {
        this.array = array;
    }
}
