package com.google.android.gms.auth.api.phone;

import android.content.Context;

/**
 * Stand-in for Play services' SMS Retriever (play-services-auth-api-phone), which needs Play
 * services on the device and can't be had here; only the members the app uses. Starting the
 * retriever succeeds; the message then reaches the app as the SMS_RETRIEVED broadcast, with
 * EXTRA_STATUS and EXTRA_SMS_MESSAGE, as Play services sends it (on this host, the test sends it).
 */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
