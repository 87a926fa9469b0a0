package unnamed;

/** A cache of A values under K keys. */
public interface Cache<K, A> {
}
