package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/** Receives a Bundle across a binder. */
public interface na3 extends IInterface {
    void zza(Bundle bundle);
}
