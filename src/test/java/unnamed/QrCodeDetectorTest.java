package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import org.junit.Test;

public class QrCodeDetectorTest {

    /** A version 2 code (25 modules, one alignment pattern), drawn 4 pixels a module with a 4-module margin. */
    @Test
    public void findsCornersAndAlignmentAndSamplesTheModules() throws Exception {
        ByteMatrix code = Encoder.encode("detector test payload", ErrorCorrectionLevel.L).getMatrix();
        assertEquals(25, code.getWidth());
        int scale = 4;
        int margin = 4;
        // The image is (25 + 2·4)·4 = 132 pixels a side.
        BitMatrix image = new BitMatrix((25 + 2 * margin) * scale);
        for (int y = 0; y < 25; y++) {
            for (int x = 0; x < 25; x++) {
                if (code.get(x, y) == 1) {
                    image.setRegion((x + margin) * scale, (y + margin) * scale, scale, scale);
                }
            }
        }

        DetectorResult result = new QrCodeDetector(image).decode(null);

        ResultPoint[] points = result.getPoints();
        assertEquals(4, points.length);
        // Points come as the bottom-left, top-left and top-right finder centres, then the
        // alignment pattern. A finder centre is module 3.5 of its 7, so a margin of 4 puts it at
        // 7.5 modules, which is 30 pixels.
        assertPoint(margin + 3.5f, margin + 21.5f, scale, points[0]);
        assertPoint(margin + 3.5f, margin + 3.5f, scale, points[1]);
        assertPoint(margin + 21.5f, margin + 3.5f, scale, points[2]);
        assertPoint(margin + 18.5f, margin + 18.5f, scale, points[3]);
        BitMatrix bits = result.getBits();
        for (int y = 0; y < 25; y++) {
            for (int x = 0; x < 25; x++) {
                // Every sampled module must match the encoded module at the same place.
                assertEquals("module " + x + "," + y, code.get(x, y) == 1, bits.get(x, y));
            }
        }
    }

    private static void assertPoint(float moduleX, float moduleY, int scale, ResultPoint point) {
        // The tolerance is one pixel, a quarter of a module.
        assertEquals(moduleX * scale, point.getX(), 1.0f);
        assertEquals(moduleY * scale, point.getY(), 1.0f);
    }
}
