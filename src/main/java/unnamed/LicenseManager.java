package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.admin.SystemUpdatePolicy;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.UserManager;

import com.samsung.android.samsungsure.domain.receivers.KLMLicenseReceiver;
import com.samsung.android.samsungsure.domain.receivers.SureAdminReceiver;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

/**
 * Device admin, licence and device policy. Admin, lock, wipe and the restrictions go through
 * Android's DevicePolicyManager with SureAdminReceiver as the admin; a policy the device refuses
 * (not an admin, or not the owner the call needs) reports failure. Licence activation asks the
 * licence server and hands its answer to the registered KLMLicenseReceiver as a status broadcast.
 */
public class LicenseManager {

    private static final String TAG = "LicenseManager";
    public static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    public static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS";

    /**
     * One per process, so the admin component and policy manager are shared.
     */
    private static LicenseManager instance;

    private final Context context;
    private final DevicePolicyManager policyManager;
    private final ComponentName admin;
    private Activity activity;
    private boolean requested;

    private LicenseManager(Context context) {
        this.context = context;
        policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        admin = new ComponentName(context, SureAdminReceiver.class);
    }

    public static synchronized LicenseManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, as the singleton outlives whichever activity asks
            // first.
            instance = new LicenseManager(context.getApplicationContext());
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isAdminActive() {
        // A missing policy service counts as not an admin.
        return policyManager != null && policyManager.isAdminActive(admin);
    }

    /**
     * Asks the user to make the app a device admin; the answer comes back to the activity's
     * onActivityResult with request code 1.
     */
    public void setActiveAdmin(Activity activity) {
        this.activity = activity;
        if (isAdminActive()) {
            return;
        }
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
        activity.startActivityForResult(intent, 1);
    }

    public void removeActiveAdmin() {
        if (isAdminActive()) {
            policyManager.removeActiveAdmin(admin);
        }
    }

    public void makeAdminNotRemovable() {
        setAdminRemovable(false);
    }

    public void makeAdminRemovable() {
        setAdminRemovable(true);
    }

    private void setAdminRemovable(boolean removable) {
        try {
            // Blocking the app's own uninstall keeps the admin in place; without device or profile
            // owner the call throws and is only logged.
            policyManager.setUninstallBlocked(admin, context.getPackageName(), !removable);
        } catch (SecurityException | UnsupportedOperationException e) {
            Logger.error(TAG, "admin removable " + e.getMessage());
        }
    }

