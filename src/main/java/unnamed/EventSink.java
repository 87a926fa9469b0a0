package unnamed;

/** Where an event handler sends what it produces. */
public interface EventSink {
}
