/*
 * Assembles the request bodies sent to the backend by combining Build properties, values stored in
 * the SurePreferences singleton, the current Firebase instance token and helper values from
 * SamsungSureUtils. It keeps no state beyond a log tag, so every call reads these sources again
 * and two calls can give different results. Registration builders produce DeviceRequest; update
 * builders produce DeviceUpdateRequest or DeviceUpgradeRequest and share getDeviceLockSubStatus to
 * describe lock, SIM, security, job and admin state. Every builder that sends an OS version pads
 * short release strings the same way.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.android.samsungsure.SamsungSure;

import unnamed.AlarmScheduler;
import unnamed.LicenseManager;
import unnamed.Logger;
import unnamed.SamsungSureUtils;
import unnamed.SmsTokenGenerator;
import unnamed.SurePreferences;

/**
 * RequestBuilder class
 */
public class RequestBuilder {

    /**
     * Log tag, used only for the empty-UUID warning in buildRegistrationRequest.
     */
    private final static String TAG = "RequestBuilder";

    /**
     * Create Login request object
     */
    public DeviceRequest buildMobileLoginRequest(String loginType) {

        // Pads a one- or two-character release such as 9 or 10 to 9.0.0 or 10.0.0; strings of
        // three or more characters like 8.1 or 8.1.0 pass unchanged.
        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }

