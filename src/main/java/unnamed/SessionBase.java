package unnamed;

/** A session of calls to a service. */
public interface SessionBase {
}
