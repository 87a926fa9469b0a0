package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' SMS Retriever client (see SmsRetriever): starting the retriever
 * succeeds at once.
 */
public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        // Never fails, while Play services' task can.
        return Tasks.forResult(null);
    }
}
