/*
 * Returns a new executor running submitted tasks one at a time.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class ExecutorFactory {
  public static Executor createSingleThreadExecutor() {
    return Executors.newSingleThreadExecutor();
  }
}
