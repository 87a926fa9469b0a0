/*
 * Delegates to Throwable.addSuppressed, which itself rejects null and self-suppression.
 */
package unnamed;

public final class JavaSuppressionStrategy extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        exception.addSuppressed(suppressed);
    }
}
