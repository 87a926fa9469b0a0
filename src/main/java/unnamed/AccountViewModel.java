/*
 * Exposes the results of repository calls to the UI as LiveData holding status objects. Each
 * public fetch or update method first sets its LiveData to IN_PROGRESS on the calling thread. It
 * then subscribes to a repository stream on the IO scheduler and routes the result or error to a
 * private handler that posts SUCCESS or ERROR. Some handlers read the in-progress value back to
 * carry fields such as loanId and number into the final state, so that first setValue must come
 * before the subscription. The contract LiveData is written by both fetchContract and
 * fetchBankDetails.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.samsungsure.data.repository.remote.Response.Contract;
import com.samsung.android.samsungsure.data.repository.remote.Response.MobileNoUpdateRes;
import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.FirmwareCheckModel;
import com.samsung.android.samsungsure.domain.model.ImageModel;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Every subscription started here is handed to the base class through addDisposable.
 */
public class AccountViewModel extends BaseViewModel {
    public static final String TAG = "km";
    /**
     * simUpdate is written by both updateSim and updateSimWithNumber. While in progress, its
     * loanId holds the OTP and shortened SIM id built by those methods, and the success handlers
     * copy that into the final state.
     */
    public MutableLiveData<DeviceLoanState> simUpdate;
    public MutableLiveData<DeviceLoanState> loanDetails;
    public MutableLiveData<ConfigState> config;
    public MutableLiveData<FirmwareState> firmware;
    public MutableLiveData<PromotionResult> promotions;
    /**
     * contract takes results from two flows: fetchContract posts a bare SUCCESS after downloading,
     * while fetchBankDetails posts SUCCESS with the device model attached.
     */
    public MutableLiveData<DeviceLoanState> contract;
    public MutableLiveData<DeviceLoanState> imageUpload;
    public MutableLiveData<DeviceLoanState> uploadUrl;
    public MutableLiveData<DeviceLoanState> loanUpdate;
    public MutableLiveData<DeviceLoanState> bankDetails;
    public MutableLiveData<LoanResult> registration;
    public MutableLiveData<LoanResult> userDetails;
    public MutableLiveData<LoanResult> userUpdate;
    /**
     * These three use UrlStatusState, whose url and statusCode come from the response body when
     * one is present.
     */
    public MutableLiveData<UrlStatusState> mobileUpdate;
    public MutableLiveData<UrlStatusState> selfie;
    public MutableLiveData<UrlStatusState> userStatus;
    public MutableLiveData<LoanResult> user;

    /**
     * All network and storage work goes through this repository; each call returns a stream that
     * this class subscribes to.
     */
    public DeviceRegistrationRepository repository;

    /**
     * Every LiveData starts with no value until a fetch or resetObservables sets one, so observers
     * attached before any call receive nothing at first.
     */
    public AccountViewModel(@NonNull DeviceRegistrationRepository repository) {
        this.repository = repository;
        loanDetails = new MutableLiveData<>();
        simUpdate = new MutableLiveData<>();
        config = new MutableLiveData<>();
        contract = new MutableLiveData<>();
        imageUpload = new MutableLiveData<>();
        uploadUrl = new MutableLiveData<>();
        loanUpdate = new MutableLiveData<>();
        bankDetails = new MutableLiveData<>();
        user = new MutableLiveData<>();
        registration = new MutableLiveData<>();
        userDetails = new MutableLiveData<>();
        promotions = new MutableLiveData<>();
        userUpdate = new MutableLiveData<>();
        mobileUpdate = new MutableLiveData<>();
        userStatus = new MutableLiveData<>();
        selfie = new MutableLiveData<>();
        firmware = new MutableLiveData<>();
    }

    public MutableLiveData<DeviceLoanState> getSimUpdate() {
        return simUpdate;
    }

    public MutableLiveData<DeviceLoanState> getLoanDetails() {
        return loanDetails;
    }

    public MutableLiveData<PromotionResult> getPromotions() {
        return promotions;
    }

    public MutableLiveData<ConfigState> getConfig() {
        return config;
    }

    public MutableLiveData<FirmwareState> getFirmware() {
        return firmware;
    }

    public MutableLiveData<DeviceLoanState> getImageUpload() {
        return imageUpload;
    }

    public MutableLiveData<DeviceLoanState> getUploadUrl() {
        return uploadUrl;
    }

    /**
     * loanId is not used: the single shared loanDetails is returned, so every id observes the same
     * state. The three overloads below all delegate here.
     */
    public MutableLiveData<DeviceLoanState> getLoanDetailsFor(String loanId) {
        return loanDetails;
    }

