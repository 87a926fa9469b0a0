/*
 * Discards suppressed exceptions: addSuppressed does nothing, so nothing is recorded or checked.
 */
package unnamed;

public final class NoopSuppressionStrategy extends BaseSuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
    }
}
