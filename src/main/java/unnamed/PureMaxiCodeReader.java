/*
 * Decodes a MaxiCode symbol only when the caller sets the PURE_BARCODE hint; otherwise it throws.
 * The symbol's enclosing rectangle is sampled into a fixed 30 by 33 module grid. The decoder turns
 * that grid into text, raw bytes and an optional error-correction level, and no result points are
 * reported.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import java.util.Map;

public final class PureMaxiCodeReader implements BarcodeReader {
   public static final ResultPosition[] NO_POINTS = new ResultPosition[0];
   public final MaxiDecoder decoder = new MaxiDecoder();

   @Override
   public DecodeResult decode(BinaryBitmap image) throws ChecksumException, SharedInstanceFactory, FormatException {
      return this.decodeWithHints(image, null);
   }

   @Override
   public DecodeResult decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, SharedInstanceFactory, FormatException {
      if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
         BitGrid bits = extractBitMatrix(image.getBitGrid());
         DecodedData decoded = this.decoder.decode(bits, hints);
         ResultPosition[] points = NO_POINTS;
         DecodeResult result = new DecodeResult(decoded.getText(), decoded.getRawBytes(), points, CodeFormat.MAXICODE);
         String ecLevel = decoded.getErrorCorrectionLevel();
         if (ecLevel != null) {
            result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
         }

         return result;
      } else {
         throw SharedInstanceFactory.getInstance();
      }
   }

   @Override
   public void reset() {
   }

   public static BitGrid extractBitMatrix(BitGrid image) throws SharedInstanceFactory {
      int[] rect = image.getEnclosingRect();
      if (rect == null) {
         throw SharedInstanceFactory.getInstance();
      } else {
         int left = rect[0];
         int top = rect[1];
         int width = rect[2];
         int height = rect[3];
         BitGrid bits = new BitGrid(30, 33);

         for(int y = 0; y < 33; ++y) {
            // Samples the centre of each module row. With height 330, row 0 maps to top + 5 and
            // row 1 to top + 15.
            int iy = (y * height + height / 2) / 33 + top;

            // With width 300, column 0 samples left + 5 on even rows and left + 10 on odd rows,
            // because odd rows add width / 2 before the division by 30.
            for(int x = 0; x < 30; ++x) {
               // odd rows are shifted by half a module
               int ix = (x * width + width / 2 + (y & 1) * width / 2) / 30 + left;
               if (image.get(ix, iy)) {
                  bits.set(x, y);
               }
            }
         }

         return bits;
      }
   }
}
