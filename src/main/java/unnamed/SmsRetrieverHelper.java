package unnamed;

import android.content.Context;

/**
 * Play services' SMS Retriever under the name SimRegistrationFragment uses; SmsRetrieverAccess
 * does the work.
 */
public final class SmsRetrieverHelper {

    private final SmsRetrieverAccess access;

    private SmsRetrieverHelper(Context context) {
        access = SmsRetrieverAccess.getClient(context);
    }

    public static SmsRetrieverHelper getClient(Context context) {
        return new SmsRetrieverHelper(context);
    }

    public PendingTask<Void> startListening() {
        // The returned task only reports the start; the message itself arrives as the
        // SMS_RETRIEVED broadcast.
        return access.startRetriever();
    }
}
