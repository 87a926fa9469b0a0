/*
 * Sends one user property to the service returned by o03.k0. If no service is available, it logs
 * and drops the data. When omitProperty is set, null is sent in place of the property, and o03.l0
 * runs only after a successful send.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzm;

public final class UserPropertyTask implements Runnable {
    public final boolean omitProperty;
    public final zzkz property;
    public final zzm appInfo;
    public final o03 owner;

    public UserPropertyTask(o03 owner, boolean omitProperty, zzkz property, zzm appInfo) {
        this.owner = owner;
        this.omitProperty = omitProperty;
        this.property = property;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        dj2 service = o03.k0(this.owner);
        if (service == null) {
            this.owner.e().G().a("Discarding data. Failed to set user property");
            return;
        }
        // omitProperty true passes null for the property but still sends appInfo.
        this.owner.O(service, this.omitProperty ? null : this.property, this.appInfo);
        o03.l0(this.owner);
    }
}
