/*
 * Subclasses decide how to attach a suppressed exception; reportFailure by default prints its
 * stack trace.
 */
package unnamed;

public abstract class SuppressionStrategy {
    public static final Throwable[] EMPTY_THROWABLE_ARRAY = new Throwable[0];

    public abstract void addSuppressed(Throwable exception, Throwable suppressed);

    public void reportFailure(Throwable suppressed) {
        suppressed.printStackTrace();
    }
}
