package unnamed;

/** The SharedService in use until another replaces it. */
public final class DefaultSharedService implements SharedService {
    /** The argument is not used. */
    public DefaultSharedService(Object unused) {
    }
}
