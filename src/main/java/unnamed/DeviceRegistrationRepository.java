/*
 * Wraps a remote API service so that each request comes back as a Single. Most results then pass
 * through a map step that writes them into the shared SurePreferences store. For loan and
 * registration results, that step also sets or cancels alarms and applies or revokes device
 * policies through LicenseManager. Loan lookups may be sent to ApiClient's loan service instead,
 * and several helpers make more requests with blockingGet inside their map steps, so those
 * requests block whichever thread processes the result. Config results are applied key by key, and
 * the stored primary loan record decides which lender-specific contact settings are kept.
 */
package unnamed;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.Contract;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.data.repository.remote.Response.MobileNoUpdateRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.FirmwareCheckModel;
import com.samsung.android.samsungsure.domain.model.HeaderModel;
import com.samsung.android.samsungsure.domain.model.ImageModel;
import com.samsung.android.samsungsure.domain.model.LogModel;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the injected api; everything persisted goes to the SurePreferences
 * singleton, so separate instances share the same cached user, loans and settings.
 */
public class DeviceRegistrationRepository {

    /**
     * Log tag for Logger calls in this class, except three model-list branches in
     * applyConfigValues, which pass their own tags.
     */
    public static final String TAG = "cl";
    /**
     * Source of every request not sent to ApiClient; set by the constructor but public and
     * reassignable.
     */
    public ApiService api;

    /**
     * The annotation marks the service as required; no request is made here.
     */
    public DeviceRegistrationRepository(@NonNull ApiService apiService){
        this.api = apiService;
    }


    /**
     * Routed like getLoanDetails, but the old-endpoint result passes through untouched, so nothing
     * is cached and no policy or alarm changes happen.
     */
    public Single<DeviceHeaderModel> getLoanDetailsLegacy(final String loanId, boolean refresh, boolean full, boolean override){

        // An empty id goes to the old endpoint with all four flags; any non-empty id goes to the
        // loan service, which gets only refresh || full and never sees override. E.g.
        // refresh=false, full=true sends true.
        if(TextUtils.isEmpty(AmountUtils.getUserDidOrGfeId()))
        return api.getLoanDetails(loanId, refresh, full, override)
                .map(DeviceRegistrationRepository::passThroughLoanDetails);

        else
        {
            Logger.info(TAG,"Redirect to new api");
            return ApiClient.getLoanService().fetchLoanDetails(loanId, refresh || full);
        }
    }

    /**
     * Old-endpoint results go through handleLoanDetails, which caches the loan under loanId and,
     * for the device loan, drives lock policies and alarms; the loan-service branch returns its
     * Single without that step.
     */
    public Single<DeviceHeaderModel> getLoanDetails(final String loanId, boolean refresh, boolean full, boolean override){

        if(TextUtils.isEmpty(AmountUtils.getUserDidOrGfeId()))
        return api.getLoanDetails(loanId, refresh, full, override)
                .map(loaningResponse -> handleLoanDetails(loanId, loaningResponse));

        else
        {
            Logger.info(TAG,"Redirect to new api");
            return ApiClient.getLoanService().fetchLoanDetails(loanId, refresh || full);
        }
    }







    /**
     * cacheUserModel saves the header only when it carries a user model; the value reaches the
     * subscriber unchanged either way.
     */
    public Single<UserHeaderModel> fetchAllLoans(String userId){
        return api.getAllLoans(userId)
                .map(DeviceRegistrationRepository::cacheUserModel);
    }
    /**
     * The mobile number goes to the debug log before the request; handleLoanInfo then makes a
     * second, blocking lookup by the same number.
     */
    public Single<UserHeaderModel> getUserHeader(String loanId, String mobileNo){
        Logger.debug(TAG, mobileNo);
        return api.getUserByMobile(loanId, mobileNo).map(userHeaderResponse -> handleLoanInfo(mobileNo, userHeaderResponse));
    }

    /**
     * The response is returned as is; only the bcuId is logged.
     */
    public Single<ApiResponse> uploadData(String bcuId, String did, String userDid, String type, String description) {
        Logger.debug(TAG, "uploadData " + bcuId);
        return api.uploadData(bcuId, did, userDid, type, description)
                .map(DeviceRegistrationRepository::passThroughResponse);
    }


    /**
     * saveLogUrl stores a non-empty log URL before the result reaches the subscriber.
     */
    public Single<LogModel> fetchLogUrl(String did){
        return api.getLogUrl(did)
                .map(DeviceRegistrationRepository::saveLogUrl);
    }

    /**
     * handlePromotion stores every result and, in a separate store, any result holding a
     * cross-sell personal-loan entry.
     */
    public Single<PromotionModel> fetchPromotion(String bcuId, boolean checkCtype){
        return api.getPromotions(bcuId, checkCtype)
                .map(DeviceRegistrationRepository::handlePromotion);
    }

    /**
     * saveFaceUrl stores the image URL only when it is longer than two characters.
     */
    public Single<ImageModel> fetchFaceImage(String bcuId){
        return api.getFaceImage(bcuId).map(DeviceRegistrationRepository::saveFaceUrl);
    }

    /**
     * Returned raw, with no map step, so nothing is cached here.
     */
    public Single<ApiResponse<MobileNoUpdateRes>> fetchUserStatus(final String bcuId, final String mobileNo, final boolean forGfe, final boolean migrate){
        return api.getUserStatus(bcuId, mobileNo, forGfe, migrate);
    }

