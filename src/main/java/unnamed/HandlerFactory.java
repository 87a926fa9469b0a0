package unnamed;

/** Gives the RequestHandler of a content type. */
public interface HandlerFactory {
    RequestHandler createHandler(int contentType);
}
