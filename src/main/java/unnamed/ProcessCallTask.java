/*
 * Runs a call on owner's n() with owner.q().C() and stores the result in the shared
 * AtomicReference. It then notifies a thread that may be waiting on that same reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ProcessCallTask implements Runnable {
    public final aw2 owner;
    public final AtomicReference resultRef;

    public ProcessCallTask(aw2 owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        // notify needs the reference's monitor. Holding it also orders the set before the waiter
        // wakes.
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(this.owner.n().I(this.owner.q().C()));
            } finally {
                // In finally, so a waiter is woken even if the call throws; the reference is then
                // left unchanged.
                this.resultRef.notify();
            }
        }
    }
}
