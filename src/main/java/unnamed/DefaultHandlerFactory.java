/*
 * Looks up the request handler for a content type in the default registry.
 */
package unnamed;

public final class DefaultHandlerFactory implements HandlerFactory {

    @Override
    public final RequestHandler createHandler(int contentType) {
        return HandlerRegistry.DEFAULT.lookup(contentType);
    }

}
