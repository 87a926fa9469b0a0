package unnamed;

/** The backend and priority that a group of events is sent with. */
public interface EventContext {
}
