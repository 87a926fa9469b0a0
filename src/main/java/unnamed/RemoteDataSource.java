/*
 * Wraps each remote call from an ApiClient in a Single, attaches a retry predicate and, for most
 * calls, maps the response through a mapper into a domain model. Every public request method
 * follows the same path: get a service from the shared client field, invoke one endpoint, apply
 * retry with one of the static predicates, then map. getUserStatus, submitData and uploadData skip
 * the map step and return the ApiResponse as received. The first two of those use the client's
 * update service rather than its API service. All predicates share one rule, so changing that rule
 * means editing each of them.
 */
package unnamed;

import android.location.Location;

import com.samsung.android.samsungsure.data.repository.remote.Response.MobileNoUpdateRes;
import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.FirmwareCheckModel;
import com.samsung.android.samsungsure.domain.model.ImageModel;
import com.samsung.android.samsungsure.domain.model.LogModel;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

import java.io.File;

/**
 * Remote data source: calls the API services, retries failed calls and maps the responses to models.
 */

public class RemoteDataSource {

    /**
     * Every request method asks this client for a service at call time, so assigning a different
     * ApiClient affects calls made afterwards but not Singles already returned.
     */
    public ApiClient client;

    /**
     * Each instance builds its own ApiClient, so two RemoteDataSource objects do not share a
     * client unless the field is reassigned.
     */
    public RemoteDataSource() {
        client = new ApiClient();
    }

    /**
     * Retry is attached to the service's Single before map, using shouldRetryPromotionList. A new
     * PromotionMapper is created on every call.
     */
    public Single<PromotionModel> getPromotions(String deviceId, boolean isPreview) {
        return client.getApiService().getPromotions(deviceId, isPreview)
                .retry(RemoteDataSource::shouldRetryPromotionList)
                .map(new PromotionMapper());
    }

    /**
     * getFaceImage and uploadFaceImage both map through ImageMapper into an ImageModel; they
     * differ only in endpoint and predicate.
     */
    public Single<ImageModel> getFaceImage(String url) {
        return client.getApiService().getImage(url)
                .retry(RemoteDataSource::shouldRetryImage)
                .map(new ImageMapper());
    }

    public Single<ImageModel> uploadFaceImage(String url, File file, String entityId) {
        return client.getApiService().uploadImage(url, file, entityId)
                .retry(RemoteDataSource::shouldRetryUploadImage)
                .map(new ImageMapper());
    }

    /**
     * This goes to the update service's getUserStatus2, not the API service, and has no mapper, so
     * callers get the ApiResponse wrapper itself. Retries are decided by shouldRetryMobileNo.
     */
    public Single<ApiResponse<MobileNoUpdateRes>> getUserStatus(String url, String requestMsg, boolean callSurvey, boolean isMobileNoExist) {
        return client.getUpdateService().getUserStatus2(url, requestMsg, callSurvey, isMobileNoExist)
                .retry(RemoteDataSource::shouldRetryMobileNo);
    }

    /**
     * This has the same shape as getUserStatus: update service, no mapping, and retry decided by
     * shouldRetryUpdate. All five arguments pass through in the same order.
     */
    public Single<ApiResponse<Void>> submitData(String url, String encryptedMessage, boolean attestationRequired, String attestationUrl, String callPrompt) {
        return client.getUpdateService().updateMobileNumber2(url, encryptedMessage, attestationRequired, attestationUrl, callPrompt)
                .retry(RemoteDataSource::shouldRetryUpdate);
    }

    /**
     * This takes no arguments. Its result is mapped by DeviceResponseMapper, as in getDeviceInfo,
     * getDeviceState, updateDeviceAuth, getDeviceForLoan and getLoanDetails.
     */
    public Single<DeviceHeaderModel> registerDevice() {
        return client.getApiService().getCurrentDevice()
                .retry(RemoteDataSource::shouldRetryDeviceHeader)
                .map(new DeviceResponseMapper());
    }

    /**
     * Both tokens are forwarded to the service's login call in the order given; retries use
     * shouldRetryUserHeader.
     */
    public Single<UserHeaderModel> getUserByMobile(String DGIToken, String csrfToken) {
        return client.getApiService().login(DGIToken, csrfToken)
                .retry(RemoteDataSource::shouldRetryUserHeader)
                .map(new UserHeaderMapper());
    }

    public Single<UserHeaderModel> getUser(String key) {
        return client.getApiService().getUserProfile(key)
                .retry(RemoteDataSource::shouldRetryUserHeaderByKey)
                .map(new UserHeaderMapper());

    }

    public Single<DeviceHeaderModel> getDeviceInfo(String key) {
        return client.getApiService().getDeviceDetails(key)
                .retry(RemoteDataSource::shouldRetryDeviceHeaderByKey)
                .map(new DeviceResponseMapper());
    }

    /**
     * Despite the similar signature to getDeviceInfo, this calls getDeviceStatus and retries
     * through shouldRetryDeviceHeaderByType.
     */
    public Single<DeviceHeaderModel> getDeviceState(String key) {
        return client.getApiService().getDeviceStatus(key)
                .retry(RemoteDataSource::shouldRetryDeviceHeaderByType)
                .map(new DeviceResponseMapper());
    }

    /**
     * The four strings go to the service's registerDevice in the same order; the predicate is
     * shouldRetryDeviceHeaderWithParams.
     */
    public Single<DeviceHeaderModel> updateDeviceAuth(String authToken, String onBehalfToken, String onBehalfCsrf, String email) {
        return client.getApiService().registerDevice(authToken, onBehalfToken, onBehalfCsrf, email)
                .retry(RemoteDataSource::shouldRetryDeviceHeaderWithParams)
                .map(new DeviceResponseMapper());
    }

