package unnamed;

import com.google.zxing.common.DecoderResult;

/** Text, bytes and error correction level that a decoder read from a symbol. */
public final class DecodedData {
  public final DecoderResult result;

  public DecodedData(DecoderResult result) {
    this.result = result;
  }

  /**
   * Every getter reads the wrapped result, so it must not be null when they are called.
   */
  public String getText() {
    return result.getText();
  }

  public byte[] getRawBytes() {
    return result.getRawBytes();
  }

  public String getErrorCorrectionLevel() {
    return result.getECLevel();
  }
}
