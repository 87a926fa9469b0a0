/*
 * Static helpers that post, group and cancel the app's notifications. Typed messages go through
 * showNotificationForType, which picks an id and a bundling flag from the trimmed title and hands
 * both to showBundledNotification. That method posts a child under its own id plus one group
 * summary under id 100. Bundled posts stay ongoing and are also saved as a DueNotification in the
 * preferences singleton. showDueNotification can repost that saved record, and
 * cancelAllNotifications clears it along with the due-related ids. showIntentNotification and
 * showCallNotification post standalone notifications, each creating its channel right before
 * notify.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DueNotification;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

public class NotificationHelper {


    /**
     * Asks for the notification permission (API 33 and later) when it is not granted yet.
     */
    public static void requestNotificationPermission(Activity activity) {
        String permission = "android.permission.POST_NOTIFICATIONS";
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 33 is the value the activity's permission-result callback receives for
            // this request. Nothing is asked when the permission is already granted.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 33);
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        // getSystemService can return null, and then nothing is cancelled. Cancelling an id that
        // is not showing has no effect.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    public static void cancelAllNotifications(Context context) {

        // The saved due record is dropped first. Ids 13, 14 and 24 are the ones
        // showNotificationForType gives to EMI Due, EMI Overdue and Auto debit failure. The group
        // summary under id 100 is not cancelled here.
        SurePreferences.getInstance().clearDueNotification();
        cancelNotification(context, 13);
        cancelNotification(context, 14);
        cancelNotification(context,14);
        cancelNotification(context,24);
   }

    public static void createNotificationChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel id and name come from string resources, so calling this again reuses the
            // same channel id instead of adding a second one.
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.notices),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void showNotificationForType(Context context, NotificationModel notification,int n) {
        // The title must be non-null because trim() is called on it. The trimmed text is both the
        // switch key and the shown title. For example, " EMI Overdue " becomes "EMI Overdue",
        // which gives id 14 with bundling on. Matching is exact and case-sensitive.
        String type = notification.getTitle().trim();
        String content = notification.getBody();
        // Every case below overwrites these defaults, except that EMI Payment keeps bundling false
        // from here.
        int notificationId = 10;
        boolean bundling = false;

        switch (type) {
            case "SIM Change":
                notificationId = 10;
                bundling = false;
                break;
            case "EMI Overdue":
                notificationId = 14;
                bundling = true;
                break;
            case "EMI Due":
                notificationId = 13;
                bundling = false;
                break;
            case "EMI Payment":
                notificationId = 12;
                // a payment clears the pending due notifications
                NotificationHelper.cancelAllNotifications(context);
                break;
            case "KYC Completed":
                notificationId = 32;
                bundling = false;
                break;
            case "KYC Initiated":
                notificationId = 31;
                bundling = false;
                break;
            case "Auto debit registration":
                notificationId = 21;
                bundling = false;
                break;
            case "Auto debit failure":
                notificationId = 24;
                bundling = false;
                break;
            case "Auto debit success":
                notificationId = 23;
                // a successful auto debit clears the pending due notifications
                NotificationHelper.cancelAllNotifications(context);
                bundling = false;
                break;
            default:
                // Unknown titles post under the caller's n, so two unknown titles given the same n
                // replace each other.
                notificationId = n;
                bundling = false;
                break;
        }

        // Every type, bundled or not, takes the grouped path and so also refreshes the summary at
        // id 100.
        NotificationHelper.showBundledNotification(context,notificationId, type, content,bundling);
    }

    public static void showIntentNotification(Context context, int notificationId, String title, String content, Intent intent) {
        PendingIntent pendingIntent = null;
        // A null intent leaves the notification with no tap action.
        if(intent!=null){
            // From API 31 a PendingIntent needs an explicit mutability flag, so FLAG_IMMUTABLE is
            // added there. FLAG_ONE_SHOT lets the intent fire once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            }
        }

        // This is the same resource id that createNotificationChannels registers.
        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.appicon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                        .setSound(defaultSoundUri)
                        .setAutoCancel(false);

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is created before notify so the post has a channel even on a fresh
            // install. notificationId decides which showing notification gets replaced.
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    public static void showBundledNotification(Context context, int notificationId, String title, String content, boolean bundling) {
        //the intent that is started when the notification is clicked
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 100 with FLAG_UPDATE_CURRENT gives the summary one shared
            // PendingIntent, refreshed on each call.
            intent = PendingIntent.getActivity(context,100, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            intent = PendingIntent.getActivity(context, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are created only while fewer than two exist. Once the app has two or more, this
        // step is skipped and the posts rely on earlier channels.
        if (notificationManager != null && notificationManager.getNotificationChannels().size() < 2) {
            notificationManager.createNotificationChannel(new NotificationChannel("bundle_channel_id", "bundle_channel_name", NotificationManager.IMPORTANCE_LOW));
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));

        }

        //the large icon for the notification
        Drawable myDrawable = ContextCompat.getDrawable(context, R.drawable.appicon);

        Bitmap largeIcon = null;
        if (myDrawable != null) {
            // The app icon must resolve to a BitmapDrawable or this cast throws
            // ClassCastException. A null drawable leaves largeIcon null.
            largeIcon = ((BitmapDrawable) myDrawable).getBitmap();
        }
        //group summary notification
        NotificationCompat.Builder summaryNotification = new NotificationCompat.Builder(context, channelId)
                .setGroup("bundle_notification_100")
                .setLargeIcon(largeIcon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setGroupSummary(true)
                .setContentTitle(title)
                .setContentText(content).setSmallIcon(R.drawable.appicon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(intent);
        if(bundling){
            // Bundled summaries are marked ongoing and are no longer auto-cancelled on tap.
            summaryNotification.setOngoing(true);
            summaryNotification.setAutoCancel(false);
        }

        //individual bundled notification
        //the intent that is started when the notification is clicked

        Intent notificationIntent2 = new Intent(context, MainActivity.class);
        notificationIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The child uses notificationId as its request code, so each id gets its own
            // PendingIntent instead of sharing the summary's 100.
            intent2 = PendingIntent.getActivity(context,notificationId, notificationIntent2, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            intent2 = PendingIntent.getActivity(context, notificationId, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        //the other bundled notification
        NotificationCompat.Builder bundledNotification1 = new NotificationCompat.Builder(context, channelId)
                .setGroup("bundle_notification_100")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentTitle(title)
                .setContentText(content).setSmallIcon(R.drawable.appicon)
                .setLargeIcon(largeIcon)
                .setGroupSummary(false)
                .setAutoCancel(true)
                .setContentIntent(intent2);

        if(bundling){
            bundledNotification1.setOngoing(true);
            bundledNotification1.setAutoCancel(false);
            // The saved record always carries id 14 whatever notificationId was, so
            // showDueNotification reposts it under 14.
            DueNotification dueNotification = DueNotification.builder()
                    .notificationId(14)
                    .notificationTitle(title)
                    .notificationBody(content)
                    .build();
            SurePreferences.getInstance().saveDueNotification(dueNotification);
        }

        if(notificationManager !=null){
            //display the bundled notification and the summary
            notificationManager.notify(notificationId,bundledNotification1.build() );
            notificationManager.notify(100, summaryNotification.build());
        }
    }

    public static void showCallNotification(Context context, int notification_id, String title, String content,Intent intent) {
        PendingIntent pendingIntent = null;
        // Posts on the high-importance SFP channel with a full-screen intent, so the system may
        // launch the intent directly instead of only showing the notification.
        String CHANNEL_ID = "SFP";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT means an equal intent from an earlier call
            // shares this PendingIntent and has its extras replaced.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(notification_id, notification);
        }
    }
    public static void showDueNotification(Context context, DueNotification notification) {
        // Reposts a stored record with bundling on. This saves it to preferences again and
        // re-raises the summary at 100.
        NotificationHelper.showBundledNotification(context,notification.notificationId(), notification.notificationTitle(), notification.notificationBody(),true);
    }
}
