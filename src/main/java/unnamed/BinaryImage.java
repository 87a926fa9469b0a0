package unnamed;

import com.google.zxing.BinaryBitmap;

/** A black and white image for the one-dimensional readers. */
public final class BinaryImage {
  /**
   * This is ZXing's BinaryBitmap, not the class of the same name in this package.
   */
  public final BinaryBitmap bitmap;

  public BinaryImage(BinaryBitmap bitmap) {
    this.bitmap = bitmap;
  }
}
