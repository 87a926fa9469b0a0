/*
 * Abstract ContextEventListener whose onEvent takes the context, event data and sink and does
 * nothing with them.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AbstractContextEventHandler implements ContextEventListener {
    @Override
    public void onEvent(@NonNull Context context, @NonNull EventData eventData, @NonNull EventSink eventSink) {
        // Ignored
    }
}
