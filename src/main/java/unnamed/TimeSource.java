package unnamed;

/** Tells the time for event uploads. */
public interface TimeSource {
}
