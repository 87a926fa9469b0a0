package unnamed;

/** Keys of a DecodeResult's metadata. */
public enum MetadataKey {
  /**
   * The only key; its value is the error correction level of a decoded barcode.
   */
  ERROR_CORRECTION_LEVEL
}
