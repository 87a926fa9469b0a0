/*
 * Contract for producing a Bitmap from a DataSource; each implementation decides the conversion.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransformer {
  Bitmap transform(DataSource source);
}