    public MutableLiveData<DeviceLoanState> getLoanLiveData(String loanId) {
        return getLoanDetailsFor(loanId);
    }

    public MutableLiveData<DeviceLoanState> getLoanState(String loanId) {
        return getLoanDetailsFor(loanId);
    }

    public MutableLiveData<DeviceLoanState> getLoanDetails(String loanId) {
        return getLoanDetailsFor(loanId);
    }

    public MutableLiveData<UrlStatusState> getMobileUpdate() {
        return mobileUpdate;
    }

    public MutableLiveData<UrlStatusState> getSelfie() {
        return selfie;
    }

    public MutableLiveData<DeviceLoanState> getContract() {
        return contract;
    }

    public MutableLiveData<LoanResult> getUser() {
        return user;
    }

    public MutableLiveData<UrlStatusState> getUserStatus() {
        return userStatus;
    }

    private void onFirmwareCheckError(Throwable t) {
        firmware.postValue(FirmwareState.builder().status(Resource.Status.ERROR).error(t).build());
    }


    /**
     * setValue must run on the main thread, so call this from it. The result comes back through
     * onUserDetailsLoaded or onUserDetailsError on the main-thread scheduler.
     */
    public void fetchUserDetails(String deviceId) {
        user.setValue(LoanResult.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchUserWithMigration(deviceId)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onUserDetailsLoaded, this::onUserDetailsError));
    }

    /**
     * The in-progress state stores firmwareVersion in its loanId field, and onQosUpdated later
     * reads that field back from loanDetails into the success state. The device info result is
     * held back one second before the handlers run.
     */
    public void refreshLoanDetails(String loanId, String firmwareVersion) {
        loanDetails.setValue(DeviceLoanState.builder().loanId(firmwareVersion).status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchDeviceInfo(loanId)
                        .subscribeOn(IoScheduler.io())
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onQosUpdated, this::onQosUpdateError));
    }


    /**
     * The config request always passes true as its flag. The result is delayed by timeout
     * milliseconds, so timeout 500 makes even an instant response arrive about half a second
     * later.
     */
    public void fetchConfig(String userId, long timeout) {
        config.setValue(ConfigState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.getConfigHeader(userId, true)
                        .subscribeOn(IoScheduler.io())
                        .delay(timeout, TimeUnit.MILLISECONDS)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onConfigLoaded, this::onConfigError));
    }


    /**
     * Setting IDLE before removing observers lets the owner's active observers receive IDLE
     * synchronously. It also leaves IDLE, rather than an old SUCCESS or ERROR, for anyone who
     * observes later. Only these six LiveData are reset; config, firmware, promotions and the
     * URL-status ones keep their last value.
     */
    public void resetObservables(LifecycleOwner owner) {
        Logger.info(TAG, "resetObservables");
        loanDetails.setValue(DeviceLoanState.builder().status(Resource.Status.IDLE).build());
        loanDetails.removeObservers(owner);
        simUpdate.setValue(DeviceLoanState.builder().status(Resource.Status.IDLE).build());
        simUpdate.removeObservers(owner);
        contract.setValue(DeviceLoanState.builder().status(Resource.Status.IDLE).build());
        contract.removeObservers(owner);
        uploadUrl.setValue(DeviceLoanState.builder().status(Resource.Status.IDLE).build());
        uploadUrl.removeObservers(owner);
        imageUpload.setValue(DeviceLoanState.builder().status(Resource.Status.IDLE).build());
        imageUpload.removeObservers(owner);
        user.setValue(LoanResult.builder().status(Resource.Status.IDLE).build());
        user.removeObservers(owner);
    }


    /**
     * Error path of fetchContract. It runs on the single scheduler rather than the main thread, so
     * it must use postValue.
     */
    private void onContractError(Throwable t) {
        Logger.error(TAG, "Update Error");
        contract.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }


    /**
     * Success path of updateSimWithNumber. It copies loanId and number from that method's
     * in-progress state into the SUCCESS state, and posts nothing if simUpdate holds null. A null
     * model is turned into an ERROR carrying its own exception.
     */
    private void onSimUpdated(DeviceHeaderModel deviceDetailsModel) {
        if (deviceDetailsModel != null) {
            DeviceLoanState deviceLoanState = simUpdate.getValue();
            if (deviceLoanState != null) {
                String loanId = deviceLoanState.getLoanId();
                simUpdate.postValue(DeviceLoanState.builder()
                        .status(Resource.Status.SUCCESS).loanId(loanId)
                        .number(deviceLoanState.getNumber()).device(deviceDetailsModel).build());
            }
        } else {
            Logger.info(TAG, "Update failed");
            simUpdate.postValue(DeviceLoanState.builder()
                    .status(Resource.Status.ERROR).error(new Exception("Failed to update SIM")).build());
        }
    }

    /**
     * Error path of updateSimWithNumber. It keeps the number from the in-progress state so the UI
     * can still show which number failed, but drops the loanId.
     */
    private void onSimUpdateError(Throwable t) {
        Logger.error(TAG, "Update Error");
        DeviceLoanState deviceLoanState = simUpdate.getValue();
        simUpdate.postValue(DeviceLoanState.builder()
                .number(deviceLoanState.getNumber())
                .status(Resource.Status.ERROR).error(t).build());
    }


    /**
     * Only the required flag from the check result is kept in the posted state.
     */
    private void onFirmwareChecked(FirmwareCheckModel firmwareCheckResult) {
        Logger.info(TAG, "update Success");
        firmware.postValue(FirmwareState.builder().required(firmwareCheckResult.firmwareUpdateRequired()).status(Resource.Status.SUCCESS).build());
    }

    private void onConfigError(Throwable t) {
        config.postValue(ConfigState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Error path of updateSim. Unlike onSimUpdateError, it carries neither number nor loanId.
     */
    private void onSimUpdateFailure(Throwable t) {
        Logger.error(TAG, "Update Error");
        simUpdate.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Requests loan details with all three flags false. Results are observed on the single
     * scheduler rather than the main thread, so onContractLoaded does its preference write and
     * contract download off the main thread.
     */
    public void fetchContract(String deviceId) {
        contract.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.getLoanDetailsLegacy(deviceId, false, false, false)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(IoScheduler.single())
                        .subscribe(this::onContractLoaded, this::onContractError));
    }


    // Stores the agreement URL and downloads the contract; any missing part or failure posts an error.
    private void onContractLoaded(DeviceHeaderModel deviceHeaderModel) {
        // Starts true and is cleared only after the success post. Every path that stops short,
        // including a thrown exception, therefore falls through to the ERROR post below.
        boolean error = true;
        if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null) {
            Contract contract = deviceHeaderModel.deviceResponse().docs();
            if (contract != null && contract.agreement() != null && contract.agreement().url() != null) {
                String url = contract.agreement().url();
                // A URL of one character or fewer counts as absent.
                if (url != null && url.length() > 1) {
                    Logger.error(TAG, "Contract URL received");
                    try {
                        // The URL is saved to preferences first and the download reads it back
                        // from there, so the download always uses the stored location.
                        SurePreferences.getInstance().setPdfLocation(url);
                        SamsungSureUtils.downloadContract(SamsungSureUtils.getContractPath(), SurePreferences.getInstance().getPdfLocation(), false);
                        this.contract.postValue(DeviceLoanState.builder().status(Resource.Status.SUCCESS).build());
                        error = false;
                    } catch (Exception e) {
                        // The exception is only logged; error stays true, and the ERROR state is
                        // posted after the checks.
                        Logger.error(TAG, e.getMessage());
                    }
                }
            }
        }
        if (error) {
            contract.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new InternalError("Loan not available")).build());
        }
    }


    public void updateSim(String deviceId, String simId, String otp) {
        // The in-progress loanId is the OTP, a space, then simId without its first two characters:
        // otp "4821" and simId "91ABCDE" give "4821 ABCDE". simId needs at least two characters or
        // substring throws before anything is sent. The repository gets null for the number.
        simUpdate.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).loanId(otp + " " + simId.substring(2, simId.length())).build());
        addDisposable(
                repository.updateDeviceAuth(deviceId, simId, otp, null)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onSimUpdateSuccess, this::onSimUpdateFailure));
    }

    /**
     * Same as updateSim, but number is also stored in the in-progress state and sent to the
     * repository. This method is synchronized on the view model, as is updateMobileNo.
     */
    public synchronized void updateSimWithNumber(String deviceId, String simId, String otp, String number) {
        simUpdate.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).loanId(otp + " " + simId.substring(2, simId.length())).number(number).build());
        addDisposable(
                repository.updateDeviceAuth(deviceId, simId, otp, number)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onSimUpdated, this::onSimUpdateError));
    }


    /**
     * On success, SUCCESS is posted without reading the response body; on failure, the error is
     * posted.
     */
    public synchronized void updateMobileNo(String key, String mobile, boolean oneOtp, String pin, String referenceId) {
        mobileUpdate.setValue(UrlStatusState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.submitData(key, mobile, oneOtp, pin, referenceId)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onMobileUpdateSuccess, this::onMobileUpdateFailure));
    }

    /**
     * The upload result is held two seconds before the handlers run.
     */
    public void uploadImage(String loanId, File imageFile, String faceImageUrl) {
        imageUpload.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.uploadFaceImage(loanId, imageFile, faceImageUrl)
                        .subscribeOn(IoScheduler.io())
                        .delay(2, TimeUnit.SECONDS)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onImageUploaded, this::onImageUploadError));
    }

    /**
     * The handler only checks that an ImageModel came back; nothing from it is kept in the posted
     * state.
     */
    public void fetchUploadUrl(String loanId, long timeout) {
        uploadUrl.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchFaceImage(loanId)
                        .subscribeOn(IoScheduler.io())
                        .delay(timeout, TimeUnit.MILLISECONDS)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onUploadUrlReceived, this::onUploadUrlError));
    }

    /**
     * Writes its states to contract, and bankDetails is not touched here. The loan code and three
     * flags go to the same legacy repository call that fetchContract makes with all flags false.
     */
    public void fetchBankDetails(String loanCode, boolean getJwt, boolean retry, boolean migrate, long timeout) {
        contract.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(repository.getLoanDetailsLegacy(loanCode, getJwt, retry, migrate)
                .subscribeOn(IoScheduler.io())
                .delay(timeout, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onBankDetailsLoaded, this::onBankDetailsError));
    }


    public void checkFirmware(String nodeId) {
        firmware.setValue(FirmwareState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchFirmwareCheck(nodeId)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onFirmwareChecked, this::onFirmwareCheckError));
    }

    /**
     * Uses getLoanDetails rather than the legacy call behind fetchBankDetails, and posts into
     * loanDetails through onLoanDetailsLoaded.
     */
    public void fetchLoanDetails(String loanId, boolean getJwt, boolean retry, boolean migrate, long timeout) {
        loanDetails.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.getLoanDetails(loanId, getJwt, retry, migrate)
                        .subscribeOn(IoScheduler.io())
                        .delay(timeout, TimeUnit.MILLISECONDS)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onLoanDetailsLoaded, this::onLoanDetailsError));
    }

    /**
     * Makes the same request as fetchLoanDetails, but state goes to the LiveData passed in, which
     * the lambdas capture. Several loans can thus load at once into separate LiveData instead of
     * sharing loanDetails.
     */
    public void fetchMultiLoanDetails(String loanId, boolean getJwt, boolean retry, boolean migrate, long timeout, MutableLiveData<DeviceLoanState> multiLoanDetails) {
        multiLoanDetails.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.getLoanDetails(loanId, getJwt, retry, migrate)
                        .subscribeOn(IoScheduler.io())
                        .delay(timeout, TimeUnit.MILLISECONDS)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(r -> postMultiLoanDetails(multiLoanDetails, r), r -> postMultiLoanError(multiLoanDetails, r)));
    }


    /**
     * A null PromotionModel is reported as ERROR; otherwise only its promotionDetails are kept.
     */
    public void fetchPromotions(String userId, boolean forOnboarding) {
        promotions.setValue(PromotionResult.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchPromotion(userId, forOnboarding)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onPromotionsLoaded, this::onPromotionsError));
    }


    /**
     * Calls the same repository method with the same arguments as fetchUserStatus. Only the
     * handlers differ, and they treat a null body differently.
     */
    public void fetchSelfieUrl(String loanId, String userId, boolean getJwt, boolean migrate) {
        selfie.setValue(UrlStatusState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchUserStatus(loanId, userId, getJwt, migrate)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onSelfieUrlLoaded, this::onSelfieUrlError));
    }

    public void fetchUserStatus(String loanId, String userId, boolean getJwt, boolean migrate) {
        userStatus.setValue(UrlStatusState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.fetchUserStatus(loanId, userId, getJwt, migrate)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onUserStatusLoaded, this::onUserStatusError));
    }

    /**
     * Success path of updateSim. It copies only loanId from the in-progress state, since updateSim
     * stores no number.
     */
    private void onSimUpdateSuccess(DeviceHeaderModel deviceHeaderModel) {
        Logger.info(TAG, "Update Success");
        if (deviceHeaderModel != null) {
            DeviceLoanState deviceLoanState = simUpdate.getValue();
            if (deviceLoanState != null) {
                String loanId = deviceLoanState.getLoanId();
                simUpdate.postValue(DeviceLoanState.builder().status(Resource.Status.SUCCESS).loanId(loanId).device(deviceHeaderModel).build());
            }
        } else {
            Logger.info(TAG, "Update SIM failed");
            simUpdate.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to update SIM")).build());
        }
    }


    private void onLoanDetailsError(Throwable t) {
        Logger.error(TAG, "loan accounts error : " + t.getMessage());
        loanDetails.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    private void onPromotionsLoaded(PromotionModel promotion) {
        if (promotion != null) {
            Logger.info(TAG, "Get promotions success");
            PromotionResult promotions = PromotionResult.builder().promotionDetails(promotion.promotionDetails()).status(Resource.Status.SUCCESS).build();
            this.promotions.postValue(promotions);
        } else {
            Logger.info(TAG, "get promotions failed");
            promotions.postValue(PromotionResult.builder().status(Resource.Status.ERROR).error(new Exception("Failed to get promotions")).build());
        }
    }

    private void onPromotionsError(Throwable t) {
        Logger.error(TAG, "promotion error : " + t.getMessage());
        promotions.postValue(PromotionResult.builder().status(Resource.Status.ERROR).error(t).build());
    }

    private void onConfigLoaded(ConfigHeaderModel deviceConfig) {
        Logger.info(TAG, "Config Success");
        config.postValue(ConfigState.builder().config(deviceConfig).status(Resource.Status.SUCCESS).build());
    }

    private void onUploadUrlReceived(ImageModel imageUpload) {
        if (imageUpload != null) {
            Logger.info(TAG, "Get upload URL success");
            DeviceLoanState loanState = DeviceLoanState.builder().status(Resource.Status.SUCCESS).build();
            uploadUrl.postValue(loanState);
        } else {
            Logger.info(TAG, "Get upload URL failed");
            uploadUrl.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to upload image")).build());
        }
    }

    private void onUploadUrlError(Throwable t) {
        Logger.error(TAG, "Get upload URL error : " + t.getMessage());
        uploadUrl.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Both the model and its deviceResponse must be present; if either is null, an ERROR with a
     * fixed message is posted.
     */
    private void onBankDetailsLoaded(DeviceHeaderModel deviceDetails) {
        if (deviceDetails != null && deviceDetails.deviceResponse() != null) {
            Logger.info(TAG, "Loan details with bank details success");
            DeviceLoanState loanState = DeviceLoanState.builder().status(Resource.Status.SUCCESS).device(deviceDetails).build();
            contract.postValue(loanState);
        } else {
            Logger.info(TAG, "Loan details with bank details failed");
            contract.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to get loandetails with bank details")).build());
        }
    }

    private void onBankDetailsError(Throwable t) {
        Logger.error(TAG, "loan accounts error : " + t.getMessage());
        contract.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    private void onImageUploadError(Throwable t) {
        Logger.error(TAG, "upload error : " + t.getMessage());
        imageUpload.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Only checks for a non-null ImageModel; its content is not stored.
     */
    private void onImageUploaded(ImageModel imageUpload) {
        if (imageUpload != null) {
            Logger.info(TAG, "upload success");
            DeviceLoanState loanState = DeviceLoanState.builder().status(Resource.Status.SUCCESS).build();
            this.imageUpload.postValue(loanState);
        } else {
            Logger.info(TAG, "upload failed");
            this.imageUpload.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to upload image")).build());
        }
    }


    private void onMobileUpdateFailure(Throwable t) {
        mobileUpdate.postValue(UrlStatusState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * The response argument is not read, so any emitted value counts as success.
     */
    private void onMobileUpdateSuccess(ApiResponse<Void> mobileNoUpdateResApiResponse) {
        Logger.info(TAG, "update Success");
        mobileUpdate.postValue(UrlStatusState.builder().status(Resource.Status.SUCCESS).build());
    }

    private void onSelfieUrlError(Throwable t) {
        selfie.postValue(UrlStatusState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * The url falls back to "" when body is null, and the status code is then left unset.
     */
    private void onUserStatusLoaded(ApiResponse<MobileNoUpdateRes> userStatusResponse) {
        Logger.error(TAG, "getUserStatus Success");
        MobileNoUpdateRes body = userStatusResponse.body();
        if (body == null) {
            userStatus.postValue(UrlStatusState.builder().url("").status(Resource.Status.SUCCESS).build());
            return;
        }
        userStatus.postValue(UrlStatusState.builder()
                .url(body.url())
                .statusCode(body.status())
                .status(Resource.Status.SUCCESS).build());
    }

    /**
     * A null body carries no upload URL, so it is posted as an error.
     */
    private void onSelfieUrlLoaded(ApiResponse<MobileNoUpdateRes> userStatusResponse) {
        Logger.error(TAG, "getSelfie url Success");
        MobileNoUpdateRes body = userStatusResponse.body();
        if (body == null) {
            selfie.postValue(UrlStatusState.builder().status(Resource.Status.ERROR).build());
            return;
        }
        selfie.postValue(UrlStatusState.builder().url(body.url())
                .statusCode(body.status())
                .status(Resource.Status.SUCCESS).build());
    }

    private void onUserStatusError(Throwable t) {
        Logger.error(TAG, "getUserStatus Error");
        userStatus.postValue(UrlStatusState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Both the header and its userModel must be present for SUCCESS.
     */
    private void onUserDetailsLoaded(UserHeaderModel userDetails) {
        if (userDetails != null && userDetails.userModel() != null) {
            Logger.info(TAG, "user details success");
            LoanResult loansResult = LoanResult.builder().status(Resource.Status.SUCCESS).user(userDetails).build();
            user.postValue(loansResult);
        } else {
            Logger.info(TAG, "registerUsingType user details failed");
            user.postValue(LoanResult.builder().status(Resource.Status.ERROR).error(new Exception("Failed to get loandetails")).build());
        }
    }

    private void onUserDetailsError(Throwable t) {
        Logger.error(TAG, "registerUsingType : " + t.getMessage());
        user.postValue(LoanResult.builder().status(Resource.Status.ERROR).error(t).build());
    }


    /**
     * Applies the same checks as onBankDetailsLoaded, but posts into loanDetails.
     */
    private void onLoanDetailsLoaded(DeviceHeaderModel deviceDetails) {
        if (deviceDetails != null && deviceDetails.deviceResponse() != null) {
            Logger.info(TAG, "Loan details with bank details success");
            DeviceLoanState loanState = DeviceLoanState.builder().status(Resource.Status.SUCCESS).device(deviceDetails).build();
            loanDetails.postValue(loanState);
        } else {
            Logger.info(TAG, "Loan details with bank details failed");
            loanDetails.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to get loandetails with bank details")).build());
        }
    }


    private void onQosUpdateError(Throwable t) {
        Logger.error(TAG, "loan accounts error : " + t.getMessage());
        loanDetails.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Runs after refreshLoanDetails. The loanId copied here is the firmwareVersion that method
     * stored in its in-progress state, read back from loanDetails.
     */
    private void onQosUpdated(DeviceHeaderModel deviceDetails) {
        if (deviceDetails != null && deviceDetails.deviceResponse() != null) {
            Logger.info(TAG, "QOS re success");
            DeviceLoanState loanState1 = loanDetails.getValue();
            DeviceLoanState loanState = DeviceLoanState.builder().status(Resource.Status.SUCCESS).loanId(loanState1.getLoanId()).device(deviceDetails).build();
            loanDetails.postValue(loanState);

        } else {
            Logger.info(TAG, "update loan details failed");
            loanDetails.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to update loan details")).build());
        }
    }

    /**
     * Static so the lambda in fetchMultiLoanDetails can aim it at a given LiveData. It applies the
     * same rule as onLoanDetailsLoaded.
     */
    public static void postMultiLoanDetails(MutableLiveData<DeviceLoanState> multiLoanDetails, DeviceHeaderModel deviceDetails) {
        if (deviceDetails != null && deviceDetails.deviceResponse() != null) {
            Logger.info(TAG, "Multi Loan details with bank details success");
            DeviceLoanState loanState = DeviceLoanState.builder().status(Resource.Status.SUCCESS).device(deviceDetails).build();
            multiLoanDetails.postValue(loanState);
        } else {
            Logger.info(TAG, "Multi Loan details with bank details failed");
            multiLoanDetails.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(new Exception("Failed to get loandetails with bank details")).build());
        }
    }

    /**
     * Posts the raw throwable to the caller's LiveData.
     */
    public static void postMultiLoanError(MutableLiveData<DeviceLoanState> multiLoanDetails, Throwable t) {
        Logger.error(TAG, "loan accounts error : " + t.getMessage());
        multiLoanDetails.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).error(t).build());
    }

}
