/*
 * Task that unregisters a measurement event listener. It searches the owner's list of registered
 * pairs for the first whose first element equals the listener, and tells the service to unregister
 * the binder stored as second. Only then does it drop the pair from the list. An unknown listener
 * only logs a warning.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

public final class RemoveMeasurementListenerTask extends AccountManager.AccountTask {
    public final OnEventListener listener;
    public final AccountManager owner;

    public RemoveMeasurementListenerTask(AccountManager accountManager, OnEventListener eventListener) {
        accountManager.super();
        this.owner = accountManager;
        this.listener = eventListener;
    }

    @Override
    public final void execute() {
        Pair pair = null;
        for (int i = 0; i < AccountManager.getListeners(this.owner).size(); i++) {
            // Matching uses equals, so only the first equal listener is removed when duplicates
            // exist.
            if (this.listener.equals(((Pair) AccountManager.getListeners(this.owner).get(i)).first)) {
                pair = (Pair) AccountManager.getListeners(this.owner).get(i);
                break;
            }
        }
        if (pair == null) {
            Log.w(AccountManager.getLogTag(this.owner), "OnEventListener had not been registered.");
            return;
        }
        // The service call comes before the local removal, so an exception from the service leaves
        // the pair in the list.
        AccountManager.getService(this.owner).unregisterOnMeasurementEventListener(
                (EventListenerBinder) pair.second);
        AccountManager.getListeners(this.owner).remove(pair);
    }
}
