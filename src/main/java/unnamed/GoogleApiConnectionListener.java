/*
 * Handles callbacks for a GoogleApiManager owner and reaches all shared state through the
 * manager's static accessors. m passes a new ResultCallback for the owner to the owner's listener.
 * l either schedules sign-in and cancels pending work or stores the failing ConnectionResult. e
 * does nothing. The lock comes from the owner, so these callbacks serialize with any other code
 * holding that same lock.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiConnectionListener implements xv.b, xv.c {
    /**
     * Every callback reads the client, lock and listener from this owner rather than holding its
     * own copies.
     */
    public final GoogleApiManager owner;

    public GoogleApiConnectionListener(GoogleApiManager manager) {
        this.owner = manager;
    }

    // Connected: hand a result handler to the owner's listener
    @Override
    public final void m(@Nullable Bundle bundle) {
        // Only the connected branch takes the lock and skips a null listener; the other branch
        // calls the listener without the lock and passes it through Guard.checkNotNull first.
        if(Guard.checkNotNull(GoogleApiManager.getClient(this.owner)).isConnected()) {
            GoogleApiManager.getLock(this.owner).lock();
            try {
                ConnectionListener listener = GoogleApiManager.getListener(this.owner);
                if(listener == null) {
                    return;
                }
                listener.onResultReceived(new ResultCallback(this.owner));
            } finally {
                // Releasing in finally means the early return on a null listener also unlocks.
                GoogleApiManager.getLock(this.owner).unlock();
            }
        } else {
            Guard.checkNotNull(GoogleApiManager.getListener(this.owner)).onResultReceived(new ResultCallback(this.owner));
        }
    }

    // Suspension needs no handling
    @Override
    public final void e(int cause) {

    }

    // Connection failed: resolve it or store the error, under the owner's lock
    @Override
    public final void l(@NonNull ConnectionResult result) {
        GoogleApiManager.getLock(this.owner).lock();
        try {
            // When shouldResolve is true, sign-in is scheduled before pending work is cancelled,
            // and both happen while the lock is held.
            if(GoogleApiManager.shouldResolve(this.owner, result)) {
                GoogleApiManager.scheduleSignIn(this.owner);
                GoogleApiManager.cancelPending(this.owner);
            } else {
                GoogleApiManager.storeConnectionError(this.owner, result);
            }
        } finally {
            GoogleApiManager.getLock(this.owner).unlock();
        }
    }

    /**
     * Delegating constructor; the second argument is not used.
     */
    public GoogleApiConnectionListener(GoogleApiManager manager, ConnectionHelper marker) {
        this(manager);
    }
}
