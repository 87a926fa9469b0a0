package unnamed;

/** Holds a result of some type for a StateHolder. */
public class ResultHolder<T> {
}
