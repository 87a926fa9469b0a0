package unnamed;

import com.google.zxing.ResultPoint;

/** Center of a QR Code alignment pattern. */
public final class AlignmentPattern extends ResultPoint {
    /**
     * Coordinates are image pixel positions, as AlignmentPatternFinder computes them.
     */
    public AlignmentPattern(float x, float y) {
        super(x, y);
    }
}
