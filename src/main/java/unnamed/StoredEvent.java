package unnamed;

/** An event as the event store keeps it. */
public interface StoredEvent {
}
