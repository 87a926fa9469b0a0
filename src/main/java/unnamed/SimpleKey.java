package unnamed;

/** A cache key that is equal to another when their objects are equal. */
public final class SimpleKey {
    public final Object object;

    public SimpleKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object other) {
        // A null object throws here and in hashCode, so keys need a non-null object.
        return other instanceof SimpleKey && object.equals(((SimpleKey) other).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
