/*
 * Generic factory that turns a requested class into a Task2 of that type.
 */
package unnamed;

public interface ComponentFactory {
  <T> Task2<T> create(Class<T> c);
}
