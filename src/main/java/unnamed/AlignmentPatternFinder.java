package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

/**
 * Looks in an area of the image for a QR Code alignment pattern: a black module inside a white
 * ring one module wide inside a black ring, sampled at module spacing around each pixel.
 */
public final class AlignmentPatternFinder {
    public final BitMatrix image;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final ResultPointCallback resultPointCallback;

    public AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height,
            float moduleSize, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.resultPointCallback = resultPointCallback;
    }

    /** Returns the mean of every pixel position where the pattern matches. */
    public AlignmentPattern find() throws FormatException {
        float sumX = 0;
        float sumY = 0;
        int found = 0;
        // Both bounds are inclusive, so width + 1 columns and height + 1 rows are tested.
        for (int y = startY; y <= startY + height; y++) {
            for (int x = startX; x <= startX + width; x++) {
                if (matchesAt(x, y)) {
                    sumX += x;
                    sumY += y;
                    found++;
                }
            }
        }
        if (found == 0) {
            // No matching pixel anywhere in the area means no pattern here.
            throw FormatException.getFormatInstance();
        }
        // The + 0.5 moves the mean index to the pixel centre; for example, matches at x 10 and 11
        // give 11.0.
        AlignmentPattern center = new AlignmentPattern(sumX / found + 0.5f, sumY / found + 0.5f);
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(center);
        }
        return center;
    }

    private boolean matchesAt(int x, int y) {
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                // Samples are one moduleSize apart, starting from the pixel centre. For example, x
                // 10, dx -2 and module 3.0 give (int) 4.5 = 4.
                int px = (int) (x + 0.5f + dx * moduleSize);
                int py = (int) (y + 0.5f + dy * moduleSize);
                // A 5x5 grid that falls partly off the image counts as no match.
                if (px < 0 || py < 0 || px >= image.getWidth() || py >= image.getHeight()) {
                    return false;
                }
                // The ring at Chebyshev distance 1 must be white; the centre and the outer ring at
                // distance 2 must be black.
                boolean black = Math.max(Math.abs(dx), Math.abs(dy)) != 1;
                if (image.get(px, py) != black) {
                    return false;
                }
            }
        }
        return true;
    }
}
