/*
 * Integer constants for two modes, plus an array listing both in order.
 */
package unnamed;

public final class VerifyModes {

  public static final int MODE_ONE = 1;

  public static final int MODE_TWO = 2;

  public static final int[] MODE_VALUES = {MODE_ONE, MODE_TWO};
}
