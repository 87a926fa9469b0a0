package unnamed;

/** The options of a load. */
public final class Options {
}
