package unnamed;

/** The client that a TaskSession calls through. */
public interface ClientHandle {
}
