package unnamed;

/** Why a request failed. */
public interface RequestFailure {
}
