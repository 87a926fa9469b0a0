package unnamed;

import java.util.concurrent.Executor;

/** Turns an executor into the one to use. */
public interface ExecutorTransformer {
    /**
     * The result is used in place of the executor passed in.
     */
    Executor transform(Executor executor);
}
