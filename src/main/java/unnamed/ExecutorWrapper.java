/*
 * Sends executors through a swappable static transformer before they are used.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorWrapper {
  public static final ExecutorTransformer identity = executor -> executor;

  /**
   * Public and mutable; it starts as identity, which returns each executor unchanged.
   */
  public static ExecutorTransformer wrapper = identity;

  public static Executor wrapExecutor(Executor executor) {
    return wrapper.transform(executor);
  }
}
