/*
 * Schedules and cancels persisted JobScheduler jobs that run AlarmService, each keyed by an
 * integer job id, and arms one EMI reminder broadcast through AlarmManager. createAlarm chooses
 * the latency, deadline, network rule and extras for each id, and the cancel helpers and
 * scheduleDefaultAlarms are built on it and cancelAlarm. Job 4 stores "timeleft" and "elasped"
 * extras. getTimeLeft, getSimElapsedTime and rescheduleAlarm read them back from the pending job,
 * and rescheduleAlarm rebuilds the job through createDirectBootAlarm. The reminder path runs from
 * createLoanReminderIfNeeded to createLoanReminder to setReminder, using the loan data stored in
 * SurePreferences. The query helpers return -1 or false when no job with the id is pending.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;

import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.domain.receivers.ReminderReceiver;
import com.samsung.android.samsungsure.domain.services.AlarmService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlarmScheduler {
    public static final String TAG = "j0";

    /**
     * Create alarm for given JobId and given LatencyTime
     */
    public static synchronized void createAlarm(Context context, int jobid, long interval, int type, String emidate) {
        ComponentName serviceComponent = new ComponentName(context, AlarmService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobid, serviceComponent);
        // Default extras "EMI" and "Date" are attached only for ids 11, 2 and 3 near the end;
        // cases 4 and 15 swap in their own bundle, and every other id runs with no extras.
        PersistableBundle pb = new PersistableBundle();
        pb.putInt("EMI", type);
        pb.putString("Date", emidate);
        // Each id picks its own constraints. Most set a deadline 1000 ms after the latency, so the
        // job runs then even if no network is up yet. Ids 11, 12, 19 and 21 have no deadline and
        // wait for a network, while 2, 3, 4, 13, 14 and 15 need no network at all.
        switch (jobid) {
            case 3:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm -  Lookup 3" + interval);
                break;
            case 2:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - creating DueDate alarm " + interval);
                break;
            case 4:
                // Job 4 ignores interval for its delay and always waits 30 minutes (1800000 ms).
                // interval only feeds "timeleft", which getTimeLeft later turns into timeleft
                // minus the wall clock; for example, an interval equal to
                // System.currentTimeMillis() reads back as about 1800000 ms left.
                builder.setMinimumLatency(1800000);
                builder.setOverrideDeadline(1800000 + 1000);
                pb = new PersistableBundle();
                pb.putLong("timeleft", interval + 1800000);
                // "elasped" stamps elapsedRealtime at scheduling time; rescheduleAlarm subtracts
                // it from a later elapsedRealtime to learn how much of the window has passed.
                pb.putLong("elasped", SystemClock.elapsedRealtime());
                builder.setExtras(pb);
                break;
            case 5:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                Logger.debug(TAG, "@createAlarm - creating policy alarm 5 " + interval);
                break;
            case 22:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                Logger.debug(TAG, "@createAlarm - creating register 22 " + interval);
                break;
            case 21:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                Logger.debug(TAG, "@createAlarm - creating migrate alarm " + interval);
                break;
            case 20:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - contract alarm 20 " + interval);
                break;
            case 23:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - creating config alarm 23 " + interval);
                break;
            case 11:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                Logger.debug(TAG, "@createAlarm - creating RETRY alarm " + interval);
                break;
            case 12:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                Logger.debug(TAG, "@createAlarm - creating Token alarm " + interval);
                break;
            case 16:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - creating forceupdate alarm 16 " + interval);
                break;
            case 30:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - contract alarm 30 " + interval);
                // falls through to the template alarm setup
            case 27:
                // Job 30 also reaches this case and reapplies identical settings, so 30 and 27 end
                // up with the same constraints.
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - template alarm 27 " + interval);
                break;
            case 15:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                // Job 15 replaces the default bundle and keeps only the type, under the key
                // "type".
                pb = new PersistableBundle();
                pb.putInt("type", type);
                builder.setExtras(pb);
                Logger.debug(TAG, "@createAlarm - creating status priority alarm 14 " + interval);
                break;
            case 19:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                Logger.debug(TAG, "@createAlarm - creating update alarm " + interval);
                break;
            case 26:
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - creating config alarm 26 " + interval);
                break;
            case 14:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - creating status check alarm 14 " + interval);
                break;
            case 13:
                builder.setMinimumLatency(interval);
                builder.setOverrideDeadline(interval + 1000);
                Logger.debug(TAG, "@createAlarm - creating upgrade alarm 13 " + interval);
                break;
            default:
                // Any other id clears the builder, so nothing is scheduled and only the end log is
                // written.
                builder = null;
                break;
        }
        if (builder != null) {
            // Persisted jobs survive a reboot; the platform accepts this only when the app holds
            // RECEIVE_BOOT_COMPLETED.
            builder.setPersisted(true);
            JobScheduler scheduler = context.getSystemService(JobScheduler.class);
            if (jobid == 11 || jobid == 2 || jobid == 3) {
                builder.setExtras(pb);
            }
            // Scheduling an id that is already pending replaces that job, so calling again re-arms
            // its timer from now.
            int resultCode = scheduler.schedule(builder.build());
            // A failed schedule is only logged; the method returns normally either way.
            if (resultCode == JobScheduler.RESULT_FAILURE) {
                Logger.info(TAG, "Failed to schedule " + jobid);
            }

        }
        Logger.info(TAG, "@createAlarm - end " + jobid);
    }

    /**
     * Schedules a persisted job under the caller's id that waits for a network but runs anyway 500
     * ms after the latency. It hands the loan id and the sdate/edate pair to AlarmService as
     * extras. Unlike createAlarm, it accepts any id and is not synchronized.
     */
    public static void createDataCollectionAlarm(Context context, int jobid,
                                                 long interval, String loanid, String sdate, String edate) {

        ComponentName serviceComponent = new ComponentName(context, AlarmService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobid, serviceComponent);

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(interval);
        builder.setOverrideDeadline(interval + 500);

        PersistableBundle pb = new PersistableBundle();
        pb.putString("sdate", sdate);
        pb.putString("edate", edate);
        pb.putString("loanid", loanid);
        builder.setExtras(pb);

        builder.setPersisted(true);
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int resultCode = scheduler.schedule(builder.build());
        if (resultCode == JobScheduler.RESULT_FAILURE) {
            Logger.info(TAG, "Failed to schedule " + "createDataCollectionAlarm");
        } else {
            Logger.info(TAG, "Job to schedule " + "createDataCollectionAlarm");
        }

    }

    /**
     * Cancel Alaram for given jobId.
     */
    public static synchronized void cancelAlarm(Context context, int jobid) {
        // Cancelling an id that has no pending job does nothing, so callers may cancel without
        // checking first.
        JobScheduler alarmScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        alarmScheduler.cancel(jobid);

        Logger.info(TAG, "@cancelAlarm - end " + jobid);
    }

    /**
     * Cancels every job this app has in JobScheduler, lock jobs 2 and 4 included; the reminder set
     * through AlarmManager in setReminder is not a job and stays armed.
     */
    public static void cancelAll2(Context context) {
        JobScheduler alarmScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        alarmScheduler.cancelAll();
        Logger.info(TAG, "cancelAll");
    }

    /**
     * Removes only jobs 11, 3, 14, 13 and 16; due-date job 2, SIM window 4, the token and config
     * jobs and all other ids stay pending.
     */
    public static void cancelAllExceptDue(Context context) {
        cancelAlarm(context, 11);
        cancelAlarm(context, 3);
        cancelAlarm(context, 14);
        cancelAlarm(context, 13);
        cancelAlarm(context, 16);
        Logger.info(TAG, "cancellAllExceptDue");
    }

    /**
     * Cancels the lock jobs: the due-date lock (2) and the SIM window (4).
     */
    public static void cancelLockJobs(Context context) {
        cancelAlarm(context, 2);
        cancelAlarm(context, 4);
        Logger.info(TAG, "cancelLockJobs");
    }

    /**
     * The jobs every registered device keeps: the token job (12), the config poll (23) unless one
     * is pending, and the EMI reminder.
     */
    public static void scheduleDefaultAlarms(Context context) {
        // Job 12 is always reset to fire 10 s (10000 ms) from now. Job 23 keeps any timer it
        // already has, so repeated calls never push the 4-hour (14400000 ms) poll further out.
        cancelAlarm(context, 12);
        createAlarm(context, 12, 10000L, 0, null);
        if (!hasPendingJob(context, 23)) {
            createAlarm(context, 23, 14400000L, 0, "");
        }
        createLoanReminderIfNeeded(context);
    }

    /**
     * For job 4, schedules with the given latency and stores topil + 1800000 as "timeleft" and
     * esel as "elasped", the same layout as case 4 of createAlarm. Any other id gets a fixed
     * 12-hour (43200000 ms) delay and no extras. No network is required in either case.
     */
    public static void createDirectBootAlarm(Context context, int jobId, long latency, long topil, long esel) {
        ComponentName serviceComponent = new ComponentName(context, AlarmService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        if (jobId == 4) {
            Logger.info(TAG, "@createAlarmSIM " + latency + "elsped" + esel);
            builder.setMinimumLatency(latency);
            builder.setOverrideDeadline(latency + 1000);
            PersistableBundle pb = new PersistableBundle();
            pb.putLong("timeleft", topil + 1800000);
            pb.putLong("elasped", esel);
            builder.setExtras(pb);
        } else {
            Logger.info(TAG, "@createBootAwarealarm ");
            builder.setMinimumLatency(43200000);
            builder.setOverrideDeadline(43200000 + 1000);
        }

        builder.setPersisted(true);
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int resultCode = scheduler.schedule(builder.build());
        if (resultCode == JobScheduler.RESULT_FAILURE) {
            Logger.info(TAG, "Failed to schedule " + "directboot");
        } else {
            Logger.info(TAG, "Job to schedule " + "directboot");
        }

    }

    /**
     * Returns the "elasped" stamp of pending job 4, or -1 when job 4 is not pending.
     */
    public static long getSimElapsedTime(Context context) {
        long val = -1;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.getPendingJob(4) != null) {
            val = scheduler.getPendingJob(4).getExtras().getLong("elasped");
        }
        return val;
    }

    /**
     * Returns the stored "timeleft" minus the current wall-clock time, or -1 when no job has this
     * id. For example, a "timeleft" of now + 600000 yields 600000, and once that moment has passed
     * the result goes negative.
     */
    public static long getTimeLeft(Context context, int jobId) {
        long val = -1;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.getPendingJob(jobId) != null) {
            val = scheduler.getPendingJob(jobId).getExtras().getLong("timeleft");
            val = System.currentTimeMillis() - val;
            val = -val;
            Logger.debug(TAG, "val " + val);
        }
        return val;

    }

    /**
     * Encodes the pending jobs as the count plus "@", then one "id@" per job. When fewer than 10
     * jobs are pending, those with a minimum latency of at most 10000 ms are written "id_latency@"
     * instead. For example, jobs 12 (10000 ms) and 23 (14400000 ms) give "2@12_10000@23@". Any
     * exception is logged and the text built so far is returned, which is empty if the failure
     * comes before the count.
     */
    public static String getPendingJobsSummary(Context context) {
        String val = "";
        try {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            List<JobInfo> list = scheduler.getAllPendingJobs();
            if (list != null) {
                val = list.size() + "@";
                for (int index = 0; index < list.size(); index++) {
                    long lat = list.get(index).getMinLatencyMillis();
                    Logger.debug(TAG, "ID" + list.get(index).getId() + " " + "val " + lat);
                    if (list.size() < 10) {
                        if (lat <= 10000)
                            val = val + +list.get(index).getId() + "_" + lat + "@";
                        else
                            val = val + +list.get(index).getId() + "@";
                    } else {
                        val = val + +list.get(index).getId() + "@";
                    }
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }
        return val;
    }

    /**
     * Reports the minimum latency the pending job was scheduled with, not the time still left to
     * wait, or -1 when no job has this id; rescheduleAlarm uses it as the length of the current
     * window.
     */
    public static long getMinLatency(Context context, int jobId) {
        long val = -1;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.getPendingJob(jobId) != null) {
            val = scheduler.getPendingJob(jobId).getMinLatencyMillis();
        }
        return val;
    }

    public static boolean hasPendingJob(Context context, int jobId) {
        boolean val = false;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.getPendingJob(jobId) != null) {
            val = true;
        }
        return val;
    }

    /**
     * Rebuilds job 4 so its 30-minute (1800000 ms) window carries on across a restart. Time
     * already used is 1800000 minus the job's scheduled latency, and the new job waits for
     * whatever remains. Does nothing when job 4 is not pending.
     */
    public static synchronized void rescheduleAlarm(Context context, boolean onboot) {
        Logger.info(TAG, "resheduleAlarm");
        if (hasPendingJob(context, 4)) {
            long remainingTimeBefore = getMinLatency(context, 4);
            long lastBootSimElapted = getSimElapsedTime(context);
            long remainingTime = 1800000 - remainingTimeBefore;

            Logger.debug(TAG, "remainingTimebefore" + remainingTimeBefore + " " + remainingTime + "AfterBoot " + lastBootSimElapted + "realtime" + (SystemClock.elapsedRealtime() - lastBootSimElapted));
            if(!onboot){
                // Outside a boot the elapsedRealtime stamp is still comparable, so the time since
                // scheduling is added. For example, latency 1800000 stamped at 1000000 with now at
                // 1600000 gives 600000 used, a new latency of 1200000 and "timeleft" at now +
                // 1200000.
                remainingTime = remainingTime + (SystemClock.elapsedRealtime() - lastBootSimElapted);
                // Clamping to 0 restores the full 1800000 ms window when the used time is not
                // positive or the old latency was over 30 minutes.
                if (remainingTime <= 0 || remainingTimeBefore > 1800000) {
                    remainingTime = 0;
                }
            }
            cancelAlarm(context, 4);
            if(onboot) {
                // On boot elapsedRealtime has restarted, so the stamp is not used and the job
                // keeps its previous latency; "timeleft" then works out to now + that latency.
                createDirectBootAlarm(context, 4, remainingTimeBefore, System.currentTimeMillis() - remainingTime, SystemClock.elapsedRealtime());
            }else{
                createDirectBootAlarm(context, 4, 1800000 - remainingTime, System.currentTimeMillis() - remainingTime, SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * Computes the next reminder from emidate and hands it to setReminder. The date moves one
     * month later, to day 3 for the operator value matched below and day 4 for any other, at
     * 14:00:00. For example, if emidate parses to 15 January and the operator does not match, the
     * reminder is 4 February at 14:00.
     */
    public static void scheduleNextEmiReminder(Context context, String operator, String emidate, Calendar calendar) {
        Calendar currentCal = SamsungSureUtils.parseDateIntoCalendar(emidate, calendar);
        currentCal.add(Calendar.MONTH, 1);
        if (operator.equalsIgnoreCase("TVS")) {
            currentCal.set(Calendar.DATE, 3);
        } else {
            currentCal.set(Calendar.DATE, 4);
        }
        // HOUR is the 12-hour field, so with AM_PM set to PM below the result is 14:00:00;
        // milliseconds keep whatever the calendar held.
        currentCal.set(Calendar.HOUR, 2);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.AM_PM, Calendar.PM);
        setReminder(context, currentCal.getTimeInMillis());
    }

    public static void createLoanReminderIfNeeded(Context context) {
        // While the stored state is locked, no reminder is armed; an earlier one set through
        // setReminder is left in place.
        if (SurePreferences.getInstance().isLocked()) {
            Logger.info(TAG, "No need to show alarm");
            return;
        }
        createLoanReminder(context);
    }

    /**
     * Arms the EMI reminder from the stored registration. Nothing happens when there is no stored
     * model, no EMI remains or the schedule is empty. Only the first schedule entry drives the
     * trigger time.
     */
    public static void createLoanReminder(Context context) {

        Logger.info(TAG, "Create loan reminder started");
        DeviceHeaderModel enrollmentModel = SurePreferences.getInstance().getLoanRegInfo();
        // The labelled block lets the checks below leave through break If; nothing follows the
        // block, so the effect is the same as returning.
        If:
        if (enrollmentModel != null) {
            String headertime = enrollmentModel.headertime();
            LoanModel loanModel = enrollmentModel.deviceResponse();
            // remainingEMI must be numeric or Integer.parseInt throws NumberFormatException, and
            // it is evaluated before the schedule null check.
            if (Integer.parseInt(loanModel.remainingEMI()) == 0 ||
                    loanModel.emiSchedule() == null ||
                    loanModel.emiSchedule().size() == 0) {
                break If;
            }
            List<EmiSchedule> emiList = loanModel.emiSchedule();
            if (emiList.size() > 0) {
                long alarmTime = SamsungSureUtils.computeEmiTriggerTime(loanModel.nbfcName(),
                        emiList.get(0).emiDay(), headertime, Calendar.getInstance());
                // A non-positive time from computeEmiTriggerTime means no reminder is set.
                if (alarmTime > 0) {
                    setReminder(context, alarmTime);
                    Logger.debug(TAG, "Loan reminder time " + alarmTime);
                }
            }
        }
    }

    public static void setReminder(Context context, long timeInMillis) {
        Logger.info(TAG, "Set reminder with time " + timeInMillis);

        LoanModel loanModel = SurePreferences.getInstance().getLoanRegInfo().deviceResponse();

        // The first EMI day is read with this zone-less pattern in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // If parsing fails or there is no schedule, alarmTime stays at the current time, and that
        // is what "reminder_date" carries.
        Calendar alarmTime = Calendar.getInstance();

        long months = 0;
        try {
            if (loanModel != null && loanModel.emiSchedule() != null &&
                    loanModel.emiSchedule().size() > 0) {
                alarmTime.setTime(format.parse(loanModel.emiSchedule().get(0).emiDay()));
                // months comes from the loan id; a non-numeric id throws inside the try, which
                // leaves months at 0 while alarmTime keeps any date already parsed.
                months = Integer.parseInt(loanModel.loanid().trim());
            }
        } catch (Exception e) {
            Logger.info(TAG, "Failed to set alarm in setReminder");
        }
        if (months > 0) {
            // A positive numeric id shifts the trigger by id × 50 ms; for example, id 1200 adds
            // 60000 ms (one minute).
            timeInMillis = timeInMillis + (months * 50);
            Logger.info(TAG, "Set reminder dynamic" + timeInMillis);
        }

        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction("android.samsung.finance.EMI_REMINDER");
        intent.putExtra("reminder_date", alarmTime.getTimeInMillis());

        PendingIntent pi = null;
        // From Android 12 (API 31) a PendingIntent must state its mutability, and FLAG_MUTABLE
        // exists only from that release, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 191 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its
            // extras. AlarmManager replaces an alarm set with an equal PendingIntent, so at most
            // one reminder from this method is pending.
            pi = PendingIntent.getBroadcast(context, 191, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(context, 191, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, exact alarms need the exact-alarm permission; without it the code falls
            // back to set, which the system may defer, above all while the device idles.
            if (am.canScheduleExactAlarms()) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pi);
            }
        } else {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pi);
        }
    }

}
