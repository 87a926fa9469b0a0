package unnamed;

/** Barcode formats that the readers report. */
public enum CodeFormat {
  /**
   * Readers tag each DecodeResult with one of these as its format.
   */
  EAN_13,
  MAXICODE,
  UPC_A
}