        // The stored UUID fills both id and deviceid, the Android ID goes into deviceimei, and
        // simNumber is explicitly null.
        return DeviceRequest.builder()
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .deviceModel(Build.MODEL)
                .osVersion(osVersion)
                .mfgSerialNumber(Build.MANUFACTURER)
                .serialNumber(getSerialNo())
                .simNumber(null)
                .deviceimei(SamsungSureUtils.getAndroidId())
                .id(SurePreferences.getInstance().getUuid())
                .id_type(loginType)
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceid(SurePreferences.getInstance().getUuid())
                .build();
    }

    /**
     * Identity comes from the caller's enrollmentId and the stored enrollment value, and deviceid
     * comes from SmsTokenGenerator.generate() instead of the stored UUID the other registration
     * builders use.
     */
    public DeviceRequest buildPLRegistration(String loginType, String enrollmentId) {

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }


        return DeviceRequest.builder()
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .deviceModel(Build.MODEL)
                .osVersion(osVersion)
                .mfgSerialNumber(Build.MANUFACTURER)
                .serialNumber(getSerialNo())
                .deviceimei(SurePreferences.getInstance().getEnrollVal())
                .simNumber(null)
                .id(enrollmentId)
                .id_type(loginType)
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceid(SmsTokenGenerator.generate())
                .build();
    }

    /**
     * Loan user register request
     */
    public DeviceRequest buildRegistrationRequest(String loginType) {

        // Case-sensitive match: only the exact text Mobile delegates to buildMobileLoginRequest,
        // and a null loginType throws NullPointerException here.
        if (loginType.equals("Mobile"))
            return buildMobileLoginRequest(loginType);

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }
        String imei = SurePreferences.getInstance().getEnrollVal();

        // TextUtils.isEmpty treats null and empty alike, so a missing enrollment value falls back
        // to the Android ID, which then fills both deviceimei and id.
        if (TextUtils.isEmpty(imei)) {
            imei = SamsungSureUtils.getAndroidId();
        }

        String uuid = SurePreferences.getInstance().getUuid();

        // An empty UUID is only logged; the request is still built, reading the UUID from
        // preferences again for deviceid.
        if (TextUtils.isEmpty(uuid)) {
            Logger.log(TAG, "Empty auth value");
        }

        return DeviceRequest.builder()
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .deviceModel(Build.MODEL)
                .osVersion(osVersion)
                .mfgSerialNumber(Build.MANUFACTURER)
                .serialNumber(getSerialNo())
                .simNumber(SamsungSureUtils.getActiveSimIccId())
                .deviceimei(imei)
                .id(imei)
                .id_type(loginType)
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceid(SurePreferences.getInstance().getUuid())
                .build();
    }

    /**
     * Device-only registration with no id or id_type; deviceid comes from getAndroidId below, so
     * it becomes the saved device id on SDK 29 and later.
     */
    public DeviceRequest buildDeviceRegistration() {

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }

        return DeviceRequest.builder()
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .deviceModel(Build.MODEL)
                .osVersion(osVersion)
                .mfgSerialNumber(Build.MANUFACTURER)
                .serialNumber(getSerialNo())
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceimei(SamsungSureUtils.getSavedDeviceId())
                .simNumber(SamsungSureUtils.getActiveSimIccId())
                .deviceid(getAndroidId())
                .build();
    }


    /**
     * Same fields as buildDeviceRegistration minus simNumber, and deviceid comes straight from
     * SamsungSureUtils.getAndroidId() with no SDK check.
     */
    public DeviceRequest buildDeviceRegistrationwithoutSIM() {

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }

        return DeviceRequest.builder()
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .deviceModel(Build.MODEL)
                .osVersion(osVersion)
                .mfgSerialNumber(Build.MANUFACTURER)
                .serialNumber(getSerialNo())
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceimei(SamsungSureUtils.getSavedDeviceId())
                .deviceid(SamsungSureUtils.getAndroidId())
                .build();
    }

    /**
     * Updating Mobile number and meta data request object
     */
    public DeviceUpdateRequest buildDeviceUpdate(String loanId, String imei, String simNumber, String deviceId) {

        // The lock sub-status is computed before branching so all three request shapes carry it
        // alongside deviceLocked.
        boolean basePolicy = SurePreferences.getInstance().isBasePolicy();
        String lockSubStatus = getDeviceLockSubStatus(basePolicy);
        // imei selects the request shape: null sends OS and app versions only; empty sends SIM
        // number and deviceid without a mobile number; any other value is sent as mobileNumber
        // together with SIM and deviceid.
        if (imei != null) {
            if (TextUtils.isEmpty(imei)) {
                return DeviceUpdateRequest.builder()
                        .loanId(loanId)
                        .deviceToken(FirebaseInstanceId.getInstance().getToken())
                        .deviceLocked(basePolicy)
                        .lockSubStatus(lockSubStatus)
                        .simNumber(simNumber)
                        .deviceid(deviceId)
                        .build();
            } else {
                return DeviceUpdateRequest.builder()
                        .loanId(loanId)
                        .deviceToken(FirebaseInstanceId.getInstance().getToken())
                        .deviceLocked(basePolicy)
                        .lockSubStatus(lockSubStatus)
                        .mobileNumber(imei)
                        .deviceid(deviceId)
                        .simNumber(simNumber)
                        .build();
            }

        } else {
            String osVersion = Build.VERSION.RELEASE;
            if (osVersion.length() < 3) {
                osVersion = osVersion + ".0.0";
            }

            return DeviceUpdateRequest.builder()
                    .loanId(loanId)
                    .deviceToken(FirebaseInstanceId.getInstance().getToken())
                    .deviceLocked(basePolicy)
                    .lockSubStatus(lockSubStatus)
                    .osVersion(osVersion)
                    .apkVersion(SamsungSureUtils.getAppVersionName())
                    .build();
        }

    }

    /**
     * Builds the same version-report body that buildDeviceUpdate produces when imei is null.
     */
    public DeviceUpdateRequest apkUpdate(String loanId) {

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }

        boolean basePolicy = SurePreferences.getInstance().isBasePolicy();
        String lockSubStatus = getDeviceLockSubStatus(basePolicy);

        return DeviceUpdateRequest.builder()
                .loanId(loanId)
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceLocked(basePolicy)
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .lockSubStatus(lockSubStatus)
                .osVersion(osVersion)
                .build();
    }

    /**
     * Produces the fuller DeviceUpgradeRequest with model, manufacturer, serial and SIM fields;
     * those are required there, so each source must return non-null or the builder throws.
     */
    public DeviceUpgradeRequest buildUpdateRequestQ(String loanId) {

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.length() < 3) {
            osVersion = osVersion + ".0.0";
        }

        boolean basePolicy = SurePreferences.getInstance().isBasePolicy();
        String lockSubStatus = getDeviceLockSubStatus(basePolicy);

        return DeviceUpgradeRequest.builder()
                .apkVersion(SamsungSureUtils.getAppVersionName())
                .deviceModel(Build.MODEL)
                .osVersion(osVersion)
                .mfgSerialNumber(Build.MANUFACTURER)
                .serialNumber(getSerialNo())
                .loanId(loanId)
                .deviceToken(FirebaseInstanceId.getInstance().getToken())
                .deviceLocked(basePolicy)
                .lockSubStatus(lockSubStatus)
                .simNumber(SamsungSureUtils.getActiveSimIccId())
                .deviceid(SurePreferences.getInstance().getUuid())
                .build();
    }

    /**
     * Builds the "@"-separated lock, SIM, security, pending-job and admin status summary.
     */
    @NonNull
    private String getDeviceLockSubStatus(boolean isBasePolicy) {
        boolean isLocked = SurePreferences.getInstance().isLocked();
        boolean isSimVerified = SurePreferences.getInstance().isValidSim();
        String lockSubStatus = "";
        String jobs = "";
        boolean adminActive = LicenseManager.getInstance(SamsungSure.getContext()).isAdminActive();

        // Picks one of four prefixes; locked with an unverified SIM yields two @-separated parts,
        // so anything splitting on @ cannot rely on fixed positions.
        if (isLocked && !isSimVerified) {
            lockSubStatus = "OverdueLock@SIMLock";
        } else if (isLocked) {
            lockSubStatus = "OverdueLock";
        } else if (!isSimVerified) {
            lockSubStatus = "SIM Unverified";
        } else {
            lockSubStatus = "Verified SIM";
        }

        lockSubStatus += isBasePolicy ? "@Device Secured" : "@Device not secured";

        // The chained += first appends @ and the pending-jobs summary to lockSubStatus, then
        // appends that to the empty jobs, so jobs equals lockSubStatus here. Example: locked, SIM
        // verified, base policy on and summary S give OverdueLock@Device Secured@S.
        jobs += lockSubStatus += "@" + AlarmScheduler.getPendingJobsSummary(SamsungSure.getContext());

        // Only an inactive admin is reported, as the suffix @false; when active nothing is
        // appended.
        if (!adminActive)
            jobs += "@" + adminActive;

        return jobs;
    }

    /**
     * SDK 28 and below use Build.getSerial(), which needs phone-state permission or throws
     * SecurityException; newer releases get the fixed text AndroidQ.
     */
    public String getSerialNo() {
        if (android.os.Build.VERSION.SDK_INT <= 28)
            return android.os.Build.getSerial();
        else
            return "AndroidQ";
    }

    /**
     * Uses the Android ID through SDK 28 and the saved device id from SDK 29 onward.
     */
    public String getAndroidId() {
        if (android.os.Build.VERSION.SDK_INT <= 28)
            return SamsungSureUtils.getAndroidId();

        return SamsungSureUtils.getSavedDeviceId();
    }

    /**
     * This and the next three methods pass their arguments unchanged into the matching builders
     * and add no checks of their own.
     */
    public AgreementOtpReq buildAgreementOtpRequest(String otp) {
        return AgreementOtpReq.builder().otp(otp).build();
    }

    /**
     * A null otpValue is rejected by OTPRequest's builder, since that property is required.
     */
    public OTPRequest buildOTPInitiateRequest(String otpValue) {
        return OTPRequest.builder().otpValue(otpValue).build();
    }

    public DOBObj getDOB(String dob, String dobStr) {
        return DOBObj.builder().dob(dob).dobStr(dobStr).build();
    }

    /**
     * Arguments map by name, not position: type becomes dataType, and the setters run in a
     * different order from the parameters.
     */
    public CaptureDataReq buildDataCollectionReq(String startDate, String endDate, String content, String type) {
        return CaptureDataReq.builder().content(content).dataType(type).startDate(startDate).endDate(endDate).build();
    }

}
