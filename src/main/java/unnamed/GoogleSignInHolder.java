/*
 * getInstance lazily builds one shared holder, reading the saved account and options from Storage
 * at construction. saveSignIn and signOut write to Storage before updating the in-memory fields.
 * The static accessors synchronize on the class, and the two mutators synchronize on the holder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Process-wide cache of the signed-in account and options. It loads them from Storage once
 * and keeps them matching it.
 */
public final class GoogleSignInHolder {
    @Nullable
    public static GoogleSignInHolder instance;
    public @Nullable
    GoogleSignInOptions options;
    public @Nullable GoogleSignInAccount account;
    public Storage signInStore;
    public GoogleSignInHolder(@NonNull Context applicationContext) {
        this.signInStore = Storage.getInstance(applicationContext);
        this.account = signInStore.getSavedDefaultGoogleSignInAccount();
        this.options = signInStore.getSavedDefaultGoogleSignInOptions();
    }
    public static synchronized GoogleSignInHolder getInstance(@NonNull Context context) {
        // Converting to the application context keeps the singleton from holding an Activity; only
        // the first caller's context is ever used.
        return getInstanceForApplication(context.getApplicationContext());
    }
    public static synchronized GoogleSignInHolder getInstanceForApplication(@NonNull Context applicationContext) {
        if (instance == null) {
            instance = new GoogleSignInHolder(applicationContext);
        }

        return instance;
    }
    public final synchronized void saveSignIn(@NonNull GoogleSignInOptions optionsWhenSignedIn, @NonNull GoogleSignInAccount account) {
        // Storage is written first, so if it throws, the cached fields keep their old values.
        signInStore.saveDefaultGoogleSignInAccount(account, optionsWhenSignedIn);
        this.account = account;
        this.options = optionsWhenSignedIn;
    }
    public final synchronized void signOut() {
        signInStore.clear();
        account = null;
        options = null;
    }
}
