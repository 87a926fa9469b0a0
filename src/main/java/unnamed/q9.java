package unnamed;

/** How a response is to be got: from the cache, the network or both. */
public interface q9 {
}
