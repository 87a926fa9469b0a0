/*
 * Holds one nullable PendingIntent that callers replace through the setter or read from the field.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

public final class PendingIntentHolder {

  @Nullable
  public PendingIntent pendingIntent;

  public final void setPendingIntent(@Nullable PendingIntent intent) {
    this.pendingIntent = intent;
  }

}
