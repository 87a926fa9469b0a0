/*
 * Keeps the app's persistent settings and records in one private SharedPreferences file, reached
 * through a lazily created shared instance. Most scalar values go through putValue and getValue,
 * which encrypt both the key name and the value text via SessionManager and parse the stored text
 * back according to PrefType. Other keys are written in plain form straight through an editor and
 * must be read the same way, because an encrypted lookup never finds a plain key. Loans, users,
 * EMI schedules, promotions and per-loan maps are stored as Gson JSON strings and read with
 * BaseTypeAdapterFactory registered. saveLoanInfo and getProcessedLoan merge incoming server loan
 * models into stored ones field by field, and also store EMI schedules, moratorium months and
 * start dates along the way.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.DueNotification;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.LoanAgreementModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.domain.model.NewUserDataModel;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The preferences file holds nearly all state. The one in-memory copy is loanInfo: saveLoanInfo
 * sets it, clearLoanInfo nulls it, and scheduleDeviceStatusAlarm fills it lazily when it is null.
 */
public class SurePreferences {

    private static final String TAG = "SureSharedPreference";
    /**
     * Stays null until the first getInstance call, which then creates and keeps the object that
     * later calls return.
     */
    public static SurePreferences instance;

    /**
     * Encrypted entries and plain entries live side by side in this one file, so a key name must
     * always be read the same way it was written.
     */
    private static final String PREFS_NAME = "sure_preferences";
    public SharedPreferences prefs;

    /**
     * Cached copy of the last loan record written by saveLoanInfo. Only scheduleDeviceStatusAlarm
     * reads it, and only to avoid re-reading the preferences.
     */
    public DeviceHeaderModel loanInfo;

    /**
     * Captured once when the instance is built. getValue and putValue treat a null context as
     * storage being unavailable and return the default or false instead of touching prefs.
     */
    public Context context = SamsungSure.getAppContext();

    /**
     * The method is synchronized on the class, so two threads calling at the same moment still end
     * up with a single instance.
     */
    public static synchronized SurePreferences getInstance() {
        if (instance == null)
            instance = new SurePreferences();

        return instance;
    }

    /**
     * Needs a non-null application context at this point, because the file is opened right away in
     * MODE_PRIVATE.
     */
    public SurePreferences() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the encrypted "licensekey" entry that setLicenseKey writes. It yields an empty string
     * when the entry is unset or cannot be decrypted.
     */
    public String getInitLicense() {
        Logger.info(TAG, "getInitLic");
        return (String) getValue("licensekey", "", PrefType.STRING_TYPE);
    }

    public void setImageUrl(String imageUrl) {
        putValue(imageUrl, "imageurl", PrefType.STRING_TYPE);
    }

    public String getImageUrl() {
        return (String) getValue("imageurl", "", PrefType.STRING_TYPE);
    }

