package unnamed;

/** Hints for the one-dimensional readers; none is defined, so their hint maps stay empty. */
public enum HintKey {
}
