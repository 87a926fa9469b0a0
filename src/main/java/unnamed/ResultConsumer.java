/*
 * Callback that receives a single result of type T.
 */
package unnamed;

public interface ResultConsumer<T> {
    void accept(T result);
}
