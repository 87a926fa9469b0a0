package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Play services' SMS Retriever for one context. Once started, the retriever broadcasts
 * SMS_RETRIEVED with the next message that carries the app's hash, or a timeout status after
 * five minutes.
 */
public final class SmsRetrieverAccess {

    private final Context context;

    private SmsRetrieverAccess(Context context) {
        this.context = context;
    }

    public static SmsRetrieverAccess getClient(Context context) {
        // A new instance for each call; nothing is cached.
        return new SmsRetrieverAccess(context);
    }

    public PendingTask<Void> startRetriever() {
        // Each call starts the retriever again; the Play services task is wrapped so callers see a
        // PendingTask.
        return new PendingTask<>(SmsRetriever.getClient(context).startSmsRetriever());
    }
}
