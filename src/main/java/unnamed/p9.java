package unnamed;

/** A response being written to the cache. */
public interface p9 {
}
