/*
 * Works like ProcessCallTask but queries owner's n() with owner.q().C() and tr1.N. It stores the
 * result in the shared reference and wakes a waiter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class QueryResultTask implements Runnable {
    public final aw2 owner;
    public final AtomicReference resultRef;

    public QueryResultTask(aw2 owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        // The monitor is held for the notify, and the finally wakes the waiter even when the query
        // throws.
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(this.owner.n().q(this.owner.q().C(), tr1.N));
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
