package unnamed;

/** Maps an F to a T. */
public interface Mapping<F, T> {
}
