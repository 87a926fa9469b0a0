/*
 * Records a screen change for owner. Depending on the tr1.d0 flag and logPrevious, it may first
 * log owner's current screen c through l03.J. If the new screen differs from the previous one, it
 * builds a Bundle describing both and sends it through p().r0. In every case it ends by making the
 * new screen current.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenEventTask implements Runnable {
    public final c03 previousScreen;
    public final c03 currentScreen;
    public final long timeMillis;
    public final boolean logPrevious;
    public final l03 owner;

    public ScreenEventTask(l03 owner, boolean logPrevious, long timeMillis, c03 previousScreen, c03 currentScreen) {
        this.owner = owner;
        this.logPrevious = logPrevious;
        this.timeMillis = timeMillis;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
    }

    @Override
    public final void run() {
        Bundle bundle;
        boolean insertionPointReached = false;
        // With tr1.d0 on, insertionPointReached remembers whether the current screen was logged.
        // The same flag is checked again at the bundle step below.
        boolean z = this.owner.n().t(tr1.d0);
        if (z) {
            insertionPointReached = this.logPrevious;
            if (!insertionPointReached || this.owner.c == null) {
                insertionPointReached = false;
            } else {
                insertionPointReached = true;
            }
            if (insertionPointReached) {
                l03.J(this.owner, this.owner.c, true, this.timeMillis);
            }
        } else if (this.logPrevious) {
            // With the flag off, the same logging happens, but insertionPointReached stays false.
            c03 current = this.owner.c;
            if (current != null) {
                l03.J(this.owner, current, true, this.timeMillis);
            }
        }
        c03 previous = this.previousScreen;
        // Counts as a change when there is no previous screen or any of c, b or a differs.
        // Example: equal c and b but different a still sends an event.
        if (previous != null) {
            z = (previous.c == this.currentScreen.c && x73.x0(this.previousScreen.b, this.currentScreen.b) && x73.x0(this.previousScreen.a, this.currentScreen.a)) ? false : true;
        } else {
            z = true;
        }
        if (z) {
            bundle = new Bundle();
            l03.H(this.currentScreen, bundle, true);
            if (this.previousScreen != null) {
                // The previous screen's a is added only when non-null, while b and c are always
                // added.
                if (this.previousScreen.a != null) {
                    bundle.putString("", this.previousScreen.a);
                }
                bundle.putString("", this.previousScreen.b);
                bundle.putLong("", this.previousScreen.c);
            }
            if (this.owner.n().t(tr1.d0) && insertionPointReached) {
                long a = this.owner.u().e.e();
                // Only a positive value from u().e.e() is attached to the bundle.
                if (a > 0) {
                    this.owner.l().L(bundle, a);
                }
            }
            this.owner.p().r0("auto", "", bundle);
        }
        // Runs even when no event was sent, so the next comparison uses this screen.
        this.owner.c = this.currentScreen;
        this.owner.r().P(this.currentScreen);
    }
}
