package unnamed;

/** The state of one asset pack. */
public abstract class r3 {
}
