package unnamed;

/** A barcode was found but its content breaks the format's rules. */
public final class BarcodeFormatException extends Exception {
  /**
   * Builds a new instance on every call; none is shared.
   */
  public static BarcodeFormatException getInstance() {
    return new BarcodeFormatException();
  }
}
