package unnamed;

/** A request waiting for its result. */
public interface QueuedRequest<T> {
}
