/*
 * Implements RemoteApi without any network access. requestOtp and verifyOtp each build an
 * OTPResponse with error code 200 and message "Success", then return a Single whose create lambda
 * hands its emitter, used as a ResultCallback, to a static helper. That helper reports
 * ApiResponse.success wrapping the response. Every other method ignores its arguments and returns
 * null instead of a Single. No state is shared between calls apart from the constant log tag.
 */
package unnamed;

import android.util.Log;

import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.DeviceResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.FirmwareCheckResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.ImageResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LogResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.OTPResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionURLResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.UserResponse;

import java.io.File;
import java.util.List;

public class FakeRemoteRepository implements RemoteApi {

    /**
     * Tag for the Log.d calls in requestOtp, verifyOtp and getDeviceStatus.
     */
    private static final String TAG = "FakeRepository";

    @Override
    public Single<ApiResponse<OTPResponse>> requestOtp(String deviceID) {
        Log.d(TAG, "requestOtp: ");
        OTPResponse otpResponse = OTPResponse.builder()
                .errCode(200)
                .errMessage("Success").build();
        // The emitter must be usable as a ResultCallback because sendOtpSuccess takes one; success
        // is the only outcome, and no error is ever signalled.
        return Single.create(emitter -> sendOtpSuccess(otpResponse, emitter));
    }

    @Override
    public Single<ApiResponse<OTPResponse>> verifyOtp(String verifyOtpRequest, String deviceId) {
        Log.d(TAG, "validateOtp: ");
        OTPResponse otpResponse = OTPResponse.builder()
                .errCode(200)
                .errMessage("Success").build();
        return Single.create(emitter -> validateOtpSuccess(otpResponse, emitter));
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> getDeviceStatus(String deviceId) {
        Log.d(TAG, "updateRequestQ: ");
        return null;
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> getCurrentDevice() {
        return null;
    }

    @Override
    public Single<ApiResponse<UserResponse>> getAllLoans(String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> getInitialResponse(String deviceId, boolean useFactoryReset) {
        return null;
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> getLoanDetails(String deviceId, boolean isLoanRemote, boolean wifiFit, boolean ngb) {
        return null;
    }

    @Override
    public Single<ApiResponse<LogResponse>> getLogUrl(String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse<List<TransactionResponse>>> getTransactionDetails(String cloudLock) {
        return null;
    }

    @Override
    public Single<ApiResponse<TransactionResponse>> getTransactionStatus(String device_id, String device_auth_txn_id) {
        return null;
    }

    @Override
    public Single<ApiResponse<TransactionURLResponse>> getTransactionURL(String paymentGateway, String dueDate) {
        return null;
    }

    @Override
    public Single<ApiResponse<ImageResponse>> getImage(String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse<UserResponse>> getUserProfile(String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse<FirmwareCheckResponse>> checkFirmware(String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse> uploadData(String transId, String id, String amount, String amount1, String date) {
        return null;
    }

    @Override
    public Single<ApiResponse<ImageResponse>> uploadImage(String fileKey, File imageFile, String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse<LogResponse>> uploadLog(String fileKey, File logFile) {
        return null;
    }

    @Override
    public Single<ApiResponse<OTPResponse>> validateContract(String deviceId, String phoneNumber) {
        return null;
    }

    @Override
    public Single<ApiResponse<OTPResponse>> sendOtp(String sendOtpRequest) {
        return null;
    }

    @Override
    public Single<ApiResponse<UserResponse>> login(String login, String pw) {
        return null;
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> getDeviceDetails(String deviceId) {
        return null;
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> getDevice(String requestModel) {
        return null;
    }

    @Override
    public Single<ApiResponse<DeviceResponse>> registerDevice(String mno, String mo, String penNumber, String pinNumber) {
        return null;
    }

    @Override
    public Single<ApiResponse<List<PromotionResponse>>> getPromotions(String promotionRequest, boolean token) {
        return null;
    }

    @Override
    public Single<ApiResponse<ConfigResponse>> getConfig(String deviceId, String packageName, String dbVersion, String apiVersion, String profile, String appVersion, String updateTime, boolean appProfile) {
        return null;
    }

    /**
     * Calls onSuccess exactly once with ApiResponse.success(data) and has no failure path; being
     * static, it needs no repository instance.
     */
    public static void sendOtpSuccess(OTPResponse data, ResultCallback resultListener) {
        resultListener.onSuccess(ApiResponse.success(data));
    }

    /**
     * Same behaviour as sendOtpSuccess; verifyOtp routes its emitter through this helper instead.
     */
    public static void validateOtpSuccess(OTPResponse data, ResultCallback resultListener) {
        resultListener.onSuccess(ApiResponse.success(data));
    }
}
