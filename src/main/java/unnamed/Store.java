package unnamed;

/** Storage that a ComponentHolder holds. */
public interface Store {
}