    /**
     * Unlike fetchAllLoans, the map step also calls attachLoansToDevice, which blocks on further
     * loan-service requests while the result is processed.
     */
    public Single<UserHeaderModel> fetchUserHeader(String bcuId){
        return api.getUser(bcuId)
                .map(this::cacheUserAndAttachLoans);
    }

    /**
     * Skips both caching and attaching when the user or its model is null, and returns the input
     * so the Single still emits it.
     */
    private UserHeaderModel cacheUserAndAttachLoans(UserHeaderModel user){
        if (user != null && user.userModel() != null) {
            SurePreferences.getInstance().saveUserInfo(user);
            attachLoansToDevice(user);
        }
        return user;
    }

    /**
     * On success handleRegisterSuccess stores the record as the primary loan and schedules alarms.
     */
    public Single<DeviceHeaderModel> fetchRegistration(){
        return api.registerDevice().map(DeviceRegistrationRepository::handleRegisterSuccess);
    }

    /**
     * Same request as fetchUserHeader, but mapped through migrateLoans, which also pulls details
     * for primary device loans and marks migration done once every loan is cached.
     */
    public Single<UserHeaderModel> fetchUserWithMigration(String bcuId){
        return api.getUser(bcuId)
                .map(this::migrateLoans);
    }

    /**
     * attachLoansToDevice runs first so the cached loan map already holds attached loans when the
     * counts are compared at the end.
     */
    private UserHeaderModel migrateLoans(UserHeaderModel user){
        if (user != null && user.userModel() != null) {
            SurePreferences.getInstance().saveUserInfo(user);
            attachLoansToDevice(user);
            if(user.userModel().loans().size()>0)
            {
                List<Loans> elist = user.userModel().loans();
                for(int i=0; i < elist.size();i++) {
                    // Only loans whose type is not Personal (case-insensitive) and that are marked
                    // primary get a blocking detail fetch and a uuid mapping.
                    if (!elist.get(i).ltype().equalsIgnoreCase("Personal") && elist.get(i).primary()) {
                        DeviceHeaderModel m = ApiClient.getLoanService()
                                .fetchLoanDetails(String.valueOf(elist.get(i).id()), true)
                                .subscribeOn(SchedulerProvider.subscribeScheduler())
                                .observeOn(SchedulerProvider.observeScheduler())
                                .blockingGet();
                        // The primary check repeats the loop's condition, so flags are applied
                        // whenever a detail record came back.
                        if(m!=null && elist.get(i).primary())
                            applyDeviceFlags(m);

                        // Runs even when no detail record came back, pairing the loan id with
                        // whatever uuid is stored at that moment.
                        SurePreferences.getInstance().addUuid(String.valueOf(elist.get(i).id()),SurePreferences.getInstance().getUuid());
                    }
                }
            }
            // Migration counts as done only when the cached map has exactly as many entries as the
            // user has loans. E.g. 3 loans and 3 entries sets the attach-migrate flag, while 3
            // loans and 2 entries only logs a partial result. A null map does neither.
            Map<String,DeviceHeaderModel> umap = SurePreferences.getInstance().getUserLoans();
            if(umap!=null)
            {
                if(user.userModel().loans().size()==umap.size()) {
                    SurePreferences.getInstance().setAttachMigrate(true);
                    Logger.info(TAG,"Migration success");
                }
                else {
                    Logger.info(TAG, "Partially Done " + user.userModel() + " " + umap.size());
                }
            }
        }
        return user;
    }

    /**
     * The device info passes through without caching.
     */
    public Single<DeviceHeaderModel> fetchDeviceInfo(String did){
        return api.getDeviceInfo(did)
                .map(DeviceRegistrationRepository::passThroughDevice);
    }

    /**
     * storeDeviceModel caches the result under the did and, when the did is the primary device
     * loan, also as the primary record.
     */
    public Single<DeviceHeaderModel> fetchDeviceState(String did){
        return api.getDeviceState(did)
                .map(loanResponse -> storeDeviceModel(did, loanResponse));
    }

    /**
     * Caches the result through cacheDeviceByLoanId, with the did used as the loan key.
     */
    public  Single<DeviceHeaderModel> fetchDeviceForLoan(String did){
        return api.getDeviceForLoan(did)
                .map(deviceResponse -> cacheDeviceByLoanId(did, deviceResponse));
    }

    /**
     * The synchronized modifier covers only building the Single; the request and handleAuthUpdate
     * run later, when it is subscribed.
     */
    public synchronized Single<DeviceHeaderModel> updateDeviceAuth(String did, String action, String deviceId, String imei){
        return api.updateDeviceAuth(did, action, deviceId, imei)
                .map(deviceResponse -> handleAuthUpdate(imei, did, deviceResponse));
    }

    /**
     * Returned raw, with no result handling.
     */
    public Single<ApiResponse<Void>> submitData(String bcuId, String did, boolean connected, String action, String content) {
        return api.submitData(bcuId, did, connected, action, content);
    }

    /**
     * The upload result passes through unchanged.
     */
    public Single<LogModel> uploadLogFile(String did, File body) {
        return api.uploadLog(did, body)
                .map(DeviceRegistrationRepository::passThroughLog);
    }

    /**
     * The upload result is returned as is; unlike fetchFaceImage, no face URL is stored here.
     */
    public Single<ImageModel> uploadFaceImage(String bcuId, File body, String mobileNo) {
        return api.uploadFaceImage(bcuId, body, mobileNo)
                .map(DeviceRegistrationRepository::passThroughImage);
    }

