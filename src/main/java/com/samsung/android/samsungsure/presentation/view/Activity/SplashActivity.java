/*
 * Shows a logo animation at launch and, once it ends, opens exactly one next screen and closes
 * itself. onCreate decides whether this launch counts as the KG flow, using the referrer or the
 * installer package, and stores that flag in SurePreferences. initiateSure then reads that flag
 * together with the enroll flag, device key, setup state and stored user data to choose the target
 * activity. The flag written in onCreate is read back in initiateSure, so every routing decision
 * comes from preferences rather than from fields of this activity.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;

import unnamed.Logger;
import unnamed.SurePreferences;

public class SplashActivity extends AppCompatActivity {

    public Activity activity;
    /**
     * Stays null when the activity has no referrer. It is passed on as the KgFlag extra, so the
     * next screen may receive null.
     */
    public String referrer;

    public LottieAnimationView logoAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setShowWhenLocked(true);
        activity = this;
        logoAnimation = findViewById(R.id.logoAnimationView);
        if (activity.getReferrer() != null) {
            referrer = activity.getReferrer().toString();
        }
        String installerPackageName;
        PackageManager packageManager = getPackageManager();
        try {
            // From API 30 the install source info supplies the installer name. Either lookup
            // throws when the package cannot be found, and the catch then leaves
            // installerPackageName empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installerPackageName = packageManager
                        .getInstallSourceInfo(getApplication().getPackageName())
                        .getInstallingPackageName();
            } else {
                installerPackageName = packageManager
                        .getInstallerPackageName(getApplication().getPackageName());
            }
        } catch (Exception e) {
            installerPackageName = "";
            Logger.error("SplashActivity", e.getMessage());
        }
        // Launched from the KG client, or installed by the system
        if (!TextUtils.isEmpty(referrer) && referrer.contains("com.samsung.android.kgclient") || (!TextUtils.isEmpty(installerPackageName) && installerPackageName.equalsIgnoreCase("android"))) {
            SurePreferences.getInstance().setKgFlow(true);
        }
        // Nothing in this class starts the animation, so routing happens only when the view's own
        // playback ends.
        logoAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                initiateSure();
            }
        });
    }

    /**
     * The checks run in priority order, and each branch starts one activity, finishes this one and
     * returns. Example: KG flow set, enroll flow set and an empty enroll value goes to
     * TimerKgIdActivity. KG flow set with enroll flow set and a non-empty enroll value falls
     * through to the enroll branch below.
     */
    private void initiateSure() {
        SurePreferences surePreferences = SurePreferences.getInstance();
        Intent intent;
        if (surePreferences.isKgFlow() && (!surePreferences.isEnrollFlow() || TextUtils.isEmpty(surePreferences.getEnrollVal()))) {
            intent = new Intent(activity, TimerKgIdActivity.class);
            intent.putExtra("KgFlag", referrer);
            startActivity(intent);
            finish();
            return;
        }
        // In the enroll flow a stored device key wins over the setup state. Device registration
        // starts only when neither is present.
        if (surePreferences.isEnrollFlow()) {
            if (!TextUtils.isEmpty(surePreferences.getDeviceKey())) {
                intent = new Intent(SamsungSure.getAppContext(), SureInfoActivity.class);
                startActivity(intent);
                finish();
                return;
            } else if (surePreferences.isRSetupState()) {
                Logger.error("SplashActivity", "Active State true");
                intent = new Intent(SamsungSure.getAppContext(), MainActivity.class);
                intent.putExtra("KgFlag", referrer);
                startActivity(intent);
                finish();
                return;
            } else {
                intent = new Intent(SamsungSure.getAppContext(), DeviceRegistrationActivity.class);
                intent.putExtra("KgFlag", referrer);
                startActivity(intent);
                finish();
                return;
            }
        }
        Logger.debug("SplashActivity", "Active State false");
        // Outside both flows, no new-user id sends the user to MainActivity. An id with stored
        // registration info goes to SureInfoActivity, and an id without it goes to
        // NewUserActivity. None of these three targets gets the KgFlag extra.
        String newuserID = surePreferences.getNewUserUniqueId();
        if (TextUtils.isEmpty(newuserID)) {
            intent = new Intent(SamsungSure.getAppContext(), MainActivity.class);
        } else if (surePreferences.getUserRegInfo() != null) {
            intent = new Intent(SamsungSure.getAppContext(), SureInfoActivity.class);
        } else {
            intent = new Intent(SamsungSure.getAppContext(), NewUserActivity.class);
        }
        startActivity(intent);
        finish();

    }
}
