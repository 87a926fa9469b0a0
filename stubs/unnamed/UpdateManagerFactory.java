package unnamed;

import android.content.Context;

/**
 * Stand-in for the app store's in-app update factory (the store service can't be had here): hands
 * out the stand-in UpdateManager.
 */
public final class UpdateManagerFactory {
    private UpdateManagerFactory() {
    }

    public static UpdateManager create(Context context) {
        // Ignores the context, unlike Play Core.
        return new UpdateManager();
    }
}
