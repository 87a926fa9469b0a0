package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.EAN13Reader;

import java.util.Map;

/**
 * EAN-13 reader: rows and images are decoded by zxing's EAN13Reader (the hint maps are empty, as
 * HintKey has no constants); the middle digits are read here.
 */
public final class Ean13Decoder extends OneDimensionalReader {
  /** Bar and space widths of the L digit codes 0 to 9; G codes are these reversed. */
  public static final int[][] L_PATTERNS = {
      {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
      {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
  /** G-code positions among the six left digits, which give the first digit. */
  public static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  public final EAN13Reader reader = new EAN13Reader();

  @Override
  public DecodeResult decodeRow(int rowNumber, BitRow row, Map<HintKey, ?> hints)
      throws BarcodeChecksumException, BarcodeNotFoundException, BarcodeFormatException {
    try {
      // zxing gets null hints, and each zxing exception becomes this package's matching one.
      return toDecodeResult(reader.decodeRow(rowNumber, row.bits, null));
    } catch (ChecksumException e) {
      throw new BarcodeChecksumException();
    } catch (FormatException e) {
      throw BarcodeFormatException.getInstance();
    } catch (NotFoundException e) {
      throw new BarcodeNotFoundException();
    }
  }

  @Override
  public DecodeResult decode(BinaryImage image) throws BarcodeNotFoundException, BarcodeFormatException {
    return decodeWithHints(image, null);
  }

  @Override
  public DecodeResult decodeWithHints(BinaryImage image, Map<HintKey, ?> hints)
      throws BarcodeNotFoundException, BarcodeFormatException {
    try {
      // zxing's image decode declares no checksum error, so only two cases are mapped.
      return toDecodeResult(reader.decode(image.bitmap));
    } catch (FormatException e) {
      throw BarcodeFormatException.getInstance();
    } catch (NotFoundException e) {
      throw new BarcodeNotFoundException();
    }
  }

  @Override
  public DecodeResult decodeRowFromGuard(int rowNumber, BitRow row, int[] startGuardRange, Map<HintKey, ?> hints)
      throws BarcodeChecksumException, BarcodeNotFoundException, BarcodeFormatException {
    try {
      return toDecodeResult(reader.decodeRow(rowNumber, row.bits, startGuardRange, null));
    } catch (ChecksumException e) {
      throw new BarcodeChecksumException();
    } catch (FormatException e) {
      throw BarcodeFormatException.getInstance();
    } catch (NotFoundException e) {
      throw new BarcodeNotFoundException();
    }
  }

  /**
   * Reads six left digits (L or G codes), skips the five-module middle guard, reads six right
   * digits, and puts the first digit that the L/G order encodes in front.
   */
  @Override
  public int decodeMiddle(BitRow row, int[] startRange, StringBuilder resultString) throws BarcodeNotFoundException {
    BitArray bits = row.bits;
    int[] counts = new int[4];
    // startRange[1] is where the start guard ends, so the first left digit begins there.
    int offset = startRange[1];
    int gCodes = 0;
    for (int i = 0; i < 6; i++) {
      // Left digits start on a space: four runs of space, bar, space, bar.
      offset = readRuns(bits, offset, false, counts);
      int digit = bestDigit(counts, true);
      resultString.append((char) ('0' + digit % 10));
      // The first digit sets the highest of six bits; G codes on the second, fourth and fifth
      // digits give 0b010110, 0x16.
      if (digit >= 10) {
        gCodes |= 1 << (5 - i);
      }
    }
    // Middle guard: five runs from a space, skipped without checking their widths.
    offset = readRuns(bits, offset, false, new int[5]);
    for (int i = 0; i < 6; i++) {
      // Right digits start on a bar, and their widths match the L table, so G codes are not tried.
      offset = readRuns(bits, offset, true, counts);
      resultString.append((char) ('0' + bestDigit(counts, false)));
    }
    for (int d = 0; d < 10; d++) {
      if (FIRST_DIGIT_ENCODINGS[d] == gCodes) {
        // Inserts before the twelve digits just read, even if resultString held text before.
        resultString.insert(resultString.length() - 12, (char) ('0' + d));
        return offset;
      }
    }
    // No first digit gives this L/G order, so the row holds no EAN-13 code.
    throw new BarcodeNotFoundException();
  }

  @Override
  public CodeFormat getFormat() {
    return CodeFormat.EAN_13;
  }

  /** Counts the widths of counts.length alternating runs from offset and returns where they end. */
  public static int readRuns(BitArray row, int offset, boolean black, int[] counts) throws BarcodeNotFoundException {
    // Each run ends at the next bit of the other colour, and the colours alternate.
    for (int i = 0; i < counts.length; i++, black = !black) {
      int end = black ? row.getNextUnset(offset) : row.getNextSet(offset);
      counts[i] = end - offset;
      // An empty run, or reaching the row's end before the last run, rejects the row; only the
      // last run may end there.
      if (counts[i] == 0 || end >= row.getSize() && i < counts.length - 1) {
        throw new BarcodeNotFoundException();
      }
      offset = end;
    }
    return offset;
  }

  /** The digit whose widths lie closest to counts; 10 plus the digit for a G code. */
  public static int bestDigit(int[] counts, boolean withGCodes) throws BarcodeNotFoundException {
    // A float total keeps fractions; it is never 0, as readRuns rejects empty runs.
    float total = counts[0] + counts[1] + counts[2] + counts[3];
    int best = -1;
    // A match must differ by under 1.5 modules in all; on a tie the lower digit stays.
    float bestVariance = 1.5f;
    // Left digits try the 10 L codes and then the 10 G codes; right digits try only L.
    for (int d = 0; d < (withGCodes ? 20 : 10); d++) {
      float variance = 0;
      for (int k = 0; k < 4; k++) {
        // G codes are the L widths in reverse order.
        int width = d < 10 ? L_PATTERNS[d][k] : L_PATTERNS[d - 10][3 - k];
        // Widths are scaled to 7 modules: counts {6, 4, 2, 2} give {3, 2, 1, 1}, digit 0 with
        // variance 0.
        variance += Math.abs(counts[k] * 7 / total - width);
      }
      if (variance < bestVariance) {
        bestVariance = variance;
        best = d;
      }
    }
    if (best < 0) {
      throw new BarcodeNotFoundException();
    }
    return best;
  }

  public static DecodeResult toDecodeResult(Result result) {
    // Copies each point's x and y; the format is always EAN_13.
    ResultPoint[] points = result.getResultPoints();
    ResultPosition[] positions = new ResultPosition[points.length];
    for (int i = 0; i < points.length; i++) {
      positions[i] = new ResultPosition(points[i].getX(), points[i].getY());
    }
    return new DecodeResult(result.getText(), result.getRawBytes(), positions, CodeFormat.EAN_13);
  }
}