    /**
     * Returns the firmware check result with no map step.
     */
    public Single<FirmwareCheckModel> fetchFirmwareCheck(String did) {
        return api.checkFirmware(did);
    }

    /**
     * slNo decides whether location and cell-tower data are sent: false leaves both null, while
     * true reads the last known location and the current tower info. The SIM MCC/MNC is sent in
     * both cases, and applyConfig writes the returned values into preferences.
     */
    public Single<ConfigHeaderModel> getConfigHeader(String did, boolean slNo) {
        Location location = null;
        SamsungSureUtils.CellTowerInfo deviceInfoOptions = null;
        if (slNo) {
            location = LocationProvider.getInstance(SamsungSure.getAppContext()).getLastLocation();
            deviceInfoOptions = AmountUtils.getCellTowerInfo();
        }
        return api.getConfig(did, AmountUtils.getSimMccMnc(), location, deviceInfoOptions)
                .map(DeviceRegistrationRepository::applyConfig);
    }

    /**
     * Requests the initial response with its flag fixed to true and passes the result through
     * uncached.
     */
    public Single<DeviceHeaderModel> getFullLoanInfo(String bcuId){
        Logger.debug(TAG, "getFullLoanInfo " + bcuId);
        return api.getInitialResponse(bcuId, true)
                .map(DeviceRegistrationRepository::passThroughDeviceInfo);
    }

    /**
     * Compares the given user's loans with the loan service's list, fetched with fetchUser(false).
     * If the given user lists more loans, the missing ones are attached and details are fetched
     * for all of them; otherwise details are fetched for non-primary service loans not yet cached.
     * Any details that come back are saved as the user loan list. Every request blocks the calling
     * thread.
     */
    public final void attachLoansToDevice(UserHeaderModel user){
        Logger.info(TAG,"attachLoansToDevice");
        UserHeaderModel nuser = ApiClient.getLoanService()
                .fetchUser(false)
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .blockingGet();
        // aLoans collects loans to attach; deviceLoans collects every detail record fetched in
        // this call, from either branch.
        List<Loans> aLoans = new ArrayList<>();
        List<DeviceHeaderModel> deviceLoans = new ArrayList<>();
        // The matching loop runs only when the service returned a loan list and the given user has
        // strictly more loans. E.g. 4 given against 3 on the service runs it, while 3 against 3
        // skips it.
        if(nuser!=null && nuser.userModel()!=null
                && nuser.userModel().loans()!=null && user.userModel().loans().size() > nuser.userModel().loans().size()){
            List<Loans> nLoans = user.userModel().loans();
            List<Loans> orgLoans = nuser.userModel().loans();
                // Linear search per loan: a matching id gets a detail fetch and ends the inner
                // loop at the first match, and an unmatched loan is queued for attaching.
                for(int i=0; i < nLoans.size();i++) {
                    boolean available = false;
                    for (int j = 0; j < orgLoans.size(); j++) {
                        if (orgLoans.get(j).id()==nLoans.get(i).id()) {
                            available = true;
                            Logger.info(TAG, "attachLoansToDevice present " + orgLoans.get(j).id());
                            DeviceHeaderModel m = ApiClient.getLoanService()
                                    .fetchLoanDetails(String.valueOf(orgLoans.get(j).id()), true)
                                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                                    .observeOn(SchedulerProvider.observeScheduler())
                                    .blockingGet();
                            // Only non-null detail records are kept, so deviceLoans can hold fewer
                            // entries than matched loans.
                            if(m!=null)
                            deviceLoans.add(m);
                            break;
                        }
                    }
                    if (!available) {
                        aLoans.add(nLoans.get(i));
                    }
                }
        }

            // When nothing is queued, including when every loan matched, control falls to the else
            // branch, so deviceLoans can hold matched loans and missing non-primary loans together
            // when saved.
            if(aLoans.size() > 0)
            {
                Logger.info(TAG,"attachLoansToDevice size " + aLoans.size());
                for(int i=0;i<aLoans.size();i++){
                    if(aLoans.get(i)!=null) {
                        Logger.info(TAG, "Attaching .." + aLoans.get(i).id());
                        // Each attach call is waited for before that loan's details are requested.
                        HeaderModel state = ApiClient.getLoanService().attachLoan(String.valueOf(aLoans.get(i).id())).subscribeOn(SchedulerProvider.subscribeScheduler()).observeOn(SchedulerProvider.observeScheduler()).blockingGet();
                        Logger.info(TAG, "Getting loan details .." + aLoans.get(i).id());
                        DeviceHeaderModel m = ApiClient.getLoanService()
                                .fetchLoanDetails(String.valueOf(aLoans.get(i).id()), true)
                                .subscribeOn(SchedulerProvider.subscribeScheduler())
                                .observeOn(SchedulerProvider.observeScheduler())
                                .blockingGet();
                        if(m!=null)
                        deviceLoans.add(m);
                    }
                }
                // saveUserLoans is called only when at least one detail record came back.
                if(deviceLoans.size()>0)
                SurePreferences.getInstance().saveUserLoans(deviceLoans);
            }
            else if (nuser!=null && nuser.userModel()!=null && nuser.userModel().loans()!=null) {
                List<Loans> pLoan = nuser.userModel().loans();

                for (int i = 0; i < pLoan.size(); i++) {
                    // Primary loans and loans already present in preferences are skipped, so only
                    // missing secondary loans are fetched.
                    if (pLoan.get(i) != null && !pLoan.get(i).primary() && !SurePreferences.getInstance().hasLoan(String.valueOf(pLoan.get(i).id()))) {
                        DeviceHeaderModel m = ApiClient.getLoanService()
                                .fetchLoanDetails(String.valueOf(pLoan.get(i).id()), true)
                                .subscribeOn(SchedulerProvider.subscribeScheduler())
                                .observeOn(SchedulerProvider.observeScheduler())
                                .blockingGet();

                        if(m!=null) {
                            deviceLoans.add(m);
                        }
                    }
                }

                if(deviceLoans.size() > 0){
                    SurePreferences.getInstance().saveUserLoans(deviceLoans);
                }
            }

    }

