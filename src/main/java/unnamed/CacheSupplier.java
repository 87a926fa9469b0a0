/*
 * Hands out a Cache keyed by K with A values, leaving how it is obtained to the implementation.
 */
package unnamed;

public interface CacheSupplier<K,A> {
    Cache<K,A> get();
}
