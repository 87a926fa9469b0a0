package unnamed;

/** What an event carries. */
public interface EventData {
}
