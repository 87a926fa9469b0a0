/*
 * Brings a callback up to the fragment's current lifecycle state by calling its methods in a fixed
 * order, each only once the state reaches that step's threshold. A state above 0 calls f with the
 * saved bundle for bundleKey, or null when there is no saved state; 2 adds j, 3 adds h, 4 adds k
 * and 5 adds g. For example, state 3 calls f, j and h in that order.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleDispatchRunnable implements Runnable {
    public final CallbackFragment lifecycleFragment;
    public final LifecycleCallback callback;
    public final String bundleKey;

    public LifecycleDispatchRunnable(CallbackFragment lifecycleFragment, LifecycleCallback callback, String bundleKey) {
        this.lifecycleFragment = lifecycleFragment;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    @Override
    public final void run() {
        if (CallbackFragment.getState(lifecycleFragment) > 0) {
            callback.f(CallbackFragment.getSavedState(lifecycleFragment) != null ? CallbackFragment.getSavedState(lifecycleFragment).getBundle(bundleKey) : null);
        }

        if (CallbackFragment.getState(lifecycleFragment) >= 2) {
            callback.j();
        }

        if (CallbackFragment.getState(lifecycleFragment) >= 3) {
            callback.h();
        }

        if (CallbackFragment.getState(lifecycleFragment) >= 4) {
            callback.k();
        }

        if (CallbackFragment.getState(lifecycleFragment) >= 5) {
            callback.g();
        }
    }
}
