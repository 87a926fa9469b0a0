/*
 * Unchecked exception that carries only a message, handed to RuntimeException.
 */
package unnamed;

public final class FailureException extends RuntimeException {
    public FailureException(String message) {
        super(message);
    }
}
