/*
 * Handles the EMI reminder alarm by building an intent for ReminderActivity that carries any
 * reminder_date over. With the RTop state set and overlay permission granted, it opens the
 * activity directly as the current reminder. Otherwise it schedules the next EMI reminder from the
 * stored loan schedule and posts notification 51, which wraps the same intent marked as the next
 * reminder.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.presentation.view.Activity.ReminderActivity;

import java.util.Calendar;

import unnamed.AlarmScheduler;
import unnamed.NotificationHelper;
import unnamed.PermissionHelper;
import unnamed.SurePreferences;

/**
 * Receiver to catch the alarm events which is specific to EMI reminder.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is compared ignoring case; any other action is ignored.
        if (action != null && action.equalsIgnoreCase("android.samsung.finance.EMI_REMINDER")) {
            Intent callIntent = new Intent(context, ReminderActivity.class);
            // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK
            // replaces any existing task for it.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The date is copied only when present, so the activity can tell a missing date from
            // 0.
            if (intent.hasExtra("reminder_date")) {
                long reminderDate = intent.getLongExtra("reminder_date", 0L);
                callIntent.putExtra("reminder_date", reminderDate);
            }

            if (SurePreferences.getInstance().isRTopState() && PermissionHelper.hasOverlayPermission(context)) {
                callIntent.putExtra("is_next_reminder", false);
                context.startActivity(callIntent);
            } else {
                DeviceHeaderModel headerModel = SurePreferences.getInstance().getLoanRegInfo();
                LoanModel loanModel = headerModel != null ? headerModel.deviceResponse() : null;
                // The next reminder is scheduled only for a non-empty EMI schedule, using the
                // current time as the starting point.
                if (loanModel != null && loanModel.emiSchedule() != null &&
                        loanModel.emiSchedule().size() > 0) {
                    AlarmScheduler.scheduleNextEmiReminder(context, loanModel.nbfcName(), headerModel.headertime(), Calendar.getInstance());
                }
                callIntent.putExtra("is_next_reminder", true);
                NotificationHelper.showCallNotification(context,
                        51,
                        context.getString(R.string.payment_reminder),
                        context.getString(R.string.reminder_desc_online),
                        callIntent);
            }
        }
    }
}
