package unnamed;

/** An image that readers decode, made black and white by its ScanResultBuilder. */
public final class BinaryBitmap {
  public final ScanResultBuilder binarizer;

  public BinaryBitmap(ScanResultBuilder binarizer) {
    this.binarizer = binarizer;
  }

  /**
   * Asks the binarizer on every call; no grid is cached here.
   */
  public BitGrid getBitGrid() {
    return binarizer.createReader();
  }
}
