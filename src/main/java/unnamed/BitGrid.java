package unnamed;

import com.google.zxing.common.BitMatrix;

/** A two-dimensional grid of black (true) and white bits. */
public final class BitGrid {
  public final BitMatrix matrix;

  /**
   * Every bit starts white; BitMatrix throws IllegalArgumentException for a width or height below
   * 1.
   */
  public BitGrid(int width, int height) {
    this.matrix = new BitMatrix(width, height);
  }

  public boolean get(int x, int y) {
    return matrix.get(x, y);
  }

  public void set(int x, int y) {
    matrix.set(x, y);
  }

  /** left, top, width and height of the set bits, or null when none is set. */
  public int[] getEnclosingRect() {
    return matrix.getEnclosingRectangle();
  }
}
