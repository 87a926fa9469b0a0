package unnamed;

import android.os.IInterface;

/** Receives the results of a SignInService call across a binder. */
public interface SignInCallback extends IInterface {
}
