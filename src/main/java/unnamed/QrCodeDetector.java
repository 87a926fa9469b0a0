package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.Map;

/**
 * <p>Detects a QR Code in an image from its finder patterns and samples its module grid.</p>
 */
public class QrCodeDetector {

    /**
     * Image searched for finder and alignment patterns and sampled into the module grid. It is
     * fixed at construction.
     */
    public final BitMatrix image;
    /**
     * Set by decode from the hints, or null when there are none. sampleGrid also hands it to the
     * alignment finder, so a direct call to processDetectorResult uses whatever decode last
     * stored.
     */
    public ResultPointCallback resultPointCallback;

    /**
     * @param image image to detect code in
     */
    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * Detects a QR Code in an image.
     *
     * @param hints optional hints to detector
     * @return {@link DetectorResult} holding the sampled bits and the points found
     * @throws FormatException
     *           if QR Code cannot be found
     * @throws ChecksumException
     *           passed on from the detection steps
     */
    public final DetectorResult decode(Map<DecodeHintType,?>hints)throws FormatException,ChecksumException{
        // Fetch the ResultPointCallback if it's available
        resultPointCallback = hints == null ? null :
                (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        FinderPatternFinder finder=new FinderPatternFinder(image,resultPointCallback);
        FinderPatternInfo info=finder.find(hints);
        return processDetectorResult(info);
    }

    /**
     * Estimates the module size, derives the dimension, tries to locate an alignment pattern, then
     * warps. Throws FormatException when the module size is below one pixel or the dimension is 3
     * mod 4.
     */
    public final DetectorResult processDetectorResult(FinderPatternInfo info)throws FormatException,ChecksumException{
        ResultPoint topLeft = info.getTopLeft();
        ResultPoint topRight = info.getTopRight();
        ResultPoint bottomLeft = info.getBottomLeft();
        float moduleSize=averageModuleSize(topLeft,topRight,bottomLeft);
        // A module narrower than one pixel cannot be sampled.
        if(moduleSize<1.0f){
            throw FormatException.getFormatInstance();
        }
        int dimension=computeDimension(topLeft,topRight,bottomLeft,moduleSize);
        Version provisionalVersion=Version.getProvisionalVersionForDimension(dimension);
        // Finder centers sit 3.5 modules in from each edge, so they are dimension - 7 modules
        // apart; 25 gives 18.
        int modulesBetweenFPCenters=provisionalVersion.getDimensionForVersion()-7;
        AlignmentPattern alignmentPattern=null;
        // Look for an alignment pattern only if the version defines alignment pattern centers
        if(provisionalVersion.getAlignmentPatternCenters().length>0){
            // Guess where a "bottom right" finder pattern would have been
            float bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            float bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();
            // Estimate that alignment pattern is closer by 3 modules
            // from "bottom right" to known top left location
            float correctionToTopLeft = 1.0f - 3.0f / (float) modulesBetweenFPCenters;
            // bottomRight completes the parallelogram topRight + bottomLeft - topLeft. With 18
            // modules between centers the factor is 1 - 3/18 ≈ 0.833, so the estimate lies 15 of
            // the 18 modules along the diagonal.
            int estAlignmentX = (int) (topLeft.getX() + correctionToTopLeft * (bottomRightX - topLeft.getX()));
            int estAlignmentY = (int) (topLeft.getY() + correctionToTopLeft * (bottomRightY - topLeft.getY()));
            // Kind of arbitrary -- expand search radius before giving up
            for (int i = 4; i <= 16; i <<= 1) {
                // Windows of 4, 8 and 16 module sizes are tried, and the first success wins. If
                // every round throws, alignmentPattern stays null and the transform falls back to
                // three points.
                try {
                    alignmentPattern = sampleGrid(moduleSize,estAlignmentX,estAlignmentY,(float) i);
                    break;
                } catch (FormatException re) {
                    // try next round
                }
            }
        }
        PerspectiveTransform transform = createTransform(topLeft, topRight, bottomLeft, alignmentPattern, dimension);
        BitMatrix bits = warpImage(image, transform, dimension);
        ResultPoint[] points;
        if(alignmentPattern == null){
            // The array holds 3 entries, or 4 when the alignment pattern was found, which is
            // always appended last.
            points= new ResultPoint[]{bottomLeft, topLeft, topRight};
        }else{
            points = new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
        }
        return new DetectorResult(bits,points);
    }

    public static PerspectiveTransform createTransform(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft,ResultPoint alignmentPattern, int dimension){
        // Holds dimension - 3.5, the far finder center in module units; 21 gives 17.5.
        float dimMinusThree = (float) dimension - 3.5f;
        float errorCorrectedX;
        float errorCorrectedY;
        float sourceBottomRight;
        if (alignmentPattern != null) {
            errorCorrectedX = alignmentPattern.getX();
            errorCorrectedY = alignmentPattern.getY();
            // The alignment center is taken 3 modules further in than a fourth finder center would
            // be, at dimension - 6.5; 25 gives 18.5.
            sourceBottomRight = dimMinusThree - 3.0f;
        }else{
            errorCorrectedX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            errorCorrectedY = topRight.getY() - topLeft.getY() + bottomLeft.getY();
            sourceBottomRight = dimMinusThree;
        }
        return PerspectiveTransform.quadrilateralToQuadrilateral(3.5f,3.5f,dimMinusThree,3.5f,sourceBottomRight,sourceBottomRight,
                3.5f,dimMinusThree,topLeft.getX(),topLeft.getY(),topRight.getX(),topRight.getY(),errorCorrectedX,errorCorrectedY,bottomLeft.getX(),bottomLeft.getY());
    }

    public static BitMatrix warpImage(BitMatrix image, PerspectiveTransform transform, int dimension) {
        GridSampler sampler = GridSampler.getInstance();
        return sampler.sampleGrid(image,dimension,dimension,transform);
    }

    /**
     * Averages both center distances in modules and adds 7 for the 3.5 modules outside each
     * center. It then snaps to 1 mod 4, since QR sizes are 17 + 4 * version. Distances 14 and 15
     * give 29 / 2 + 7 = 21, which is kept. Distances 15 and 15 give 22, lowered to 21, and 20 and
     * 20 give 27, which throws.
     */
    public static int computeDimension(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, float moduleSize) throws FormatException {
        int tltrCentersDimension = MathUtils.round(ResultPoint.distance(topLeft,topRight) / moduleSize);
        int tlblCentersDimension = MathUtils.round(ResultPoint.distance(topLeft,bottomLeft) / moduleSize);
        int dimension = ((tltrCentersDimension + tlblCentersDimension) / 2) + 7;
        switch (dimension & 0x03) { // mod 4
            case 0:
                dimension++;
                break;
                // 1? do nothing
            case 2:
                dimension--;
                break;
            case 3:
                throw FormatException.getFormatInstance();
        }
        return dimension;
    }

    /**
     * Computes an average estimated module size based on estimated derived from the positions
     * of the three finder patterns.
     *
     * @param topLeft detected top-left finder pattern center
     * @param topRight detected top-right finder pattern center
     * @param bottomLeft detected bottom-left finder pattern center
     * @return estimated module size
     */
    public final float averageModuleSize(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft) {
        return  (calculateModuleSize(topLeft,topRight)+calculateModuleSize(topLeft,bottomLeft))/2.0f;
    }

    /**
     * Estimates module size based on two finder patterns -- it uses
     * {@link #sizeOfBlackWhiteRun(int, int, int, int)} to figure the
     * width of each, measuring along the axis between their centers.
     */
    public final float calculateModuleSize(ResultPoint pattern1, ResultPoint pattern2) {
        int x1=(int) pattern1.getX(),y1=(int) pattern1.getY(),x2=(int) pattern2.getX(),y2=(int) pattern2.getY();
        // Each one-way size spans a whole 7-module finder pattern. With both present the result is
        // (size1 + size2) / 14, so 35 and 28 pixels give 4.5. If one is NaN, the other alone is
        // divided by 7, and if both are NaN the result is NaN.
        float size1=calculateModuleSizeOneWay(x1,y1,x2,y2),size2=calculateModuleSizeOneWay(x2,y2,x1,y1);
        if(Float.isNaN(size1)){
            return size2/7.0f;
        }
        if(Float.isNaN(size2)){
            return size1/7.0f;
        }
        return (size1+size2)/14.0f;
    }

    /**
     * Measures the black-white-black run from the start point towards the end point and
     * the opposite way, clipped to the image, and adds both lengths.
     */
    public final float calculateModuleSizeOneWay(int startX, int startY, int endX, int endY) {
        // From a center the run crosses 1.5 black, 1 white and 1 black module, giving 3.5 modules
        // each way.
        float moduleSizeEst1 = sizeOfBlackWhiteRun(startX,startY,endX,endY);
        // Now count other way -- don't run off image though of course
        float scale = 1.0f;
        // The end is mirrored through the start. If x leaves the image it is clamped and scale
        // shortens y in proportion: start 10 and end 40 give -20, then scale 10/30 and x 0.
        int otherEndX = startX - (endX - startX);
        if (otherEndX < 0) {
            scale = (float) startX / (float) (startX - otherEndX);
            otherEndX = 0;
        } else if (otherEndX >= image.getWidth()) {
            scale = (float) (image.getWidth() - 1 - startX) / (float) (otherEndX - startX);
            otherEndX = image.getWidth() - 1;
        }
        int otherEndY = (int) (startY - (endY - startY) * scale);
        // The same clamp is applied to y, and x is then rescaled so the line keeps its direction.
        scale = 1.0f;
        if (otherEndY < 0) {
            scale = (float) startY / (float) (startY - otherEndY);
            otherEndY = 0;
        } else if (otherEndY >= image.getHeight()) {
            scale = (float) (image.getHeight() - 1 - startY) / (float) (otherEndY - startY);
            otherEndY = image.getHeight() - 1;
        }
        otherEndX = (int) (startX + scale * (otherEndX - startX));
        float moduleSizeEst2 = sizeOfBlackWhiteRun(startX,startY,otherEndX,otherEndY);
        // Both runs count the start pixel, hence the -1.
        return moduleSizeEst1 + moduleSizeEst2 - 1.0f;
    }

    /**
     * This method traces a line from a point in the image, in the direction towards another point.
     * It begins in a black region, and keeps going until it finds white, then black, then white again.
     * It reports the distance from the start to this point.
     *
     * <p>This is used when figuring out how wide a finder pattern is, when the finder pattern
     * may be skewed or rotated.</p>
     */
    public final float sizeOfBlackWhiteRun(int fromX, int fromY, int toX, int toY) {
        // Mild variant of Bresenham's line algorithm
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Axes swap when the line is steeper than 45 degrees, so x is the major axis; realX and
        // realY swap back for image reads.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int xstep = fromX < toX ? 1 : -1;
        int ystep = fromY < toY ? 1 : -1;
        // In black pixels, looking for white, first or second time.
        int state = 0;
        // Loop up until x == toX, but not beyond
        int xLimit = toX + xstep;
        // States are 0 for the first black, 1 for white and 2 for the second black. The test
        // compares (state == 1) with the pixel, so it fires on white in states 0 and 2 and on
        // black in state 1.
        for (int x = fromX, y = fromY; x != xLimit; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // Does current pixel mean we have moved white to black or vice versa?
            if (state == 1 == image.get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(x, y, fromX, fromY);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Reaching toY ends the walk before x does.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending. This is really a
        // small approximation; (toX+xStep,toY+yStep) might be really correct. Ignore this.
        if (state == 2) {
            return MathUtils.distance(toX + xstep, toY, fromX, fromY);
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;
    }

    /**
     <p>Samples an area of the image to find the alignment pattern. The area is of pixels believed to contain the
     pattern, given some estimations of their position and size.</p>

     @param moduleSize estimated module size
     @param estAlignmentX x coordinate of center of area probably containing alignment pattern
     @param estAlignmentY y coordinate of above
     @param allowanceFactor number of pixels in all directions to search from the center
     @return the {@link AlignmentPattern} found in the area
     @throws FormatException if the search area is smaller than three modules
     */
    public final AlignmentPattern sampleGrid(float moduleSize, int estAlignmentX, int estAlignmentY, float allowanceFactor) throws FormatException {
        // The allowance is allowanceFactor module sizes in pixels (4 * 2.5 = 10), and the window
        // is clipped to the image.
        int allowance = (int) (allowanceFactor * moduleSize);
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(image.getWidth() - 1, estAlignmentX + allowance);
        // A window under three modules cannot hold the pattern. The throw lets
        // processDetectorResult retry with a larger factor.
        if (alignmentAreaRightX - alignmentAreaLeftX < moduleSize * 3) {
            throw FormatException.getFormatInstance();
        }
        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(image.getHeight() - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < moduleSize * 3) {
            throw FormatException.getFormatInstance();
        }
        AlignmentPatternFinder alignmentFinder =
            new AlignmentPatternFinder(image,alignmentAreaLeftX,alignmentAreaTopY,alignmentAreaRightX-alignmentAreaLeftX,
                alignmentAreaBottomY - alignmentAreaTopY,moduleSize,resultPointCallback);

        return alignmentFinder.find();
    }
}
