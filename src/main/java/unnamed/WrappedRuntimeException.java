/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String message, Throwable e)
    {
        super(message, e);
    }
}
