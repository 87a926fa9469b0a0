/*
 * Holds shared constants as interface fields, which are implicitly public static final: boxed
 * integers 1 to 4, floats 1 to 13, four PointF points, one DrawHelper and one ColorFilter, each a
 * single object seen by every user.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface DrawingConstants {

    Integer INT_ONE = 1;
    Integer INT_TWO = 2;
    Integer INT_THREE = 3;
    Integer INT_FOUR = 4;

    /**
     * Only the references are final; PointF coordinates can still be changed, and any change is
     * seen by every user of these points.
     */
    PointF POINT_A = new PointF();
    PointF POINT_B = new PointF();
    PointF POINT_C = new PointF();
    PointF POINT_D = new PointF();

    DrawHelper pointHelper = new DrawHelper();

    Float FLOAT_ONE = 1f;
    Float FLOAT_TWO = 2f;
    Float FLOAT_THREE = 3f;
    Float FLOAT_FOUR = 4f;
    Float FLOAT_FIVE = 5f;
    Float FLOAT_SIX = 6f;
    Float FLOAT_SEVEN = 7f;
    Float FLOAT_EIGHT = 8f;
    Float FLOAT_NINE = 9f;
    Float FLOAT_TEN = 10f;
    Float FLOAT_ELEVEN = 11f;
    Float FLOAT_TWELVE = 12f;
    /**
     * Holds the very same Float object as FLOAT_TWELVE.
     */
    Float FLOAT_TWELVE_ALIAS = FLOAT_TWELVE;
    Float FLOAT_THIRTEEN = 13f;

    ColorFilter colorFilter = new ColorFilter();
}
