package unnamed;

/** The backends that events are uploaded to. */
public interface BackendStorage {
}
