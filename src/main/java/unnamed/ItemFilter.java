/*
 * Single-method predicate that returns true when the given item is accepted.
 */
package unnamed;

public interface ItemFilter<T> {
    boolean test(T item);
}