    /**
     * Registers a one-shot KLMLicenseReceiver for the licence status of the next activation.
     */
    public void registerLicenseReceiver(Activity activity) {
        this.activity = activity;
        IntentFilter filter = new IntentFilter(ACTION_LICENSE_STATUS);
        // From Android 13 a runtime receiver must say whether it is exported; this one takes only
        // the app's own broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new KLMLicenseReceiver(activity), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new KLMLicenseReceiver(activity), filter);
        }
    }

    /**
     * True while an activation started in the background (not by a screen) waits for its answer.
     */
    public boolean isRequested() {
        return requested;
    }

    public boolean hasLicenseKey() {
        String key = SurePreferences.getInstance().getInitLicense();
        // More than two characters after trimming counts: "abc" is a key, "ab" is not.
        return key != null && key.trim().length() > 2;
    }

    /**
     * Activates the given licence key, or the stored one when it is null. Returns false when there
     * is no key to send; otherwise the server's answer arrives as the status broadcast.
     */
    public boolean activateLicense(String licenseKey) {
        // A screen-driven activation clears the background flag.
        requested = false;
        return requestActivation(licenseKey);
    }

    public boolean activateLicense() {
        // Marks this activation as started in the background.
        requested = true;
        return requestActivation(null);
    }

    private boolean requestActivation(String licenseKey) {
        String key = licenseKey != null ? licenseKey : SurePreferences.getInstance().getInitLicense();
        if (key == null || key.trim().length() <= 2) {
            Logger.error(TAG, "No licence key");
            // No answer will come, so the background flag must not stay set.
            requested = false;
            return false;
        }
        String status = LicenseServer.activate(key.trim(), context.getPackageName());
        Logger.info(TAG, "Licence status " + status);
        Intent result = new Intent(ACTION_LICENSE_STATUS);
        // Limited to this package, matching the receiver registered as not exported.
        result.setPackage(context.getPackageName());
        result.putExtra(EXTRA_LICENSE_STATUS, status);
        context.sendBroadcast(result);
        return true;
    }

    /**
     * An activation that could not start fails at once, as a refused one does.
     */
    public void onActivationFailed(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showValidationResult(1);
        }
    }

    public void setMdmActivated(boolean activated) {
        SurePreferences.getInstance().setKlmActivateState(activated);
    }

    /**
     * The base policy of a financed device: no factory reset and no safe boot.
     */
    public boolean applyBasePolicy() {
        // && stops at the first refused restriction, so safe boot is not tried when factory reset
        // fails.
        boolean applied = setRestriction(UserManager.DISALLOW_FACTORY_RESET, true)
                && setRestriction(UserManager.DISALLOW_SAFE_BOOT, true);
        // The stored flag is true only when both restrictions took.
        SurePreferences.getInstance().setBasePolicy(applied);
        return applied;
    }

    /**
     * The policy of an overdue loan: the device is marked locked, outgoing calls are restricted
     * and the screen is locked.
     */
    public void applyDuePolicy(boolean viaNotification) {
        // The lock is stored first, so it is recorded even if the restriction or the lock below is
        // refused.
        SurePreferences.getInstance().setLocked(true, viaNotification);
        setRestriction(UserManager.DISALLOW_OUTGOING_CALLS, true);
        lockDevice();
    }

    /**
     * Lifts the overdue policy; the base policy stays.
     */
    public void revokePolicy() {
        // Calls are freed whether or not a lock is stored.
        clearOutgoingRestrictions();
        if (SurePreferences.getInstance().isLocked()) {
            SurePreferences.getInstance().setLocked(false, false);
        }
    }

    /**
     * Lifts every policy, the base one too.
     */
    public void revokePolicyForHelp() {
        revokePolicy();
        // Refusals here are only logged; the stored base flag is cleared regardless.
        setRestriction(UserManager.DISALLOW_FACTORY_RESET, false);
        setRestriction(UserManager.DISALLOW_SAFE_BOOT, false);
        SurePreferences.getInstance().setBasePolicy(false);
    }

    public void onLoanClosed() {
        revokePolicyForHelp();
        // Uninstall is allowed again only after every policy is lifted.
        makeAdminRemovable();
    }

    public boolean hasOutgoingRestriction() {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // A missing UserManager reads as no restriction.
        return userManager != null && userManager.hasUserRestriction(UserManager.DISALLOW_OUTGOING_CALLS);
    }

    public boolean clearOutgoingRestrictions() {
        setRestriction(UserManager.DISALLOW_OUTGOING_CALLS, false);
        // Reports the actual restriction afterwards, not whether the clear call succeeded.
        return !hasOutgoingRestriction();
    }

    /**
     * No SMS restriction is applied, so texts to the registration numbers already go out.
     */
    public void addOutgoingSmsException(String number) {
        Logger.debug(TAG, "SMS allowed to " + number);
    }

    public void setFactoryResetEnabled(boolean enabled) {
        // Inverted: enabled clears the restriction.
        setRestriction(UserManager.DISALLOW_FACTORY_RESET, !enabled);
    }

    public void setInstallationMode(boolean allowed) {
        setRestriction(UserManager.DISALLOW_INSTALL_APPS, !allowed);
    }

    public void enableKnoxInstallation() {
        setInstallationMode(true);
    }

    public void allowBinaryPolicies() {
        setInstallationMode(true);
    }

    public void enableSecureFolder() {
        setRestriction(UserManager.DISALLOW_ADD_MANAGED_PROFILE, false);
    }

    public void disableSecureFolder() {
        setRestriction(UserManager.DISALLOW_ADD_MANAGED_PROFILE, true);
    }

    public void setOtaUpgradeAllowed(boolean allowed) {
        // The stored flag is the opposite of allowed: it records the block.
        SurePreferences.getInstance().setOTA(!allowed);
        checkOtaRestriction();
    }

    /**
     * Holds system updates back while the stored flag blocks them, and lets them through otherwise.
     */
    public void checkOtaRestriction() {
        try {
            // A null policy clears any earlier postponement.
            policyManager.setSystemUpdatePolicy(admin, SurePreferences.getInstance().getBlockOta()
                    ? SystemUpdatePolicy.createPostponeInstallPolicy() : null);
        } catch (SecurityException | UnsupportedOperationException e) {
            Logger.error(TAG, "OTA policy " + e.getMessage());
        }
    }

    public void startGps(boolean enable) {
        // setLocationEnabled exists only from Android 11; older devices are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            policyManager.setLocationEnabled(admin, enable);
        } catch (SecurityException | UnsupportedOperationException e) {
            Logger.error(TAG, "GPS " + e.getMessage());
        }
    }

    public void lockDevice() {
        try {
            // Needs an active admin; a refusal is only logged.
            policyManager.lockNow();
        } catch (SecurityException e) {
            Logger.error(TAG, "lock " + e.getMessage());
        }
    }

    public void wipeData() {
        try {
            // Erases the device at once; a refusal is only logged.
            policyManager.wipeData(0);
        } catch (SecurityException e) {
            Logger.error(TAG, "wipe " + e.getMessage());
        }
    }

    public void callSupport() {
        SamsungSureUtils.callSupport(context);
    }

    public void callHelpline() {
        callSupport();
    }

    private boolean setRestriction(String restriction, boolean on) {
        try {
            if (on) {
                // Needs device or profile owner; a SecurityException makes this return false.
                policyManager.addUserRestriction(admin, restriction);
            } else {
                policyManager.clearUserRestriction(admin, restriction);
            }
            return true;
        } catch (SecurityException e) {
            Logger.error(TAG, restriction + " " + e.getMessage());
            return false;
        }
    }
}
