package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** Text and points of a decoded barcode, with metadata added by the reader. */
public final class DecodeResult {
  public final String text;
  public final byte[] rawBytes;
  public final ResultPosition[] points;
  public final CodeFormat format;
  /**
   * EnumMap keeps its keys in MetadataKey order and rejects a null key.
   */
  public final Map<MetadataKey, Object> metadata = new EnumMap<>(MetadataKey.class);

  public DecodeResult(String text, byte[] rawBytes, ResultPosition[] points, CodeFormat format) {
    this.text = text;
    // Arrays are held, not copied; callers share them.
    this.rawBytes = rawBytes;
    this.points = points;
    this.format = format;
  }

  public String getText() {
    return text;
  }

  public ResultPosition[] getPoints() {
    return points;
  }

  public void putMetadata(MetadataKey key, Object value) {
    metadata.put(key, value);
  }
}
