package unnamed;

import android.os.Bundle;

/** Tracks the current screen (c) for measurement and logs screen events. */
public abstract class l03 {
    /**
     * Null until a screen is assigned.
     */
    public c03 c;

    public abstract MeasurementConfig n();

    public abstract EngagementPrefs u();

    public abstract EventUtils l();

    public abstract EventLogger p();

    public abstract ScreenListener r();

    /** Logs the screen's event with the given engagement time. */
    public static void J(l03 owner, c03 screen, boolean replace, long timeMillis) {
        Bundle params = new Bundle();
        // The screen goes in before the engagement time is added and the event is logged, so both
        // carry it.
        H(screen, params, replace);
        owner.l().L(params, timeMillis);
        owner.p().r0("auto", "", params);
    }

    /**
     * Writes the screen into the parameters, under the keys that ScreenEventTask writes a previous
     * screen under, unless they already hold one and replace is false.
     */
    public static void H(c03 screen, Bundle params, boolean replace) {
        // A null screen writes nothing; with replace false, a screen already in the parameters
        // stays.
        if (screen == null || (!replace && params.containsKey(""))) {
            return;
        }
        if (screen.a != null) {
            params.putString("", screen.a);
        }
        params.putString("", screen.b);
        params.putLong("", screen.c);
    }
}
