package unnamed;

/** A request, the key of a cached response. */
public interface yp0 {
}
