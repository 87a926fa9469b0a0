package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import java.util.Map;

/**
 * Implementations of this interface can decode an image of a barcode in some format.
 */
public interface BarcodeReader {

  /**
   * Locates and decodes a barcode in some format within an image.
   *
   * @param image image of barcode to decode
   * @return the decoded result
   * @throws SharedInstanceFactory if a barcode cannot be found
   * @throws FormatException if a potential barcode is found but format is invalid
   */
  DecodeResult decode(BinaryBitmap image)
      throws SharedInstanceFactory, FormatException, ChecksumException;

  /**
   * @see #decode(BinaryBitmap)
   */
  DecodeResult decodeWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws SharedInstanceFactory, FormatException, ChecksumException;

  /**
   * Resets any internal state the implementation has after a decode, to prepare it
   * for reuse.
   */
  void reset();

}
