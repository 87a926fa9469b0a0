/*
 * Hands out one shared factory unless InstanceFactory.alwaysCreateNew is set, in which case each
 * call gets a fresh instance.
 */
package unnamed;

public final class SharedInstanceFactory extends InstanceFactory {
  public static final SharedInstanceFactory INSTANCE = new SharedInstanceFactory();

  public static SharedInstanceFactory getInstance() {
    if (InstanceFactory.alwaysCreateNew) {
      return new SharedInstanceFactory();
    }
    return INSTANCE;
  }
}
