package unnamed;

import android.content.Context;

/** Receives events with the context they happened in. */
public interface ContextEventListener {
    /**
     * Called with the context the event arose in, and its data.
     */
    void onEvent(Context context, EventData eventData, EventSink eventSink);
}
