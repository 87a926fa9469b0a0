package unnamed;

/** Guards work on the event store from running at once. */
public interface SyncGuard {
}
