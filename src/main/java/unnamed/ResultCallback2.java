/*
 * Binder interface that maps one request Bundle to a reply Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public abstract interface ResultCallback2 extends IInterface
{
  public abstract Bundle handleRequest(Bundle request);
}
