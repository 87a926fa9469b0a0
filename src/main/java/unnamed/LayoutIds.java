/*
 * Holds a single compile-time layout resource identifier as a public static int.
 */
package unnamed;

public final class LayoutIds {

  public static final int layoutId = 2131558583;

}