    public Single<DeviceHeaderModel> getDeviceForLoan(String authToken) {
        return client.getApiService().getDevice(authToken)
                .retry(RemoteDataSource::shouldRetryDeviceHeaderForAccount)
                .map(new DeviceResponseMapper());
    }

    /**
     * This returns a raw ApiResponse with no type argument and no mapping; retries come from
     * shouldRetrySubmitForm.
     */
    public Single<ApiResponse> uploadData(String url, String otp, String message, String formToken , String callPrompt) {
        return client.getApiService().uploadData(url, otp, message, formToken, callPrompt).retry(
                RemoteDataSource::shouldRetrySubmitForm);
    }

    /**
     * Both this and getLogUrl map through LogMapper into a LogModel.
     */
    public Single<LogModel> uploadLog(String location, File file) {
        return client.getApiService().uploadLog(location, file).retry(RemoteDataSource::shouldRetryUploadLog).map(new LogMapper());
    }

    public Single<FirmwareCheckModel> checkFirmware(String version) {
        return client.getApiService().checkFirmware(version)
                .retry(RemoteDataSource::shouldRetryFirmwareCheck)
                .map(new FirmwareMapper());
    }

    /**
     * The result is mapped by UserHeaderMapper, the same mapper used by getUserByMobile and
     * getUser, so callers receive a UserHeaderModel.
     */
    public Single<UserHeaderModel> getAllLoans(String key) {
        return client.getApiService().getAllLoans(key)
                .retry(RemoteDataSource::shouldRetryAllLoans)
                .map(new UserHeaderMapper());
    }

    public Single<ConfigHeaderModel> getConfig(String url, String tokenId, Location location, SamsungSureUtils.CellTowerInfo deviceInfoOptions) {
        // Every query value starts as an empty string, so a null location or a null
        // deviceInfoOptions sends empty strings for those fields instead of failing.
        String latitude = "";
        String longitude = "";
        String mobileNo = "";
        String networkType = "";
        String deviceType = "";
        if (location != null) {
            // For example, a location at 12.5, 77.25 is sent as "12.5" and "77.25" through
            // String.valueOf.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        }
        if (deviceInfoOptions != null){
            // The mccs, mncs and cells fields fill mobileNo, networkType and deviceType
            // respectively and are passed on unchanged, including a null field.
            mobileNo = deviceInfoOptions.mccs;
            networkType = deviceInfoOptions.mncs;
            deviceType = deviceInfoOptions.cells;
        }
        // The second and last arguments are always "0" and false here, regardless of what the
        // caller supplies.
        return client.getApiService().getConfig(url, "0", latitude, longitude, mobileNo, networkType,deviceType,false)
                .retry(RemoteDataSource::shouldRetryConfig)
                .map(new ConfigMapper());
    }

    /**
     * Unlike the other device calls, this maps through a DeviceHeaderMapper built with the same
     * key that was sent in the request.
     */
    public Single<DeviceHeaderModel> getInitialResponse(String key, boolean fetchUserHeader){
        return client.getApiService().getInitialResponse(key, fetchUserHeader)
                .retry(RemoteDataSource::shouldRetryInitialResponse)
                .map(new DeviceHeaderMapper(key));
    }

    /**
     * All three flags go to the service unchanged, in the order given.
     */
    public Single<DeviceHeaderModel> getLoanDetails(String key, boolean fetchPaymentList, boolean fetchUserHeader,boolean collectionCenters) {
        return client.getApiService().getLoanDetails(key, fetchPaymentList, fetchUserHeader,collectionCenters)
                .retry(RemoteDataSource::shouldRetryLoanDetails)
                .map(new DeviceResponseMapper());
    }

    public Single<LogModel> getLogUrl(String userName) {
        return client.getApiService().getLogUrl(userName)
                .retry(RemoteDataSource::shouldRetryLogUrl)
                .map(new LogMapper());
    }

    /**
     * Retry predicates: retry while the attempt count is at most 2 and the error is a {@link RetryableException}.
     **/

    public static boolean shouldRetryUploadImage(Integer attempt, Throwable error) {
        // For example, attempt 1 or 2 with a RetryableException returns true. Attempt 3 returns
        // false even for a RetryableException, and any other error type returns false at every
        // attempt.
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by getDeviceForLoan.
     */
    public static boolean shouldRetryDeviceHeaderForAccount(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by submitData.
     */
    public static boolean shouldRetryUpdate(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by getDeviceState.
     */
    public static boolean shouldRetryDeviceHeaderByType(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryDeviceHeaderByKey(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryUserHeaderByKey(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by getUserByMobile.
     */
    public static boolean shouldRetryUserHeader(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by registerDevice.
     */
    public static boolean shouldRetryDeviceHeader(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by getUserStatus.
     */
    public static boolean shouldRetryMobileNo(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryImage(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryPromotionList(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryLogUrl(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryLoanDetails(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryInitialResponse(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryConfig(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by updateDeviceAuth.
     */
    public static boolean shouldRetryDeviceHeaderWithParams(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryAllLoans(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by uploadData.
     */
    public static boolean shouldRetrySubmitForm(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    public static boolean shouldRetryUploadLog(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }

    /**
     * Used by checkFirmware. Like every predicate here, it checks the count before the error type,
     * so once attempt passes 2 the error is never inspected.
     */
    public static boolean shouldRetryFirmwareCheck(Integer attempt, Throwable error) {
        if (attempt > 2) return false;

        return error instanceof RetryableException;
    }
}
