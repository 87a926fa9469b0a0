/*
 * Factory abstraction that creates executor services from a thread factory, either plainly or as a
 * pool with given sizes.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory2 {
    ExecutorService createExecutor(ThreadFactory factory, int i);

    ExecutorService createPooledExecutor(int corePoolSize, ThreadFactory factory, int poolSize);
}
