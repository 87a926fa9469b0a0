package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;

import unnamed.Logger;
import unnamed.SurePreferences;

/**
 * The KG flow's wait: the enrol value arrives with the device manager's install broadcast
 * (AppStateReceiver), so this screen checks every second until it is stored, then opens
 * DeviceRegistrationActivity with the "KgFlag" it was given.
 */
public class TimerKgIdActivity extends AppCompatActivity {
    /**
     * The wait has no limit. The check repeats until the value is stored or the screen pauses.
     */
    public static final long CHECK_INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable is posted and removed, so removeCallbacks matches the pending check.
     */
    private final Runnable checkEnrollValue = this::checkEnrollValue;
    private String kgFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_kg_id);
        setShowWhenLocked(true);
        kgFlag = getIntent().getStringExtra("KgFlag");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume checks at once, then once a second while the value is empty.
        checkEnrollValue();
    }

    @Override
    protected void onPause() {
        // Stopping on pause keeps a check from launching registration while this screen is in the
        // background.
        handler.removeCallbacks(checkEnrollValue);
        super.onPause();
    }

    private void checkEnrollValue() {
        if (TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal())) {
            handler.postDelayed(checkEnrollValue, CHECK_INTERVAL_MS);
            return;
        }
        Logger.debug("TimerKgIdActivity", "Enroll value stored");
        Intent intent = new Intent(this, DeviceRegistrationActivity.class);
        // The flag is passed on unchanged, including null.
        intent.putExtra("KgFlag", kgFlag);
        startActivity(intent);
        finish();
    }
}
