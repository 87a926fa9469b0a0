package unnamed;

/** A layer's animated value of type V, keyed by K: the position. */
public final class j2<K, V> extends AnimatableValue {
    /**
     * Keeps the JSON as k2.read returned it; K and V are not checked.
     */
    public j2(Object json) {
        super(json);
    }
}
