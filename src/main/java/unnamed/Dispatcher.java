package unnamed;

import android.os.Handler;

/** Runs work on its executor after prepare. */
public interface Dispatcher {
    /**
     * Call before using getExecutor; work runs on the executor only after prepare.
     */
    void prepare();

    Handler getExecutor();
}
