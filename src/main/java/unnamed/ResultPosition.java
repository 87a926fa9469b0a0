package unnamed;

import com.google.zxing.ResultPoint;

/** A point of interest of a decoded barcode, in image coordinates. */
public class ResultPosition extends ResultPoint {
  /**
   * x and y go to ZXing's ResultPoint unchanged.
   */
  public ResultPosition(float x, float y) {
    super(x, y);
  }
}
