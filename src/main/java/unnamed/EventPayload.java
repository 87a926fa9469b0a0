package unnamed;

/** The content of one event. */
public interface EventPayload {
}
