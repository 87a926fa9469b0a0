package unnamed;

/** Called with a task's exception when it fails. */
public interface FailureListener {
    /**
     * Receives the exception that the task failed with.
     */
    void onFailure(Exception e);
}
