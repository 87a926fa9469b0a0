package unnamed;

import com.google.zxing.common.BitArray;

/** One row of black (set) and white bits. */
public final class BitRow {
  /**
   * The ZXing BitArray is held as given, not copied.
   */
  public final BitArray bits;

  public BitRow(BitArray bits) {
    this.bits = bits;
  }
}
