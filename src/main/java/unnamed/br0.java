package unnamed;

/** A response, as the cache keeps it. */
public interface br0 {
}
