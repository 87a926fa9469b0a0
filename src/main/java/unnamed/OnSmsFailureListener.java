package unnamed;

import androidx.annotation.NonNull;

/**
 * Called with the exception of a task that failed.
 */
public interface OnSmsFailureListener {
    /**
     * Runs on the main thread when added through PendingTask.
     */
    void onFailure(@NonNull Exception e);
}
