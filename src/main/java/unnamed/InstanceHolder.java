/*
 * Holds the shared service in a volatile field that starts as DEFAULT and can be swapped at
 * runtime.
 */
package unnamed;

public final class InstanceHolder {
  public static final SharedService DEFAULT = new DefaultSharedService(null);
  public static volatile SharedService current = DEFAULT;

  public static SharedService getCurrent() {
    return current;
  }
}
