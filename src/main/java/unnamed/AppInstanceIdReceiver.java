package unnamed;

/** Receives the app instance id, or null when there is none. */
public interface AppInstanceIdReceiver {
    /**
     * Implementations must accept null, which means there is no id.
     */
    void deliverResult(String appInstanceId);
}
