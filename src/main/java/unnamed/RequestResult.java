package unnamed;

/** What a request returned. */
public interface RequestResult {
}
