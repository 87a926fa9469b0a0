package com.samsung.android.samsungsure.presentation.view.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;

import java.util.Calendar;
import java.util.Date;

import unnamed.AlarmScheduler;
import unnamed.NotificationHelper;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

/**
 * The EMI reminder: the due date from extra reminder_date, "pay now" (the main screen) or later.
 * Opened straight by the reminder alarm (is_next_reminder false) it sets the next month's
 * reminder, which the notification path has already set.
 */
public class ReminderActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        setShowWhenLocked(true);

        // Without the extra, the current time is shown as the due date.
        long reminderDate = getIntent().getLongExtra("reminder_date", System.currentTimeMillis());
        // An intent without this extra counts as opened by the alarm, so it schedules the next
        // reminder.
        boolean isNextReminder = getIntent().getBooleanExtra("is_next_reminder", false);

        TextView message = findViewById(R.id.reminder_message);
        message.setText(getString(R.string.reminder_due_on,
                SamsungSureUtils.formatDateWithYear(new Date(reminderDate))));

        Button payNow = findViewById(R.id.pay_now_button);
        payNow.setOnClickListener(v -> {
            SamsungSureUtils.launchMainActivity(this, null, false);
            finish();
        });
        Button later = findViewById(R.id.remind_later_button);
        later.setOnClickListener(v -> finish());

        if (isNextReminder) {
            // On this path the next reminder is already set, so only the notification is cleared.
            NotificationHelper.cancelNotification(this, 51);
        } else {
            DeviceHeaderModel headerModel = SurePreferences.getInstance().getLoanRegInfo();
            LoanModel loanModel = headerModel != null ? headerModel.deviceResponse() : null;
            // Without an EMI schedule no next reminder is set. The next date is counted from now.
            if (loanModel != null && loanModel.emiSchedule() != null && loanModel.emiSchedule().size() > 0) {
                AlarmScheduler.scheduleNextEmiReminder(this, loanModel.nbfcName(), headerModel.headertime(), Calendar.getInstance());
            }
        }
    }
}
