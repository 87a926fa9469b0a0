/*
 * Relays each background-state change from BackgroundDetector to BackgroundService's handler as
 * message 1, with the flag boxed as a Boolean, so the change is handled on that handler's looper.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class BackgroundStateForwarder implements BackgroundDetector.BackgroundStateChangeListener {
    public final BackgroundService handler;

    public BackgroundStateForwarder(BackgroundService handler) {
        this.handler = handler;
    }

    @Override
    public final void onBackgroundStateChanged(final boolean background) {
        BackgroundService.getHandler(handler).sendMessage(BackgroundService.getHandler(handler).obtainMessage(1, Boolean.valueOf(background)));
    }
}
