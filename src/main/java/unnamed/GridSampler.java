package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

/** Reads a module grid out of an image: each module's center is mapped through the transform. */
public final class GridSampler {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final GridSampler INSTANCE = new GridSampler();

    public static GridSampler getInstance() {
        return INSTANCE;
    }

    /** A module whose center falls outside the image reads as white. */
    public BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, PerspectiveTransform transform) {
        BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
        float[] point = new float[2];
        for (int y = 0; y < dimensionY; y++) {
            for (int x = 0; x < dimensionX; x++) {
                // Samples each module at its center. For example, module (2,3) maps the point
                // (2.5,3.5).
                point[0] = x + 0.5f;
                point[1] = y + 0.5f;
                transform.transformPoints(point);
                // Casting truncates, so a mapped point at 10.9 reads pixel column 10.
                int px = (int) point[0];
                int py = (int) point[1];
                if (px >= 0 && py >= 0 && px < image.getWidth() && py < image.getHeight() && image.get(px, py)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }
}
