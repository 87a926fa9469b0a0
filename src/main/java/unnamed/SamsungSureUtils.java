/*
 * Static helpers for a device-loan client. They turn server time strings into epoch milliseconds
 * and day counts, sum EMI and charge amounts from schedules, match the phone's active SIM
 * subscriptions against a stored identifier, and arm or cancel numbered alarms through
 * AlarmScheduler. State is mostly held in the SurePreferences singleton, which these methods read
 * and write: the registered and pending SIM, cached user and loan info, the lock flag and the
 * device id. Two kinds of time string are used. HTTP-style header times go through
 * parseServerTimeMillis, and ISO-8601 strings with an offset go through OffsetDateTime. Several
 * due and remaining-day helpers measure from the later of the header time and the device clock.
 * downloadContract serializes on LOCK, while the synchronized static methods share the class
 * monitor, so SIM checks, SIM registration and boot handling do not interleave with each other.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.BankDetails;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.Contract;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.HelpItem;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.domain.model.SimData;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.domain.model.UserModel;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpAboutActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpAutoDebitActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpChangeInRegisteredSimActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpDelayInPaymentActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpEMandateRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpLoanFullyPaidActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpNACHRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpPaymentOptionsActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpPaymentScheduleActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpRegisteredSimNotPresentActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.LoansActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PaymentAndPreClosureActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamsungSureUtils {

    /**
     * Monitor held by downloadContract for its whole body, so two downloads through this class
     * never write a contract file at the same time.
     */
    public static final Object LOCK = new Object();

    /**
     * Result holder filled by getValidityTime. expiryDate is the validity instant formatted as
     * dd-MMM-yyyy, and remainingMillis is the gap from the header time to that instant, which goes
     * negative once the instant has passed.
     */
    public static class ValidityTime{
        public String expiryDate = "";
        public long remainingMillis = 0;
    }

    /**
     * Filled by getCellTowerInfo with '#'-terminated lists. The three strings stay aligned by
     * position, one entry per registered cell with a usable MNC, so the n-th mcc, mnc and cell
     * entry describe the same cell.
     */
    public static class CellTowerInfo{
        public String mccs = "";
        public String mncs = "";
        public String cells = "";
    }


    /**
     * Reads a "yyyy-MM-dd" string as midnight GMT and returns its epoch milliseconds. On a null or
     * unparseable input the exception is logged and -1 is returned, so callers must treat -1 as
     * failure.
     */
    public static long parseDateToMillis(String date){
        long GMT_IST_DIFF = -1;
        try {

            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date oldDate =  simpleDateFormat.parse(date);
            GMT_IST_DIFF = oldDate.getTime();

            Logger.debug("SamsungSureUtils", simpleDateFormat.format(oldDate) + "APP MONITOR" + date + " " +GMT_IST_DIFF+" "+(System.currentTimeMillis()-GMT_IST_DIFF));
        }catch (Exception e){
            Logger.error("SamsungSureUtils",e.getMessage());
        }

        return GMT_IST_DIFF;
    }


    /**
     * Parses a header time such as the HTTP Date format in GMT, moves it to the next calendar day
     * and pins it to 04:30:00 GMT. For example, a header at 23:10 GMT gives the following day's
     * 04:30 GMT, 5 h 20 min later. A header at 02:00 GMT gives the next day's 04:30, 26.5 hours
     * later. Any parse failure returns -1.
     */
    public static long getNextDayCutoffMillis(String date) {
        long GMT_IST_DIFF = -1;
        // The calendar is fixed to GMT, so the HOUR_OF_DAY and MINUTE fields set below mean 04:30
        // GMT whatever the device time zone is.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);;
        try {

            DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date oldDate =  simpleDateFormat.parse(date);
            calendar.setTime(oldDate);
            GMT_IST_DIFF = oldDate.getTime();

            Logger.info("SamsungSureUtils", calendar.getTime().toString() + "Current Time lookup " +  (System.currentTimeMillis()-GMT_IST_DIFF));


            // add one day to the date/calendar
            calendar.add(Calendar.DAY_OF_YEAR, 1);

            calendar.set(Calendar.HOUR_OF_DAY, 4);//10 am ist
            calendar.set(Calendar.MINUTE, 30);
            // Milliseconds are not reset, but the parsed pattern carries only whole seconds, so
            // they are already zero and the result lands exactly on 04:30:00.000.
            calendar.set(Calendar.SECOND, 0);

            GMT_IST_DIFF = calendar.getTimeInMillis();
            Logger.info("SamsungSureUtils", calendar.getTime().toString() + "Plus oneday" +  (System.currentTimeMillis()-GMT_IST_DIFF));
        }catch (Exception e){
            Logger.error("SamsungSureUtils",e.getMessage());
        }

        return GMT_IST_DIFF;
    }

    /**
     * OffsetDateTime.parse needs a full ISO-8601 date-time with an explicit offset such as "Z" or
     * "+05:30". A string without an offset, or a null, is logged and yields null, so every caller
     * must null-check the result.
     */
    public static Date parseIsoDate(String date){
        Date d = null;
        try {
            Instant instant = OffsetDateTime.parse(date).toInstant();
            d = Date.from( instant );
        }catch (Exception e){
            Logger.error("SamsungSureUtils",e.getMessage());
        }

        return d;
    }

    /**
     * Returns true at the first schedule whose active flag is Boolean.TRUE. A null flag counts as
     * inactive. The model itself must be non-null.
     */
    public static boolean hasActiveEmi(DeviceHeaderModel deviceHeaderModel) {
        if (deviceHeaderModel.deviceResponse() != null &&
                deviceHeaderModel.deviceResponse().emiSchedule() != null) {
            List<EmiSchedule> emiSchedules = deviceHeaderModel.deviceResponse().emiSchedule();
            for (int i=0; i<emiSchedules.size(); i++) {
                if (emiSchedules.get(i).active() != null && emiSchedules.get(i).active()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Formats epoch milliseconds as ISO-8601 with milliseconds in GMT. The "XXX" pattern prints
     * "Z" for a zero offset, so the text always ends in "Z" and parses back through parseIsoDate
     * or parseIsoToMillis. Returns null if formatting throws.
     */
    public static String formatIsoTimestamp(long timeStamp){
        String desireDate;

        try{
            TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
            final Calendar calendar = Calendar.getInstance(gmtTimeZone, Locale.US);
            calendar.setTimeInMillis(timeStamp);
            final SimpleDateFormat fmt =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
            fmt.setTimeZone(gmtTimeZone);
            desireDate = fmt.format(calendar.getTime());
        }catch (Exception e){
            desireDate = null;
            Logger.error("SamsungSureUtils",e.getMessage());
        }
        return desireDate;
    }

    /**
     * Walks the cached user loans for an id whose string form equals loanID, ignoring case, and
     * whose ltype is "Device". When no user info is cached the answer is TRUE, so an unknown state
     * is treated as a device loan. loanID must be non-null, and each loan's ltype must be
     * non-null.
     */
    public static Boolean isDeviceLoanId(String loanID) {
        UserHeaderModel userHeaderModel = SurePreferences.getInstance().getUserRegInfo();
        if (userHeaderModel != null && userHeaderModel.userModel() != null) {
            UserModel userModel = userHeaderModel.userModel();
            if (userModel.loans() != null) {
                for (int j = 0; j < userModel.loans().size(); j++) {
                    if (loanID.equalsIgnoreCase(String.valueOf(userModel.loans().get(j).id())) &&
                            userModel.loans().get(j).ltype().equalsIgnoreCase("Device")) {
                        return Boolean.TRUE;
                    }
                }
            }
            return Boolean.FALSE;
        }else
            return Boolean.TRUE;
    }


    /**
     * Prefers the cached IMEI when it is longer than 2 characters. Otherwise it reads a fresh one
     * through fetchDeviceId, which also caches a usable result.
     */
    public static String getSavedDeviceId() {
        String imei = SurePreferences.getInstance().getImei();
        if (imei != null && imei.length() > 2) {
            Logger.error("SamsungSureUtils", "getting saved data");
            return imei;
        }
        return fetchDeviceId();
    }

    /**
     * Same scan as isDeviceLoanId, with the added condition that the loan is marked primary. With
     * no cached user info it returns TRUE.
     */
    public static Boolean isPrimaryDeviceLoan(String loanID) {
        UserHeaderModel userHeaderModel = SurePreferences.getInstance().getUserRegInfo();
        if (userHeaderModel != null && userHeaderModel.userModel() != null) {
            UserModel userModel = userHeaderModel.userModel();
            if (userModel.loans() != null) {
                for (int j = 0; j < userModel.loans().size(); j++) {
                    if (loanID.equalsIgnoreCase(String.valueOf(userModel.loans().get(j).id())) &&
                            userModel.loans().get(j).ltype().equalsIgnoreCase("Device") &&
                            userModel.loans().get(j).primary()) {
                        return Boolean.TRUE;
                    }
                }
            }
            return Boolean.FALSE;
        }else
            return Boolean.TRUE;//Default device

    }

    /**
     * On API 28 and below it reads the slot-0 device id from TelephonyManager, and any exception,
     * such as a missing permission, turns into null. On newer releases nothing is read and the
     * result stays "". The only effect there is an analytics "QFailure" event carrying the stored
     * loan id, or "" when none is stored.
     */
    public static String fetchDeviceId() {
        String did = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) SamsungSure.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                did = telephonyManager.getDeviceId(0);
            }catch (Exception e){
                did = null;
            }
        }else {
            DeviceHeaderModel model = SurePreferences.getInstance().getLoanRegInfo();
            String loanId = "";
            if (model != null && model.deviceResponse() != null)
                loanId = model.deviceResponse().loanid();
            AnalyticsTracker.getInstance(SamsungSure.getAppContext())
                    .logEvent("QFailure", loanId);
        }
        // Only values longer than 2 characters are cached. A null, empty or short result leaves
        // preferences untouched, so the next getSavedDeviceId call tries the read again.
        if (did != null && did.length() > 2) {
            SurePreferences.getInstance().setImei(did);
            Logger.error("SamsungSureUtils", "Saving data");
        }
        return did;
    }

    /**
     * Without phone-state permission the answer is false. Otherwise each active subscription's
     * identifier from getSimIdentifier is compared with the stored one from getSimIdentifier's
     * counterpart getSimIccIdForVersion. Both switch format at the same API level, so like is
     * compared with like. A null stored value matches nothing, so the result is false.
     */
    public static synchronized boolean isRegisteredSimActive(){
        if(!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return false;
        else {
            String simIccIdForVersion = getSimIccIdForVersion();
            SubscriptionManager subscriptionManager  = SamsungSure.getAppContext().getSystemService(SubscriptionManager.class);
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null) {
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                        String simIdentifier = getSimIdentifier(subscriptionInfo);
                        Logger.error("SamsungSureUtils", "getIccId : " + subscriptionInfo.getIccId()+ " "+simIdentifier);
                        if (simIdentifier.equals(simIccIdForVersion)) {
                            return true;
                        }
                    }
                }
            }
            return  false;
        }
    }

    /**
     * Returns the user's did as text. When that text is empty or parses to 0, it uses the stored
     * GFE id if it is positive, and "" otherwise. With no cached user it returns "". did must
     * render as a decimal number, or Long.parseLong throws NumberFormatException to the caller.
     */
    public static String getUserDidOrGfeId() {
        String superId = "";
        SurePreferences pref = SurePreferences.getInstance();
        UserHeaderModel userHeaderModel = pref.getUserRegInfo();
        if (userHeaderModel != null && userHeaderModel.userModel() != null) {
            UserModel userModel = userHeaderModel.userModel();
            superId = String.valueOf(userModel.did());
            if (TextUtils.isEmpty(superId) ||
                    (Long.parseLong(superId) == 0)) {
                if (pref.getGfeId() > 0)
                    superId = String.valueOf(pref.getGfeId());
                else {
                    superId = "";
                }
            }
        }
        return superId;
    }



    /**
     * The first argument is a header time read through parseDateIntoCalendar against "now", so
     * calendar1 holds the later of the header time and the device clock. The second is ISO, and if
     * it fails to parse, calendar2 stays at the device clock. The method is true when the second
     * date falls in calendar1's month, or in the month after it. Month boundaries use the default
     * time zone.
     */
    public static boolean isDueThisOrNextMonth(String emiDueDate, String chargeDueDate) {
        Calendar calendar1 = parseDateIntoCalendar(emiDueDate,Calendar.getInstance());
        Date date2 = parseIsoDate(chargeDueDate);
        Calendar calendar2 = Calendar.getInstance();
        if(date2 != null) {
            calendar2.setTime(date2);
        }
        int year1 = calendar1.get(Calendar.YEAR);
        int month1 = calendar1.get(Calendar.MONTH);
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        // Check if the first date matches the year and month of the second date
        if (month1==month2 && year1 == year2) {
            return true;
        }
        // Move the first date to the next month
        calendar1.add(Calendar.MONTH, 1);
        // Check if the next month matches the year and month of the second date
        if (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }


    public static String getFileNameFromUri(Context context, Uri uri) {
        String fileName = null;
        if (uri != null) {
            String uriString = uri.toString();
            File myFile = new File(uriString);
            if (uriString.startsWith("content://")) {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (uriString.startsWith("file://")) {
                fileName = myFile.getName();
            }
        }
        return fileName;
    }

    /**
     * True only when some active subscription reports slot index 0. Missing permission, a missing
     * SubscriptionManager or no active subscriptions all give false.
     */
    public static boolean hasSimInSlot0(){
        if(!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return false;
        else {
            SubscriptionManager subscriptionManager  = SamsungSure.getAppContext().getSystemService(SubscriptionManager.class);
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        if (subscriptionInfoList.get(i).getSimSlotIndex() == 0) {//sim in slt 0
                            return true;
                        }
                    }
                }
            }
            return  false;
        }
    }

    /**
     * Calculates and returns the total due EMI amount for the given EMI schedule list
     * based on the given current date (headerTime).
     *
     * @param emiScheduleList list of EMI schedules; null-safe (returns 0 if null/empty)
     * @param headerTime current date string used to determine which EMIs are due
     * @param default_emi_amount extra amount to add for each due EMI that has no valid amount
     * @return total due EMI amount; 0 if list is null or empty or headerTime is null
     */
    public static int sumDueEmiAmount(List<EmiSchedule> emiScheduleList,
                                      String headerTime,
                                      int default_emi_amount) {

        if (emiScheduleList == null || emiScheduleList.isEmpty() || headerTime == null) return 0;

        int sum = 0;
        for (EmiSchedule emi : emiScheduleList) {
            if (emi == null) continue;
            // Only an explicit FALSE pending flag skips the entry. A null flag still lets the EMI
            // be counted if it is due.
            if (emi.pending() != null && !emi.pending()) continue;
            // getDaysUntilEmiDay returns milliseconds, not days, so an EMI even one millisecond in
            // the future is skipped, while one due exactly now (0) is counted.
            if (getDaysUntilEmiDay(headerTime, emi.emiDay()) > 0) continue; // not due yet — skip
            // Worked example: two due EMIs with amounts 1500 and 0, and default_emi_amount 1200,
            // give 1500 + 1200 = 2700.
            if (emi.amount() > 0) {
                sum += emi.amount();
            } else  {
                sum += default_emi_amount;
            }
        }
        return sum;
    }

    /**
     * The pending-SIM preference is read as two space-separated tokens, and the first is the
     * identifier to look for. A value that does not split into exactly two tokens, or whose first
     * token is shorter than 2 characters, gives -1. Otherwise the slot index of the active
     * subscription with that identifier is returned, or -1 when none matches.
     */
    public static int findPendingSimSlot(List<SubscriptionInfo> activeSubs) {
        if (activeSubs == null) return -1;
        String pendingSimIccId = SurePreferences.getInstance().getPendingSim();
        String iccid=null;
        if(pendingSimIccId!=null && pendingSimIccId.length()>1) {
            String[] array = pendingSimIccId.split(" ");
            if(array.length==2)
                iccid = array[0];
        }
        if (iccid == null || iccid.length() < 2) {
            return -1;
        }
        for (SubscriptionInfo subInfo : activeSubs) {
            String simIdentifier = getSimIdentifier(subInfo);
            if (simIdentifier.equals(iccid)) {
                return subInfo.getSimSlotIndex();
            }
        }

        Logger.debug("SamsungSureUtils", "Pending SIM not found");
        return -1;
    }


    /** Returns the due charges paired with their total amount, or null if none are due.
     * **/
    public static Pair<List<ChargeSchedule>, Integer> filterDueCharges(List<ChargeSchedule> chargeList,
                                                                       String headerTime) {

        // Null-safe check for charge list and headerTime
        if (chargeList == null || chargeList.isEmpty() || headerTime == null) return null;

        List<ChargeSchedule> dueFiltered = new ArrayList<>();
        int chargeDue = 0;

        for (ChargeSchedule charge : chargeList) {
            if (charge == null) continue;
            // getDaysUntilCharge truncates toward zero, so a charge due 23 hours ahead yields 0
            // and already counts as due, while one due 25 hours ahead yields 1 and is left out.
            // Charges with a zero or negative amount are never included.
            long remainingTime = getDaysUntilCharge(headerTime, charge.dueDate());

            // Check if due (<=0 days remaining) and amount is valid (>0)
            if (remainingTime <= 0 && charge.amount() > 0) {
                dueFiltered.add(charge);
                chargeDue += charge.amount();
            }
        }

        // If no due charges found, return null
        if (dueFiltered.size() == 0) return null;

        return new Pair<>(dueFiltered, chargeDue);
    }



    /**
     * True when no user info or loan list is cached, when there is exactly one loan of any type,
     * or when at most one loan has ltype "Device", ignoring case. For example, loans typed Device,
     * Device and CE give 2 device loans and false. Device and CE give true.
     */
    public static boolean hasSingleDeviceLoan(){
        int deviceCount = 0;
        UserHeaderModel userHeaderModel = SurePreferences.getInstance().getUserRegInfo();
        if(userHeaderModel!=null && userHeaderModel.userModel()!=null && userHeaderModel.userModel().loans() != null) {
            List<Loans> liveLoanList = userHeaderModel.userModel().loans();

            // Early exit when only one loan exists
            if (liveLoanList != null && liveLoanList.size() == 1) return true;

            for (Loans loan : liveLoanList) {
                if ("Device".equalsIgnoreCase(loan.ltype())) {
                    deviceCount++;
                }
            }
            return deviceCount <= 1;
        }else
            return true;
    }

    /**
     * Collects EMIs from the front of the schedule until the first one whose remaining
     * milliseconds from getDaysUntilEmiDay are positive. A null or empty schedule gives null, but
     * a schedule whose first entry is still in the future gives an empty list, so callers must
     * handle both. deviceResponse must be non-null.
     */
    public static List<EmiSchedule> getEmiSchedulesDue(DeviceHeaderModel deviceHeaderModel){
        List<EmiSchedule> dueEmiSchedules = new ArrayList<>();
        List<EmiSchedule> emiSchedules = deviceHeaderModel.deviceResponse().emiSchedule();

        // Null-safe check: if schedules missing OR empty → no due emi
        if (emiSchedules == null || emiSchedules.size() <= 0) return null;

        for (EmiSchedule emiSchedule : emiSchedules) {
            long days = getDaysUntilEmiDay(deviceHeaderModel.headertime(), emiSchedule.emiDay());

            // Only add emi schedules that are due (days <= 0), others break (sorted list)
            if (days > 0) break;
            // Add this emi since it is due
            dueEmiSchedules.add(emiSchedule);
        }
        return dueEmiSchedules;
    }

    /**
     * A null offer type is turned into "", which never equals the enum name, so the check answers
     * false instead of throwing. The match is exact and case-sensitive.
     */
    public static boolean isTelevisionSecureOffer(LoanModel loanModel){
        String offerIdType = "";
        if (loanModel.offerIdType() != null) {
            offerIdType = loanModel.offerIdType();
        }
        if(OfferType.CE_TELEVISION_SECURE.name().contentEquals(offerIdType)) return true;
        else return false;
    }

    /**
     * Uses the default locale and time zone, with "hh" as a zero-padded 12-hour clock plus an
     * AM/PM marker, so 14:05 prints as "02:05 PM" in an English locale. A null date throws inside
     * format, which is caught and gives "".
     */
    public static String formatDateTimeShort(Date date) {
        String desiredDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM hh:mm a");
            desiredDate = formatter.format(date);
        } catch (Exception e) {
            desiredDate = "";
            Logger.error("SamsungSureUtils", e.getMessage());
        }
        return desiredDate;
    }
    /**
     * Time first, then the day of month without padding, for example "09:30 AM, 7" in an English
     * locale. Errors, including a null date, give "".
     */
    public static String formatTimeAndDay(Date date) {
        String desiredDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a, d");
            desiredDate = formatter.format(date);
        } catch (Exception e) {
            desiredDate = "";
            Logger.error("SamsungSureUtils", e.getMessage());
        }
        return desiredDate;
    }
    /**
     * In SimpleDateFormat, "yyy" is not the two-letter form, so the year prints in full. "h" gives
     * an unpadded 12-hour clock, so 09:05 becomes "9:05". Errors give "".
     */
    public static String formatDateWithYear(Date date) {
        String desiredDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyy, h:mm a");
            desiredDate = formatter.format(date);
        } catch (Exception e) {
            desiredDate = "";
            Logger.error("SamsungSureUtils", e.getMessage());
        }
        return desiredDate;
    }

    /**
     * Returns the first value, in the map's iteration order, whose response has a non-null
     * promoterCode, even if that code is an empty string. A null or empty map, or no match, gives
     * null.
     */
    public static DeviceHeaderModel findPromoterCodeModel(Map<String, DeviceHeaderModel> deviceList){
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceHeaderModel deviceHeaderModel : deviceList.values()) {
                if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null) {
                    Logger.debug("SamsungSureUtils", "isWaitingforPromoterCode" + deviceHeaderModel + " ");
                    if (deviceHeaderModel.deviceResponse().promoterCode() != null) {
                        return deviceHeaderModel;
                    }
                }
            }
            return null;
        } else {
            Logger.error("SamsungSureUtils", "isWaitingforPromoterCode not present");
            return null;
        }

    }
    /**
     * Turns an EMI date into a reminder time. The date is moved back one day unless source is
     * "TVS" (ignoring case), then back 3 hours. If that time falls in the header's month but
     * before the header time, it moves one month later. Example: an EMI at 10:00 on the 5th
     * becomes 07:00 on the 4th. With a header on the 6th of the same month, the result is 07:00 on
     * the 4th of the next month. Any exception, including a null source, returns 0.
     */
    public static long computeEmiTriggerTime(String source, String emiDayIso, String headerTime,Calendar calendar) {
        long emiNotificationTime = 0;
        try {
            // parse(String) stops at the end of this pattern and ignores trailing text, so an ISO
            // offset such as "+05:30" is dropped and the wall-clock time is read in the device's
            // default zone.
            SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            Date emiDate = inputSdf.parse(emiDayIso);
            c.setTime(emiDate);

            if ((!source.equalsIgnoreCase("TVS"))) {
                // Subtract 1 day from the emiDate
                c.add(Calendar.DAY_OF_MONTH, -1);
            }

            // Subtract 3 hours from EMI time
            c.add(Calendar.HOUR, -3);

            Logger.debug("SamsungSureUtils", "EMI time after modify "+emiNotificationTime);
            // parseDateIntoCalendar writes into the calendar passed by the caller. When the header
            // time is later than that calendar, the caller's object is moved forward to the header
            // time as a side effect.
            Calendar headerTimeCal = parseDateIntoCalendar(headerTime,calendar);
            // Get present month
            int presentMonth = headerTimeCal.get(Calendar.MONTH);
            // Get EMI's month
            int emiMonth = c.get(Calendar.MONTH);
            // Compare EMI date with present date
            if (presentMonth == emiMonth) {
                // A non-positive difference means the reminder time is still at or after the
                // header time, so it is used as is. Only the month is compared here, not the year.
                long diffInMillis = (headerTimeCal.getTimeInMillis() - c.getTimeInMillis());

                // Next
                if (diffInMillis <= 0 ) {
                    emiNotificationTime = c.getTimeInMillis(); // Set as next EMI
                }else{
                    c.add(Calendar.MONTH, 1); // move to next month if the emiDate has already passed
                    // Compute the EMI timestamp in milliseconds
                    emiNotificationTime = c.getTimeInMillis();
                }
            }else{
                emiNotificationTime = c.getTimeInMillis();
            }
        } catch (Exception e) {
            Logger.error("SamsungSureUtils", e.getMessage());
        }
        return emiNotificationTime;
    }

    /**
     * First targets a fixed browser package, with NEW_TASK so a non-activity context can start it.
     * If that package is absent, startActivity throws ActivityNotFoundException, and the same
     * intent is resent without a package through a chooser so any viewer can take the URL.
     */
    public static void openUrlInChrome(Context context,String url){
        Intent gChromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        gChromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        gChromeIntent.setPackage("com.android.chrome");
        try {
            context.startActivity(gChromeIntent);
        } catch (ActivityNotFoundException ex) {
            // Chrome is not installed
            Logger.error("SamsungSureUtils","Google Chrome is not installed in device");
            gChromeIntent.setPackage(null);
            context.startActivity(Intent.createChooser(gChromeIntent, null));
        }
    }


    /**
     * Adds the amount of every EMI whose active flag is null or TRUE. Only an explicit FALSE is
     * excluded. For example, entries with active TRUE 1000, null 500 and FALSE 700 sum to 1500.
     */
    public static int sumActiveEmiAmount(List<EmiSchedule> emiScheduleList) {
        if (emiScheduleList == null || emiScheduleList.isEmpty()) return 0;

        int activeSum = 0;
        for (EmiSchedule emi : emiScheduleList) {
            if (emi == null) continue;

            // Include only EMIs that are active or don't have an active flag
            if (emi.active() == null || emi.active()) {
                activeSum += emi.amount();
            }
        }
        return activeSum;
    }
    /**
     * On API levels above 28, if the setup flag in preferences is not set or overlay permission is
     * missing, no activity is started. A given notification model is shown as notification type 3
     * instead, and without one a toast asks the user to complete setup. Otherwise MainActivity
     * starts in a new task. clearTask wipes that task first, and without it CLEAR_TOP reuses an
     * existing MainActivity.
     */
    public static void launchMainActivity(Context context, NotificationModel notificationModel, boolean clearTask) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && (!SurePreferences.getInstance().isRSetupState()
                || !PermissionHelper.hasOverlayPermission(context))) {
            if (notificationModel != null) {
                Logger.debug("SamsungSureUtils", "launchMainActivityNotification");
                NotificationHelper.showNotificationForType(context,
                        notificationModel, 3);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.register_setup), Toast.LENGTH_LONG).show();
            }
        } else {
            Logger.debug("SamsungSureUtils", "launchMainActivity");
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (clearTask)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            else
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the identifier of the active subscription whose slot index equals the slot saved in
     * preferences. Without permission, a manager or a match, it returns "". The identifier's
     * format follows getSimIdentifier, so it depends on the API level.
     */
    public static String getActiveSimIccId(){
        String activeSimIccId = "";
        if(!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return activeSimIccId;
        else {
            SubscriptionManager subscriptionManager  = SamsungSure.getAppContext().getSystemService(SubscriptionManager.class);
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null) {
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                        if (subscriptionInfo.getSimSlotIndex() == (SurePreferences.getInstance().getSlot())) {
                            activeSimIccId = getSimIdentifier(subscriptionInfo);
                            Logger.verbose("SamsungSureUtils", "subscriptionInfo : " + activeSimIccId);
                            break;
                        }
                    }
                }
            }
            return  activeSimIccId;
        }
    }

    /**
     * Fires a VIEW intent for the app's own custom-scheme URI from the application context.
     * NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK replaces
     * whatever task the target was in. If nothing handles the scheme, startActivity throws to the
     * caller.
     */
    public static void launchAppViaShare(){
        Logger.debug("SamsungSureUtils", "launchappViaShare");
        Uri uri = Uri.parse("samsungfinance://sfplus.main/msg");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        SamsungSure.getAppContext().startActivity(intent);
    }

    /**
     * A positive cached GFE EMI is returned as is. Otherwise it takes the amount of the first
     * schedule whose active flag is explicitly FALSE, caches it and returns it. Example: cache 0
     * and schedules TRUE 900 then FALSE 1100 store and return 1100. With no such entry the cached
     * value, 0 or negative, is returned unchanged.
     */
    public static int getGfeEmiAmount(List<EmiSchedule> emiSchedules) {
        int emiAmt = SurePreferences.getInstance().getGfeEmi();
        Logger.error("SamsungSureUtils", emiAmt + " getGFEEmi ");
        if (emiAmt <= 0) {
            if (emiSchedules != null) {
                for (int i = 0; i < emiSchedules.size(); i++) {
                    if (emiSchedules.get(i).active() != null && !emiSchedules.get(i).active()) {
                        SurePreferences.getInstance().setGfeEmi(emiSchedules.get(i).amount());
                        Logger.error("SamsungSureUtils", SurePreferences.getInstance().getGfeEmi() + " getGFEEmi ");
                        return emiSchedules.get(i).amount();
                    }
                }
            }
        }
        return emiAmt;
    }
    /**
     * Blanks every token and identity field of the logged-in user, then calls refreshSimState.
     * Logging out therefore also drops cached user, loan, registration and alarm data.
     */
    public static void logoutO2OUser(){
        Logger.info("SamsungSureUtils", "logoutO2OUser");
        SurePreferences sp = SurePreferences.getInstance();
        sp.setNewUserUniqueToken("");
        sp.setO2oRefreshToken("");
        sp.setNewUserData(null);
        sp.setNewUserTokenExpiry(0);
        sp.setO2oLoginTime(0);
        sp.setNewUserUniqueId("");
        sp.setPlAuthVal("");
        refreshSimState();
    }

    /**
     * Pairs entries of the helpList string array, by position, with the screen each one opens. The
     * resource must have at least 12 entries in this exact order, or the indexing throws
     * ArrayIndexOutOfBoundsException. Only the entry at index 10 passes true as the third
     * argument.
     */
    public static List<HelpActivityItem> getHelpActivityItems(Context context){
        String[] helpItems = context.getResources().getStringArray(R.array.helpList);
        List<HelpActivityItem> helpActivityItems = new ArrayList<>();
        helpActivityItems.add(new HelpActivityItem(helpItems[0],HelpDelayInPaymentActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[1],HelpAutoDebitActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[2],HelpRegisteredSimNotPresentActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[3],HelpChangeInRegisteredSimActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[4],HelpLoanFullyPaidActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[5],HelpPaymentOptionsActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[6],HelpNACHRegistrationActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[7],HelpPaymentScheduleActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[8],PaymentAndPreClosureActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[9],HelpAboutActivity.class,false));
        helpActivityItems.add(new HelpActivityItem(helpItems[10],LoansActivity.class,true));
        helpActivityItems.add(new HelpActivityItem(helpItems[11],HelpEMandateRegistrationActivity.class,false));
        return helpActivityItems;
    }
    /**
     * The payload is a JSON object whose "mdmProfileCustomData" field is itself a JSON string
     * holding "enrollval", "license" and "code". A missing key makes getString throw JSONException
     * to the caller. enrollval and license are saved when longer than 2 characters. A short code
     * returns -1, but those two values stay saved. A null payload raises RuntimeException.
     */
    public static int parseLaunchPayload(String launchpayload) throws JSONException {
        if (launchpayload == null) {
            throw new RuntimeException("No Data for parsing");
        }

        JSONObject jobj = new JSONObject(launchpayload);
        String payload = jobj.getString("mdmProfileCustomData");
        JSONObject nestObj = new JSONObject(payload);
        String enrollvalue = nestObj.getString("enrollval");
        if (enrollvalue != null && enrollvalue.length() > 2) {
            SurePreferences.getInstance().setEnrollVal(enrollvalue);
        }
        String license = nestObj.getString("license");
        if (license != null && license.length() > 2) {
            SurePreferences.getInstance().setLicenseKey(license);
        }
        String credentials = nestObj.getString("code");
        if (credentials != null && credentials.length() > 2) {
            // The code is Base64-decoded and the bytes are turned into text with the platform
            // default charset before being stored. Malformed Base64 throws
            // IllegalArgumentException out of this method.
            String creds = new String(Base64.decode(credentials, Base64.DEFAULT));
            SurePreferences.getInstance().setSecKeyCode(creds);
        } else
            return -1;

        return 0;
    }


    /**
     * Walks the stored schedules through the leading run of entries whose active flag is TRUE.
     * Pending ones are skipped without ending the run, and the walk stops at the first entry that
     * is not active. It returns the last non-pending entry seen, so for active/not-pending,
     * active/not-pending, active/pending, inactive it returns the second entry. With no such entry
     * it returns null.
     */
    public static EmiSchedule getActiveEmiSchedule(){
        List<EmiSchedule> emiSchedules = SurePreferences.getInstance().getEmiSchedule();
        EmiSchedule activeEmiSchedule = null;
        if (emiSchedules != null && !emiSchedules.isEmpty()) {
            for (EmiSchedule emiSchedule : emiSchedules) {
                if (emiSchedule == null) continue;
                if (emiSchedule.active()!=null && emiSchedule.active()) {
                    if (emiSchedule.pending()!=null && emiSchedule.pending()) continue;
                    activeEmiSchedule =  emiSchedule;
                }else
                    break;

            }
        }
        return activeEmiSchedule;
    }

    /**
     * Builds items from two parallel resource arrays by index. helpList_values must be at least as
     * long as helpList, or the loop throws.
     */
    public static List<HelpItem> getHelpItemsFromResources(Context context) {
        List<HelpItem> helpItemList = new ArrayList<>();
        String[] helpList=context.getResources().getStringArray(R.array.helpList);
        int[] helpListValues=context.getResources().getIntArray(R.array.helpList_values);
        for(int i =0;i<helpList.length;i++)
            helpItemList.add(new HelpItem(helpListValues[i],helpList[i]));
        return helpItemList;
    }
    /**
     * Same walk as getActiveEmiSchedule but over the given list: the last active, non-pending
     * entry before the first inactive one, or null.
     */
    public static EmiSchedule getFirstActiveEmi(List<EmiSchedule> emiSchedules){
        EmiSchedule activeEmiSchedule = null;
        if (emiSchedules != null && !emiSchedules.isEmpty()) {
            for (EmiSchedule emiSchedule : emiSchedules) {
                if (emiSchedule == null) continue;
                if (emiSchedule.active()!=null && emiSchedule.active()) {
                    if (emiSchedule.pending()!=null && emiSchedule.pending()) continue;
                    activeEmiSchedule =  emiSchedule;
                }else
                    break;

            }
        }
        return activeEmiSchedule;
    }
    /**
     * Each item's id is simply its position in the array.
     */
    public static List<HelpItem> toHelpItems(String[] helpItems) {
        List<HelpItem> helpItemList = new ArrayList<>();
        for(int i =0;i<helpItems.length;i++)
            helpItemList.add(new HelpItem(i,helpItems[i]));
        return helpItemList;
    }
    /**
     * A null model gives "Device". Otherwise the offer type picks "TV", "Tablet" or "Phone", and
     * anything else, including a null offer type (compared as ""), gives "CE". Matching is exact
     * and case-sensitive.
     */
    public static String getLoanCategory(LoanModel loanModel){
        String category = "Device";
        if(loanModel != null) {
            String offerType = "";
            if (loanModel.offerIdType() != null)
                offerType = loanModel.offerIdType();

            if (OfferType.CE_TELEVISION_SECURE.name().contentEquals(offerType))
                category = "TV";
            else if(OfferType.TABLET_LOAN.name().contentEquals(offerType))
                category = "Tablet";
            else if( OfferType.MOBILE_SKU.name().contentEquals(offerType)
                    || OfferType.ONLINE_MOBILE_SKU.name().contentEquals(offerType)
                    || OfferType.PREMIUM_MOBILE_SKU.name().contentEquals(offerType))
                category = "Phone";
            else
                category = "CE";
        }
        return category;
    }

    /**
     * Creates the log directory on first use. On later calls it deletes every entry already in it,
     * so each call starts a fresh log and earlier logs are lost. Only the File handle is returned,
     * and the file itself is not created here.
     */
    public static File getLogFile(){
        File dir = new File(SamsungSure.getAppContext().getFilesDir(), "log");
        //create folder only for the first time, otherwise clear old logs
        if(!dir.exists()) {
            dir.mkdir();
        } else {
            File[] files = dir.listFiles();
            for (File file: files) {
                file.delete();
            }
        }
        return new File(dir, "samsungsure_log.txt");
    }

    /**
     * Returns "mcc@mnc" for the active subscription whose identifier matches the registered one,
     * and "" in every other case. getMcc and getMnc are ints, so leading zeros are lost: an MNC
     * written "05" comes out as "5".
     */
    public static synchronized String getSimMccMnc() {
        if (!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext())){
            return "";
        } else {
            String simIccId = getSimIccIdForVersion();
            if (simIccId == null || simIccId.length()<2)
                return "";

            SubscriptionManager subscriptionManager = SamsungSure.getAppContext().getSystemService(
                    SubscriptionManager.class);
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList == null)
                    return "";

                for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                    String subscriptionIdentifier = getSimIdentifier(subscriptionInfo);
                    if (subscriptionIdentifier.equals(simIccId))
                        return subscriptionInfo.getMcc() + "@" + subscriptionInfo.getMnc();
                }
            }
            return "";
        }
    }


    /**
     * Up to API 29 the identifier is the ICCID. Above that it is the composite
     * "type$mnc$mcc$roaming", for example "0$45$123$1". Two SIMs from the same network with the
     * same type and roaming setting therefore produce the same composite identifier.
     * captureSimInfo builds the same composite by hand, so the two formulas must stay identical.
     */
    public static String getSimIdentifier(SubscriptionInfo subscriptionInfo){
        String subscriptionIdentifier;
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
            subscriptionIdentifier = subscriptionInfo.getIccId();
        else
            subscriptionIdentifier = subscriptionInfo.getSubscriptionType()+"$"
                    +subscriptionInfo.getMncString()+"$"
                    +subscriptionInfo.getMccString()+"$"
                    +subscriptionInfo.getDataRoaming();
        return subscriptionIdentifier;
    }

    /**
     * Reads KEY_APP_PAYLOAD from the first row of a fixed content-provider URI and hands it to
     * parseLaunchPayload. It returns 0 only when parsing reports success. A null or empty cursor,
     * a missing column, a JSON error or a short code all end as -1, and the cursor is closed in
     * finally.
     */
    public static int enrollFromKnoxCloud() {
        Cursor cursor = null;
        int result = -1;
        try {
            cursor = SamsungSure.getAppContext().getContentResolver().query(Uri.parse("content://com.sec.enterprise.knox.cloudmdm.smdms.provider/launchparam"), null,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                Logger.error("SamsungSureUtils","Cursor not null");
                cursor.moveToFirst();
                String payload = cursor.getString(cursor.getColumnIndex("KEY_APP_PAYLOAD"));
                int status = parseLaunchPayload(payload);
                if (status == 0) {
                    result = 0;
                    Logger.error("SamsungSureUtils","parsing success");
                }
                else
                    Logger.error("SamsungSureUtils","parsing failure");
            }else
                Logger.error("SamsungSureUtils","Cursor  null");
        } catch (Exception e) {
            Logger.error("SamsungSureUtils", "Not able to enroll the device"+e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }


    /**
     * The reference EMI is the first entry of the response schedule. Only when that is missing
     * does it fall back to the stored active EMI, which also passes that EMI's date to
     * filterChargesAfter and adds one to the result. For each selected charge due before the
     * reference EMI, the month gap is years*12 plus months, and the largest gap wins. Example: an
     * EMI in March with charges in January and February gives 2, or 3 in the fallback case.
     */
    public static int countOverdueMonths(DeviceHeaderModel deviceResponse) {
        int overdueMonths = 0;
        String laterEmiDate = null; // Fallback EMI date if emiSchedule is empty
        EmiSchedule activeEmi=null;
        boolean isFromAnotherEmi = false;
        // Get first emi from list or the current active EMI
        List<EmiSchedule> emiSchedules = deviceResponse.deviceResponse().emiSchedule();
        if (emiSchedules != null && !deviceResponse.deviceResponse().emiSchedule().isEmpty())
            activeEmi = deviceResponse.deviceResponse().emiSchedule().get(0);
        if (activeEmi == null) {
            // Fallback: search in stored schedules if primary emiSchedule has no first entry
            activeEmi = getActiveEmiSchedule();
            laterEmiDate = activeEmi != null ? activeEmi.emiDay(): null;
            isFromAnotherEmi = true;
        }

        // Get all charges to consider
        Pair<List<ChargeSchedule>, Integer> chargesPair = filterChargesAfter(deviceResponse.deviceResponse().chargeSchedule(),
                laterEmiDate,deviceResponse.headertime());
        // Return default if no charges found
        if ((chargesPair == null || (chargesPair.second==0))) return isFromAnotherEmi ? 1: 0  ;

        // defining current schedule
        Date currentDate = null;
        if(activeEmi != null)
            currentDate = parseIsoDate(activeEmi.emiDay());
        Calendar currentScheduleCal = Calendar.getInstance();
        if(currentDate != null)
            currentScheduleCal.setTime(currentDate);

        Calendar chargeCal = Calendar.getInstance();
        Date chargeDueDate;
        // count maximum overdue months
        for (ChargeSchedule charge : chargesPair.first) {
            if(charge == null) continue;
            chargeDueDate = parseIsoDate(charge.dueDate());
            // When a due date fails to parse, chargeCal keeps the previous charge's value, but the
            // condition below requires a non-null chargeDueDate, so that stale value is never
            // used.
            if(chargeDueDate != null)
                chargeCal.setTime(chargeDueDate);

            if(currentDate!= null && chargeDueDate != null && chargeDueDate.before(currentDate)) {
                // Calculate how many months the charge due date precedes the current EMI
                int diffBetweenEmiAndCharge = (currentScheduleCal.get(Calendar.YEAR) - chargeCal.get(Calendar.YEAR)) * 12
                        + (currentScheduleCal.get(Calendar.MONTH) - chargeCal.get(Calendar.MONTH));

                // Track the highest overdue month count
                overdueMonths = Math.max(overdueMonths, diffBetweenEmiAndCharge);
            }
        }

        return isFromAnotherEmi ? overdueMonths+1 : overdueMonths;
    }

    /**
     * Returns the asset's contents decoded as UTF-8, or null after logging when opening or reading
     * throws IOException.
     */
    public static String readAssetText(Context context,String file) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(file);

            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            Logger.error("SamsungSureUtils","ReadDataFromAsset from file "+file+" "+ex.getMessage());
            return null;
        }

        return json;
    }

    /**
     * Clears user data, loan info, saved loans and alarm data in preferences, and marks the device
     * as not registered.
     */
    public static void refreshSimState() {
        SurePreferences.getInstance().clearUserData();
        SurePreferences.getInstance().clearLoanInfo();
        SurePreferences.getInstance().setRegistered(false);
        SurePreferences.getInstance().clearUserLoans();
        SurePreferences.getInstance().clearAlarmData();
    }

    /**
     * Reads with one 10 MB buffer, collects every read chunk, then encodes the whole data once
     * without padding or line wrapping. Failures are only logged, and whatever was read so far is
     * encoded and returned.
     */
    public static String readStreamToBase64(InputStream inputStream) {
        String contractPdf = "";
        ByteArrayOutputStream collected = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[10000000];
            int n = 0;

            // The loop ends when read returns 0 or -1. Each chunk is copied at its real length n,
            // so stale bytes left in the buffer from an earlier, longer read are never appended.
            while ((n = inputStream.read(b)) > 0) {
                byte[] temp = new byte[n];
                for (int i = 0; i < n; i++) {
                    temp[i] = b[i];
                }
                collected.write(temp, 0, n);

            }

        } catch (IOException ex) {
            Logger.error("SamsungSureUtils", "Contract PDF base64 encoded data is null!!!");
        }
        // NO_PADDING drops the trailing '=' signs: 4 bytes encode to 6 characters instead of 8.
        // NO_WRAP keeps the result on one line.
        contractPdf = Base64.encodeToString(collected.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP);
        return contractPdf;
    }

    /**
     * A null date means the current time. The result is the short month name in the default locale
     * and time zone, such as "Mar" in English.
     */
    public static String getMonthAbbrev(Date date){
        Calendar calendar = Calendar.getInstance();
        if(date == null)
            date = calendar.getTime();
        // create a SimpleDateFormat object with the month format
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");

        // format the date using the SimpleDateFormat object
        String currentMonth = sdf.format(date);
        return currentMonth;
    }

    /**
     * Under LOCK, it streams the URL into privateFilePath in 1024-byte chunks, with 120-second
     * connect and read timeouts. A URL shorter than 2 characters after trimming, or an empty path,
     * returns null with no file or alarm touched. On success it returns the file path. On any
     * failure it deletes the partial file and returns null. isTemp ties the method to alarm 16: a
     * failure re-arms it 30 seconds out, and a success cancels it.
     */
    public static String downloadContract(String privateFilePath, String contractUrl, boolean isTemp) {

        synchronized (LOCK) {
            String ret = null;
            if (contractUrl == null || contractUrl.trim().length() < 2) {
                return ret;
            }

            if (privateFilePath != null && privateFilePath.trim().length() >= 1) {

                String desiredUrl = contractUrl;
                InputStream in = null;
                FileOutputStream out = null;
                boolean isSuccessful = true;
                try {
                    URL url = new URL(desiredUrl);
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.setConnectTimeout(120000);
                    urlConnection.setReadTimeout(120000);
                    in = new BufferedInputStream(urlConnection.getInputStream());
                    // Opening the output truncates any existing file at this path, and the failure
                    // branch below deletes it. A failed download therefore leaves no file, not an
                    // older copy.
                    out = new FileOutputStream(privateFilePath);
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = in.read(data, 0, 1024)) != -1) {
                        out.write(data, 0, count);
                    }
                    Logger.error("SamsungSureUtils", "contract downloaded");
                } catch (MalformedURLException e) {
                    isSuccessful = false;
                    Logger.error("SamsungSureUtils", "MalformedURLException");
                } catch (IOException e) {
                    isSuccessful = false;
                    Logger.error("SamsungSureUtils", "IOException");
                } catch (Exception e) {
                    isSuccessful = false;
                    Logger.error("SamsungSureUtils", "Exception");
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            Logger.error("SamsungSureUtils", "INFinallyIOException");
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Logger.error("SamsungSureUtils", "OUTFinallyIOException");
                        }
                    }
                    // The cleanup runs after both streams are closed, so the delete does not act
                    // on a file this method still holds open.
                    File tmpFile = new File(privateFilePath);
                    if (!isSuccessful) {
                        if (tmpFile.delete())
                            Logger.error("SamsungSureUtils", "tmp File deleted");
                        else
                            Logger.error("SamsungSureUtils", "tmp File not deleted");
                        if (isTemp) {
                            // retry the contract download alarm in 30 seconds
                            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 16);
                            AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 16,
                                    (30000L), 0, null);
                        }
                    } else {
                        File f = new File(privateFilePath);
                        ret = f.getPath();
                        if (isTemp) {
                            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 16);
                        }
                    }
                }
            }
            return ret;
        }
    }

    /**
     * ACTION_CALL dials immediately and needs the call permission. Without it, startActivity
     * throws SecurityException, which the Exception clause catches and logs like the
     * NoSuchMethodError. A stored number longer than 2 characters after trimming is used.
     * Otherwise a fixed fallback number is dialed.
     */
    public static void callSupport(Context activity){
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
            String supportNumber = SurePreferences.getInstance().getCustomerCareNumber();
            if(supportNumber!=null && supportNumber.trim().length()>2)
                intent.setData(Uri.parse("tel:" + supportNumber.trim()));
            else
                intent.setData(Uri.parse("tel:18005550100"));
            activity.startActivity(intent);
        }catch (Exception | NoSuchMethodError e){
            Logger.error("SamsungSureUtils",e.getMessage());
        }
    }


    /**
     * Converts an ISO-8601 string with an offset to epoch milliseconds, or -1 on failure.
     * NoClassDefFoundError is caught separately because a runtime without java.time fails with
     * that error, not an Exception. The second log line shows the whole days between the value and
     * the device clock.
     */
    public static long parseIsoToMillis(String iso) {

        long GMT_IST_DIFF = -1;
        try {

            Instant instant = OffsetDateTime.parse(iso).toInstant();
            Date d = Date.from(instant);
            GMT_IST_DIFF = d.getTime();
            Logger.debug("SamsungSureUtils", "Device time" + System.currentTimeMillis());
            Logger.debug("SamsungSureUtils", " EMI RemainingTime " +GMT_IST_DIFF+
                    " Diff "+((GMT_IST_DIFF-System.currentTimeMillis())/(24*60*60*1000)));

        } catch (Exception e) {
            Logger.error("SamsungSureUtils", e.getMessage());
        }catch (NoClassDefFoundError ee){
            Logger.error("SamsungSureUtils", ee.getMessage());
        }
        return GMT_IST_DIFF;
    }

    /**
     * Arms the lock alarm, id 2, for the time left until the lock schedule. That time is measured
     * from the header time, or from the device clock when there is no header, and unlike the day
     * helpers it is not raised to the device clock. Example: a lock 3 days after the header gives
     * a delay of 259,200,000 ms, passed with the ISO date. A lock at or before that point only
     * logs the lock state. deviceResponse must be non-null.
     */
    public static void scheduleLockTimer(DeviceHeaderModel deviceHeaderModel) {
        if(deviceHeaderModel != null && deviceHeaderModel.deviceResponse().lockSchedule() != null) {
            String isoDate = deviceHeaderModel.deviceResponse().lockSchedule();
            if(isoDate == null) return;

            String headerTime = deviceHeaderModel.headertime();
            long lockTimeInMillis,currentTimeInMillis;
            if(headerTime != null && !headerTime.isEmpty()) {
                lockTimeInMillis = parseIsoToMillis(isoDate);
                currentTimeInMillis = parseServerTimeMillis(headerTime);
            }else{
                lockTimeInMillis = parseIsoToMillis(isoDate);
                currentTimeInMillis = System.currentTimeMillis();
            }
            long timediff = lockTimeInMillis - currentTimeInMillis;
            if (timediff > 0) {
                // lock alarm
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 2);
                AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 2, timediff, 0, isoDate);
            }else
                Logger.debug("SamsungSureUtils", "lockState "+SurePreferences.getInstance().isLocked());
        }
    }

    /**
     * Runs only above API 28, with phone-state permission and a stored mapped SIM. It finds the
     * active subscription whose getSimIdentifier value equals the stored mapped SIM, saves that
     * SIM's composite "type$mnc$mcc$roaming" under the newer-release key, and logs an analytics
     * event with the loan id. Because getSimIdentifier's form depends on the API level, a match
     * requires the stored value to be in that same form.
     */
    public static void captureSimInfo(){
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
            return;

        if(!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return;

        String registeredSimIccId =  SurePreferences.getInstance().getSimMapped();
        if (registeredSimIccId == null || registeredSimIccId.length()<2)
            return;

        List<SubscriptionInfo> subscriptionInfoList = getActiveSubscriptions();
        if (subscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                String subscriptionIdentifier = getSimIdentifier(subscriptionInfo);
                if (!TextUtils.isEmpty(subscriptionIdentifier) && subscriptionIdentifier.equals(registeredSimIccId)) {
                    Logger.debug("SamsungSureUtils", "captureSIMinfo");
                    String simParams = subscriptionInfo.getSubscriptionType()+"$"
                            +subscriptionInfo.getMncString()+"$"
                            +subscriptionInfo.getMccString()+"$"
                            +subscriptionInfo.getDataRoaming();
                    SurePreferences.getInstance().setSimMappedR(simParams);
                    DeviceHeaderModel deviceHeaderModel = SurePreferences.getInstance().getLoanRegInfo();
                    if(deviceHeaderModel!=null && deviceHeaderModel.deviceResponse() != null)
                        AnalyticsTracker.getInstance(SamsungSure.getAppContext())
                                .logEvent("simRdata", deviceHeaderModel.deviceResponse().loanid());
                    break;
                }
            }
        }
    }


    /**
     * True when the lock time is at or before the header time. A missing model or lock schedule,
     * or InvalidScheduleException, gives false. An unparseable header becomes -1, which makes the
     * remaining time positive, so the answer is false. An unparseable lock schedule throws
     * DateTimeParseException to the caller.
     */
    public static boolean isLockDue(DeviceHeaderModel deviceHeaderModel){
        if (deviceHeaderModel == null || deviceHeaderModel.deviceResponse().lockSchedule() == null)
            return false;
        try {
            // lockDue (true/false)
            return (getLockRemainingTime(deviceHeaderModel) <= 0);
        }catch (InvalidScheduleException ise){
            Logger.error("SamsungSureUtils","Invalid emischedule");
        }
        return false;
    }

    /**
     * The delay is the gap from the current time, taken from the header or the device clock, to
     * the next day's 04:30 GMT cutoff, plus 100 ms per unit of the loan id. Loan id 25 adds 2,500
     * ms, which spreads alarms for different loans apart. loanid must be a decimal integer, or
     * Integer.parseInt throws. An empty header makes the cutoff -1, so the delay is negative and
     * nothing is scheduled.
     */
    public static void scheduleNoticeAlarm(DeviceHeaderModel deviceHeaderModel) {
        if (deviceHeaderModel != null) {
            long currentTimeInMillis;
            long lockRemainingTime;
            String headerTime = deviceHeaderModel.headertime();
            if(headerTime != null && !headerTime.isEmpty()) {
                currentTimeInMillis = parseServerTimeMillis(headerTime);
            }else
                currentTimeInMillis = System.currentTimeMillis();
            long nextDayCutOffMillis = getNextDayCutoffMillis(headerTime);
            lockRemainingTime = nextDayCutOffMillis - currentTimeInMillis;


            String userDid = (deviceHeaderModel.deviceResponse().loanid()).trim();
            int did = Integer.parseInt(userDid);
            lockRemainingTime += did * 100; // stagger the alarm by loan id
            if (lockRemainingTime > 0) {
                // notice timer alarm
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 3);
                // Alarm 3 is cancelled whenever the delay is positive, but re-created only when a
                // lock schedule exists, so a response without one simply clears the notice alarm.
                if (deviceHeaderModel.deviceResponse().lockSchedule() != null)
                    AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 3, lockRemainingTime, 0, headerTime);
            }
        }
    }

    /**
     * With Wi-Fi connected it returns 0. Otherwise it picks the first matching cause: -4002 for
     * flight mode, -4003 for mobile data off, -4004 for blocked roaming data. If none applies it
     * returns 0 at once. Even with a cause found, a connected Bluetooth tether or any connected
     * active network turns the result back into 0. For example, mobile data off but a Bluetooth
     * tether up gives 0. The final return is reached only on the Wi-Fi path, with error still 0.
     */
    public static synchronized int checkNetworkState(){
        int error=0;
        Context context = SamsungSure.getAppContext();
        if(!NetworkUtils.isWifiConnected()) {
            if (NetworkUtils.isFlightMode(context)) {
                error = -4002;
            } else if(NetworkUtils.isMobileDataOff(context)) {
                error = -4003;
            } else if(NetworkUtils.isRoamingDataBlocked(context)) {
                error = -4004;
            } else
                return 0;

            final ConnectivityManager conMgr = (ConnectivityManager) SamsungSure.getAppContext().getSystemService (Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);

            final NetworkInfo activeNetwork2 = conMgr.getActiveNetworkInfo();
            if (activeNetwork != null &&
                    activeNetwork.isConnected()) {
                Logger.info("SamsungSureUtils", "BT Tethering connected");
                return 0;
            } else if (activeNetwork2 != null &&
                    activeNetwork2.isConnected()) {
                Logger.info("SamsungSureUtils", "Anyway, data connection is active");
                return 0;
            } else {
                Logger.info("SamsungSureUtils","Really network failed");
                return error;
            }

        }

        return error;
    }

    /**
     * Adds the total of currently due charges from filterDueCharges to the amounts of the leading
     * EMIs that are due, stopping at the first future EMI. Unlike sumDueEmiAmount it ignores
     * pending flags and adds no default amount. Example: one due charge of 200 plus EMIs of 1000
     * due, 1000 due and 1000 future gives 2200.
     */
    public static int getTotalDueAmount(DeviceHeaderModel deviceHeaderModel){
        int due = 0;
        if( deviceHeaderModel != null) {

            if (deviceHeaderModel.deviceResponse().chargeSchedule() != null) {
                Pair<List<ChargeSchedule>, Integer> duepair =  filterDueCharges(deviceHeaderModel.deviceResponse().chargeSchedule(),deviceHeaderModel.headertime());
                if(duepair!=null && duepair.second>0)
                    due+=duepair.second;
            }
            List<EmiSchedule> emiSchedules = deviceHeaderModel.deviceResponse().emiSchedule();
            if (emiSchedules != null && emiSchedules.size() > 0) {
                for (EmiSchedule emiSchedule : emiSchedules) {
                    long days = getDaysUntilEmiDay(deviceHeaderModel.headertime(), emiSchedule.emiDay() );
                    if (days <= 0) {
                        due += emiSchedule.amount();
                    } else
                        break;
                }
            }
        }
        return due;
    }

    /**
     * Restarts alarm 4's 30-minute SIM window from now (job 4 takes its interval argument as the
     * wall-clock base of that window) and clears the pending flag.
     */
    public static void resetAlarmState(){
        // scheduled alarm
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 4);
        AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 4,
                System.currentTimeMillis(), 0, null);
        SurePreferences.getInstance().setSimAlarm(false);
    }

    /**
     * True whenever the header time is later than the device clock, even by 1 ms, meaning the
     * device clock is behind the server's. A header that fails to parse becomes -1 and gives
     * false. Example: a header 5 minutes ahead of the device clock logs -300000 and returns true.
     */
    public static boolean isTimeWrong(String headerTime){
        long headerTimeInMillis = parseServerTimeMillis(headerTime);
        long currentTimeInMillis = System.currentTimeMillis();
        if (headerTimeInMillis > currentTimeInMillis) {
            Logger.error("SamsungSureUtils", "Time wrong " + (currentTimeInMillis - headerTimeInMillis));
            return true;
        }else
            return false;
    }

    /**
     * Counts only EMIs that are explicitly active and explicitly not pending. For example, entries
     * active/pending FALSE 1000, active/pending null 1000 and inactive 1000 give 1000.
     */
    public static int sumPaidEmiAmount(List<EmiSchedule> emiScheduleList) {
        if (emiScheduleList == null || emiScheduleList.isEmpty()) return 0;

        int sum = 0;
        for (EmiSchedule emi : emiScheduleList) {
            if (emi == null) continue;
            if (emi.active() != null && emi.active() &&
                    (emi.pending() != null && !emi.pending())) {
                sum += emi.amount();
            }

        }
        return sum;
    }

    /**
     * Saves the first space-separated token of the pending-SIM preference as the registered SIM,
     * under the key that matches the API level. The pending value is then cleared in every case,
     * even when it was empty and nothing was saved.
     */
    public static synchronized void setRegisteredSim(){
        Logger.error("SamsungSureUtils","setRegisteredSIM");
        String pendingSimIccId = SurePreferences.getInstance().getPendingSim();
        if(pendingSimIccId!=null && pendingSimIccId.length()>1) {
            String[] array = pendingSimIccId.split(" ");
            if(array.length>=1)
                saveRegisteredSim(array[0]);
        }

        SurePreferences.getInstance().setPendingSim("");//clear pending sim
    }

    /**
     * Restores lock and SIM state after boot. It returns 1 when there is no loan info, locking the
     * device if the lock flag is set, or when job 18 was pending. It returns 2 when there is no
     * lock schedule, once job 17 and the clock check have run. It returns 0 after re-arming the
     * EMI alarm, alarm 12 and the rest. lockTimeInSeconds is only a 0/1 flag for whether a lock
     * schedule exists, and it is passed as the alarms' fourth argument.
     */
    public static synchronized int handleBootAndAlarms(Context context) {
        DeviceHeaderModel deviceHeaderModel = SurePreferences.getInstance().getLoanRegInfo();
        if(deviceHeaderModel == null) {
            if (SurePreferences.getInstance().isLocked()) {
                LicenseManager.getInstance(SamsungSure.getAppContext()).lockDevice();
            }
            return 1;
        }else{

            int lockTimeInSeconds = 0;
            if( deviceHeaderModel.deviceResponse().lockSchedule() != null) {
                lockTimeInSeconds = 1;
            }
            //Has new sim got inserted while device not booted
            if (AlarmScheduler.hasPendingJob(context, 17)) {
                Logger.info("SamsungSureUtils", "Handled  bootSim");
                setRegisteredSim();
                AlarmScheduler.cancelAlarm(context, 17);
                AnalyticsTracker.getInstance(SamsungSure.getAppContext())
                        .logEvent("BootLockSIM", "TimeStamp");
            }

            // lock became due while device not booted
            if (AlarmScheduler.hasPendingJob(context, 18)) {
                SurePreferences.getInstance().setLocked(true,false);
                Logger.info("SamsungSureUtils", "Handled  bootD");
                AlarmScheduler.cancelAlarm(context, 18);
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 2);
                if (lockTimeInSeconds > 0)
                    AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 2, 10000L, lockTimeInSeconds, null);
                AnalyticsTracker.getInstance(SamsungSure.getAppContext())
                        .logEvent("BootLockDUE", "TimeStamp");
                return 1;
            }

            //Is Tampered Time
            if (deviceHeaderModel.deviceResponse().lockSchedule() != null) {
                // A header time later than the device clock is treated as a tampered clock. The
                // device is locked at once and alarm 2 is armed with a 10L delay.
                if(isTimeWrong(deviceHeaderModel.headertime())){
                    SurePreferences.getInstance().setLocked(true,false);
                    LicenseManager.getInstance(SamsungSure.getAppContext()).lockDevice();
                    AlarmScheduler.createAlarm(SamsungSure.getAppContext(),2,10L,lockTimeInSeconds,null);
                }
            }
            if (lockTimeInSeconds > 0) {
                if (SurePreferences.getInstance().isLocked()) {
                    AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 2, 10000L, lockTimeInSeconds, null);
                }
            }else{
                return 2;
            }

            //rescheduling EMI timer and pending SIM alarms
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 11);
            if(deviceHeaderModel.deviceResponse().emiSchedule() != null)
                AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 11, 100L, deviceHeaderModel.deviceResponse().emiSchedule().size(),null);

            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 12);
            AlarmScheduler.createAlarm(SamsungSure.getAppContext(),12,10000L,
                    0,null);
            AlarmScheduler.rescheduleAlarm(SamsungSure.getAppContext(), true);
            return 0;
        }

    }


    /**
     * Picks the stored registered SIM with the same API-level split used by saveRegisteredSim and
     * getSimIdentifier. The ICCID key is used up to API 29, and the composite-identifier key above
     * it. All three must change together.
     */
    public static String getSimIccIdForVersion(){
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
            return SurePreferences.getInstance().getSimMapped();
        else
            return  SurePreferences.getInstance().getSimMappedR();
    }

    /**
     * Re-arms the EMI alarm, id 11, with a 1000 ms delay, the schedule size and the given date.
     * Without a schedule list, nothing is cancelled or created.
     */
    public static void scheduleEmiAlarm(DeviceHeaderModel deviceHeaderModel, String isoDate) {
        if ((deviceHeaderModel != null) && (deviceHeaderModel.deviceResponse() != null) &&
                (deviceHeaderModel.deviceResponse().emiSchedule() != null)) {
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 11);
            AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 11,
                    1000L,
                    deviceHeaderModel.deviceResponse().emiSchedule().size(), isoDate);
        }
    }
    /**
     * True only when the parsed alive time is strictly before originTime. An unparseable alive
     * string becomes -1, which counts as valid for any originTime of 0 or more.
     */
    public static boolean isTimeValid(String alive,long originTime){
        long aliveTime  = parseServerTimeMillis(alive);
        boolean isValid = false;
        Logger.error("checkTIME",aliveTime +" "+originTime);
        if(aliveTime<originTime) {
            isValid = true;
            Logger.error("SamsungSureUtils", "valid " + (originTime - aliveTime));
        }
        return isValid;
    }

    /**
     * Returns the stored device id, falling back to the cached IMEI when it is null or empty.
     */
    public static String getStoredDeviceId() {
       String deviceId = SurePreferences.getInstance().getDeviceId();
       if (TextUtils.isEmpty(deviceId)) {
           deviceId = SurePreferences.getInstance().getImei();
       }
       return deviceId;
    }

    /**
     * Same as scheduleEmiAlarm, but with the caller's delay instead of 1000 ms.
     */
    public static void scheduleEmiAlarmDelayed(DeviceHeaderModel deviceHeaderModel, String isoDate, int delay) {
        if ((deviceHeaderModel != null) && (deviceHeaderModel.deviceResponse() != null) &&
                (deviceHeaderModel.deviceResponse().emiSchedule() != null)) {
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 11);
            AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 11,
                    delay,
                    deviceHeaderModel.deviceResponse().emiSchedule().size(), isoDate);
        }
    }


    /**
     * Uses the caller's address when it is longer than 1 character, and the support address from
     * resources otherwise. The send intent goes through a chooser. Any failure to start it shows a
     * toast saying no email client is installed.
     */
    public static void sendEmail(Context context,String toMail){
        String to = context.getResources().getString(R.string.call_support_email);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if(toMail!=null && toMail.length()>1)
            to = toMail;
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.setType("text/plain");
        try {
            context.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception ex) {
            Toast.makeText(context,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns milliseconds from the header time to the lock schedule instant, which is negative
     * once the lock is past, or 0 without a model or schedule. The header time is not raised to
     * the device clock here. An unparseable header becomes -1, and an unparseable lock schedule
     * throws DateTimeParseException.
     */
    public static long getLockRemainingTime(DeviceHeaderModel orignalModel) throws InvalidScheduleException {

        if ((orignalModel != null) && (orignalModel.deviceResponse().lockSchedule() != null)) {
            String currentdate = orignalModel.headertime();
            String emiDate = orignalModel.deviceResponse().lockSchedule();
            if(emiDate == null)
                throw new InvalidScheduleException("details are improper");
            Logger.debug("SamsungSureUtils", "getRemainingTime: lockSchedule " + emiDate);
            long currentdateddmmyy,emiDateddmmyy;
            currentdateddmmyy = parseServerTimeMillis(currentdate);
            Logger.debug("SamsungSureUtils", "getRemainingTime: currentdate " + currentdate + " " + currentdateddmmyy);

            Instant instant = OffsetDateTime.parse(emiDate).toInstant();
            Date d = Date.from( instant );
            emiDateddmmyy = d.getTime();

            // Get the difference between two dates.
            long timee = emiDateddmmyy - currentdateddmmyy;
            Logger.debug("SamsungSureUtils", "getRemainingTime: time " + timee);
            return timee;
        }else
            return  0;
    }


    // Returns whether the registered SIM is present and updates the stored flag
    public static synchronized boolean refreshSimRegistration() {
        if(!isRegisteredSimActive()){
            if(SurePreferences.getInstance().isValidSim())
                SurePreferences.getInstance().setValidSim(false);
            return false;
        }else {
            // The flag is written only when it differs from the current one, so repeated checks do
            // not cause repeated preference writes.
            if(!SurePreferences.getInstance().isValidSim())
                SurePreferences.getInstance().setValidSim(true);
            return true;
        }
    }


    /**
     * Measures from the later of the header time and the device clock to the first schedule
     * entry's EMI day, in whole days truncated toward zero. Example: 36 hours ahead gives 1, and
     * 12 hours overdue gives 0, not -1. A missing or empty schedule gives 0.
     */
    public static long getDaysUntilNextEmi(DeviceHeaderModel orignalModel) {

        if ((orignalModel != null) && (orignalModel.deviceResponse().emiSchedule() != null) && (orignalModel.deviceResponse().emiSchedule().size() > 0)) {
            String currentdate = orignalModel.headertime();
            Logger.debug("SamsungSureUtils", "UI display: currentdate " + currentdate);
            String emiDate = orignalModel.deviceResponse().emiSchedule().get(0).emiDay();
            Logger.debug("SamsungSureUtils", "UI display: emiDate " + emiDate);


            long currentdateddmmyy;
            long emiDateddmmyy;
            currentdateddmmyy = parseServerTimeMillis(currentdate);
            // Raising an earlier header to the device clock also covers a header that failed to
            // parse, since -1 is always earlier than the device clock.
            if(currentdateddmmyy<System.currentTimeMillis()){
                Logger.error("SamsungSureUtils","Time Diff "+(System.currentTimeMillis()-currentdateddmmyy));
                currentdateddmmyy = System.currentTimeMillis();

            }

            Instant instant = OffsetDateTime.parse(emiDate).toInstant();
            Date d = Date.from( instant );
            emiDateddmmyy = d.getTime();

            long UNIT = 24 * 60 * 60 * 1000;
            // Get the difference between two dates.
            long timee = emiDateddmmyy - currentdateddmmyy;
            long daysLeft = timee / UNIT;
            return daysLeft;
        }
        return  0;
    }

    /**
     * Runs the registration follow-ups in order. It arms registration alarm 15. If the agreement
     * URL is longer than 1 character, it stores it and arms contract alarm 20 after 1 s. It arms
     * activation alarm 30 after 3 s and the default alarms. A deviceState of "InService" (ignoring
     * case) activates the license. Any other state arms the lock and notice alarms, and alarm 15
     * again when no promoter code is set. deviceState must be non-null.
     */
    public static void handleRegisterSuccess(DeviceHeaderModel deviceResponse) {

        //setting timer
        scheduleRegisterAlarm();
        Logger.error("SamsungSureUtils", "RegisterQ success");
        String createrequest = deviceResponse.deviceResponse().deviceState();

        Contract contract = deviceResponse.deviceResponse().docs();
        if (contract != null && contract.agreement() != null
                && contract.agreement().url() != null) {
            String stringUrl = contract.agreement().url();

            if (stringUrl != null && stringUrl.length() > 1) {
                SurePreferences.getInstance().setPdfLocation(stringUrl);
                Logger.error("SamsungSureUtils", "URL received");
                // contract download timer
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 20);
                AlarmScheduler.createAlarm(SamsungSure.getAppContext(),
                        20,
                        1000L, 0, null);
            }
        }

        // activation timer
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 30);
        AlarmScheduler.createAlarm(SamsungSure.getAppContext(),30, 3000L,
                0,null);
        AlarmScheduler.scheduleDefaultAlarms(SamsungSure.getAppContext());
        if (createrequest.equalsIgnoreCase("InService")) {

            LicenseManager.getInstance(SamsungSure.getAppContext()).activateLicense();

        } else {
            scheduleLockTimer(deviceResponse);
            scheduleNoticeAlarm(deviceResponse);
            if ((deviceResponse.deviceResponse().promoterCode() == null) || (deviceResponse.deviceResponse().promoterCode().length() <= 0)) {
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 15);
                AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 15,
                        50L, 2, null);
            }
        }
    }
    /**
     * Whole days from the later of the header time and the device clock to the charge due date,
     * truncated toward zero. Example: 47 hours ahead gives 1, 23 hours ahead gives 0, and 25 hours
     * overdue gives -1. Either argument null gives 0. A due date that fails to parse throws
     * DateTimeParseException.
     */
    public static long getDaysUntilCharge(String headerTime, String dueDate) {

        if (dueDate != null && headerTime != null) {
            String currentdate = headerTime;
            Logger.debug("SamsungSureUtils", "getRemainingTimeInDaysForCharges: headerTime = " + headerTime);
            Logger.debug("SamsungSureUtils", "getRemainingTimeInDaysForCharges: chargeDueDate = " + dueDate);

            long currentdateddmmyy;
            long emiDateddmmyy;
            currentdateddmmyy = parseServerTimeMillis(currentdate);
            if(currentdateddmmyy<System.currentTimeMillis()){
                Logger.error("SamsungSureUtils","Time Diff "+(System.currentTimeMillis()-currentdateddmmyy));
                currentdateddmmyy = System.currentTimeMillis();

            }

            Instant instant = OffsetDateTime.parse(dueDate).toInstant();
            Date d = Date.from(instant);
            emiDateddmmyy = d.getTime();

            // 24-hrs * 60 min * 60 sec * 1000 miliseconds
            long UNIT = 24 * 60 * 60 * 1000;

            // Get the difference between two dates.
            long timee = emiDateddmmyy - currentdateddmmyy;
            long daysLeft = timee / UNIT;
            return daysLeft;
        }
        return 0;
    }



    /**
     * Sorts a copy of the entries and returns them in a LinkedHashMap, whose iteration order is
     * the sorted order. Each loanid must parse as an int.
     */
    public static Map<String, DeviceHeaderModel> sortByLoanId(Map<String, DeviceHeaderModel> unsortedMap) {
        // 1. Convert Map to List of Map Entries
        List<Map.Entry<String, DeviceHeaderModel>> list = new LinkedList<>(unsortedMap.entrySet());

        // 2. Sort the list using a custom Comparator
        Collections.sort(list, new Comparator<Map.Entry<String, DeviceHeaderModel>>() {
            @Override
            public int compare(Map.Entry<String, DeviceHeaderModel> o1, Map.Entry<String, DeviceHeaderModel> o2) {
                // When both entries have a lock schedule, the smaller numeric loan id returns -1.
                // Any other pair, including equal ids, returns 0 or 1 as written.
                if(o1.getValue().deviceResponse().lockSchedule() != null && o2.getValue().deviceResponse().lockSchedule() != null) {
                    return (Integer.valueOf(o1.getValue().deviceResponse().loanid()) < Integer.valueOf(o2.getValue().deviceResponse().loanid())) ? -1 : 0;
                }else
                    return 1;
            }
        });

        Map<String, DeviceHeaderModel> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, DeviceHeaderModel> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }


    /**
     * Reads a JSON asset and saves its "params" string to preferences. The "rules" array is
     * deserialized with Gson into RuleTemplate objects keyed by entity name, so a later rule with
     * the same name replaces an earlier one. params is saved before rules are read, so a bad rules
     * array still leaves params stored. Templates are saved only when at least one was parsed. An
     * unreadable asset or JSON error returns an empty map.
     */
    public static HashMap<String,RuleTemplate> loadRuleTemplates(String jsonFile) {
        HashMap<String,RuleTemplate> ruleTemplates = new HashMap<>();
        List<RuleTemplate> templateList = new ArrayList<>();
        String json = null;
        json = readAssetText(SamsungSure.getAppContext(),jsonFile);
        if(json != null) {
            try {
                JSONObject rootJSONObect = new JSONObject(json);
                String params = rootJSONObect.getString("params");
                SurePreferences.getInstance().setsmsParams(params);
                JSONArray ruleArray = rootJSONObect.getJSONArray("rules");
                String rules = ruleArray.toString();
                if (rules != null)
                    templateList = Arrays.asList( new Gson().fromJson(rules,RuleTemplate[].class));
                for (RuleTemplate ruleTemplate : templateList)
                    ruleTemplates.put(ruleTemplate.getEntityName(), ruleTemplate);
                Logger.debug("SamsungSureUtils", "createTemplateList: size " + ruleTemplates.size());

            } catch (JSONException e) {
                Logger.error("SamsungSureUtils","createTemplateList " + e.getMessage());
            }
        }
        if (ruleTemplates.size()>0)
            SurePreferences.getInstance().setSmsTemplates(ruleTemplates);//getting rule templates for registration
        return ruleTemplates;
    }
    // Returns the time in milliseconds between the supplied EMI date and the current date
    public static long getDaysUntilEmiDay(String currentdate, String emiDay) {

        long currentdateddmmyy;
        long emiDateddmmyy;
        currentdateddmmyy = parseServerTimeMillis(currentdate);
        if(currentdateddmmyy<System.currentTimeMillis()){
            Logger.error("SamsungSureUtils","Time Diff "+(System.currentTimeMillis()-currentdateddmmyy));
            currentdateddmmyy = System.currentTimeMillis();

        }
        Logger.debug("SamsungSureUtils", "getRemainingTimeInDays: currentdate " + currentdate + " " + currentdateddmmyy);

        Instant instant = OffsetDateTime.parse(emiDay).toInstant();
        Date d = Date.from( instant );
        emiDateddmmyy = d.getTime();

        // Get the difference between two dates.
        long timee = emiDateddmmyy  - currentdateddmmyy;
        Logger.debug("SamsungSureUtils", "getRemainingTimeInDays: time " + timee);
        return timee;
    }

    /**
     * Stores the identifier under the ICCID key up to API 29 and under the composite key above it,
     * matching getSimIccIdForVersion.
     */
    public static synchronized void saveRegisteredSim(String iccid) {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
            SurePreferences.getInstance().setSimMapped(iccid);
        else
            SurePreferences.getInstance().setSimMappedR(iccid);
    }

    /**
     * Resolves the path through getContractFilePath, which creates the Contract directory if it is
     * missing. The result is true whenever the file existed, even if delete itself failed.
     */
    public static boolean deleteContractFile(
            String filename) {
        File file = new File(getContractFilePath(filename));
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * Full month name and year in the default locale and time zone. format(Object) accepts the
     * boxed long milliseconds.
     */
    public static String formatMonthYear(long millis) {
        // create a SimpleDateFormat object to format the date as month and year
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        // format the date and return it as a string
        return sdf.format(millis);
    }

    /**
     * Re-arms registration alarm 15 with a 50 ms delay and 2 as its fourth argument. Cancelling
     * first keeps a single instance.
     */
    public static void scheduleRegisterAlarm(){
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 15);
        AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 15,
                50L, 2, null);
    }

    /**
     * With isContract true, it empties and deletes the entries whose absolute path contains
     * "Contract", going only one level deep, and returns after the first successful delete. With
     * isContract false, it deletes every other top-level entry in the files directory. A directory
     * that still has contents is left in place, because File.delete fails on it. Exceptions are
     * logged, not thrown.
     */
    public static void cleanupFiles(boolean isContract) {
        try {
            File dir = SamsungSure.getAppContext().getFilesDir();
            if (dir == null)
                return;

            String[] children = dir.list();
            if (children == null)
                return;

            for (int i = 0; i < children.length; i++) {
                File file = new File(dir, children[i]);
                if(file.getAbsoluteFile().getPath().contains("Contract")){//contract folder is only removed when isContract is set
                    if(isContract) {
                        if(file.isDirectory()) {
                            File[] contractContents = file.listFiles();
                            if(contractContents != null) {
                                for (File contractFile : contractContents) {
                                    contractFile.delete();
                                }
                            }
                        }

                        if(file.delete()) {
                            return;
                        }
                        else
                            Logger.debug("SamsungSureUtils", "not deleted contract");
                    }
                }else {
                    if(!isContract) {
                        if (file.delete()) {
                            Logger.debug("SamsungSureUtils", "deleted local apk");
                        }
                    }
                }
            }
        }catch (Exception e){
            Logger.debug("SamsungSureUtils",e.getMessage());
        }
    }

    /**
     * Returns the first model, in the map's iteration order, whose flags list contains
     * "ce_dev_scan", or null. Values and their responses must be non-null.
     */
    public static DeviceHeaderModel findCeDevScanModel(Map<String, DeviceHeaderModel> deviceList) {
        DeviceHeaderModel ceDevScanModel = null;
        if (deviceList != null) {
            for (Map.Entry<String, DeviceHeaderModel> entry : deviceList.entrySet()) {
                List<String> flags = entry.getValue().deviceResponse().flags();
                if(flags == null || flags.isEmpty())
                    continue;
                if ((flags.contains("ce_dev_scan"))) {
                    ceDevScanModel = entry.getValue();
                    break;
                }
            }
        }
        return ceDevScanModel;
    }





    /**
     * Keeps the last 10 characters, so a 13-character number with a country prefix loses its first
     * 3. A null input or one shorter than 10 characters gives "".
     */
    public static String getLastTenDigits(String input) {
        if (input != null && input.length() >= 10) {
            return input.substring(input.length() - 10);
        }
        return "";
    }


    /**
     * Parses HTTP Date-header text such as "EEE, dd MMM yyyy HH:mm:ss z", using Locale.US so
     * English day and month names parse on any device, and returns epoch milliseconds. A null or
     * malformed value is logged and gives -1. Most header comparisons in this class rest on this
     * method.
     */
    public static long parseServerTimeMillis(String headerTime){
        long GMT_IST_DIFF = -1;
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date oldDate =  simpleDateFormat.parse(headerTime);
            GMT_IST_DIFF = oldDate.getTime();

            Logger.debug("SamsungSureUtils", simpleDateFormat.format(oldDate) + "Server time differ GMT " + GMT_IST_DIFF +" "+(System.currentTimeMillis()-GMT_IST_DIFF));
        }catch (Exception e){
            Logger.error("SamsungSureUtils",e.getMessage());
        }

        return GMT_IST_DIFF;
    }

    /**
     * Returns the id of the first loan that is primary and whose ltype equals "Device" exactly,
     * since this comparison is case-sensitive. It returns null when nothing matches or no user is
     * cached.
     */
    public static String getPrimaryDeviceLoanId() {
        UserHeaderModel userHeaderModel = SurePreferences.getInstance().getUserRegInfo();
        if (userHeaderModel != null && userHeaderModel.userModel() != null) {
            UserModel userModel = userHeaderModel.userModel();
            if (userModel.loans() != null) {
                for (int j = 0; j < userModel.loans().size(); j++) {
                    if ((userModel.loans().get(j).primary()) && (userModel.loans().get(j).ltype().equals("Device"))) {
                        return String.valueOf(userModel.loans().get(j).id());
                    }
                }
            }
        }
        return null;
    }


    /**
     * Builds one SimData per active subscription, keyed by slot index, so a later entry for the
     * same slot replaces an earlier one. The carrier name falls back to "Not Available". A null
     * number becomes "" through getLastTenDigits, fails the mobile-number check and is stored as
     * null, like any other invalid number. Without permission the map is empty.
     */
    public static SparseArray<SimData> getSimDataList() {
        SparseArray<SimData> simDataSparseArray = new SparseArray<>();
        if (!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return simDataSparseArray;
        SubscriptionManager subscriptionManager = (SubscriptionManager)SamsungSure.getAppContext().getSystemService(SubscriptionManager.class);
        List subscriptionInfoList;
        if (subscriptionManager != null && (subscriptionInfoList =
                subscriptionManager.getActiveSubscriptionInfoList()) != null) {
            Iterator iterator = subscriptionInfoList.iterator();
            while (iterator.hasNext()) {
                SubscriptionInfo sInfo = (SubscriptionInfo)iterator.next();
                String iccid =getSimIdentifier(sInfo);
                String operatorName =  "Not Available";
                if (sInfo.getCarrierName() != null && !TextUtils.isEmpty(sInfo.getCarrierName()))
                    operatorName = sInfo.getCarrierName().toString();

                String mobileNumber = getLastTenDigits(sInfo.getNumber());
                if(!isValidMobileNumber(mobileNumber)){
                    mobileNumber = null;
                }
                SimData simData = new SimData(sInfo.getSubscriptionId(), iccid, operatorName,mobileNumber);
                simDataSparseArray.put(sInfo.getSimSlotIndex(),simData);
            }
        }
        return simDataSparseArray;
    }

    /**
     * parseIsoDate returns null for bad input, formatting null then throws, and the catch turns
     * that into "". Day, short month and year use the default locale and time zone.
     */
    public static String formatDateDayMonthYear(String date){
        String desiredDate;
        try {
            Date date2 = parseIsoDate(date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy",Locale.getDefault());
            desiredDate = formatter.format(date2);

        }catch (Exception e){
            desiredDate = "";
        }
        return desiredDate;
    }

    /**
     * Builds "sureupdate<versionCode>.apk" in the app's files directory, for example
     * ".../sureupdate42.apk" for 42. No file is created. cleanupFiles(false) removes such files
     * along with the other non-contract entries.
     */
    public static String getUpdateApkPath(int versionCode) {
        String apkName = "sureupdate"+ versionCode + ".apk";
        File f = new File(SamsungSure.getAppContext().getFilesDir(), apkName);
        return f.getPath();
    }

    @SuppressLint("MissingPermission")
    public static int getSubscriptionIdForSlot(boolean isSim0) {
        int subscriptionId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        if(!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return subscriptionId;
        SubscriptionManager subscriptionManager  = SamsungSure.getAppContext().getSystemService(SubscriptionManager.class);
        if (subscriptionManager != null) {
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfoList != null) {
                for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                    int index = 0;
                    if(isSim0)
                        index = 0;
                    else
                        index = 1;

                    if (subscriptionInfo.getSimSlotIndex() == (index)) {
                        subscriptionId = subscriptionInfo.getSubscriptionId();
                        break;
                    }
                }
            }
        }
        return subscriptionId;
    }

    /**
     * Looks up the fixed package name. It returns null when the package is not found.
     */
    public static String getAppVersionName(){
        String versionName = null;
        PackageManager packageManager = SamsungSure.getAppContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.samsung.android.samsungsure", 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info("SamsungSureUtils", e.getMessage());
        }
        return versionName;
    }
    public static String getAppName(){
        return "SFPLUS";

    }
    /**
     * Returns null without phone-state permission or a SubscriptionManager. Otherwise it returns
     * the platform list, which itself may be null.
     */
    public static List<SubscriptionInfo> getActiveSubscriptions(){
        List<SubscriptionInfo> subscriptionInfoList = null;
        if(!PermissionHelper.hasPhoneStatePermission(SamsungSure.getAppContext()))
            return subscriptionInfoList;
        SubscriptionManager subscriptionManager  = SamsungSure.getAppContext().getSystemService(SubscriptionManager.class);
        if (subscriptionManager != null) {
            subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        }
        return subscriptionInfoList;
    }

    /**
     * Uses the int versionCode field of the fixed package, or 0 when the package is not found.
     */
    public static int getAppVersionCode(){
        int versionCode = 0;
        PackageManager packageManager = SamsungSure.getAppContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.samsung.android.samsungsure", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info("SamsungSureUtils", e.getMessage());
        }
        return versionCode;
    }

    /**
     * Returns the response's Date header, or "" when it is missing. That value feeds
     * parseServerTimeMillis, where "" becomes -1.
     */
    public static String getResponseDateHeader(ApiResponse apiResponse){
        HttpHeaders headers = apiResponse.headers();
        return  headers.get("Date") != null ? headers.get("Date") : "";
    }

    /**
     * Walks the cell list and stops entirely at the first null or unregistered cell, so later
     * cells are not examined. LTE, GSM and WCDMA cells whose MNC is at most 0 or
     * Integer.MAX_VALUE, the platform's unavailable marker, are skipped. CDMA cells add nothing.
     * LTE cells add "tac_ci_pci#" and GSM and WCDMA cells add "lac_cid#", each next to its "mcc#"
     * and "mnc#". Exceptions such as a missing location permission are logged, and whatever was
     * gathered so far is returned.
     */
    public static CellTowerInfo getCellTowerInfo(){
        CellTowerInfo cellTowerInfo = new CellTowerInfo();
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) SamsungSure.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> allCellInfo = mTelephonyManager.getAllCellInfo();
            if(allCellInfo != null) {
                for (CellInfo info : allCellInfo) {
                    if( info == null || !info.isRegistered())
                        break;

                    int mnc,mcc;
                    if (info instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) info;
                        CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                        mnc = cellIdentityLte.getMnc();
                        mcc = cellIdentityLte.getMcc();
                        if(mnc <=0 || mnc==Integer.MAX_VALUE)
                            continue;
                        cellTowerInfo.mccs+=mcc+"#";
                        cellTowerInfo.mncs+=mnc+"#";
                        cellTowerInfo.cells+= ""+cellIdentityLte.getTac()+'_'
                                +cellIdentityLte.getCi()+'_'+cellIdentityLte.getPci()+"#";
                    } else if (info instanceof CellInfoGsm) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) info;
                        CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                        mnc = cellInfoGsm.getCellIdentity().getMnc();
                        mcc =  cellIdentityGsm.getMcc();
                        if(mnc <=0 || mnc==Integer.MAX_VALUE)
                            continue;
                        cellTowerInfo.mccs+=mcc+"#";
                        cellTowerInfo.mncs+=mnc+"#";
                        cellTowerInfo.cells+= ""+cellIdentityGsm.getLac()+'_'
                                +cellIdentityGsm.getCid()+"#";
                    } else if (info instanceof CellInfoWcdma) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) info;
                        CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                        mnc = cellInfoWcdma.getCellIdentity().getMnc();
                        mcc = cellIdentityWcdma.getMcc();
                        if(mnc <=0 || mnc==Integer.MAX_VALUE)
                            continue;
                        cellTowerInfo.mccs+=mcc+"#";
                        cellTowerInfo.mncs+=mnc+"#";
                        cellTowerInfo.cells+= ""+cellIdentityWcdma.getLac()+'_'
                                +cellIdentityWcdma.getCid() +"#";
                    } else if (info instanceof CellInfoCdma) {

                    }
                }
            }
        }catch (Exception e){
            Logger.error("SamsungSureUtils",e.getMessage());
        }
        return cellTowerInfo;
    }

    /**
     * A missing Date header reaches parseServerTimeMillis as null, which gives -1.
     */
    public static long getResponseDateMillis(ApiResponse apiResponse) {
        return parseServerTimeMillis(apiResponse.headers().get("Date"));
    }

    /**
     * Formats an ISO-8601 instant as "dd/MM/yy" in the default time zone, with a two-digit year.
     * Parse errors give "".
     */
    public static String formatDateDdMmYy(String emiDate){
        String desiredDate;
        try {
            Instant instant = OffsetDateTime.parse(emiDate).toInstant();
            Date eDate = Date.from(instant);
            desiredDate = (new SimpleDateFormat("dd/MM/yy", Locale.getDefault())).format(eDate);
        }catch (Exception e){
            desiredDate = "";
            Logger.error("SamsungSureUtils",e.getMessage());
        }
        return desiredDate;
    }

    /**
     * Sums only charges whose pending flag is explicitly TRUE. A null or empty list gives 0.
     */
    public static int sumPendingCharges(List<ChargeSchedule> chargeSchedules) {
        if (chargeSchedules == null || chargeSchedules.isEmpty())
            return 0;

        int sum = 0;
        for (ChargeSchedule charge : chargeSchedules) {
            if (charge == null) continue;
            if (charge.pending() != null && charge.pending()) {
                sum += charge.amount();
            }
        }
        return sum;
    }
    /**
     * Whole days from the later of today's header time and the device clock to targetDay,
     * truncated toward zero, as in getDaysUntilNextEmi. An unparseable targetDay throws
     * DateTimeParseException.
     */
    public static long getDaysBetween(String today, String targetDay) {
        long currentdateddmmyy;
        long emiDateddmmyy;

        Logger.debug("SamsungSureUtils", "UI display: currentdate " + today);
        Logger.debug("SamsungSureUtils", "UI display: emiDate " + targetDay);


        currentdateddmmyy = parseServerTimeMillis(today);
        if(currentdateddmmyy<System.currentTimeMillis()){
            Logger.error("SamsungSureUtils","Time Diff "+(System.currentTimeMillis()-currentdateddmmyy));
            currentdateddmmyy = System.currentTimeMillis();

        }

        Instant instant2 = OffsetDateTime.parse(targetDay).toInstant();
        Date d2 = Date.from( instant2 );
        emiDateddmmyy = d2.getTime();
        // Get the difference between two dates.
        long UNIT = 24 * 60 * 60 * 1000;
        long timee = emiDateddmmyy  - currentdateddmmyy;
        long daysLeft = timee / UNIT;
        return daysLeft;
    }

    /**
     * Counts entries whose active flag is TRUE. A null list gives 0.
     */
    public static int countActiveEmi(List<EmiSchedule> emiSchedules) {
        int size = 0;
        if(emiSchedules!=null ){
            Logger.error("getTotalEmi","Size"+emiSchedules.size());

            for (int i = 0; i < emiSchedules.size(); i++) {
                if ((emiSchedules.get(i).active() != null && emiSchedules.get(i).active())) {
                    size++;
                }
                Logger.debug("SamsungSureUtils"," EMIVal "+emiSchedules.get(i).active() +" "+emiSchedules.get(i).amount());
            }
        }
        return size;
    }

    /**
     * Returns the due date of the first pending charge in list order that has a non-empty due
     * date, or null.
     */
    public static String getPendingDueDate(List<ChargeSchedule> chargeSchedules) {
        if (chargeSchedules == null || chargeSchedules.isEmpty())
            return null;

        for (ChargeSchedule charge : chargeSchedules) {
            if (charge == null) continue;
            if ((charge.pending() != null) && charge.pending()) {
                if (charge.dueDate() != null && !charge.dueDate().isEmpty())
                    return charge.dueDate();
            }
        }
        return null;
    }
    /**
     * With a non-empty schedule it returns the number of active entries. Otherwise it parses the
     * response's totalEMI text, which gives 0 when null and throws NumberFormatException when not
     * numeric. deviceHeaderModel is used only on that second path.
     */
    public static int getTotalEmiCount(List<EmiSchedule> emiSchedules,DeviceHeaderModel deviceHeaderModel) {
        Logger.debug("SamsungSureUtils"," getTotalEmiUI "+emiSchedules);
        if (emiSchedules != null && emiSchedules.size() >= 1) {
            int totalEmiCount = SamsungSureUtils.countActiveEmi(emiSchedules);
            return totalEmiCount;
        } else {
            // Emi schedules without details
            if (deviceHeaderModel.deviceResponse().totalEMI() == null) {
                return 0;
            }
            return Integer.parseInt(deviceHeaderModel.deviceResponse().totalEMI());
        }
    }

    /**
     * Unlike filterDueCharges, it returns a pair even when nothing matches, with a total of 0, and
     * countOverdueMonths checks for that. Example with the EMI in May and the header in April: a
     * May charge is kept (same month as the EMI). An April charge is kept (before the EMI, due in
     * the header's month). A March charge is kept because it is already due. A July charge is
     * dropped.
     */
    public static Pair<List<ChargeSchedule>, Integer> filterChargesAfter(List<ChargeSchedule> chargeList, String emiDate, String headerTime) {

        // Null-safe check for chargeList and headerTime
        if (chargeList == null || chargeList.isEmpty() || headerTime == null) return null;

        List<ChargeSchedule> dueFiltered = new ArrayList<>();
        int chargeDue = 0;

        // Parse emiDate if available
        Date date1 =null;
        if(emiDate != null)
            date1 = parseIsoDate(emiDate);

        // Calendar for EMI date, only when the EMI date is known
        Calendar calendar1 = null;
        if(date1 != null) {
            calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
        }

        // Calendar for each charge due date
        Calendar calendar2 = Calendar.getInstance();

        for (ChargeSchedule charge : chargeList) {
            if (charge == null || charge.amount()<=0 || charge.dueDate()==null || charge.dueDate().isEmpty())continue;
            Date date2 = parseIsoDate(charge.dueDate());
            calendar2.setTime(date2);

            // Include if no EMI date, OR charge precedes EMI and is due this or next month,
            // OR charge is in the EMI's month, OR charge is already due
            if (calendar1 == null
                    || (date2.before(date1) && isDueThisOrNextMonth(headerTime,charge.dueDate()))
                    || (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                    && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR))
                    || getDaysUntilCharge(headerTime,charge.dueDate()) <= 0) {
                dueFiltered.add(charge);
                chargeDue += charge.amount();
            }
        }

        return new Pair<>(dueFiltered, chargeDue);
    }

    /**
     * Creates the single-level Contract directory under the files directory on first use and
     * returns the path for filename inside it. The file itself is not created.
     */
    public static String getContractFilePath(String filename){
        File dir = new File(SamsungSure.getAppContext().getFilesDir(), "Contract");
        //create folder only for the first time
        if(!dir.exists()) {
            Logger.debug("SamsungSureUtils","Creating Contract directory!!!");
            dir.mkdir();
        } else {
            Logger.error("SamsungSureUtils","File is exist "+dir.getPath());
        }
        File f = new File(dir, filename);
        return f.getPath();
    }

    /**
     * Day/month plus an unpadded 12-hour time in the default locale and time zone, for example
     * "07/03 9:05 AM".
     */
    public static String formatDayMonthTime(long time) {
        // create a SimpleDateFormat object to format the time as day, month and time
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM h:mm a", Locale.getDefault());

        // format the time and return it as a string
        return sdf.format(time);
    }
    /**
     * remainingMillis is measured from the header time, not raised to the device clock, so it goes
     * negative after expiry. A header that fails to parse silently becomes -1. expiryDate uses the
     * default time zone, because the formatter has no zone set and the GMT calendar only carries
     * the instant. A null argument or a validity date that fails to parse gives null.
     */
    public static ValidityTime getValidityTime(String currentdate, String validitydate) {
        ValidityTime validityTime = null;
        long validityTimeInMillis;

        if(currentdate != null && validitydate != null) {
            Logger.debug("SamsungSureUtils", "getValidityTime: " + validitydate);
            try {

                long currentTimeInMillis = parseServerTimeMillis(currentdate);
                validityTime = new ValidityTime();

                Logger.debug("SamsungSureUtils", "getValidityTime: currentdate " + currentdate + " " + currentTimeInMillis);

                Instant instant = OffsetDateTime.parse(validitydate).toInstant();
                Date d = Date.from( instant );
                validityTimeInMillis = d.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
                calendar.setTimeInMillis(validityTimeInMillis);
                validityTime.remainingMillis = (calendar.getTimeInMillis() - currentTimeInMillis);
                validityTime.expiryDate = simpleDateFormat.format(calendar.getTime());
                Logger.debug("SamsungSureUtils", "getValidityTime: time " + validityTime.remainingMillis+" "+validityTime.expiryDate);

            } catch (Exception e) {
                validityTime = null;
                Logger.error("SamsungSureUtils", e.getMessage());
            }
        }

        return validityTime;
    }

    /**
     * Parses header-format text with the default locale, so day and month names must be in that
     * locale's language. It moves the given calendar forward only when the parsed time is later,
     * and returns that same mutated object. A ParseException leaves it unchanged, while a null
     * string throws NullPointerException from parse.
     */
    public static Calendar parseDateIntoCalendar(String strDate,Calendar aliveTime){

        String dateFormat = "EEE, dd MMM yyyy HH:mm:ss z";
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());

        try {
            Date date = formatter.parse(strDate);
            if(date.getTime() - aliveTime.getTimeInMillis() > 0){
                aliveTime.setTimeInMillis(date.getTime());
            }
        } catch (ParseException e) {
            Logger.debug("SamsungSureUtils",e.getMessage());
        }

        return aliveTime;
    }

    /**
     * Valid when the name is non-null and the account id is non-empty and contains at least one
     * digit anywhere.
     */
    public static boolean isValidBankDetails(BankDetails bankDetails) {
        return bankDetails != null && bankDetails.name()!=null
                && !TextUtils.isEmpty(bankDetails.accountId()) && bankDetails.accountId().matches(".*\\d+.*");
    }

    /**
     * Accepts exactly ten digits whose first digit is 6 to 9, so a ten-digit string starting with
     * 5 fails, as does any 11-digit string. A null argument throws, so callers such as
     * getSimDataList pass "" at worst.
     */
    public static boolean isValidMobileNumber(String mobileNumber) {
        // Regular Expression for Indian mobile numbers
        String phoneRegex = "^[6-9]\\d{9}$"; // Ensures 10 digits starting with 6-9

        return mobileNumber.matches(phoneRegex);
    }
    public static String formatRupees(int amount) {
        // The rupee sign, a space and the amount, with grouping separators from the default
        // locale.
        return String.format(Locale.getDefault(),"\u20B9 %,d", amount);
    }
    public static String formatFloat(float num) {
        return String.format(Locale.getDefault(),"%,.2f", num);
    }

    // Format normal numbers
    public static String formatInt(int num) {
        // String.format without a locale uses the default format locale for the grouping
        // separator.
        return String.format("%,d", num);
    }

    /**
     * Scales by densityDpi / 160 (DENSITY_DEFAULT). At 480 dpi the factor is 3, so 10 dp becomes
     * 30 px. pixelsToDip below divides by the same factor.
     */
    public static float dipToPixels(float dipValue,Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        return dipValue * ((float)densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float pixelsToDip(float pixelValue,Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        return pixelValue / ((float)densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Reads ANDROID_ID from secure settings. On API 26 and above that value differs per app
     * signing key and user.
     */
    public static String getAndroidId(){
        return Settings.Secure.getString(SamsungSure.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getContractPath(){
        // The fixed contract file lives inside the Contract directory, which getContractFilePath
        // creates if needed.
        return getContractFilePath("contract.pdf");
    }
}
