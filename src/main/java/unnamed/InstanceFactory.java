package unnamed;

/**
 * Base of the reader exceptions that hand out a shared instance; alwaysCreateNew makes each call
 * build a fresh one instead.
 */
public abstract class InstanceFactory extends Exception {
  /**
   * Being static, this one switch applies to every subclass.
   */
  public static boolean alwaysCreateNew;
}
