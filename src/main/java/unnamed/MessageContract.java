package unnamed;

/** What every lite message offers. */
public interface MessageContract {
}
