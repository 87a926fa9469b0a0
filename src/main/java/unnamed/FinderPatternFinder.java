package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds the three finder patterns of a QR Code: every row is scanned for a 1:1:3:1:1
 * black-white-black-white-black run, which zxing's finder cross-checks and records.
 */
public final class FinderPatternFinder extends com.google.zxing.qrcode.detector.FinderPatternFinder {

    public FinderPatternFinder(BitMatrix image, ResultPointCallback callback) {
        super(image, callback);
    }

    public FinderPatternInfo find(Map<DecodeHintType, ?> hints) throws FormatException {
        BitMatrix image = getImage();
        int width = image.getWidth();
        int[] stateCount = new int[5];
        for (int i = 0; i < image.getHeight(); i++) {
            clearCounts(stateCount);
            int state = 0;
            for (int j = 0; j < width; j++) {
                if (image.get(j, i)) {
                    // Odd states count white runs and even states count black runs, so a black
                    // pixel in a white state starts the next black run.
                    if ((state & 1) == 1) {
                        state++;
                    }
                    stateCount[state]++;
                } else if ((state & 1) == 1) {
                    stateCount[state]++;
                } else if (state < 4) {
                    // A white pixel after the first or second black run moves on to the following
                    // white run.
                    stateCount[++state]++;
                } else if (foundPatternCross(stateCount) && handlePossibleCenter(stateCount, i, j)) {
                    state = 0;
                    clearCounts(stateCount);
                } else {
                    // No match: drop the first black and white runs and keep the last three
                    // (current pixel counted as 1), so a pattern that starts at the third run is
                    // still found.
                    shiftCounts2(stateCount);
                    state = 3;
                }
            }
            // A pattern touching the right edge has no closing white pixel, so it is checked once
            // more at the end of the row.
            if (foundPatternCross(stateCount)) {
                handlePossibleCenter(stateCount, i, width);
            }
        }
        return new FinderPatternInfo(selectBestPatterns(getPossibleCenters()));
    }

    /** Picks the three centers whose module sizes lie closest together, ordered as zxing orders them. */
    public static FinderPattern[] selectBestPatterns(List<FinderPattern> centers) throws FormatException {
        // Fewer than three candidates can never form a code.
        if (centers.size() < 3) {
            throw FormatException.getFormatInstance();
        }
        List<FinderPattern> sorted = new ArrayList<>(centers);
        // After sorting by module size, the three closest sizes are always next to each other, so
        // only consecutive windows need checking.
        sorted.sort((a, b) -> Float.compare(a.getEstimatedModuleSize(), b.getEstimatedModuleSize()));
        int best = 0;
        // Strict "<" keeps the earliest window on a tie. Sizes 2.0, 3.9, 4.0, 4.1 give spreads 2.0
        // and 0.2, so the second window wins.
        for (int i = 1; i + 2 < sorted.size(); i++) {
            if (spread(sorted, i) < spread(sorted, best)) {
                best = i;
            }
        }
        FinderPattern[] patterns = {sorted.get(best), sorted.get(best + 1), sorted.get(best + 2)};
        // Reorders the array in place into zxing's corner order.
        ResultPoint.orderBestPatterns(patterns);
        return patterns;
    }

    private static float spread(List<FinderPattern> sorted, int i) {
        return sorted.get(i + 2).getEstimatedModuleSize() - sorted.get(i).getEstimatedModuleSize();
    }
}
