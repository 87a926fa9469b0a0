package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance-ID and push-token service, which can't be had here (the real
 * library asks Google's servers and Play services for the token). It hands out one token made on
 * this device for the life of the process, so the app's requests carry a device token.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * New at every process start and never null, while Firebase keeps its token across restarts.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
