/*
 * Binder interface for asking a remote service to sign in silently or revoke access for given
 * options, passing a callback.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface SignInService extends IInterface {

    public abstract void silentSignIn(SignInCallback callback, GoogleSignInOptions options)
            throws RemoteException;

    public abstract void revokeAccess(SignInCallback callback, GoogleSignInOptions options)
            throws RemoteException;
}