    /**
     * Turns server flags on a device record into preference switches. Each of the three known
     * flags is checked on its own, and only skipmdm makes the method return true. E.g. flags
     * [skipcode, skipmdm] set two states and return true, while [ce_dev_scan] sets one and returns
     * false. A null record, a null device response or an empty flag list changes nothing.
     */
    public boolean applyDeviceFlags(DeviceHeaderModel result){
        if(result!=null && result.deviceResponse()!=null) {
            List<String> flags = result.deviceResponse().flags();
            if(flags!=null && flags.size()>0) {
                if (flags.contains("ce_dev_scan"))
                    SurePreferences.getInstance().setSlNoScan(true);
                if(flags.contains("skipcode"))
                    SurePreferences.getInstance().setSkipCodeState(true);
                if (flags.contains("skipmdm")) {
                    SurePreferences.getInstance().setKlmActivateState(true);
                    return true;
                }
            }
        } else
            Logger.info(TAG,"Cannot check estore state");

        return false;
    }

    /**
     * The loan is always cached under loanId as received. When loanId is the primary device loan,
     * the method returns what saveLoanInfo gave back instead of the input. A null model or device
     * response is returned untouched, with no caching.
     */
    public static DeviceHeaderModel cacheDeviceByLoanId(String loanId, DeviceHeaderModel deviceHeaderModel){
        if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null)
        {
            DeviceHeaderModel result = deviceHeaderModel;
            if(AmountUtils.isPrimaryDeviceLoan(loanId))
            result = SurePreferences.getInstance().saveLoanInfo(deviceHeaderModel);
            // Gets the original model, not result, so the per-loan cache keeps the server record.
            SurePreferences.getInstance().saveLoan(loanId, deviceHeaderModel);
            deviceHeaderModel = result;
        }
        return deviceHeaderModel;
    }

    /**
     * Same steps as cacheDeviceByLoanId, keyed by the did.
     */
    public static DeviceHeaderModel storeDeviceModel(String did, DeviceHeaderModel deviceHeaderModel){
        if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null)
        {
            DeviceHeaderModel result = deviceHeaderModel;
            if(AmountUtils.isPrimaryDeviceLoan(did))
                result = SurePreferences.getInstance().saveLoanInfo(deviceHeaderModel);

            SurePreferences.getInstance().saveLoan(did,deviceHeaderModel);
            deviceHeaderModel = result;
        }
        return deviceHeaderModel;
    }

    /**
     * Stores the imei as uuid only when it is longer than two characters, so null or "ab" leave
     * the stored uuid alone; the caching that follows matches storeDeviceModel.
     */
    public static DeviceHeaderModel handleAuthUpdate(String imei, String did, DeviceHeaderModel deviceHeaderModel){
        if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null)
        {
            Logger.debug(TAG,"Update Success auth");
            if (imei != null && imei.length() > 2)
                SurePreferences.getInstance().setUuid(imei);

            DeviceHeaderModel result = deviceHeaderModel;
            if(AmountUtils.isPrimaryDeviceLoan(did))
                result = SurePreferences.getInstance().saveLoanInfo(deviceHeaderModel);

            SurePreferences.getInstance().saveLoan(did,deviceHeaderModel);
            deviceHeaderModel = result;
        }
        return deviceHeaderModel;
    }

    /**
     * Returns its input unchanged; getFullLoanInfo uses it as its map step.
     */
    public static DeviceHeaderModel passThroughDeviceInfo(DeviceHeaderModel deviceHeaderModel) {
        return deviceHeaderModel;
    }

    /**
     * Returns its input unchanged, which is why getLoanDetailsLegacy causes no caching.
     */
    public static DeviceHeaderModel passThroughLoanDetails(DeviceHeaderModel deviceHeaderModel) {
        return deviceHeaderModel;
    }

    /**
     * Caches the loan under did. When did is the device loan id, the record also becomes the
     * primary record and sets the lock state. With no lock schedule, policies and lock jobs are
     * dropped; an InService state lifts help restrictions and keeps only notices; any other state
     * gets the base policy, and the remaining lock time picks a lock timer or the due policy. A
     * nachStatus change then resets alarm 15.
     */
    public static DeviceHeaderModel handleLoanDetails(String did, DeviceHeaderModel deviceHeaderModel) throws InvalidScheduleException{

        if (did != null && deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null)
        {
            SurePreferences.getInstance().saveLoan(did, deviceHeaderModel);

            if(AmountUtils.isDeviceLoanId(did)) {
                Logger.debug(TAG, "Loan details success");
                DeviceHeaderModel dm = SurePreferences.getInstance().getLoanRegInfo();
                // Defaults to "Failed" when no primary record exists, so a new record that is also
                // Failed counts as unchanged and leaves alarm 15 alone, while any other status
                // resets it.
                String oldState = "Failed";
                if (dm != null && dm.deviceResponse() != null)
                    oldState = dm.deviceResponse().nachStatus();

                // Reassigned so every check below reads the record saveLoanInfo returned rather
                // than the server copy.
                deviceHeaderModel = SurePreferences.getInstance().saveLoanInfo(deviceHeaderModel);
                // A Failed status clears the e-mandate confirmation flag; other statuses leave it
                // set as before.
                if(TextUtils.equals(deviceHeaderModel.deviceResponse().nachStatus(),"Failed"))
                    SurePreferences.getInstance().setEMandateConfirmation(false);
                // A missing lock schedule is treated as a closed loan: policies are revoked, the
                // closed handler runs, lock jobs are cancelled, and the method returns before the
                // status-change check.
                if (deviceHeaderModel.deviceResponse().lockSchedule() == null) {
                    LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicy();
                    LicenseManager.getInstance(SamsungSure.getAppContext()).onLoanClosed();

                    AlarmScheduler.cancelLockJobs(SamsungSure.getAppContext());
                    return deviceHeaderModel;
                }
                // InService returns early as well, so the base policy and the status-change alarm
                // never apply in that state.
                if(deviceHeaderModel.deviceResponse().deviceState().equalsIgnoreCase("InService")){
                    LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicyForHelp();
                    AlarmScheduler.cancelLockJobs(SamsungSure.getAppContext());

                    AmountUtils.scheduleNoticeAlarm(deviceHeaderModel);

                    return deviceHeaderModel;
                }

                // Reached only for a device with a lock schedule that is not InService; the stored
                // isBasePolicy flag keeps the base policy from being applied twice.
                if (!SurePreferences.getInstance().isBasePolicy()) {
                    Logger.info(TAG,"Device not in service");
                    LicenseManager.getInstance(SamsungSure.getAppContext()).applyBasePolicy();
                }
                // Alarms 3 and 11 are cancelled on every pass through this path, before either
                // lock-time branch below.
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(),3);
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(),11);

                // Positive remaining time means the lock is not yet due: timers and notices are
                // scheduled and a stored locked state is cleared. For zero or negative time the
                // else branch runs, because a null schedule already returned above.
                if (AmountUtils.getLockRemainingTime(deviceHeaderModel) > (long) 0) {
                    // With no license key and no OTP required, policy is revoked only if
                    // refreshSimRegistration returns true; false only logs.
                    if(!LicenseManager.getInstance(SamsungSure.getAppContext()).hasLicenseKey() && !deviceHeaderModel.deviceResponse().otpRequired()) {
                        if (AmountUtils.refreshSimRegistration())
                            LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicy();
                        else
                            Logger.info(TAG, "SIM not correct");
                    }

                    // Both alarms are scheduled before the locked flag is checked;
                    // setLocked(false, false) runs only when the stored state says locked.
                    AmountUtils.scheduleLockTimer(deviceHeaderModel);
                    AmountUtils.scheduleNoticeAlarm(deviceHeaderModel);
                    if (SurePreferences.getInstance().isLocked())
                        SurePreferences.getInstance().setLocked(false, false);

                } else if (deviceHeaderModel.deviceResponse().lockSchedule() != null) {
                    if (!deviceHeaderModel.deviceResponse().deviceState().equalsIgnoreCase("InService")) {
                        LicenseManager.getInstance(SamsungSure.getAppContext()).applyDuePolicy(false);
                        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 2);
                        AmountUtils.scheduleNoticeAlarm(deviceHeaderModel);
                    } else {
                        LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicyForHelp();
                    }
                }
                // Compares against the status captured before saveLoanInfo. E.g. old Success and
                // new Failed recreates alarm 15, while Success on both sides does nothing.
                if(!TextUtils.equals(deviceHeaderModel.deviceResponse().nachStatus(), oldState)
                ){
                    AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 15);
                    AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 15, 50, 2, null);
                }
            }
        }

        return deviceHeaderModel;
    }


    public static DeviceHeaderModel passThroughDevice(DeviceHeaderModel deviceHeaderModel) {
        return deviceHeaderModel;
    }

    /**
     * Stores a successful registration as the primary loan, records the app version code, saves
     * the agreement URL when present and schedules the default alarms. InService devices then have
     * help restrictions lifted and skip lock scheduling, while any other state gets the lock timer
     * and notice alarm. A null model or device response is returned unchanged, with no side
     * effects.
     */
    public static DeviceHeaderModel handleRegisterSuccess(DeviceHeaderModel deviceHeaderModel){

        if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null)
        {
            Logger.info(TAG,"Register success");
            deviceHeaderModel = SurePreferences.getInstance().saveLoanInfo(deviceHeaderModel);

            // Holds deviceState, not a NACH value; it decides the InService branch below.
            String nachState = deviceHeaderModel.deviceResponse().deviceState();
            SurePreferences.getInstance().setApkOldVersion(AmountUtils.getAppVersionCode());

            Contract contracts = deviceHeaderModel.deviceResponse().docs();

            // Each step of the docs chain is null-checked. Only a URL longer than one character is
            // stored, and alarm 20 is cancelled before it is created again.
            if(contracts!=null && contracts.agreement()!=null && contracts.agreement().url()!=null){

                 String loanAgreementDetail = contracts.agreement().url();

                if ( loanAgreementDetail != null && loanAgreementDetail.length() > 1 ) {
                        SurePreferences.getInstance().setPdfLocation(loanAgreementDetail);
                    AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(),20);
                    AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 20, 1000  , 0, null);
                }
            }
            // Runs for every successful registration, before the InService check.
            AlarmScheduler.scheduleDefaultAlarms(SamsungSure.getAppContext());

            if(nachState.equalsIgnoreCase("InService")){
                LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicyForHelp();
                return deviceHeaderModel;
            }

            AmountUtils.scheduleLockTimer(deviceHeaderModel);
            AmountUtils.scheduleNoticeAlarm(deviceHeaderModel);

        }

        return deviceHeaderModel;
    }

    /**
     * Caches the user, then makes a blocking lookup of the loan for the same mobile number and
     * caches it under the loan id carried in the response. A null user or user model skips both.
     */
    public static UserHeaderModel handleLoanInfo(String mobileNo, UserHeaderModel userHeaderModel){

        if(userHeaderModel!=null && userHeaderModel.userModel()!=null)
        {
            SurePreferences.getInstance().saveUserInfo(userHeaderModel);
            List<DeviceHeaderModel> deviceLoans = new ArrayList<>();
            DeviceHeaderModel m = ApiClient.getUserService()
                    .fetchLoanByMobile(mobileNo)
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .blockingGet();
            if(m!=null)
               deviceLoans.add(m);

            // The cache key comes from the response's loanid, not from any argument.
            if(m!=null && m.deviceResponse()!=null)
                SurePreferences.getInstance().saveLoan(m.deviceResponse().loanid(),m);

        }
        return userHeaderModel;
    }


    /**
     * Delegates to applyConfigValues; the config Single emits whatever that returns.
     */
    public static ConfigHeaderModel applyConfig(ConfigHeaderModel configHeaderModel) {
        return applyConfigValues(configHeaderModel);
    }

    public static ApiResponse passThroughResponse(ApiResponse response) {
        return response;
    }

    public static LogModel passThroughLog(LogModel logModel) {
        return logModel;
    }

    public static ImageModel passThroughImage(ImageModel image) {
        return image;
    }

    /**
     * A null or empty URL skips the store.
     */
    public static LogModel saveLogUrl(LogModel logModel){
        if(!TextUtils.isEmpty(logModel.url()))
            SurePreferences.getInstance().setLogUrl(logModel.url());

        return logModel;
    }

    /**
     * The whole model is stored first, whatever it holds. It is stored a second time as
     * personal-loan details when any entry's ctype is exactly XSellPersonalLoan, and the loop
     * stops at the first such entry.
     */
    public static PromotionModel handlePromotion(PromotionModel promotionModel){

        Logger.debug(TAG, "Promotion received! " + promotionModel);
        SurePreferences.getInstance().savePromotionDetails(promotionModel);
        if(promotionModel!=null && promotionModel.promotionDetails()!=null && promotionModel.promotionDetails().size()>0){

            for (PromotionResponse mPromotionResponse : promotionModel.promotionDetails()
            ) {
                if (mPromotionResponse.ctype().contentEquals("XSellPersonalLoan")) {
                    SurePreferences.getInstance().savePromotionPlDetails(promotionModel);
                    break;
                }
            }
        }
        return promotionModel;
    }

    /**
     * Only a face URL longer than two characters is stored; shorter or null values skip the store.
     */
    public static ImageModel saveFaceUrl(ImageModel imageResponse){
        if(imageResponse.faceUrlSource()!=null && imageResponse.faceUrlSource().length()>2)
        SurePreferences.getInstance().setImageUrl(imageResponse.faceUrlSource());

        return imageResponse;
    }

    /**
     * Saves only when a user model is present, and returns the input in all cases.
     */
    public static UserHeaderModel cacheUserModel(UserHeaderModel userHeaderModel){
        if(userHeaderModel!=null && userHeaderModel.userModel()!=null)
            SurePreferences.getInstance().saveUserInfo(userHeaderModel);

        return userHeaderModel;
    }

    /**
     * Walks the config key/value list and maps each known key to a preference or a device action;
     * unknown keys match no case. Numeric keys go through Integer.parseInt, so a non-numeric value
     * throws and fails the config Single. Three locals carry values past the loop: klvFlag from
     * autoupdate (-1 when absent), stor from targetapk and drm from SureVersion.
     */
    public static ConfigHeaderModel applyConfigValues(ConfigHeaderModel configHeaderModel) {

        int klvFlag = -1;
        int stor = 0;
        int drm = 0;
        if(configHeaderModel!=null && configHeaderModel.configres().configValues().size()>0)
        {
                // Lender name of the stored primary loan. Lender-specific contact keys apply only
                // when it equals the name their case checks, and none apply when there is no
                // primary record.
                String nbfc = null;
                DeviceHeaderModel dm = SurePreferences.getInstance().getLoanRegInfo();
                if(dm!=null && dm.deviceResponse()!=null)
                    nbfc = dm.deviceResponse().nbfcName();

                for(int i=0;i<configHeaderModel.configres().configValues().size();i++){
                    // Trimming lets keys and values with surrounding spaces still match.
                    String name = configHeaderModel.configres().configValues().get(i).key().trim();
                    String val = configHeaderModel.configres().configValues().get(i).value().trim();

                    switch (name) {

                        case "cash":
                            SurePreferences.getInstance().setCashPayment(val);
                            break;
                        case "appurl":
                            SurePreferences.getInstance().setUpdateLocation(val);
                            break;
                        // Both registration numbers are stored and also added as outgoing SMS
                        // exceptions through LicenseManager.
                        case "DeviceRegister":
                            SurePreferences.getInstance().setMoNumber(val);
                            LicenseManager.getInstance(SamsungSure.getAppContext()).addOutgoingSmsException(val);
                            break;
                        case "DeviceRegister2":
                            SurePreferences.getInstance().setVmnNumber(val);
                            LicenseManager.getInstance(SamsungSure.getAppContext()).addOutgoingSmsException(val);
                            break;
                        // autoupdate is stored and also kept in klvFlag for the update check after
                        // the loop.
                        case "autoupdate":
                            klvFlag = Integer.parseInt(val);
                            SurePreferences.getInstance().setAutoUpdate(Integer.parseInt(val));
                            break;
                        case "selfiecheck":
                            SurePreferences.getInstance().setSelfieSkip(Integer.parseInt(val));
                            break;
                        case "estore":
                            SurePreferences.getInstance().setPurchaseType(val);
                            break;
                        case "CAO2OPurchasesEnabled":
                            SurePreferences.getInstance().setO2oEnabled(Boolean.parseBoolean(val));
                            break;
                        case "ESTORESUPPORT":
                            SurePreferences.getInstance().setEstoreCcn(val);
                            break;
                        case "chatsupport":
                            SurePreferences.getInstance().setSupportNbfc(val);
                            break;
                        // targetapk is not stored; it is kept only as stor for the update check
                        // after the loop.
                        case "targetapk":
                            stor = Integer.parseInt(val);
                            break;
                        // SureVersion is stored and also kept as drm for the same check.
                        case "SureVersion":
                            SurePreferences.getInstance().setApkVersion(Integer.parseInt(val));
                            drm = Integer.parseInt(val);
                            break;
                        case "registrationSMSUniqueCode":
                            SurePreferences.getInstance().setRegistrationSmsCode(val);
                            break;
                        // Each lender has its own keys for number, mail and portal; a key whose
                        // lender does not match the stored name is ignored.
                        case "customerCareNumber":
                            if(TextUtils.equals(nbfc, "DMI"))
                            SurePreferences.getInstance().setCustomerCareNumber(val);
                            break;
                        case "TVSCCNumber":
                            if(TextUtils.equals(nbfc, "TVS"))
                                SurePreferences.getInstance().setCustomerCareNumber(val);
                            break;
                        case "CholaCCNumber":
                            if(TextUtils.equals(nbfc, "CHOLA"))
                                SurePreferences.getInstance().setCustomerCareNumber(val);
                            break;
                        case "ProtiumCCNumber":
                            if(TextUtils.equals(nbfc, "PROTIUM"))
                                SurePreferences.getInstance().setCustomerCareNumber(val);
                            break;
                        case "GALAXY-FOREVER-URL":
                            SurePreferences.getInstance().setGalaxyForeverUrl(val);
                            break;
                        case "customerCareEmail":
                            if(TextUtils.equals(nbfc, "DMI"))
                                SurePreferences.getInstance().setCustomerCareEmail(val);
                            break;
                        case "TVSCCMail":
                            if(TextUtils.equals(nbfc, "TVS"))
                                SurePreferences.getInstance().setCustomerCareEmail(val);
                            break;
                        case "CholaCCMail":
                            if(TextUtils.equals(nbfc, "CHOLA"))
                                SurePreferences.getInstance().setCustomerCareEmail(val);
                            break;
                        case "ProtiumCCMail":
                            if(TextUtils.equals(nbfc, "PROTIUM"))
                                SurePreferences.getInstance().setCustomerCareEmail(val);
                            break;
                        case "CholaURL":
                            if(TextUtils.equals(nbfc, "CHOLA"))
                                SurePreferences.getInstance().setCustomerCarePortal(val);
                            break;
                        case "DMIURL":
                            if(TextUtils.equals(nbfc, "DMI"))
                                SurePreferences.getInstance().setCustomerCarePortal(val);
                            break;
                        // Only a higher template version is stored and triggers alarm 27. E.g.
                        // stored 3 and received 4 stores 4 and recreates the alarm, while received
                        // 3 or 2 does nothing.
                        case "templateVersion" :
                            int oldVersion = SurePreferences.getInstance().getSversion();

                            int sv =  Integer.parseInt(val);

                            if(sv> oldVersion)
                            {
                                SurePreferences.getInstance().setSversion(Integer.parseInt(val));
                                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(),27);
                                AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 27, 1000  , 0, null);
                            }
                            break;
                        // Skipped entirely while the device is locked. The value is a comma list
                        // of model prefixes, or * as the first entry for every model. A match
                        // enables the secure folder and no match disables it. E.g. "AB,CD" on
                        // model AB123 enables it at the first entry.
                        case "wl":
                        {
                            if(!SurePreferences.getInstance().isLocked()) {
                                String[] devices = val.split(",");
                                boolean sFolder = false;
                                if (devices != null && devices.length > 0) {

                                    if (!devices[0].equals("*")) {
                                        for (int k = 0; k < devices.length; k++) {
                                            if (Build.MODEL.startsWith(devices[k])) {
                                                Logger.info("getConfigsure", Build.MODEL + "");
                                                LicenseManager.getInstance(SamsungSure.getAppContext()).enableSecureFolder();
                                                sFolder = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        LicenseManager.getInstance(SamsungSure.getAppContext()).enableSecureFolder();
                                        sFolder = true;
                                    }

                                }
                                if(!sFolder)
                                    LicenseManager.getInstance(SamsungSure.getAppContext()).disableSecureFolder();

                            }
                        }
                        break;
                        // Same model-prefix list as wl, but applied even when locked. A matching
                        // model, or * first, sets the klm state; with device admin active it also
                        // revokes policy, makes the admin removable, removes it and clears the
                        // base-policy flag. With no match the klm state is set false.
                        case "klm":
                        {
                            String[] devices = val.split(",");
                            // stays true only when no listed model matches this device
                            boolean plActive = true;
                            if (devices != null && devices.length > 0) {

                                if (!devices[0].equals("*")) {
                                    for (int k = 0; k < devices.length; k++) {
                                        Logger.info(TAG, "Devicemodel" + Build.MODEL);
                                        if(Build.MODEL.startsWith(devices[k])) {
                                            SurePreferences.getInstance().setKlmActivateState(true);

                                            if(LicenseManager.getInstance(SamsungSure.getAppContext()).isAdminActive()) {
                                                Logger.debug(TAG, "IS ADMIN called in DeviceRegistration Usecase");
                                                LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicy();
                                                LicenseManager.getInstance(SamsungSure.getAppContext()).makeAdminRemovable();
                                                LicenseManager.getInstance(SamsungSure.getAppContext()).removeActiveAdmin();
                                                SurePreferences.getInstance().setBasePolicy(false);

                                            }
                                            plActive = false;
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    SurePreferences.getInstance().setKlmActivateState(true);

                                    if(LicenseManager.getInstance(SamsungSure.getAppContext()).isAdminActive()) {
                                        Logger.debug(TAG, "Whitelist all  DeviceRegistration Usecase");
                                        LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicy();
                                        LicenseManager.getInstance(SamsungSure.getAppContext()).makeAdminRemovable();
                                        LicenseManager.getInstance(SamsungSure.getAppContext()).removeActiveAdmin();
                                        SurePreferences.getInstance().setBasePolicy(false);

                                    }
                                    plActive = false;

                                }

                                if(plActive){
                                    SurePreferences.getInstance().setKlmActivateState(false);
                                }

                            }
                        }
                        break;
                        // A prefix match sets the tab type to 1; no match leaves the stored tab
                        // type untouched.
                        case "tab":
                        {
                            String[] devices = val.split(",");
                            if (devices != null && devices.length > 0) {
                                for(int k = 0 ; k<devices.length;k++) {
                                    if (Build.MODEL.startsWith(devices[k])) {
                                        Logger.info("Tablet", Build.MODEL + "");
                                        SurePreferences.getInstance().setTabType(1);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                        // A prefix match turns the stored top state off; with no match nothing is
                        // written.
                        case "skiptop":
                        {
                            String[] devices = val.split(",");
                            if (devices != null && devices.length > 0) {
                                for(int k = 0 ; k<devices.length;k++) {
                                    if (Build.MODEL.startsWith(devices[k])) {
                                        Logger.info("skiptop", Build.MODEL + "");
                                        SurePreferences.getInstance().setRTopState(false);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                        // Expects space-separated tokens: the first becomes the API key and the
                        // second the license key. E.g. "k1 k2" stores both, a single token stores
                        // neither, and extra tokens are ignored.
                        case "AuthCreds":
                            if(val!=null) {
                                String[] creds = val.split(" ");
                                if (creds != null && creds.length > 1) {
                                    SurePreferences.getInstance().setApiKey(creds[0]);
                                    SurePreferences.getInstance().setLicenseKey(creds[1]);
                                }
                            }
                            // Runs whether or not new credentials were stored. When the API key,
                            // device key and secondary are all non-empty, the uuid becomes
                            // secondary followed by device key, e.g. S1 and D1 give S1D1.
                            if(!TextUtils.isEmpty(SurePreferences.getInstance().getApiKey()) && !TextUtils.isEmpty(SurePreferences.getInstance().getDeviceKey()) && !TextUtils.isEmpty(SurePreferences.getInstance().getSecondary())){
                                String tid = SurePreferences.getInstance().getSecondary() + SurePreferences.getInstance().getDeviceKey();
                                SurePreferences.getInstance().setUuid(tid);
                            }
                            break;
                    }



                }
        }

            // Restart the update job when a newer supported version is offered
            if(klvFlag == 0)
            {
                // Needs an active device admin. Alarm 16 is cancelled, then recreated only when
                // both versions arrived, the app version code is below SureVersion and not above
                // targetapk, the device is unlocked and job 4 is not pending. E.g. with
                // SureVersion 120 and targetapk 118, code 115 reschedules and code 119 does not.
                if(LicenseManager.getInstance(SamsungSure.getAppContext()).isAdminActive()) {
                    AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 16);
                    if ( drm > 0 && stor > 0 && AmountUtils.getAppVersionCode() < drm && AmountUtils.getAppVersionCode() <= stor && !SurePreferences.getInstance().isLocked() && !AlarmScheduler.hasPendingJob(SamsungSure.getAppContext(),4)) {
                        AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 16, 5000  , 0, null);
                    }
                }
            }

        return configHeaderModel;
    }
}
