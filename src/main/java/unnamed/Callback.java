/*
 * One-method listener invoked with no arguments when some operation finishes.
 */
package unnamed;

public interface Callback {
    void onFinished();
}
