/*
 * Accepts one input and may fail with an IOException.
 */
package unnamed;

import java.io.IOException;

public abstract interface ThrowingConsumer {
  public abstract void accept(ConsumerInput input)
    throws IOException;
}
