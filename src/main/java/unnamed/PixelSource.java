package unnamed;

import com.google.zxing.LuminanceSource;

/** Greyscale pixels that a ScanResultBuilder turns into black and white. */
public abstract class PixelSource extends LuminanceSource {
  /**
   * Width and height are in pixels and fixed for the source's life.
   */
  protected PixelSource(int width, int height) {
    super(width, height);
  }
}
