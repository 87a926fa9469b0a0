package unnamed;

/** Handles the requests of one content type. */
public interface RequestHandler {
}
