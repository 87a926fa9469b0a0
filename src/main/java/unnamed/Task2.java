package unnamed;

/** A task that yields a T. */
public interface Task2<T> {
}
