package unnamed;

import java.util.Map;

/** A reader of one-dimensional barcodes, which decodes an image row by row. */
public abstract class OneDimensionalReader {

  /**
   * Decodes a single row. Each exception says why the row gave no result: none found, a checksum
   * mismatch, or a bad format.
   */
  public abstract DecodeResult decodeRow(int rowNumber, BitRow row, Map<HintKey, ?> hints)
      throws BarcodeChecksumException, BarcodeNotFoundException, BarcodeFormatException;

  /**
   * The same as decodeWithHints, with no hints.
   */
  public abstract DecodeResult decode(BinaryImage image) throws BarcodeNotFoundException, BarcodeFormatException;

  public abstract DecodeResult decodeWithHints(BinaryImage image, Map<HintKey, ?> hints)
      throws BarcodeNotFoundException, BarcodeFormatException;

  /** Decodes the row from a start guard already found at startGuardRange (start, end). */
  public abstract DecodeResult decodeRowFromGuard(int rowNumber, BitRow row, int[] startGuardRange, Map<HintKey, ?> hints)
      throws BarcodeChecksumException, BarcodeNotFoundException, BarcodeFormatException;

  /** Appends the digits between the guards and returns the offset where the end guard starts. */
  public abstract int decodeMiddle(BitRow row, int[] startRange, StringBuilder resultString) throws BarcodeNotFoundException;

  /**
   * The one format this reader handles.
   */
  public abstract CodeFormat getFormat();
}