    /**
     * Stored in plain form and committed synchronously. The matching getter returns null when
     * unset, unlike the encrypted getters, which return an empty string.
     */
    public synchronized void setUserId(String userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userId);
        editor.commit();
    }

    public synchronized String getUserId() {
        return prefs.getString("user_id", null);
    }

    public void setPdfLocation(String uniqueToken) {
        putValue(uniqueToken, "pdflocation", PrefType.STRING_TYPE);
    }

    public String getPdfLocation() {
        return (String) getValue("pdflocation", "", PrefType.STRING_TYPE);
    }

    public void setLogUrl(String logUrl) {
        putValue(logUrl, "log_url", PrefType.STRING_TYPE);
    }

    public String getLogUrl() {
        return (String) getValue("log_url", "", PrefType.STRING_TYPE);
    }

    /**
     * Plain int, committed synchronously. getUiState returns 0 until this is first called.
     */
    public void setUiState(int uiState) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("UIState", uiState);
        editor.commit();
    }

    public int getUiState() {
        return prefs.getInt("UIState", 0);
    }

    /**
     * Writes the encrypted "siminprogress" entry that getSimInProgress reads back.
     */
    public void setTempSim(String siVal) {

        Logger.info(TAG, "setTempSim");
        putValue(siVal, "siminprogress", PrefType.STRING_TYPE);
    }

    public String getSimInProgress() {
        return (String) getValue("siminprogress", "", PrefType.STRING_TYPE);
    }

    /**
     * Plain boolean. isKgFlow reports false until this is first called.
     */
    public void setKgFlow(boolean kgFlow) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("kg_flow", kgFlow);
        editor.commit();
    }

    public boolean isKgFlow() {
        return prefs.getBoolean("kg_flow", false);
    }

    public void setUuid(String uuid) {
        putValue(uuid, "uuid", PrefType.STRING_TYPE);
    }

    public String getUuid() {
        return (String) getValue("uuid", "", PrefType.STRING_TYPE);
    }

    /**
     * Writes an empty string instead of removing the entry, because putValue rejects null.
     * Afterwards getUuid returns an empty string.
     */
    public synchronized void clearUuid() {
        putValue("", "uuid", PrefType.STRING_TYPE);
    }

    /**
     * Overwrites the value written by setApiKey with an empty string, so getApiKey returns an
     * empty string afterwards.
     */
    public void clearApiKey() {
        putValue("", "apikey", PrefType.STRING_TYPE);
    }

    public void setSecKeyCode(String codeVal) {

        putValue(codeVal, "seckeycode", PrefType.STRING_TYPE);
    }

    public String getSecKeyCode() {

        return (String) getValue("seckeycode", "", PrefType.STRING_TYPE);

    }

    /**
     * Plain string. getBotToken returns null, not an empty string, when it is unset.
     */
    public synchronized void setBotToken(String uniqueToken) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bot_token", uniqueToken);
        editor.commit();
    }

    public synchronized String getBotToken() {
        return prefs.getString("bot_token", null);
    }

    public void setPurchaseType(String data) {

        Logger.info(TAG, "setEstore");
        putValue(data, "purchasetype", PrefType.STRING_TYPE);
    }

    public String getPurchaseType() {
        return (String) getValue("purchasetype", "", PrefType.STRING_TYPE);
    }

    /**
     * The value is kept as opaque text and is not parsed here. The "R" variant below uses its own
     * key, so the two never overwrite each other.
     */
    public void setSimMapped(String simData) {

        Logger.info(TAG, "setStringSimIcc");
        putValue(simData, "sim_mapped", PrefType.STRING_TYPE);
    }

    public String getSimMapped() {

        return (String) getValue("sim_mapped", "", PrefType.STRING_TYPE);
    }

    public void setSimMappedR(String simData) {

        Logger.info(TAG, "setRSimdata");
        putValue(simData, "sim_mappedR", PrefType.STRING_TYPE);
    }

    public String getSimMappedR() {

        return (String) getValue("sim_mappedR", "", PrefType.STRING_TYPE);
    }

    public void setPendingSim(String simData) {

        Logger.info(TAG, "setPendingSIM");
        putValue(simData, "PendingSIM", PrefType.STRING_TYPE);
    }

    public String getPendingSim() {

        Logger.info(TAG, "getPendingSIM");
        return (String) getValue("PendingSIM", "", PrefType.STRING_TYPE);
    }

    /**
     * Writes the same "validsim" key as setValidSim. The value is stored first so that the status
     * push that follows sees it, and updateDeviceStatus then either sends it from a background
     * thread or schedules alarm 19 when offline.
     */
    public void setSimVerified(boolean valid) {

        Logger.info(TAG, "setSIMVerified");
        putValue(valid, "validsim", PrefType.BOOLEAN_TYPE);
        updateDeviceStatus();
    }

    public boolean isValidSim() {
        return (boolean) getValue("validsim", false, PrefType.BOOLEAN_TYPE);
    }

    /**
     * Stores the flag, then pushes device status exactly as setSimVerified does.
     */
    public void setBasePolicy(boolean val) {

        putValue(val, "BasePolicy", PrefType.BOOLEAN_TYPE);
        updateDeviceStatus();
    }

    public boolean isBasePolicy() {
        return (boolean) getValue("BasePolicy", false, PrefType.BOOLEAN_TYPE);
    }

    /**
     * Same effect as setSimVerified, without the log line.
     */
    public void setValidSim(boolean valid) {


        putValue(valid, "validsim", PrefType.BOOLEAN_TYPE);
        updateDeviceStatus();
    }

    /**
     * The lock flag is stored in both cases. With viaNotification set, the status push is deferred
     * to an alarm whose delay comes from the loan id. Otherwise it is pushed right away, or
     * retried later by alarm when there is no network.
     */
    public void setLocked(boolean isLocked, boolean viaNotification) {

        putValue(isLocked, "Locked", PrefType.BOOLEAN_TYPE);
        if (!viaNotification)
            updateDeviceStatus();
        else
            scheduleDeviceStatusAlarm();
    }

    /**
     * Returns false when the entry is unset or cannot be decrypted.
     */
    public boolean isLocked() {
        return (boolean) getValue("Locked", false,
                PrefType.BOOLEAN_TYPE);
    }

    /**
     * INT_TYPE values are stored as decimal text, so 7 becomes "7", and readEncrypted parses them
     * back with Integer.parseInt.
     */
    public void setAutoUpdate(int auto) {
        putValue(auto, "autoupdate", PrefType.INT_TYPE);
    }

    /**
     * Unboxes the Integer that readEncrypted returns. Text that cannot be parsed falls back to the
     * default of 0.
     */
    public int getAutoUpdate() {
        return (Integer) getValue("autoupdate", 0, PrefType.INT_TYPE);
    }

    public void setGalaxyForeverUrl(String url) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("galaxy_forever_url", url);
        editor.commit();
    }

    public String getGalaxyForeverUrl() {
        return prefs.getString("galaxy_forever_url", "");
    }

    /**
     * saveLoanInfo and getProcessedLoan check this flag when otpRequired turns from true to false.
     * clearAlarmData sets it back to false.
     */
    public void setSimAlarm(boolean scheduled) {
        putValue(scheduled, "sim_alarm", PrefType.BOOLEAN_TYPE);
    }

    public boolean getSimAlarm() {
        return (boolean) getValue("sim_alarm", false, PrefType.BOOLEAN_TYPE);

    }

    public void setSlot(int slot) {
        putValue(slot, "slot", PrefType.INT_TYPE);

    }

    public int getSlot() {
        return (Integer) getValue("slot", 0, PrefType.INT_TYPE);
    }

    /**
     * Stored under the key "URLvalid", which getOldUrl reads as well.
     */
    public void setOldUrl(String oldUrl) {
        Logger.info(TAG, "setOldURL");
        putValue(oldUrl, "URLvalid", PrefType.STRING_TYPE);

    }

    public String getOldUrl() {

        return (String) getValue("URLvalid", "", PrefType.STRING_TYPE);

    }

    /**
     * Plain int, overwritten as a whole. The caller reads, changes and writes back the count;
     * nothing here increments it.
     */
    public void setSendSmsAttempts(int att) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sendSMSAttempts", att);
        editor.commit();
    }

    public int getSendSmsAttempts() {
        return prefs.getInt("sendSMSAttempts", 0);
    }

    public void setSelfieAttempts(int att) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("selfieattempts", att);
        editor.commit();
    }

    public int getSelfieAttempts() {
        return prefs.getInt("selfieattempts", 0);
    }

    public void setFaceCount(int facecount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("facecount", facecount);
        editor.commit();
    }

    /**
     * The default of -1 lets callers tell "never written" apart from a stored count of 0.
     */
    public int getFaceCount() {
        return prefs.getInt("facecount", -1);
    }

    public void setGfeEmi(int ffe) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Gfe_emi", ffe);
        editor.commit();
    }

    public int getGfeEmi() {
        return prefs.getInt("Gfe_emi", 0);
    }

    public void setSversion(int version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sversion", version);
        editor.commit();
    }

    public int getSversion() {
        return prefs.getInt("sversion", 0);
    }

    /**
     * Encrypted boolean. getOtpReset below returns false until this is first called.
     */
    public void setOtpReset(boolean reset) {
        putValue(reset, "otpreset", PrefType.BOOLEAN_TYPE);

    }

    public void setUpdateLocation(String location) {
        putValue(location, "updatelocation", PrefType.STRING_TYPE);
    }

    public String getUpdateLocation() {

        return (String) getValue("updatelocation", "", PrefType.STRING_TYPE);


    }

    public boolean getOtpReset() {
        return (boolean) getValue("otpreset", false,
                PrefType.BOOLEAN_TYPE);
    }

    public void setSelfieSkip(int selfie) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("selfie_skip", selfie);
        editor.commit();
    }

    public int getSelfieSkip() {
        return prefs.getInt("selfie_skip", 0);
    }

    /**
     * A null Boolean is rejected by putValue, so the stored flag keeps its old value.
     */
    public void setSlNoScan(Boolean slScan) {
        putValue(slScan, "sl_no_scan", PrefType.BOOLEAN_TYPE);
    }

    /**
     * The boxed result is never null here: readEncrypted returns a parsed Boolean or the false
     * default.
     */
    public Boolean getSlNoScan() {
        return (Boolean) getValue("sl_no_scan", false, PrefType.BOOLEAN_TYPE);
    }

    public void setSkipCodeState(Boolean codeSkipped) {
        putValue(codeSkipped, "skipcodestate", PrefType.BOOLEAN_TYPE);
    }

    public Boolean getSkipCodeState() {
        return (Boolean) getValue("skipcodestate", false, PrefType.BOOLEAN_TYPE);
    }

    /**
     * Writes the "licensekey" entry that getInitLicense reads.
     */
    public void setLicenseKey(String skipKey) {
        putValue(skipKey, "licensekey", PrefType.STRING_TYPE);
    }

    public void setTabType(int tabtype) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tabtype", tabtype);
        editor.commit();
    }

    public int getTabType() {
        return prefs.getInt("tabtype", 0);
    }

    public void setSimRegState(int simState) {
        putValue(simState, "sim_reg_state", PrefType.INT_TYPE);

    }

    public int getSimRegState() {
        return (Integer) getValue("sim_reg_state", 0, PrefType.INT_TYPE);
    }

    public void setSimRegType(String regType) {
        putValue(regType, "sim_reg_type", PrefType.STRING_TYPE);
    }

    /**
     * "SLFY" is what callers get when no registration type has been stored or decryption fails.
     */
    public String getSimRegType() {
        return (String) getValue("sim_reg_type", "SLFY", PrefType.STRING_TYPE);
    }

    /**
     * Writes the key "blockota". getBlockOta defaults to true, so blocking counts as on until
     * false is stored explicitly.
     */
    public void setOTA(boolean ota) {
        Logger.info(TAG, "setOTA");
        putValue(ota, "blockota", PrefType.BOOLEAN_TYPE);
    }

    public boolean getBlockOta() {
        return (boolean) getValue("blockota", true, PrefType.BOOLEAN_TYPE);

    }

    public void setFirmWareFlag(boolean flag) {
        putValue(flag, "firmware_check_passed", PrefType.BOOLEAN_TYPE);

    }

    public boolean isFirmwareCheckPassed() {
        return (boolean) getValue("firmware_check_passed", false, PrefType.BOOLEAN_TYPE);
    }

    /**
     * Unlike most flags here, this one defaults to true when unset.
     */
    public boolean isVmnToggle() {
        return prefs.getBoolean("vmntoggle", true);
    }

    public void setVmnToggle(boolean val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("vmntoggle", val);
        editor.commit();
    }

    public void setKlmActivateState(Boolean activateState) {
        putValue(activateState, "klmactivatestate", PrefType.BOOLEAN_TYPE);
    }

    public Boolean getKlmActivateState() {
        return (Boolean) getValue("klmactivatestate", false, PrefType.BOOLEAN_TYPE);

    }

    /**
     * Enrollment flag and value are synchronized on the instance, like getValue and putValue, so a
     * read and a write of them do not interleave.
     */
    public synchronized void setEnrollFlow(boolean enrollFlow) {
        putValue(enrollFlow, "enrollflow", PrefType.BOOLEAN_TYPE);

    }

    public synchronized boolean isEnrollFlow() {
        return (boolean) getValue("enrollflow", false, PrefType.BOOLEAN_TYPE);
    }

    public synchronized void setEnrollVal(String val) {
        putValue(val, "enrollVal", PrefType.STRING_TYPE);
    }

    public synchronized String getEnrollVal() {
        return (String) getValue("enrollVal", "", PrefType.STRING_TYPE);
    }

    /**
     * Plain string. It returns an empty string, not null, before the first write.
     */
    public String getLastKnownLocation() {
        return prefs.getString("lastKnownLocation", "");
    }

    public void setLastKnownLocation(String lastKnownLocation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastKnownLocation", lastKnownLocation);
        editor.commit();
    }

    /**
     * Request timestamps are stored as plain longs and return 0 when never written. Callers
     * compare against this value themselves.
     */
    public synchronized void setPlRequestTime(long plrequesttime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("plrequesttime", plrequesttime);
        editor.commit();
    }

    public synchronized long getPlRequestTime() {
        return prefs.getLong("plrequesttime", 0);
    }

    public synchronized void setSmsRetry(long plrequesttime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("SmsRetry", plrequesttime);
        editor.commit();
    }

    public synchronized long getSmsRetry() {
        return prefs.getLong("SmsRetry", 0);
    }

    public synchronized void setRegRetry(long plrequesttime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("RegRetry", plrequesttime);
        editor.commit();
    }

    public synchronized long getRegRetry() {
        return prefs.getLong("RegRetry", 0);
    }

    public synchronized void setLogRequestTime(long plrequesttime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("logrequesttime", plrequesttime);
        editor.commit();
    }

    public synchronized long getLogRequestTime() {
        return prefs.getLong("logrequesttime", 0);
    }

    public void setAttachMigrate(boolean val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("attachMigrate", val);
        editor.commit();
    }

    public boolean isAttachMigrate() {
        return prefs.getBoolean("attachMigrate", false);
    }

    public synchronized void setAllowLoanClose(boolean allow) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("AllowLoanclose", allow);
        editor.commit();
    }

    /**
     * Plain string with a null default, unlike the encrypted getters.
     */
    public void setSupportNbfc(String nbfc) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("support_nbfc", nbfc);
        editor.commit();
    }

    public String getSupportNbfc() {
        return prefs.getString("support_nbfc", null);
    }

    public void setTosAccepted(boolean accepted) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("tosaccepted", accepted);
        editor.commit();
    }

    public boolean isTosAccepted() {
        return prefs.getBoolean("tosaccepted", false);
    }

    public void setPermissionConsent(boolean consent) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("permissionconsent", consent);
        editor.commit();
    }

    public boolean isPermissionConsent() {
        return prefs.getBoolean("permissionconsent", false);
    }

    /**
     * LONG_TYPE values are stored as decimal text and parsed back with Long.parseLong.
     */
    public void setNewUserDeviceId(long val) {
        putValue(val,
                "new_user_device_id", PrefType.LONG_TYPE);

    }

    /**
     * The default must be the Long 0L: casting the Object to long unboxes a Long, and an Integer
     * default would throw ClassCastException.
     */
    public long getNewUserDeviceId() {
        return (long) getValue("new_user_device_id", 0L, PrefType.LONG_TYPE);

    }

    public void setNewUserUniqueId(String val) {
        putValue(val, "new_user_unique_id", PrefType.STRING_TYPE);
    }

    public String getNewUserUniqueId() {
        return (String) getValue("new_user_unique_id", "", PrefType.STRING_TYPE);
    }

    public void setNewUserSimId(String simId) {
        putValue(simId,
                "new_user_sim_id", PrefType.STRING_TYPE);
    }

    public String getNewUserSimId() {
        return (String) getValue("new_user_sim_id", "", PrefType.STRING_TYPE);
    }

    /**
     * Stored encrypted as decimal text. The getter below returns 0 until this is first called.
     */
    public void setNewUserTokenExpiry(long val) {
        putValue(val,
                "new_user_token_expiry", PrefType.LONG_TYPE);

    }

    public long getNewUserTokenExpiry() {
        return (long) getValue("new_user_token_expiry", 0L, PrefType.LONG_TYPE);
    }

    public void setNewUserUniqueToken(String uniqueToken) {
        putValue(uniqueToken, "new_user_unique_token", PrefType.STRING_TYPE);
    }

    public String getNewUserUniqueToken() {
        return (String) getValue("new_user_unique_token", "", PrefType.STRING_TYPE);
    }

    public void setNewUserLoanId(long val) {
        putValue(val,
                "new_user_loan_id", PrefType.LONG_TYPE);

    }

    /**
     * Plain long. It returns 0 before the first write.
     */
    public synchronized long getFirmwareCheckTime() {
        return prefs.getLong("firmware_check_time", 0);
    }

    /**
     * Uses apply, so the write goes to disk asynchronously. The other plain setters use commit,
     * which blocks until the write finishes.
     */
    public synchronized void setFirmwareCheckTime(long firmwareChecktime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("firmware_check_time", firmwareChecktime);
        editor.apply();
    }

    public void setEMandateConfirmation(boolean confirm) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("eMandateConfirmation", confirm);
        editor.commit();
    }

    public boolean isEMandateConfirmation() {
        return prefs.getBoolean("eMandateConfirmation", false);
    }

    /**
     * The transaction date is stored in plain form, while the transaction id below goes through
     * the encrypted path, so each must be read with the matching method.
     */
    public void setEMandateTransactionDate(String date) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("eMandateTransactionDate", date);
        editor.commit();
    }

    public void setEMandateTransactionId(String id) {
        putValue(id, "eMandateTransactionId", PrefType.STRING_TYPE);
    }

    public void setPlEmandate(String data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("plEmandate", data);
        editor.commit();
    }

    public String getPlEmandate() {
        return prefs.getString("plEmandate", "");
    }

    public void setCustomerCarePortal(String data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("customerCarePortal", data);
        editor.commit();
    }

    public String getCustomerCarePortal() {
        return prefs.getString("customerCarePortal", "");
    }

    /**
     * Encrypted like the other identifiers. getDeviceKey returns an empty string when unset.
     */
    public void setDeviceKey(String value) {
        putValue(value, "devicekey", PrefType.STRING_TYPE);
    }

    public String getDeviceKey() {
        return (String) getValue("devicekey", "", PrefType.STRING_TYPE);
    }

    /**
     * Parses the JSON written by setSmsTemplates into a map keyed by template name. The result is
     * null when nothing is stored or the text holds no JSON value.
     */
    public HashMap<String, RuleTemplate> getSmsTemplates() {
        Logger.info(TAG, "getSmsTemplate");
        String templates = (String) getValue("sms_templates", null, PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());
        Gson gson = builder.create();
        HashMap<String, RuleTemplate> templateMap =
                gson.fromJson(templates, new TypeToken<HashMap<String, RuleTemplate>>() {
                }.getType());

        return templateMap;
    }

    /**
     * Serialised with a plain Gson, while reading registers BaseTypeAdapterFactory. A null map
     * serialises to the text "null", which reads back as null.
     */
    public void setSmsTemplates(HashMap<String, RuleTemplate> templates) {
        putValue(new Gson().toJson(templates), "sms_templates", PrefType.STRING_TYPE);
    }

    /**
     * Entry point for all encrypted reads. It is synchronized on the instance, so reads do not
     * interleave with putValue writes. With no context it returns the caller's default without
     * touching prefs.
     */
    public final synchronized Object getValue(String key, Object newValue,
                                              PrefType type) {

        if (context == null) {
            Log.i(TAG, "context : NULL, Value:" + key);
            return newValue;
        } else {
            return getValueSafe(key, newValue, type);
        }
    }

    /**
     * Any exception from the read, including a null key, is logged and turned into the caller's
     * default, so the encrypted getters do not throw from here.
     */
    public final Object getValueSafe(String key, Object newValue,
                                     PrefType type) {

        Object desiredVal = null;
        try {
            desiredVal = (Object) readEncrypted(key, newValue,
                    type);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            desiredVal = newValue;
        }
        return desiredVal;
    }

    /**
     * Finds the stored entry under the encrypted key name and decrypts it. The default is
     * encrypted too and passed to getString, so a missing key goes through the same
     * decrypt-and-parse path as a stored value.
     */
    public final Object readEncrypted(String key, Object newValue,
                                      PrefType type) {

        try {
            // The key name is encrypted with the false flag on both read and write, so the same
            // name always maps to the same preference entry.
            String encryptKey = SessionManager.getInstance().encrypt(
                    key.getBytes(), false);

            // Without an encrypted key name there is no entry to look up, so the default is
            // returned.
            if (encryptKey == null) {
                Logger.info(TAG, "Get:Enc key is null");
                return newValue;
            }

            // String.valueOf turns a null default into the text "null", so the JSON getters that
            // pass null still get something Gson can parse.
            String encryptNewVal = SessionManager.getInstance().encrypt(
                    String.valueOf(newValue).getBytes(), true);

            String encryptVal = prefs.getString(encryptKey,
                    encryptNewVal);

            if (encryptVal == null) {
                Logger.info(TAG, "Get:Enc value is null");
                return newValue;
            }

            // Value text is decrypted with the true flag, matching how storeEncrypted encrypted
            // it.
            String decryptData = SessionManager.getInstance().decrypt(
                    encryptVal.getBytes(), true);

            Object data = decryptData;

            // For example, stored "42" with INT_TYPE becomes Integer 42, while "abc" throws and
            // the catch below returns the default. For BOOLEAN_TYPE, any text other than "true" in
            // any letter case becomes false.
            switch (type) {
                case INT_TYPE:
                    data = Integer.parseInt(decryptData);
                    break;
                case LONG_TYPE:
                    data = Long.parseLong(decryptData);
                    break;
                case STRING_TYPE:
                    data = decryptData;
                    break;

                case BOOLEAN_TYPE:
                    data = Boolean.parseBoolean(decryptData);
                    break;

                default:
                    return null;
            }

            return data;
        } catch (Exception e) {

            Logger.info(TAG, e.getMessage());
            return newValue;
        }
    }

    /**
     * Shared write path. A null value, or a missing context, writes nothing and returns false,
     * which is why the clear methods write an empty string instead.
     */
    public final synchronized boolean putValue(Object data, String key,
                                               PrefType type) {
        if (context == null || data == null) {
            Log.i(TAG, "Context or value is null");
            return false;
        }
        return storeEncrypted(data, key, type);
    }

    /**
     * The type argument is not used here: every value is written as String.valueOf text, so true
     * becomes "true" and 42 becomes "42". Reading it back relies on the getter passing the right
     * PrefType.
     */
    public final boolean storeEncrypted(Object dataval, String key,
                                        PrefType type) {

        String data = String.valueOf(dataval);

        String encryptVal = SessionManager.getInstance().encrypt(
                data.getBytes(), true);

        String encryptProp = SessionManager.getInstance().encrypt(
                key.getBytes(), false);

        // Without an encrypted key name there is nowhere to store the value, so the method gives
        // up and returns false.
        if (encryptProp == null) {
            Logger.info(TAG, "Set: Enc Key is null");
            return false;
        }

        // A null encrypted value is only logged; execution continues and still writes it under the
        // key.
        if (encryptVal == null) {
            Logger.info(TAG, "Set: Enc value is null");
        }
        boolean success = true;
        try {
            // apply commits in the background, so a true result only means the editor call did not
            // throw, not that the value reached disk.
            prefs.edit().putString(encryptProp, encryptVal).apply();
        } catch (Exception e) {
            Logger.info(TAG, "value is wrong " + key + "/" + e);
            success = false;
        }

        if (!success) {
            Logger.info(TAG, key + " property is not set.");
        }
        return success;
    }

    /**
     * Stored as plain JSON under "EmiSchedule". A non-empty stored list is never replaced by a
     * shorter one: with 12 stored entries, a new list of 10 returns false, while a list of 12 or
     * more is saved. A null or empty input always returns false.
     */
    public synchronized boolean saveEmiSchedule(List<EmiSchedule> schedule) {

        if (schedule != null && !schedule.isEmpty()) {
            List<EmiSchedule> old = getEmiSchedule();
            if (old != null) {
                if (!old.isEmpty() && schedule.size() < old.size()) {
                    return false;
                }
            }
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            editor.putString("EmiSchedule", gson.toJson(schedule));
            editor.commit();
            return true;
        } else
            return false;
    }

    /**
     * Unlike saveEmiSchedule, this always replaces the loan's entry, with no length check. Only a
     * null or empty schedule is refused.
     */
    public synchronized boolean saveFullEmiSchedule(String loan, List<EmiSchedule> schedule) {

        if (schedule == null || schedule.isEmpty()) {
            return false;
        }

        Map<String, List<EmiSchedule>> map = getFullEmiScheduleMap();

        // An empty stored map is replaced as well as a null one, so the put below always works on
        // a fresh mutable HashMap in that case.
        if (map == null || map.isEmpty())
            map = new HashMap<>();

        map.put(loan, schedule);

        // The merged map is copied into a new HashMap, and that copy is what gets serialised.
        Map<String, List<EmiSchedule>> saveMap = new HashMap<>();
        saveMap.putAll(map);

        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fullsclist", gson.toJson(saveMap));
        editor.commit();
        return true;
    }

    /**
     * Plain JSON keyed by loan id. It returns null when nothing has been saved yet.
     */
    public synchronized Map<String, List<EmiSchedule>> getFullEmiScheduleMap() {


        String mapsched = prefs.getString("fullsclist", null);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                BaseTypeAdapterFactory.create()).create();
        Map<String, List<EmiSchedule>> model =
                gson.fromJson(mapsched, new TypeToken<Map<String, List<EmiSchedule>>>() {
                }.getType());

        return model;

    }

    /**
     * Returns null when no schedule was ever saved, which saveEmiSchedule treats as "nothing to
     * compare against".
     */
    public synchronized List<EmiSchedule> getEmiSchedule() {

        String schedule = prefs.getString("EmiSchedule", null);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                BaseTypeAdapterFactory.create()).create();
        List<EmiSchedule> model =
                gson.fromJson(schedule, new TypeToken<List<EmiSchedule>>() {
                }.getType());

        return model;
    }

    /**
     * Returns null when no map exists, the map is empty, or the loan has no entry.
     */
    public synchronized List<EmiSchedule> getEmiScheduleForLoan(String loanId) {


        String mapsched = prefs.getString("fullsclist", null);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                BaseTypeAdapterFactory.create()).create();
        Map<String, List<EmiSchedule>> schedulemap =
                gson.fromJson(mapsched, new TypeToken<Map<String, List<EmiSchedule>>>() {
                }.getType());
        List<EmiSchedule> emiSchedule = null;
        if (schedulemap != null && schedulemap.size() > 0) {
            emiSchedule = schedulemap.get(loanId);
        }

        return emiSchedule;
    }

    /**
     * emiDay is parsed as an ISO date and stored as "dd MM yyyy" text in the per-loan map. For
     * example, the fifth of March becomes "05 03" followed by the four-digit year.
     */
    public final synchronized void saveStartDateForLoan(String loanId, EmiSchedule schedule) {
        Map<String, String> startingDateMap = getStartDateMap();
        Logger.info(TAG, "updateEMIStartingDateMap" + startingDateMap);
        Date date = SamsungSureUtils.parseIsoDate(schedule.emiDay());
        String newDate = new SimpleDateFormat("dd MM yyyy").format(date);
        if (startingDateMap == null || startingDateMap.isEmpty())
            startingDateMap = new HashMap<>();

        startingDateMap.put(loanId, newDate);
        Map<String, String> saveMap = new HashMap<>();
        saveMap.putAll(startingDateMap);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("startdatelist", gson.toJson(saveMap));
        editor.commit();
    }

    /**
     * The default is an empty string, for which Gson returns null. Callers such as
     * saveStartDateForLoan then start from a new map.
     */
    public synchronized Map<String, String> getStartDateMap() {

        String startingDate = prefs.getString("startdatelist", "");
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                BaseTypeAdapterFactory.create()).create();
        Map<String, String> model =
                gson.fromJson(startingDate, new TypeToken<Map<String, String>>() {
                }.getType());

        return model;
    }

    /**
     * Single-loan version of saveStartDateForLoan: it writes only the plain "emi_starting_date"
     * entry, in the same "dd MM yyyy" format.
     */
    public final synchronized void saveEmiStartDate(EmiSchedule schedule) {

        Date date = SamsungSureUtils.parseIsoDate(schedule.emiDay());
        String newDate = new SimpleDateFormat("dd MM yyyy").format(date);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("emi_starting_date", newDate);
        editor.commit();
    }

    public synchronized String getEmiStartingDate() {

        return prefs.getString("emi_starting_date", "");
    }

    /**
     * Computes the gap months without storing them. Use saveMoratoriumMonthEmis when they should
     * be persisted.
     */
    public synchronized HashMap<Integer, Integer> moratoriumMonthsFor(List<EmiSchedule> emiSchedule) {
        return computeMoratoriumMonths(emiSchedule);
    }

    /**
     * Stores the moratorium offsets as comma-separated text. A contiguous, null or empty schedule
     * stores an empty string, which getMoratoriumMonthEmis reads back as null.
     */
    public final synchronized void saveMoratoriumMonthEmis(List<EmiSchedule> emiSchedule) {

        HashMap<Integer, Integer> monthsMap = computeMoratoriumMonths(emiSchedule);

        if (monthsMap == null) {
            Logger.debug(TAG, "updateMoratoriumMonthEMIs moratoriumMonthEMIs are empty!");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("moratorium_month_emis", "");
            editor.commit();
            return;
        }

        // Only the keys are written, since each key equals its value. For example, offsets 1 and 4
        // become "1,4" or "4,1", in the map's iteration order.
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<Integer, Integer>> entries = monthsMap.entrySet().iterator();
        while (entries.hasNext()) {
            sb.append(entries.next().getKey());
            if (entries.hasNext()) {
                sb.append(",");
            }
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("moratorium_month_emis", sb.toString());
        editor.commit();
    }

    /**
     * Returns the month offsets, counted from the first EMI's month, for months that have no EMI.
     * The result is null for a null or empty list, or when the months run without gaps. Entries
     * are expected in ascending date order.
     */
    public final synchronized HashMap<Integer, Integer> computeMoratoriumMonths(
            List<EmiSchedule> emiSchedule) {

        if (emiSchedule == null || emiSchedule.isEmpty()) {
            return null;
        }

        // A gapless schedule of n entries ends exactly n-1 months after its first entry. For
        // example, January with 3 entries points to March.
        Date firstMonthDate = SamsungSureUtils.parseIsoDate(emiSchedule.get(0).emiDay());
        Calendar schedulStart = Calendar.getInstance();
        schedulStart.setTime(firstMonthDate);
        schedulStart.add(Calendar.MONTH, emiSchedule.size() - 1);

        Date lastMonthDate =
                SamsungSureUtils.parseIsoDate(emiSchedule.get(emiSchedule.size() - 1).emiDay());
        Calendar scheduleEnd = Calendar.getInstance();
        scheduleEnd.setTime(lastMonthDate);

        // If the last entry falls in that month and year, there is no gap: January, February,
        // March returns null. January, March, April points to March but ends in April, so the scan
        // below runs.
        if (schedulStart.get(Calendar.MONTH) == scheduleEnd.get(Calendar.MONTH)
                && schedulStart.get(Calendar.YEAR) == scheduleEnd.get(Calendar.YEAR)) {
            return null;
        }

        // The cursor is rewound to the first month and advanced one month per step, while i moves
        // only when an entry matches the cursor month.
        schedulStart.setTime(firstMonthDate);
        HashMap<Integer, Integer> moratoriumMonthEMIs = new HashMap<>();
        int moratoriumMonthIndex = 0;
        int i = 0;
        Date date;
        while (i < emiSchedule.size()) {
            date =
                    SamsungSureUtils.parseIsoDate(emiSchedule.get(i).emiDay());
            scheduleEnd.setTime(date);
            // Only the month field is compared, not the year, so an entry twelve months after the
            // cursor would also count as a match.
            if (scheduleEnd.get(Calendar.MONTH) == schedulStart.get(Calendar.MONTH)) {
                i++;
            } else {
                // The key is the number of months since the first EMI month. For January, March,
                // April: i=1 meets cursor February, stores 1, then March matches. The result is
                // {1=1}.
                moratoriumMonthEMIs.put(i + moratoriumMonthIndex, i + moratoriumMonthIndex);
                moratoriumMonthIndex++;
            }
            schedulStart.add(Calendar.MONTH, 1);
        }

        return moratoriumMonthEMIs;
    }

    /**
     * Rebuilds the map from the comma-separated text, for example "1,4" becomes {1=1, 4=4}. Empty
     * text returns null.
     */
    public synchronized HashMap<Integer, Integer> getMoratoriumMonthEmis() {

        String moratoriumMonth = prefs.getString("moratorium_month_emis", "");
        if (moratoriumMonth == null || moratoriumMonth.isEmpty())
            return null;

        HashMap<Integer, Integer> hashMap = null;

        String[] moratoriumMonthArray = moratoriumMonth.split(",");
        if (moratoriumMonthArray != null && moratoriumMonthArray.length != 0) {
            hashMap = new HashMap<>();
            for (String str : moratoriumMonthArray) {
                int key = Integer.parseInt(str);
                hashMap.put(key, key);
            }
        }

        return hashMap;
    }

    /**
     * True when the incoming schedule is null or empty, or its first entry carries a pending flag.
     * A schedule whose first entry has no pending flag is left out of the merge.
     */
    public final boolean needsEmiScheduleUpdate(List<EmiSchedule> emiSchedule) {
        return emiSchedule == null || emiSchedule.size() <= 0 || emiSchedule.size() <= 0
                || emiSchedule.get(0).pending() != null;
    }

    /**
     * Keeps entries whose pending and active flags are each null or true. For example, a list
     * flagged pending true, pending false, active false keeps only the first entry. A null or
     * empty input returns null.
     */
    public final synchronized List<EmiSchedule> filterActiveEmis(List<EmiSchedule> emiSchedule) {
        if (emiSchedule == null || emiSchedule.isEmpty()) {
            return null;
        }
        ArrayList<EmiSchedule> activeEmis = new ArrayList<>();
        for (EmiSchedule schedule : emiSchedule) {
            // Entries explicitly flagged as not pending or not active are dropped
            if ((schedule.pending() != null && !schedule.pending())
                    || (schedule.active() != null && !schedule.active())) {
                continue;
            }
            activeEmis.add(schedule);
        }
        return activeEmis;
    }

    public synchronized void setO2oEnabled(boolean val) {
        putValue(val, "is_o2o_enabled", PrefType.BOOLEAN_TYPE);

    }

    public synchronized boolean isO2oEnabled() {
        return (boolean) getValue("is_o2o_enabled", false, PrefType.BOOLEAN_TYPE);

    }

    /**
     * Stored encrypted as Gson JSON. getNewUserData parses it back with BaseTypeAdapterFactory
     * registered.
     */
    public void setNewUserData(NewUserDataModel data) {
        putValue(new Gson().toJson(data), "new_user_state", PrefType.STRING_TYPE);
    }

    /**
     * The null default reaches readEncrypted as the text "null", so an unset entry parses to a
     * null model instead of throwing.
     */
    public NewUserDataModel getNewUserData() {
        String data = (String) getValue("new_user_state", null, PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());
        Gson gson = builder.create();
        NewUserDataModel db =
                gson.fromJson(data, new TypeToken<NewUserDataModel>() {
                }.getType());

        return db;
    }

    /**
     * Pushes the stored loan's device status to the server. Without a network it replaces alarm 19
     * and passes 10000 as its delay argument, so the push is attempted again later instead of now.
     */
    public synchronized void updateDeviceStatus() {
        Logger.info(TAG, "updateDeviceStatus");
        if (!NetworkUtils.isNetworkConnected()) {
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 19);
            AlarmScheduler.createAlarm(SamsungSure.getAppContext(),
                    19,
                    10000L,
                    0,
                    null);
            return;
        }

        // The request runs on a new thread, so the caller returns before the request is sent or
        // answered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the loan record fresh from the preferences, not from the cached loanInfo
                // field. Nothing is sent when there is no stored loan or it has no device
                // response.
                DeviceHeaderModel loanInfo = SurePreferences.getInstance().getLoanRegInfo();
                if (loanInfo != null) {
                    LoanModel model = loanInfo.deviceResponse();
                    if (model != null) {
                        // Both callbacks only log. A failed request is not retried from here.
                        ApiService.getInstance().updateDeviceStatus(model.loanid(), null,
                                null, null).subscribe(response -> onUpdateSuccess(response),
                                error -> onUpdateError(error)
                        );
                    }
                }
            }

            private void onUpdateSuccess(DeviceHeaderModel response) {
                Logger.verbose(TAG, "UpdateSuccess");
            }

            private void onUpdateError(Throwable error) {
                Logger.info(TAG, "UpdateError");
            }
        }).start();
    }

    /**
     * Schedules alarm 19 with a delay argument derived from the stored loan id, using the cached
     * loanInfo and loading it on first use.
     */
    public synchronized void scheduleDeviceStatusAlarm() {
        if (loanInfo == null)
            loanInfo = SurePreferences.getInstance().getLoanRegInfo();

        try {
            // Alarm delay is derived from the numeric loan id
            int minuteTime = Integer.parseInt(loanInfo.deviceResponse().loanid().trim()) * 10;
            // Any pending alarm 19 is cancelled before the new one is created.
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 19);
            AlarmScheduler.createAlarm(SamsungSure.getAppContext(),
                    19,
                    minuteTime,
                    0,
                    null);
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }
    }

    /**
     * Encrypted long. getSelfieVerified returns 0 until this is first called.
     */
    public synchronized void setSelfieVerified(long time) {
        putValue(time, "selfie_verified", PrefType.LONG_TYPE);
    }

    public synchronized long getSelfieVerified() {
        return (long) getValue("selfie_verified", 0L, PrefType.LONG_TYPE);
    }

    public void setSecondary(String value) {
        putValue(value, "secondary", PrefType.STRING_TYPE);
    }

    public String getSecondary() {
        return (String) getValue("secondary", "", PrefType.STRING_TYPE);
    }

    /**
     * Only userModel and headertime are copied into the stored record, and the returned value is
     * that copy rather than the argument.
     */
    public synchronized UserHeaderModel saveUserInfo(UserHeaderModel user) {


        UserHeaderModel userHeaderModel = UserHeaderModel.builder().
                userModel(user.userModel())
                .headertime(user.headertime())
                .build();

        putValue(new Gson().toJson(userHeaderModel), "userinfo", PrefType.STRING_TYPE);

        return userHeaderModel;

    }

    /**
     * Returns null when the entry is unset, or when it was cleared to an empty string by
     * clearUserData, since Gson returns null for empty text.
     */
    public synchronized UserHeaderModel getUserRegInfo() {

        Logger.info(TAG, "getUserRegInfo");
        String regInfo = (String) getValue("userinfo", null, PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());

        Gson gson = builder.create();
        UserHeaderModel user =
                gson.fromJson(regInfo, new TypeToken<UserHeaderModel>() {
                }.getType());
        return user;

    }

    public void setRSetupState(boolean b) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("rSetupState", b);
        editor.commit();
    }

    public boolean isRSetupState() {

        return prefs.getBoolean("rSetupState", false);
    }

    public void setMoNumber(String value) {
        putValue(value, "monumber", PrefType.STRING_TYPE);
    }

    public String getMoNumber() {
        return (String) getValue("monumber", "", PrefType.STRING_TYPE);
    }

    public void setCustomerCareEmail(String value) {
        putValue(value, "customerCareEmail", PrefType.STRING_TYPE);
    }

    public String getCustomerCareEmail() {
        return (String) getValue("customerCareEmail", "", PrefType.STRING_TYPE);
    }

    public void setCustomerCareNumber(String value) {
        putValue(value, "customerCareNumber", PrefType.STRING_TYPE);
    }

    public String getCustomerCareNumber() {
        return (String) getValue("customerCareNumber", "", PrefType.STRING_TYPE);
    }

    public void setVmnNumber(String value) {
        putValue(value, "vmn_number", PrefType.STRING_TYPE);
    }

    public String getVmnNumber() {
        return (String) getValue("vmn_number", "", PrefType.STRING_TYPE);
    }

    public void setRTopState(boolean tsp) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("rTopState", tsp);
        editor.commit();
    }

    /**
     * Defaults to true when unset, unlike the other plain flags here.
     */
    public boolean isRTopState() {
        return prefs.getBoolean("rTopState", true);
    }

    public void setPlCount(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("plcount", value);
        editor.commit();
    }

    /**
     * The default of -1 marks a count that has never been written.
     */
    public int getPlCount() {
        return prefs.getInt("plcount", -1);
    }

    public void setApiKey(String value) {
        putValue(value, "apikey", PrefType.STRING_TYPE);
    }

    public String getApiKey() {
        return (String) getValue("apikey", "", PrefType.STRING_TYPE);
    }

    /**
     * Encrypted int. getApkVersion and getApkOldVersion return 0 until they are set.
     */
    public void setApkVersion(int value) {
        putValue(value, "apkVersion", PrefType.INT_TYPE);
    }

    public int getApkVersion() {
        return (Integer) getValue("apkVersion", 0, PrefType.INT_TYPE);
    }

    public void setApkOldVersion(int value) {
        putValue(value, "apkOldVersion", PrefType.INT_TYPE);
    }

    public int getApkOldVersion() {
        return (Integer) getValue("apkOldVersion", 0, PrefType.INT_TYPE);
    }

    public void setKeyPl(String value) {
        putValue(value, "keypl", PrefType.STRING_TYPE);
    }

    public String getKeyPl() {
        return (String) getValue("keypl", "", PrefType.STRING_TYPE);
    }

    public void setUserPl(String value) {
        putValue(value, "userpl", PrefType.STRING_TYPE);
    }

    public String getUserPl() {
        return (String) getValue("userpl", "", PrefType.STRING_TYPE);
    }

    public void setKeyImeiPl(String value) {
        putValue(value, "keyimeipl", PrefType.STRING_TYPE);
    }

    public String getKeyImeiPl() {
        return (String) getValue("keyimeipl", "", PrefType.STRING_TYPE);
    }

    public void setPlAuthVal(String value) {
        putValue(value, "plauthval", PrefType.STRING_TYPE);
    }

    public String getPlAuthVal() {
        return (String) getValue("plauthval", "", PrefType.STRING_TYPE);
    }

    public void setEstoreCcn(String value) {
        putValue(value, "estore_ccn", PrefType.STRING_TYPE);
    }

    public String getEstoreCcn() {
        return (String) getValue("estore_ccn", "", PrefType.STRING_TYPE);
    }

    /**
     * The default here is an empty string, for which Gson returns null, so a missing record yields
     * null.
     */
    public PurchaseModel getPlRes() {
        String regInfo = (String) getValue("plres", "", PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());

        Gson gson = builder.create();
        PurchaseModel plInfo =
                gson.fromJson(regInfo, new TypeToken<PurchaseModel>() {
                }.getType());
        return plInfo;

    }

    /**
     * Only purchaseId and purchaseState are kept. Any other fields of the incoming model are
     * dropped before storing.
     */
    public void savePurchase(PurchaseModel data) {
        PurchaseModel model = PurchaseModel.builder().
                purchaseId(data.purchaseId()).purchaseState(data.purchaseState()).build();
        putValue(new Gson().toJson(model), "plres", PrefType.STRING_TYPE);
    }

    /**
     * Clears the stored record and the cached copy together, so scheduleDeviceStatusAlarm reloads
     * from the preferences next time.
     */
    public synchronized void clearLoanInfo() {
        putValue("", "loaninfo", PrefType.STRING_TYPE);
        loanInfo = null;

    }

    /**
     * Writes an empty string. getUserLoans then returns null, and saveLoan and saveUserLoans start
     * from a new map.
     */
    public synchronized void clearUserLoans() {
        putValue("", "userloans", PrefType.STRING_TYPE);

    }

    /**
     * Merges the incoming loan into the stored record. Device state, OTP and lock fields always
     * come from the new model. Identity and amount fields come from the stored record when there
     * is one, and non-empty new values then override them. The result is saved encrypted and
     * cached in loanInfo.
     */
    public synchronized DeviceHeaderModel saveLoanInfo(DeviceHeaderModel loans) {

        // The stored record is read before anything is written, so the merge below compares
        // against the previous state.
        DeviceHeaderModel dbLoans = getLoanRegInfo();
        LoanModel loanModel =
                loans.deviceResponse();
        LoanModel.Builder builder = LoanModel.builder()
                .otpRequired(loanModel.otpRequired())
                .deviceState(loanModel.deviceState())
                .deviceRegState(loanModel.deviceRegState())
                .lockSchedule(loanModel.lockSchedule());

        // With a stored record, its fields form the base, including its EMI schedule and charge
        // schedule. The new model can still override them further down.
        if (dbLoans != null && dbLoans.deviceResponse() != null) {
            LoanModel db = dbLoans.deviceResponse();
            builder.totalEMI(db.totalEMI())
                    .loanid(db.loanid())
                    .emiReminder(db.emiReminder())
                    .financeAmount(db.financeAmount())
                    .emiAmount(db.emiAmount())
                    .mobileNo(db.mobileNo())
                    .nbfcName(db.nbfcName())
                    .nbfcId(db.nbfcId())
                    .userName(db.userName())
                    .userAddress(db.userAddress())
                    .deviceName(db.deviceName())
                    .deviceImage(db.deviceImage())
                    .startDate(db.startDate())
                    .endDate(db.endDate())
                    .promoterCode(db.promoterCode())
                    .addonDetails(db.addonDetails())
                    .emiSchedule(db.emiSchedule())
                    .offerIdType(db.offerIdType())
                    .chargeSchedule(db.chargeSchedule())
                    .bankDetails(db.bankDetails());

            // When OTP was required before, is no longer required, and a SIM alarm is recorded,
            // resetAlarmState is called.
            if (db.otpRequired() && !loanModel.otpRequired() && getInstance().getSimAlarm()) {
                SamsungSureUtils.resetAlarmState();
            }
        } else {
            builder.totalEMI(loanModel.totalEMI())
                    .financeAmount(loanModel.financeAmount())
                    .emiAmount(loanModel.emiAmount())
                    .mobileNo(loanModel.mobileNo())
                    .nbfcName(loanModel.nbfcName())
                    .nbfcId(loanModel.nbfcId())
                    .userName(loanModel.userName())
                    .userAddress(loanModel.userAddress())
                    .deviceName(loanModel.deviceName())
                    .deviceImage(loanModel.deviceImage())
                    .startDate(loanModel.startDate())
                    .endDate(loanModel.endDate())
                    .bankDetails(loanModel.bankDetails())
                    .promoterCode(loanModel.promoterCode())
                    .docs(loanModel.docs())
                    .promoterDmsCode(loanModel.promoterDmsCode())
                    .addonDetails(loanModel.addonDetails());
        }

        // Each string field is replaced only by a non-empty new value, so an empty field from the
        // server does not erase stored data.
        if (!TextUtils.isEmpty(loanModel.offerIdType()))
            builder.offerIdType(loanModel.offerIdType());

        if (!TextUtils.isEmpty(loanModel.userAddress()))
            builder.userAddress(loanModel.userAddress());

        if (!TextUtils.isEmpty(loanModel.userName()))
            builder.userName(loanModel.userName());

        if (!TextUtils.isEmpty(loanModel.deviceImage()))
            builder.deviceImage(loanModel.deviceImage());

        if (!TextUtils.isEmpty(loanModel.deviceName()))
            builder.deviceName(loanModel.deviceName());

        if (!TextUtils.isEmpty(loanModel.startDate()))
            builder.startDate(loanModel.startDate());

        if (!TextUtils.isEmpty(loanModel.loanid()))
            builder.loanid(loanModel.loanid());

        if (!TextUtils.isEmpty(loanModel.mobileNo()))
            builder.mobileNo(loanModel.mobileNo());

        if (!TextUtils.isEmpty(loanModel.emiReminder()))
            builder.emiReminder(loanModel.emiReminder());

        if (!TextUtils.isEmpty(loanModel.nbfcId()))
            builder.nbfcId(loanModel.nbfcId());

        if (!TextUtils.isEmpty(loanModel.financeAmount()))
            builder.financeAmount(loanModel.financeAmount());

        if (!TextUtils.isEmpty(loanModel.emiAmount()))
            builder.emiAmount(loanModel.emiAmount());

        if (!TextUtils.isEmpty(loanModel.promoterDmsCode()))
            builder.promoterDmsCode(loanModel.promoterDmsCode());

        // These fields are always taken from the new model, even when null.
        builder.remainingEMI(loanModel.remainingEMI())
                .nachStatus(loanModel.nachStatus())
                .promoterCode(loanModel.promoterCode())
                .flags(loanModel.flags())
                .paymentModes(loanModel.paymentModes());

        // When the update applies, the merged record gets the filtered schedule. A null or empty
        // incoming schedule therefore sets it to null. The unfiltered schedule goes to
        // "EmiSchedule", subject to saveEmiSchedule's no-shorter rule.
        if (needsEmiScheduleUpdate(loanModel.emiSchedule())) {
            builder.emiSchedule(filterActiveEmis(loanModel.emiSchedule()));
            boolean newSchedule = getInstance().saveEmiSchedule(loanModel.emiSchedule());
            // Moratorium months and the start date are saved only when the schedule was accepted
            // and the stored schedule has at least one active entry.
            if (loanModel.emiSchedule() != null &&
                    SamsungSureUtils.countActiveEmi(getInstance().getEmiSchedule()) > 0
                    && newSchedule) {
                saveMoratoriumMonthEmis(loanModel.emiSchedule());
                saveEmiStartDate(loanModel.emiSchedule().get(0));
            }
        } else
            Logger.info(TAG, "Ignore update");

        // Bank details from the new model replace the base only when isValidBankDetails accepts
        // them.
        if (SamsungSureUtils.isValidBankDetails(loanModel.bankDetails()))
            builder.bankDetails(loanModel.bankDetails());

        if (loanModel.addonDetails() != null)
            builder.addonDetails(loanModel.addonDetails());

        if (loanModel.chargeSchedule() != null)
            builder.chargeSchedule(loanModel.chargeSchedule());

        // Docs are replaced only when the new docs include an agreement.
        if (loanModel.docs() != null) {
            if (loanModel.docs().agreement() != null)
                builder.docs(loanModel.docs());
        }

        loanModel = builder.build();

        // The header time always comes from the incoming model.
        DeviceHeaderModel deviceHeaderModel = DeviceHeaderModel.builder()
                .deviceResponse(loanModel)
                .headertime(loans.headertime())
                .build();

        putValue(new Gson().toJson(deviceHeaderModel), "loaninfo", PrefType.STRING_TYPE);

        loanInfo = deviceHeaderModel;

        return deviceHeaderModel;

    }

    /**
     * Parses the encrypted "loaninfo" JSON. It returns null when nothing is stored or the entry
     * was cleared to an empty string.
     */
    public synchronized DeviceHeaderModel getLoanRegInfo() {

        Logger.info(TAG, "getLoanRegInfo");
        String regInfo = (String) getValue("loaninfo", null, PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());

        Gson gson = builder.create();
        DeviceHeaderModel loan =
                gson.fromJson(regInfo, new TypeToken<DeviceHeaderModel>() {
                }.getType());
        return loan;

    }

    /**
     * Appends each incoming loan whose id is not already in the stored user record, then writes
     * the record back. With no stored record, the incoming loans are not added and the method
     * returns null.
     */
    public synchronized UserHeaderModel mergeUserLoans(UserHeaderModel users) {

        UserHeaderModel userHeaderModel = getUserRegInfo();

        if (userHeaderModel != null) {
            if (users.userModel() != null && users.userModel().loans() != null) {
                List<Loans> userLoans = users.userModel().loans();
                List<Loans> dbLoans = userHeaderModel.userModel().loans();

                // A nested scan compares every incoming loan with every stored loan, so n incoming
                // and m stored loans take up to n times m comparisons.
                for (int i = 0; i < userLoans.size(); ++i) {
                    boolean loanexits = false;
                    for (int j = 0; j < dbLoans.size(); j++) {
                        if (dbLoans.get(j).id() == userLoans.get(i).id()) {
                            loanexits = true;
                            break;
                        }
                    }

                    if (!loanexits) {
                        userHeaderModel.userModel().loans().add(userLoans.get(i));
                        Logger.debug(TAG, "New Loans Updated " + userLoans.get(i));
                    }
                }
            }
        }
        // The record is written back even when no loan was added.
        putValue(new Gson().toJson(userHeaderModel),
                "userinfo", PrefType.STRING_TYPE);
        return userHeaderModel;
    }

    /**
     * Map from loan id to UUID, stored encrypted as JSON. It returns null when nothing is stored.
     */
    public synchronized Map<String, String> getUuidMap() {
        String uuidMap = (String) getValue("mapuuid", null, PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());

        Gson gson = builder.create();
        Map<String, String> uuidmap =
                gson.fromJson(uuidMap, new TypeToken<Map<String, String>>() {
                }.getType());

        return uuidmap;
    }


    /**
     * The first UUID recorded for a loan is kept. With {L1=a} stored, addUuid("L1","b") returns
     * false and changes nothing, while addUuid("L2","c") stores both and returns true. An empty or
     * null UUID returns false.
     */
    public synchronized boolean addUuid(String loan, String uuid) {
        if (TextUtils.isEmpty(uuid))
            return false;
        boolean newUuid = true;
        Map<String, String> dbMap = getUuidMap();
        if (dbMap != null && !dbMap.isEmpty()) {
            String dbUuid = dbMap.get(loan);
            if (dbUuid != null) {
                newUuid = false;
            } else {
                dbMap.put(loan, uuid);
            }
        } else {
            dbMap = new HashMap<>();
            dbMap.put(loan, uuid);
        }

        // The map is rewritten only when a new entry was added.
        if (newUuid) {
            Map<String, String> uuidMap = new HashMap<>();
            uuidMap.putAll(dbMap);
            putValue(new Gson().toJson(uuidMap), "mapuuid", PrefType.STRING_TYPE);
            return true;
        }

        return false;
    }

    /**
     * Merges one loan into the encrypted "userloans" map through getProcessedLoan, then saves and
     * returns a copy of the whole map. A null loan id returns null without writing.
     */
    public synchronized Map<String, DeviceHeaderModel> saveLoan(String loan,
                                                                DeviceHeaderModel loanModelParams) {
        Map<String, DeviceHeaderModel> dbMap2 = getUserLoans();

        if (loan == null)
            return null;
        if (dbMap2 == null) {
            dbMap2 = new HashMap<>();
        }

        // An existing entry is merged with the new model.
        if (dbMap2.get(loan) != null) {

            DeviceHeaderModel processedLoan =
                    getProcessedLoan(loan, dbMap2.get(loan), loanModelParams);
            Logger.debug(TAG, " Processed " + processedLoan);
            dbMap2.put(loan, processedLoan);
        } else {
            // A loan not yet in the map is added only when the new model has a device response.
            // Otherwise the map is saved unchanged.
            if(loanModelParams != null && loanModelParams.deviceResponse() != null)
                dbMap2.put(loan, getProcessedLoan(loan, dbMap2.get(loan), loanModelParams));
        }

        Map<String, DeviceHeaderModel> mapUserLoans = new HashMap<>();
        mapUserLoans.putAll(dbMap2);

        putValue(new Gson().toJson(mapUserLoans), "userloans", PrefType.STRING_TYPE);

        return mapUserLoans;
    }

    /**
     * Per-loan version of the saveLoanInfo merge. It returns the merged record without storing it,
     * but it does write the loan's EMI schedule and start date into the per-loan maps. Unlike
     * saveLoanInfo, it never takes userAddress from the new model once a stored record exists.
     */
    public final DeviceHeaderModel getProcessedLoan(String loan,
                                                    DeviceHeaderModel dbModel,
                                                    DeviceHeaderModel newModel) {

        Logger.debug(TAG, " getProcessedLoan " +dbModel + " NewVal " + newModel);
        LoanModel loanModel =
                newModel.deviceResponse();
        LoanModel.Builder builder = LoanModel.builder()
                .otpRequired(loanModel.otpRequired())
                .deviceState(loanModel.deviceState())
                .deviceRegState(loanModel.deviceRegState())
                .lockSchedule(loanModel.lockSchedule());


        if (dbModel != null && dbModel.deviceResponse() != null) {
            LoanModel dbLoan = dbModel.deviceResponse();
            builder.totalEMI(dbLoan.totalEMI())
                    .loanid(dbLoan.loanid())
                    .emiReminder(dbLoan.emiReminder())
                    .financeAmount(dbLoan.financeAmount())
                    .emiAmount(dbLoan.emiAmount())
                    .mobileNo(dbLoan.mobileNo())
                    .nbfcName(dbLoan.nbfcName())
                    .nbfcId(dbLoan.nbfcId())
                    .userName(dbLoan.userName())
                    .userAddress(dbLoan.userAddress())
                    .deviceName(dbLoan.deviceName())
                    .deviceImage(dbLoan.deviceImage())
                    .startDate(dbLoan.startDate())
                    .endDate(dbLoan.endDate())
                    .promoterCode(dbLoan.promoterCode())
                    .addonDetails(dbLoan.addonDetails())
                    .chargeSchedule(dbLoan.chargeSchedule())
                    .emiSchedule(dbLoan.emiSchedule())
                    .offerIdType(dbLoan.offerIdType())
                    .bankDetails(dbLoan.bankDetails());

            // The SIM alarm reset here additionally requires the stored record to have a device
            // name.
            if (dbLoan.otpRequired() && !TextUtils.isEmpty(dbLoan.deviceName())
                    && !loanModel.otpRequired() && getInstance().getSimAlarm()) {
                SamsungSureUtils.resetAlarmState();
            }
        } else {
            builder.totalEMI(loanModel.totalEMI())
                    .financeAmount(loanModel.financeAmount())
                    .emiAmount(loanModel.emiAmount())
                    .mobileNo(loanModel.mobileNo())
                    .nbfcName(loanModel.nbfcName())
                    .nbfcId(loanModel.nbfcId())
                    .userName(loanModel.userName())
                    .userAddress(loanModel.userAddress())
                    .deviceName(loanModel.deviceName())
                    .deviceImage(loanModel.deviceImage())
                    .startDate(loanModel.startDate())
                    .endDate(loanModel.endDate())
                    .bankDetails(loanModel.bankDetails())
                    .promoterCode(loanModel.promoterCode())
                    .docs(loanModel.docs())
                    .promoterDmsCode(loanModel.promoterDmsCode())
                    .addonDetails(loanModel.addonDetails());
        }

        if (!TextUtils.isEmpty(loanModel.offerIdType()))
            builder.offerIdType(loanModel.offerIdType());

        if (!TextUtils.isEmpty(loanModel.userName()))
            builder.userName(loanModel.userName());

        if (!TextUtils.isEmpty(loanModel.deviceImage()))
            builder.deviceImage(loanModel.deviceImage());

        if (!TextUtils.isEmpty(loanModel.deviceName()))
            builder.deviceName(loanModel.deviceName());

        if (!TextUtils.isEmpty(loanModel.startDate()))
            builder.startDate(loanModel.startDate());

        if (!TextUtils.isEmpty(loanModel.loanid()))
            builder.loanid(loanModel.loanid());

        if (!TextUtils.isEmpty(loanModel.mobileNo()))
            builder.mobileNo(loanModel.mobileNo());

        if (!TextUtils.isEmpty(loanModel.emiReminder()))
            builder.emiReminder(loanModel.emiReminder());

        if (!TextUtils.isEmpty(loanModel.nbfcId()))
            builder.nbfcId(loanModel.nbfcId());

        if (!TextUtils.isEmpty(loanModel.financeAmount()))
            builder.financeAmount(loanModel.financeAmount());

        if (!TextUtils.isEmpty(loanModel.emiAmount()))
            builder.emiAmount(loanModel.emiAmount());

        if (!TextUtils.isEmpty(loanModel.promoterDmsCode()))
            builder.promoterDmsCode(loanModel.promoterDmsCode());

        builder.remainingEMI(loanModel.remainingEMI())
                .nachStatus(loanModel.nachStatus())
                .promoterCode(loanModel.promoterCode())
                .flags(loanModel.flags())
                .paymentModes(loanModel.paymentModes());

        // The same schedule rule as saveLoanInfo applies, but the unfiltered list goes to the
        // per-loan map, which always overwrites the loan's entry.
        if (needsEmiScheduleUpdate(loanModel.emiSchedule())) {
            builder.emiSchedule(filterActiveEmis(loanModel.emiSchedule()));
            boolean newSchedule = getInstance().saveFullEmiSchedule(loan,
                    loanModel.emiSchedule());
            Logger.info(TAG, "Check Start date " + newSchedule);

            // The start date is recorded only when the stored list for this loan has an active
            // entry and the save succeeded.
            if (loanModel.emiSchedule() != null
                    && SamsungSureUtils.countActiveEmi(getInstance().getEmiScheduleForLoan(loan)) > 0
                    && newSchedule) {
                saveStartDateForLoan(loan, loanModel.emiSchedule().get(0));
            }
        } else
            Logger.info(TAG, "Ignore update");

        if (SamsungSureUtils.isValidBankDetails(loanModel.bankDetails()))
            builder.bankDetails(loanModel.bankDetails());

        if (loanModel.addonDetails() != null)
            builder.addonDetails(loanModel.addonDetails());

        if (loanModel.chargeSchedule() != null)
            builder.chargeSchedule(loanModel.chargeSchedule());

        if (loanModel.docs() != null) {
            if (loanModel.docs().agreement() != null)
                builder.docs(loanModel.docs());
        }

        loanModel = builder.build();

        DeviceHeaderModel deviceHeaderModel = DeviceHeaderModel.builder()
                .deviceResponse(loanModel)
                .headertime(newModel.headertime())
                .build();


        // The caller must store this record; saveLoan and saveUserLoans put it into the loans map.
        return deviceHeaderModel;
    }

    /**
     * Batch version of saveLoan: each model is keyed by its own loan id, merged with any stored
     * entry, and the whole map is written once at the end.
     */
    public synchronized Map<String, DeviceHeaderModel> saveUserLoans(List<DeviceHeaderModel> newVal) {

        Map<String, DeviceHeaderModel> dbMap2 = getUserLoans();
        if (dbMap2 == null)
            dbMap2 = new HashMap<>();


        for (int i = 0; i < newVal.size(); i++) {

            if (dbMap2.get(newVal.get(i).deviceResponse().loanid()) != null) {

                DeviceHeaderModel newloan = getProcessedLoan(newVal.get(i).deviceResponse().loanid(),
                        dbMap2.get(newVal.get(i).deviceResponse().loanid()), newVal.get(i));

                dbMap2.put(newVal.get(i).deviceResponse().loanid(), newloan);
            } else {
                if (newVal.get(i) != null && newVal.get(i).deviceResponse() != null) {
                    dbMap2.put(newVal.get(i).deviceResponse().loanid(),
                            getProcessedLoan(newVal.get(i).deviceResponse().loanid(),
                                    dbMap2.get(newVal.get(i).deviceResponse().loanid()),
                                    newVal.get(i)));
                }
            }
        }

        Map<String, DeviceHeaderModel> mapUserLoans = new HashMap<>();
        mapUserLoans.putAll(dbMap2);

        putValue(new Gson().toJson(mapUserLoans), "userloans", PrefType.STRING_TYPE);

        return mapUserLoans;
    }

    /**
     * Parses the encrypted "userloans" JSON into a map keyed by loan id. It returns null when
     * unset or cleared.
     */
    public synchronized Map<String, DeviceHeaderModel> getUserLoans() {

        Logger.info(TAG, "getLoansList");

        String userLoans = (String) getValue("userloans", null, PrefType.STRING_TYPE);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());

        Gson gson = builder.create();
        Map<String, DeviceHeaderModel> loanlist =
                gson.fromJson(userLoans, new TypeToken<Map<String, DeviceHeaderModel>>() {
                }.getType());

        return loanlist;
    }

    /**
     * True only when the stored map has a non-null entry for the loan. A null loan id returns
     * false.
     */
    public synchronized boolean hasLoan(String loan) {

        Map<String, DeviceHeaderModel> dbMap2 = getUserLoans();
        if (loan == null)
            return false;
        if (dbMap2 == null || dbMap2.isEmpty()) {
            dbMap2 = new HashMap<>();
        }

        if (dbMap2.get(loan) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes an empty string, which getDueNotification treats as "no notification".
     */
    public boolean clearDueNotification() {
        return putValue("", "dueNotification", PrefType.STRING_TYPE);
    }

    public boolean saveDueNotification(DueNotification dueNotification) {
        return putValue(new Gson().toJson(dueNotification),
                "dueNotification", PrefType.STRING_TYPE);
    }

    /**
     * Empty or missing text returns null without calling Gson. Otherwise the JSON is parsed with
     * BaseTypeAdapterFactory registered.
     */
    public DueNotification getDueNotification() {
        String dueNotification = (String) getValue("dueNotification", null, PrefType.STRING_TYPE);
        if (!TextUtils.isEmpty(dueNotification)) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());
            Gson gson = builder.create();
            DueNotification dueNotificationModel =
                    gson.fromJson(dueNotification, new TypeToken<DueNotification>() {
                    }.getType());
            return dueNotificationModel;
        } else {
            return null;
        }
    }

    /**
     * Like savePurchase, only purchaseId and purchaseState are kept from the agreement model.
     */
    public synchronized void saveLoanAgreement(LoanAgreementModel data) {
        LoanAgreementModel loanAgreementModel = LoanAgreementModel.builder().
                purchaseId(data.purchaseId()).purchaseState(data.purchaseState()).build();
        putValue(new Gson().toJson(loanAgreementModel), "plagreement", PrefType.STRING_TYPE);
    }

    /**
     * Returns null when nothing is stored, because the null default parses to null.
     */
    public synchronized LoanAgreementModel getPlAgreement() {
        String plAgreement = (String) getValue("plagreement", null,
                PrefType.STRING_TYPE);
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(
                BaseTypeAdapterFactory.create());
        Gson gson = builder.create();
        LoanAgreementModel agreeModel =
                gson.fromJson(plAgreement, new TypeToken<LoanAgreementModel>() {
                }.getType());
        return agreeModel;

    }

    /**
     * Stored as plain JSON, unlike most records here. getPromotionDetails reads it back with prefs
     * directly.
     */
    public void savePromotionDetails(PromotionModel promotionModel) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("promotion_details", gson.toJson(promotionModel));
        editor.commit();
    }

    /**
     * An unset entry gives an empty string, which returns null before any parsing.
     */
    public PromotionModel getPromotionDetails() {
        String promotion = prefs.getString("promotion_details", "");

        if (TextUtils.isEmpty(promotion)) {
            return null;
        } else {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());
            Gson gson = builder.create();
            PromotionModel model =
                    gson.fromJson(promotion, new TypeToken<PromotionModel>() {
                    }.getType());

            return model;
        }
    }

    /**
     * Same scheme as savePromotionDetails, under its own key, so the two promotions are kept
     * apart.
     */
    public void savePromotionPlDetails(PromotionModel promotionModel) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("promotionpl_details", gson.toJson(promotionModel));
        editor.commit();
    }

    public PromotionModel getPromotionPlDetails() {
        String promotion = prefs.getString("promotionpl_details", "");

        if (TextUtils.isEmpty(promotion)) {
            return null;
        } else {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());
            Gson gson = builder.create();
            PromotionModel model =
                    gson.fromJson(promotion, new TypeToken<PromotionModel>() {
                    }.getType());

            return model;
        }
    }

    public void setCashPayment(String cashPayment) {
        putValue(cashPayment, "cashpayment", PrefType.STRING_TYPE);
    }

    public String getCashPayment() {

        return (String) getValue("cashpayment", "", PrefType.STRING_TYPE);

    }

    public void setRegistrationSmsCode(String registrationSmsCode) {
        putValue(registrationSmsCode, "registration_sms_unique_code", PrefType.STRING_TYPE);
    }

    public String getRegistrationSmsCode() {

        return (String) getValue("registration_sms_unique_code", "", PrefType.STRING_TYPE);

    }

    public void setsmsParams(String em) {
        putValue(em, "sms_params", PrefType.STRING_TYPE);
    }

    public String getsmsParams() {

        return (String) getValue("sms_params", "", PrefType.STRING_TYPE);

    }

    public void setImei(String imei) {
        putValue(imei, "imei", PrefType.STRING_TYPE);
    }

    public String getImei() {
        return (String) getValue("imei", "", PrefType.STRING_TYPE);
    }

    /**
     * Reads the encrypted "deviceid" entry and returns an empty string when unset.
     */
    public String getDeviceId() {
        return (String) getValue("deviceid", "", PrefType.STRING_TYPE);
    }

    /**
     * Returns 0 when the entry is unset or its text is not an integer.
     */
    public int getGfeId() {
        return (Integer) getValue("gfe_id", 0, PrefType.INT_TYPE);
    }

    public String getStoreCode() {
        return (String) getValue("storecode", "", PrefType.STRING_TYPE);
    }

    /**
     * Encrypted like the other tokens. It cannot be cleared by passing null, because putValue
     * rejects null.
     */
    public void setO2oRefreshToken(String token) {
        putValue(token, "o2o_refresh_token", PrefType.STRING_TYPE);
    }

    public void setO2oLoginTime(long time) {
        putValue(time, "o2o_login_time", PrefType.LONG_TYPE);
    }

    public void setRegistered(boolean registered) {
        putValue(registered, "registered", PrefType.BOOLEAN_TYPE);
    }

    /**
     * Writes an empty string to "userinfo", so getUserRegInfo returns null and mergeUserLoans has
     * no record to extend.
     */
    public synchronized void clearUserData() {
        putValue("", "userinfo", PrefType.STRING_TYPE);
    }

    /**
     * Drops the saved due notification and the SIM alarm flag.
     */
    public void clearAlarmData() {
        clearDueNotification();
        setSimAlarm(false);
    }

    /**
     * Tells readEncrypted how to parse the decrypted text. The write side ignores it, so a getter
     * must pass the same type its setter used.
     */
    public enum PrefType {
        INT_TYPE,
        LONG_TYPE,
        STRING_TYPE,
        BOOLEAN_TYPE
    }
}
