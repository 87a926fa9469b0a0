package unnamed;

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

/**
 * The device server's calls, each answer a whole ApiResponse: RetrofitRepository makes them
 * (ApiClient.getApiService), FakeRemoteRepository answers some of them locally.
 */
public interface RemoteApi {
    /**
     * Every call returns a Single of the whole ApiResponse, status and headers included, so
     * mappers can read the Date header (ResponseUtils). With RxCallAdapterFactory, a status
     * outside 2xx arrives as an answer, not as a ResponseException.
     */
    Single<ApiResponse<UserResponse>> getUserProfile(String registrationId);

    Single<ApiResponse<TransactionResponse>> getTransactionStatus(String loanId, String transactionId);

    /**
     * The seven strings are positional: swapping two of them, such as frp and frpSource, still
     * compiles but changes the request.
     */
    Single<ApiResponse<ConfigResponse>> getConfig(String userId, String phone, String query, String platform, String apkVersion, String frp, String frpSource, boolean carrier);

    Single<ApiResponse<List<TransactionResponse>>> getTransactionDetails(String loanId);

    Single<ApiResponse<OTPResponse>> verifyOtp(String loanId, String otp);

    /**
     * sendOtp and requestOtp take the same loan id and both answer an OTPResponse.
     */
    Single<ApiResponse<OTPResponse>> sendOtp(String loanId);

    Single<ApiResponse<OTPResponse>> requestOtp(String loanId);

    /**
     * validateContract also answers an OTPResponse.
     */
    Single<ApiResponse<OTPResponse>> validateContract(String deviceId, String contractId);

    Single<ApiResponse<DeviceResponse>> getDeviceStatus(String coreSystem);

    Single<ApiResponse<DeviceResponse>> getDeviceDetails(String deviceId);

    Single<ApiResponse<DeviceResponse>> getDevice(String coreSystem);

    Single<ApiResponse<DeviceResponse>> getCurrentDevice();

    Single<ApiResponse<DeviceResponse>> registerDevice(String tac, String imei, String gsf, String oem);

    Single<ApiResponse<ImageResponse>> getImage(String coreSystem);

    Single<ApiResponse<ImageResponse>> uploadImage(String uploadUrl, File file, String contentType);

    Single<ApiResponse<LogResponse>> getLogUrl(String logFileName);

    Single<ApiResponse<LogResponse>> uploadLog(String uploadUrl, File log);

    Single<ApiResponse<List<PromotionResponse>>> getPromotions(String uploadUrl, boolean isForcibleUpdate);

    /**
     * A raw ApiResponse, so the body type is left open and callers read no typed body.
     */
    Single<ApiResponse> uploadData(String deviceId, String type, String msg, String from, String target);

    Single<ApiResponse<FirmwareCheckResponse>> checkFirmware(String coreSystem);

    Single<ApiResponse<TransactionURLResponse>> getTransactionURL(String loanId, String transactionId);

    Single<ApiResponse<UserResponse>> getAllLoans(String registrationId);

    Single<ApiResponse<DeviceResponse>> getInitialResponse(String deviceId, boolean isApkUpgrade);

    Single<ApiResponse<UserResponse>> login(String registrationId, String phoneNumber);

    /**
     * The three booleans are positional: mixing up their order still compiles but changes the
     * request.
     */
    Single<ApiResponse<DeviceResponse>> getLoanDetails(String deviceId, boolean isIncludeLoanName, boolean isIncludeExtension, boolean isIncludeCoreSystem);
}
