/*
 * Records suppressed exceptions in a shared map keyed by the primary throwable, instead of
 * attaching them to the throwable itself.
 */
package unnamed;

import java.util.Objects;

public final class CollectingSuppressionStrategy extends SuppressionStrategy {
    public final ThrowableListMap suppressedMap = new ThrowableListMap();

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        // This runs before the null test, so when both arguments are null the call raises
        // IllegalArgumentException, not NullPointerException.
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        Objects.requireNonNull(suppressed, "The suppressed exception cannot be null.");
        this.suppressedMap.get(exception, true).add(suppressed);
    }
}
