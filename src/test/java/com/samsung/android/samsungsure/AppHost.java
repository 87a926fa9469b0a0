package com.samsung.android.samsungsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * Test helpers that join the app as Android would: the backend stand-in on loopback behind the
 * backend.url setting, activities started the way the system starts them (one that finishes in
 * onCreate is not resumed), and time let pass so background work and its main-thread deliveries run.
 */
public final class AppHost {
    private AppHost() {
    }

    public static String startBackend() throws Exception {
        // Stops any server a previous test left running before the new one starts.
        BackendServer.stop();
        // Port 0 lets the system pick a free port; the returned url carries the port chosen.
        String url = BackendServer.start(0);
        // Every test starts from an empty backend.
        BackendServer.reset();
        // The app's clients are cleared by newDevice, so the next ones it builds read this url.
        System.setProperty("backend.url", url);
        return url;
    }

    /**
     * A new device: forgets what the app keeps for the life of its process (Robolectric keeps the
     * app's static state from one test to the next; a new stand-in also makes new signing keys).
     */
    public static void newDevice() throws Exception {
        for (String name : new String[]{"unnamed.SurePreferences.instance", "unnamed.LicenseManager.instance",
                "unnamed.SessionManager.instance", "unnamed.ApiService.instance", "unnamed.ApiClient.shared",
                "unnamed.ApiSignInterceptor.instance", "unnamed.ApiSignInterceptor.config",
                "unnamed.ApiSignInterceptor.signer", "unnamed.PermissionHelper.instance",
                "unnamed.LocationProvider.instance", "unnamed.MultiLoanFragment.deviceMap"}) {
            // Splits at the last dot: class name before it, static field after it.
            int dot = name.lastIndexOf('.');
            Field field = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            field.setAccessible(true);
            // Null receiver because these fields are static.
            field.set(null, null);
        }
        // Static flag as well, reset by hand.
        MainActivity.isForeground = false;
        // Every test starts without the app-management permissions.
        managementRights(false);
    }

    /**
     * The app-management permissions that the manifest requests come with an activated device
     * licence, which a new device has not: the host grants every permission its app requests, so a
     * device starts with these taken out of the request and only a test's own call puts them back.
     */
    public static void managementRights(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> requested = new ArrayList<>();
        List<Integer> flags = new ArrayList<>();
        // requestedPermissions and requestedPermissionsFlags are parallel arrays; filtering both
        // in one loop keeps their indexes aligned.
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            // Dropping both by suffix first means a second call with true still leaves one copy of
            // each.
            if (!info.requestedPermissions[i].endsWith("_APP_MGMT")) {
                requested.add(info.requestedPermissions[i]);
                flags.add(info.requestedPermissionsFlags[i]);
            }
        }
        if (granted) {
            for (String permission : new String[]{"com.samsung.android.knox.permission.KNOX_APP_MGMT", "android.permission.sec.MDM_APP_MGMT"}) {
                requested.add(permission);
                // Added as granted, so the host treats them as held.
                flags.add(PackageInfo.REQUESTED_PERMISSION_GRANTED);
            }
        }
        info.requestedPermissions = requested.toArray(new String[0]);
        // Written back into the package info itself, so later permission checks see the change.
        info.requestedPermissionsFlags = flags.stream().mapToInt(Integer::intValue).toArray();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that finished in onCreate is not started or resumed, as on a device.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // Lets the activity's startup work run before the caller looks at it.
        settle(1500);
        return controller.get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Null when the activity started nothing.
        if (next == null) {
            return null;
        }
        // Only the component's class name is used; an intent without a component throws here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Runs the main looper's tasks (with the clock moved on) while background work finishes. */
    public static void settle(long millis) {
        // A wall-clock limit, because background threads need real time, not only the looper's
        // clock.
        long end = System.currentTimeMillis() + millis;
        do {
            // Each pass moves the looper 50 ms while sleeping at least 10 ms, so a 1500 ms settle
            // runs at most about 150 passes, up to about 7.5 s of looper time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                // Gives background threads time to finish and post back to the main thread.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops early.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The WebView's part for a payment page the screen loaded (as content): it opens the address
     * the page's form sends the browser to and follows its redirect, which must end on the
     * screen's success URL; returns that address.
     */
    public static String payThroughPage(WebView webView, String successUrl) throws Exception {
        // Takes the first action attribute in the HTML; the page must have been loaded as data,
        // not by URL.
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(form.find());
        HttpURLConnection connection = (HttpURLConnection) new URL(form.group(1)).openConnection();
        // Redirects are not followed, so the 302 and its Location can be checked.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        // Prefix match, so parameters after the success URL are allowed.
        assertTrue(location.startsWith(successUrl));
        return location;
    }

    /**
     * The SMS network's part: the text that the app sent last on the SIM of the subscription (as
     * ShadowSmsManager holds it) goes out, reported sent, from the given number to the backend,
     * whose reply comes back as the SMS retriever's broadcast.
     */
    public static void textBackend(int subscription, String from) throws Exception {
        ShadowSmsManager.TextSmsParams sms = Shadows.shadowOf(SmsManager.getSmsManagerForSubscriptionId(subscription))
                .getLastSentTextMessageParams();
        // Only when the app asked for a sent report; it is reported as RESULT_OK.
        if (sms.getSentIntent() != null) {
            sms.getSentIntent().send(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, null);
            settle(500);
        }
        // The backend's reply reaches the app as the SMS retriever would deliver it.
        smsRetrieved(BackendServer.sms(from, sms.getDestinationAddress(), sms.getText()));
    }

    /** The SMS retriever's broadcast with a message, as Play services (holding its SEND permission) sends it. */
    public static void smsRetrieved(String message) {
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        Application app = RuntimeEnvironment.getApplication();
        // Granted so a receiver that requires this permission of its sender still gets the
        // broadcast.
        Shadows.shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        // Gives the receiver's background work time to finish.
        settle(3000);
    }

    /** The main-frame page load a WebView hands its client (page events are the host's part). */
    public static WebResourceRequest pageRequest(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            // A redirect with no gesture, the way a server redirect reaches the client.
            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
