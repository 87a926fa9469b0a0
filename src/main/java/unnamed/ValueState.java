package unnamed;

/** Holds a value of some type for a StateHolder. */
public class ValueState<T> {
}
