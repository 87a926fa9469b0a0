/*
 * Implements RemoteApi by wrapping each backend call in an ApiObservable whose creation lambda
 * runs a private fetch method with the callback that ApiObservable supplies. Most fetch methods
 * get a fresh client from buildApiClient, which also overwrites the static retrofit field, create
 * an APIRequest proxy, apply retry(2L) and subscribe a ResponseCallback. Transport failures go
 * through toNetworkError. HTTP replies go to a per-type handle method that records the reply date
 * in ResponseTracker, passes successes on and maps failures through toServerError or
 * toClientError. The two file uploads skip this chain and run a blocking PUT themselves.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Request.APIRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.RequestBuilder;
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
import com.samsung.android.samsungsure.domain.model.HTTPError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes network calls to the backend server
 */
public class RetrofitRepository implements RemoteApi {
    private static final String TAG = "RetrofitRepository";

    /**
     * Holds the client from the most recent buildApiClient call. Each call replaces it, so it
     * reflects the latest build, not the client a pending request was started with. The private
     * client built in getUserProfile is not stored here.
     */
    public static ApiRetrofit retrofit = null;

    public static MutableLiveData<DeviceResponse> deviceResponseLiveData = new MutableLiveData<>();


    /**
     * Calls buildApiClient once so the static retrofit field is set as soon as an instance exists.
     * The returned client is discarded; each fetch method builds its own.
     */
    public RetrofitRepository() {
        buildApiClient(false);
    }

    /**
     * Builds its own client instead of calling buildApiClient. It uses the same Gson setup and a
     * single-thread callback executor, but passes 120000L for all three createClient values where
     * buildApiClient passes 60000L, and it leaves the static retrofit field unchanged. The client
     * is built when this method runs, before anything subscribes, and the lambda captures it for
     * fetchUserDetails.
     */
    @Override
    public ApiObservable<ApiResponse<UserResponse>> getUserProfile(String registrationId) {

        final Gson gson = new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(BaseTypeAdapterFactory.create())
                .create();

        final ApiRetrofit apiRetrofit = new ApiRetrofit.Builder()
                .baseUrl(baseUrl())
                .client(new OkHttpClientFactory(SamsungSure.getAppContext())
                        .createClient(120000L, 120000L, 120000L, false, false))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();
        return ApiObservable.create(callback ->
                fetchUserDetails(apiRetrofit, registrationId, callback));

    }


    /**
     * No request is made here. The fetch runs from the lambda handed to ApiObservable.create,
     * using the callback it supplies. loanId and transactionId pass by position to
     * fetchTransactionStatus, where the first is named deviceId.
     */
    @Override
    public ApiObservable<ApiResponse<TransactionResponse>> getTransactionStatus(String loanId, String transactionId) {
        Logger.info(TAG, "getTransactionStatus");
        return ApiObservable.create(callback -> fetchTransactionStatus(loanId, transactionId, callback));
    }

    /**
     * Arguments pass by position to fetchDeviceConfig, whose parameter names differ: userId
     * arrives as deviceId, phone as customerName, query as customerNumber and so on. Only their
     * order links them to getConfigValues, so reordering either signature silently swaps query
     * values.
     */
    @Override
    public ApiObservable<ApiResponse<ConfigResponse>> getConfig(String userId, String phone, String query, String platform, String apkVersion, String frp, String frpSource, boolean carrier) {
        return ApiObservable.create(callback -> fetchDeviceConfig(userId, phone, query, platform, apkVersion, frp, frpSource, carrier, callback));
    }

    /**
     * The loanId arrives in fetchTransactionDetails as deviceId and is sent as the sole argument
     * of getTransactionDetails.
     */
    @Override
    public ApiObservable<ApiResponse<List<TransactionResponse>>> getTransactionDetails(String loanId) {
        Logger.info(TAG, "getTransactionDetails");
        return ApiObservable.create(callback -> fetchTransactionDetails(loanId, callback));
    }

    /**
     * The otp is wrapped by RequestBuilder.buildOTPInitiateRequest into the request body, and
     * loanId goes alongside it to the validateOtp endpoint.
     */
    @Override
    public ApiObservable<ApiResponse<OTPResponse>> verifyOtp(String loanId, String otp) {
        Logger.info(TAG, "validateOtp ");
        return ApiObservable.create(callback -> validateOtpRemote(loanId, otp, callback));
    }

    /**
     * The names cross over. sendOtp runs requestContractOtp, which calls the getContractOtp
     * endpoint, while requestOtp runs sendOtpRequest, which calls the requestOtp endpoint.
     */
    @Override
    public ApiObservable<ApiResponse<OTPResponse>> sendOtp(String loanId) {
        Logger.info(TAG, "requestContractOtp");
        return ApiObservable.create(callback -> requestContractOtp(loanId, callback));
    }

    /**
     * Goes through sendOtpRequest, whose chain schedules the call on WorkSchedulers.io() and
     * delivers the result on UiSchedulers.mainThread().
     */
    @Override
    public ApiObservable<ApiResponse<OTPResponse>> requestOtp(String loanId) {
        Logger.info(TAG, "requestOtp");
        return ApiObservable.create(callback -> sendOtpRequest(loanId, callback));
    }

    /**
     * deviceId selects the path argument of verifyAgreement. contractId is wrapped by
     * buildAgreementOtpRequest into the body.
     */
    @Override
    public ApiObservable<ApiResponse<OTPResponse>> validateContract(String deviceId, String contractId) {
        Logger.info(TAG, "validateContract");
        return ApiObservable.create(callback -> validateContractRemote(deviceId, contractId, callback));
    }

    /**
     * Sends a body built by RequestBuilder.apkUpdate(coreSystem) through the updateDeviceDetails
     * endpoint. coreSystem is also the id that handleDeviceResponse compares with the returned
     * loanId.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> getDeviceStatus(String coreSystem) {
        return ApiObservable.create(retryCallback -> updateApkVersion(coreSystem, retryCallback));

    }

    /**
     * Sends buildDeviceUpdate with only deviceId set and the other three values null. It is the
     * same endpoint that registerDevice uses with all four values.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> getDeviceDetails(String deviceId) {
        return ApiObservable.create(callback -> updateDeviceDetails2(deviceId, callback));

    }

    /**
     * updateRequestQ2 passes a null id to handleDeviceResponse, so a 200 reply is accepted only if
     * it carries a non-empty loanId.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> getDevice(String coreSystem) {
        return ApiObservable.create(retryCallback -> updateRequestQ2(coreSystem, retryCallback));
    }

    /**
     * The thread name is logged before subscription, which shows where the request was asked for,
     * not where its callbacks run. The registration also passes a null id to handleDeviceResponse.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> getCurrentDevice() {
        Logger.info(TAG, "PROCESSING IN THREAD BEFORE RETROFIT registerDeviceWithTime " + Thread.currentThread().getName());
        return ApiObservable.create(retryCallback -> registerDeviceWithTime(retryCallback));
    }

    /**
     * tac, imei, gsf and oem map in that order to updateDeviceDetailsWithInfo's deviceId, imei,
     * serialNumber and alias. tac is therefore the id checked against the returned loanId and the
     * value logged in the failure analytics event.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> registerDevice(String tac, String imei, String gsf, String oem) {
        return ApiObservable.create(callback -> updateDeviceDetailsWithInfo(tac, imei, gsf, oem, callback));
    }

    /**
     * Only fetches the upload URL through requestUploadUrl. The bytes themselves are sent later by
     * uploadImage to the URL the caller takes from this reply.
     */
    @Override
    public ApiObservable<ApiResponse<ImageResponse>> getImage(String coreSystem) {
        Logger.info(TAG, "getUploadUrl");
        return ApiObservable.create(callback -> requestUploadUrl(coreSystem, callback));
    }

    /**
     * uploadImageFile takes the file first and the URL second, the reverse of this signature. The
     * PUT runs synchronously inside the lambda.
     */
    @Override
    public ApiObservable<ApiResponse<ImageResponse>> uploadImage(String uploadUrl, File file, String contentType) {
        Logger.info(TAG, "uploadImage");
        return ApiObservable.create(callback -> uploadImageFile(file, uploadUrl, callback));
    }

    /**
     * Asks the backend for a URL under logFileName. The file itself is sent by uploadLog.
     */
    @Override
    public ApiObservable<ApiResponse<LogResponse>> getLogUrl(String logFileName) {
        Logger.debug(TAG, "getLogUrl");
        return ApiObservable.create(callback -> fetchLogUrl(logFileName, callback));
    }

    /**
     * Argument order swaps again: uploadFile takes the file, then the URL. The upload runs
     * synchronously in the lambda, like uploadImage.
     */
    @Override
    public ApiObservable<ApiResponse<LogResponse>> uploadLog(String uploadUrl, File log) {
        Logger.info(TAG, "uploadFile");
        return ApiObservable.create(callback -> uploadFile(log, uploadUrl, callback));
    }

    /**
     * The cache flag is the inverse of isForcibleUpdate. true builds a client with caching off,
     * and false builds one with caching on. Because buildApiClient is called here, the static
     * retrofit field is replaced as soon as this method runs, even if nothing subscribes.
     */
    @Override
    public ApiObservable<ApiResponse<List<PromotionResponse>>> getPromotions(String uploadUrl, boolean isForcibleUpdate) {
        Logger.debug(TAG, "getPromotionDetails");


        // This local shadows the static field of the same name. It is assigned exactly once on
        // either branch, so the lambda can capture it.
        ApiRetrofit retrofit;
        if (isForcibleUpdate) {
            retrofit = buildApiClient(false);
        } else {
            retrofit = buildApiClient(true);
        }
        return ApiObservable.create(callback -> fetchPromotionDetails(retrofit, uploadUrl, callback));
    }

    /**
     * All five values pass to sendDataCollection. type, msg, from and target go into the body
     * built by buildDataCollectionReq, and deviceId goes alongside.
     */
    @Override
    public ApiObservable<ApiResponse> uploadData(String deviceId, String type, String msg, String from, String target) {
        Logger.debug(TAG, "uploadData");
        return ApiObservable.create(callback -> sendDataCollection(deviceId, type, msg, from, target, callback));
    }

    /**
     * Passes a fixed token string as clientIdToken, so callers supply only coreSystem.
     */
    @Override
    public ApiObservable<ApiResponse<FirmwareCheckResponse>> checkFirmware(String coreSystem) {
        return ApiObservable.create(callback -> checkFirmwareVersion(coreSystem, "kg", callback));
    }


    /**
     * loanId and transactionId pass by position into fetchTransactionUrl, where they are named
     * contractId and deviceId, then on to getTransactionURL in the same order.
     */
    @Override
    public ApiObservable<ApiResponse<TransactionURLResponse>> getTransactionURL(String loanId, String transactionId) {
        return ApiObservable.create(callback -> fetchTransactionUrl(loanId, transactionId, callback));
    }

    /**
     * Uses fetchAllLoans, whose failures follow the same instance-id rule as the user registration
     * calls.
     */
    @Override
    public ApiObservable<ApiResponse<UserResponse>> getAllLoans(String registrationId) {
        return ApiObservable.create(callback -> fetchAllLoans(registrationId, callback));
    }

    /**
     * deviceId is both the request argument and the id handleDeviceResponse compares with the
     * returned loanId.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> getInitialResponse(String deviceId, boolean isApkUpgrade) {
        return ApiObservable.create(callback -> fetchInitialResponse(deviceId, isApkUpgrade, callback));
    }

    /**
     * registerPlUser sends a body from buildPLRegistration to the getUserDetails endpoint. This is
     * the endpoint getUserProfile also uses, but with a different body and the shared 60000L
     * client.
     */
    @Override
    public ApiObservable<ApiResponse<UserResponse>> login(String registrationId, String phoneNumber) {
        return ApiObservable.create(callback -> registerPlUser(registrationId, phoneNumber, callback));
    }


    /**
     * The three flags pass straight through to the getLoanDetails query. The reply goes through
     * the same loan-id check as other device calls.
     */
    @Override
    public ApiObservable<ApiResponse<DeviceResponse>> getLoanDetails(String deviceId, boolean isIncludeLoanName, boolean isIncludeExtension, boolean isIncludeCoreSystem) {
        Logger.debug(TAG, "getLoanDetails with bankDetails");
        return ApiObservable.create(callback -> fetchLoanDetails(deviceId, isIncludeLoanName, isIncludeExtension, isIncludeCoreSystem, callback));

    }


    /**
     * Typical fetch chain: fresh client, endpoint call, retry(2L), then a ResponseCallback.
     * Transport errors become typed exceptions through toNetworkError with this method's label.
     * Replies go to handleDeviceResponse, which also checks that the returned loanId matches
     * deviceId.
     */
    private void updateDeviceDetails2(String deviceId, ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .updateDeviceDetails(new RequestBuilder().buildDeviceUpdate(deviceId, null, null, null))
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Each callback checks isDisposed first because the request can finish
                        // after the subscriber has gone. In that case the result is dropped
                        // instead of being delivered to a dead callback.
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "updateDeviceDetails"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> deviceResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleDeviceResponse(loadCallBack, deviceResponseApiResponse, deviceId);
                    }


                });
    }

    /**
     * The error message is logged before the disposed check, so failures are logged even for a
     * cancelled subscriber. The failure type then depends on whether the instance-id singleton is
     * available.
     */
    private void fetchAllLoans(String registrationId, ResultCallback<ApiResponse<UserResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getAllLoans(registrationId)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<UserResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, e.getMessage());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        // When FirebaseInstanceId.getInstance() returns null, any failure is
                        // reported as BackoffBaseException with fixed text. Otherwise the
                        // throwable is mapped by toNetworkError, so the same network error reaches
                        // the caller as different types depending on that singleton.
                        if (FirebaseInstanceId.getInstance() == null) {
                            loadCallBack.onError(new BackoffBaseException("getUserDetailsRemote failed"));
                        } else {
                            loadCallBack.onError(toNetworkError(e, "getUserDetailsRemote"));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserResponse> response) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleUserResponse(loadCallBack, response);
                    }

                });
    }

    /**
     * isApkUpdate is sent as-is. The reply is checked with deviceId as the expected loan id.
     */
    private void fetchInitialResponse(String deviceId, boolean isApkUpdate, ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getInitialResponse(deviceId, isApkUpdate)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, e.getMessage());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getInitialResponse"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> deviceResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleDeviceResponse(loadCallBack, deviceResponseApiResponse, deviceId);
                    }

                });
    }

    /**
     * Shares the DeviceResponse handling, so a reply whose loanId differs from deviceId, ignoring
     * case, is rejected even when the HTTP status is 200.
     */
    private void fetchLoanDetails(String deviceId, boolean isIncludeLoanName, boolean isIncludeExtension, boolean isIncludeCoreSystem, ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getLoanDetails(deviceId, isIncludeLoanName, isIncludeExtension, isIncludeCoreSystem)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getLoanDetails with bankDetails"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> deviceResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleDeviceResponse(loadCallBack, deviceResponseApiResponse, deviceId);
                    }

                });
    }


    /**
     * Replies go to handleConfigResponse. It accepts any isSuccessful reply, unlike the device and
     * user handlers, which also require code 200.
     */
    private void fetchDeviceConfig(String deviceId, String customerName, String customerNumber, String customerAppVersion, String customerApkVersion, String customerFrp, String customerFrpSource, boolean customerCallerState, ResultCallback<ApiResponse<ConfigResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getConfigValues(deviceId, customerName, customerNumber, customerAppVersion, customerApkVersion, customerFrp, customerFrpSource, customerCallerState)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<ConfigResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getDeviceConfig"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<ConfigResponse> onSuccess) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleConfigResponse(loadCallBack, onSuccess);
                    }


                });
    }

    /**
     * The error label passed to toNetworkError names this call. The label is the only text the
     * resulting exception carries, since the original message is only logged.
     */
    private void fetchTransactionDetails(String deviceId, ResultCallback<ApiResponse<List<TransactionResponse>>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getTransactionDetails(deviceId)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<List<TransactionResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getTransactionDetails"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<TransactionResponse>> transactionResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleTransactionListResponse(loadCallBack, transactionResponseApiResponse);
                    }


                });
    }

    /**
     * Adds subscribeOn(WorkSchedulers.io()) and observeOn(UiSchedulers.mainThread()), unlike the
     * device and user calls. The request is scheduled on the I/O scheduler, while both callbacks,
     * and so the loadCallBack calls made from them, run on the main thread.
     */
    private void validateContractRemote(String deviceId, String contractId, ResultCallback<ApiResponse<OTPResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .verifyAgreement(deviceId, new RequestBuilder().buildAgreementOtpRequest(contractId))
                .retry(2L)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ResponseCallback<ApiResponse<OTPResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "validateContract"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<OTPResponse> otpResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleOtpResponse(loadCallBack, otpResponseApiResponse);
                    }


                });
    }


    /**
     * contractId and deviceId go to getTransactionURL in that order. handleTransactionUrlResponse
     * maps any failure path, including 401, through toClientError.
     */
    private void fetchTransactionUrl(String contractId, String deviceId, ResultCallback<ApiResponse<TransactionURLResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getTransactionURL(contractId, deviceId)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<TransactionURLResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getTransactionURL"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<TransactionURLResponse> transactionUrlResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleTransactionUrlResponse(loadCallBack, transactionUrlResponse);
                    }


                });
    }

    /**
     * Same failure rule as fetchAllLoans: the message is logged first, then a missing instance-id
     * singleton yields BackoffBaseException instead of the mapped network error.
     */
    private void registerPlUser(String registrationId, String phoneNumber, ResultCallback<ApiResponse<UserResponse>> onResultCallback) {
        buildApiClient(false).create(APIRequest.class)
                .getUserDetails(new RequestBuilder().buildPLRegistration(registrationId, phoneNumber))
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<UserResponse>>() {
                    @Override
                    public void onError(Throwable error) {
                        Logger.info(TAG, error.getMessage());
                        if (onResultCallback.isDisposed()) {
                            return;
                        }
                        if (FirebaseInstanceId.getInstance() == null) {
                            onResultCallback.onError(new BackoffBaseException("getUserDetailsRemote failed"));
                        } else {
                            onResultCallback.onError(toNetworkError(error, "getUserDetailsRemote"));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserResponse> onSuccess) {
                        if (onResultCallback.isDisposed()) {
                            return;
                        }
                        handleUserResponse(onResultCallback, onSuccess);
                    }
                });
    }

    /**
     * Has no scheduler operators, unlike sendOtpRequest and requestContractOtp. Callbacks
     * therefore run on whatever thread the call adapter delivers on, not on the main-thread
     * scheduler.
     */
    private void validateOtpRemote(String loanId, String otp, ResultCallback<ApiResponse<OTPResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .validateOtp(loanId, new RequestBuilder().buildOTPInitiateRequest(otp))
                .retry(2L).subscribe(new ResponseCallback<ApiResponse<OTPResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "validateOtp"));

                    }

                    @Override
                    public void onSuccess(ApiResponse<OTPResponse> transaction) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleOtpResponse(loadCallBack, transaction);
                    }
                });
    }

    /**
     * Uses the client chosen in getPromotions instead of building one, so the cache setting picked
     * there applies to this request.
     */
    private void fetchPromotionDetails(ApiRetrofit retrofit, String deviceId, ResultCallback<ApiResponse<List<PromotionResponse>>> loadCallBack) {
        retrofit.create(APIRequest.class)
                .getPromotionDetails(deviceId)
                .retry(2L)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ResponseCallback<ApiResponse<List<PromotionResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getPromotionDetails"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<PromotionResponse>> response) {

                        // This block only logs. A reply with a networkResponse is logged as coming
                        // from the network, and one with only a cacheResponse as coming from
                        // cache. When both are present it counts as network. The null check guards
                        // this logging alone; handlePromotionResponse still receives the response
                        // as it is.
                        if (response != null) {
                            if (response.raw().networkResponse() != null) {
                                Logger.debug(TAG, "getPromotionDetails response from network!");
                            }

                            if (response.raw().cacheResponse() != null && response.raw().networkResponse() == null) {
                                Logger.debug(TAG, "getPromotionDetails response from cache!");
                            }
                        }

                        // The disposed check comes after the origin logging, so cache or network
                        // origin is logged even when the subscriber is gone.
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handlePromotionResponse(loadCallBack, response);
                    }
                });
    }


    /**
     * The client comes from getUserProfile, with its larger createClient values. coreSystem is the
     * registrationId, turned into a body by buildRegistrationRequest.
     */
    private void fetchUserDetails(ApiRetrofit retrofit, String coreSystem, ResultCallback<ApiResponse<UserResponse>> loadCallBack) {
        retrofit.create(APIRequest.class)
                .getUserDetails(new RequestBuilder().buildRegistrationRequest(coreSystem))
                .retry(2L).subscribe(new ResponseCallback<ApiResponse<UserResponse>>() {
            @Override
            public void onError(Throwable e) {
                Logger.info(TAG, e.getMessage());
                if (loadCallBack.isDisposed()) {
                    return;
                }
                if (FirebaseInstanceId.getInstance() == null) {
                    loadCallBack.onError(new BackoffBaseException("getUserDetailsRemote failed"));
                } else {
                    loadCallBack.onError(toNetworkError(e, "getUserDetailsRemote"));
                }
            }

            @Override
            public void onSuccess(ApiResponse<UserResponse> response) {
                if (loadCallBack.isDisposed()) {
                    return;
                }
                handleUserResponse(loadCallBack, response);
            }
        });
    }

    /**
     * tac feeds both the apkUpdate body and the loan-id comparison in handleDeviceResponse.
     */
    private void updateApkVersion(String tac, ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .updateDeviceDetails(new RequestBuilder().apkUpdate(tac))
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "updateApkVersion"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> deviceResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleDeviceResponse(loadCallBack, deviceResponseApiResponse, tac);
                    }


                });
    }

    /**
     * Calls the requestOtp endpoint on the I/O scheduler and answers on the main thread. The reply
     * goes through handleOtpResponse, which maps every failure path through toServerError.
     */
    private void sendOtpRequest(String deviceId, ResultCallback<ApiResponse<OTPResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .requestOtp(deviceId)
                .retry(2L)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread()).subscribe(new ResponseCallback<ApiResponse<OTPResponse>>() {
            @Override
            public void onError(Throwable e) {
                if (loadCallBack.isDisposed()) {
                    return;
                }
                loadCallBack.onError(toNetworkError(e, "requestOtp"));

            }

            @Override
            public void onSuccess(ApiResponse<OTPResponse> transaction) {
                if (loadCallBack.isDisposed()) {
                    return;
                }
                handleOtpResponse(loadCallBack, transaction);
            }
        });
    }

    /**
     * On failure it uses the same fixed text and toNetworkError label as registerDeviceWithTime,
     * so the resulting exception does not say which of the two requests failed. Unlike that
     * method, it logs the error message first.
     */
    private void updateRequestQ2(String coreSystem, ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .updateRequestQ(new RequestBuilder().buildUpdateRequestQ(coreSystem))
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable error) {
                        Logger.info(TAG, error.getMessage());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }

                        if (FirebaseInstanceId.getInstance() == null) {
                            loadCallBack.onError(new BackoffBaseException("Registration failed"));
                        } else {
                            loadCallBack.onError(toNetworkError(error, "registerDeviceWithTime"));
                        }

                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> onSuccess) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        // A null id makes handleDeviceResponse accept the reply only when it
                        // carries a non-empty loanId.
                        handleDeviceResponse(loadCallBack, onSuccess, null);
                    }

                });
    }

    /**
     * Sends all four values through buildDeviceUpdate. On failure it records an analytics event
     * before mapping the error.
     */
    private void updateDeviceDetailsWithInfo(String deviceId, String imei, String serialNumber, String alias, ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .updateDeviceDetails(new RequestBuilder().buildDeviceUpdate(deviceId, imei, serialNumber, alias))
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (loadCallBack.isDisposed()) {
                            return;
                        }

                        String message = e.getMessage();

                        // The event is logged only when both the message and deviceId are
                        // non-null, with value deviceId, underscore, message; for example T1 and
                        // timeout give T1_timeout. The error is forwarded in either case.
                        if (message != null && deviceId != null) {
                            AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent("InvalidRes", deviceId + "_" + message);
                        }
                        loadCallBack.onError(toNetworkError(e, "updateDeviceDetails"));

                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> deviceResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleDeviceResponse(loadCallBack, deviceResponseApiResponse, deviceId);
                    }

                });
    }

    /**
     * Calls getContractOtp with the I/O and main-thread scheduler pair. Failures map through
     * toNetworkError under the requestContractOtp label.
     */
    private void requestContractOtp(String deviceId, ResultCallback<ApiResponse<OTPResponse>> loadCallBack) {

        buildApiClient(false).create(APIRequest.class)
                .getContractOtp(deviceId)
                .retry(2L)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ResponseCallback<ApiResponse<OTPResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "requestContractOtp"));

                    }

                    @Override
                    public void onSuccess(ApiResponse<OTPResponse> transaction) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleOtpResponse(loadCallBack, transaction);
                    }

                });
    }

    /**
     * Sends the body from buildDeviceRegistration, which takes no caller values. Unlike
     * updateRequestQ2, the error message is not logged before the disposed check.
     */
    private void registerDeviceWithTime(ResultCallback<ApiResponse<DeviceResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .registerDeviceWithTime(new RequestBuilder().buildDeviceRegistration())
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
                    @Override
                    public void onError(Throwable error) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }

                        if (FirebaseInstanceId.getInstance() == null) {
                            loadCallBack.onError(new BackoffBaseException("Registration failed"));
                        } else {
                            loadCallBack.onError(toNetworkError(error, "registerDeviceWithTime"));
                        }

                    }

                    @Override
                    public void onSuccess(ApiResponse<DeviceResponse> onSuccess) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleDeviceResponse(loadCallBack, onSuccess, null);
                    }

                });
    }


    /**
     * Runs on the I/O scheduler with results on the main thread. The reply goes to
     * handleImageResponse, which uses toServerError for every failure path.
     */
    private void requestUploadUrl(String coreSystem, ResultCallback<ApiResponse<ImageResponse>> loadCallBack) {

        buildApiClient(false).create(APIRequest.class)
                .getUploadURL(coreSystem)
                .retry(2L).subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ResponseCallback<ApiResponse<ImageResponse>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getUploadUrl"));

                    }

                    @Override
                    public void onSuccess(ApiResponse<ImageResponse> imageResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleImageResponse(loadCallBack, imageResponseApiResponse);
                    }

                });
    }


    /**
     * Runs synchronously. readFileBytes and execute block the thread running the ApiObservable
     * lambda, on a client created here with 60000L for all three values. Only isSuccessful decides
     * the outcome. On success, a fixed ImageResponse with code 200 and status SUCCESS is built
     * rather than one parsed from the reply.
     */
    private void uploadImageFile(File file, String uploadUrl, ResultCallback<ApiResponse<ImageResponse>> loadCallBack) {
        try {
            byte[] data = readFileBytes(file);
            // readFileBytes returns null after a short read and a zero-length array for an empty
            // file. Both end here with an error before any network call.
            if (data == null || data.length == 0) {
                loadCallBack.onError(toNetworkError(new RequestFailedException("Image upload fail"), "getUploadUrl"));
                return;
            }

            if (new OkHttpClientFactory(SamsungSure.getAppContext())
                    .createClient(60000L, 60000L, 60000L, false, false)
                    .newCall(new HttpRequest.Builder()
                            .method("PUT", HttpBody.create(ContentType.parse("image/jpeg"), data))
                            .url(uploadUrl)
                            .build())
                    .execute()
                    .isSuccessful()) {
                loadCallBack.onSuccess(ApiResponse.success(ImageResponse.builder()
                        .code(200)
                        .status("SUCCESS")
                        .build()));
            } else {
                loadCallBack.onError(toNetworkError(new RequestFailedException("Image upload fail"), "Upload"));
            }
        } catch (Exception ex1) {
            // Any exception, for example from execute or from building the request with a
            // malformed URL, is reported as the same RequestFailedException. The original cause is
            // not passed on.
            loadCallBack.onError(toNetworkError(new RequestFailedException("Image upload fail"), "getUploadUrl"));
        }

    }

    /**
     * The result is delivered on the main-thread scheduler. handleLogResponse uses toServerError
     * on the 401 path and toClientError for other failures.
     */
    private void fetchLogUrl(String logFileName, ResultCallback<ApiResponse<LogResponse>> loadCallBack) {

        buildApiClient(false).create(APIRequest.class)
                .getLogUrl(logFileName)
                .retry(2L).subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ResponseCallback<ApiResponse<LogResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getLogUrl"));

                    }

                    @Override
                    public void onSuccess(ApiResponse<LogResponse> analyticResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleLogResponse(loadCallBack, analyticResponseApiResponse);
                    }


                });
    }

    /**
     * Same shape as uploadImageFile, but it sends text/plain and passes 120000L as the third
     * createClient value. On success the LogResponse echoes uploadUrl. The three failure paths use
     * different labels: uploadFile for empty data, Upload for a failed status, and uploadLog for
     * exceptions.
     */
    private void uploadFile(File file, String uploadUrl, ResultCallback<ApiResponse<LogResponse>> loadCallBack) {
        try {
            byte[] data = readFileBytes(file);
            if (data == null || data.length == 0) {
                loadCallBack.onError(toNetworkError(new RequestFailedException("File upload fail"), "uploadFile"));
                return;
            }

            if (new OkHttpClientFactory(SamsungSure.getAppContext())
                    .createClient(60000L, 60000L, 120000L, false, false)
                    .newCall(new HttpRequest.Builder()
                            .method("PUT", HttpBody.create(ContentType.parse("text/plain"), data))
                            .url(uploadUrl)
                            .build())
                    .execute()
                    .isSuccessful()) {
                loadCallBack.onSuccess(ApiResponse.success(LogResponse.builder()
                        .url(uploadUrl)
                        .errCode(200)
                        .errMessage("Uploaded file")
                        .status("SUCCESS").build()));
            } else {
                loadCallBack.onError(toNetworkError(new RequestFailedException("File upload fail"), "Upload"));
            }

        } catch (Exception ex) {
            loadCallBack.onError(toNetworkError(new RequestFailedException("File upload fail"), "uploadLog"));
        }

    }

    /**
     * Replies go to handleTransactionResponse, which maps every failure path through
     * toClientError.
     */
    private void fetchTransactionStatus(String deviceId, String transactionId, ResultCallback<ApiResponse<TransactionResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .getTransactionStatus(deviceId, transactionId)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<TransactionResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getTransactionDetails"));
                    }

                    @Override
                    public void onSuccess(ApiResponse<TransactionResponse> transactionResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleTransactionResponse(loadCallBack, transactionResponseApiResponse);
                    }


                });


    }

    /**
     * Subscribes with ResponseCallback<ApiResponse<LogResponse>> while the caller's callback takes
     * a raw ApiResponse. The reply is judged only by isSuccessful and is not passed to any handle
     * method, so ResponseTracker is not updated for this call.
     */
    private void sendDataCollection(String deviceId, String type, String msg, String from, String target, ResultCallback<ApiResponse> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .uploadData(deviceId, new RequestBuilder().buildDataCollectionReq(type, msg, from, target))
                .retry(2L).subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ResponseCallback<ApiResponse<LogResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(toNetworkError(e, "getLogUrl"));

                    }

                    @Override
                    public void onSuccess(ApiResponse analyticResponseApiResponse) {

                        if (loadCallBack.isDisposed()) {
                            return;
                        }

                        // A failed reply is reported first, then logged as an Analytics event
                        // keyed by deviceId. The analytics call therefore happens even if the
                        // caller reacts to the error right away.
                        if (analyticResponseApiResponse.isSuccessful()) {
                            loadCallBack.onSuccess(analyticResponseApiResponse);
                        } else {
                            loadCallBack.onError(
                                    toNetworkError(
                                            new RequestFailedException("DataCollect"),
                                            "uploadData"));

                            AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent("Analytics", deviceId);
                        }


                    }


                });
    }


    /**
     * The error message is logged before the disposed check. A missing instance-id singleton turns
     * any failure into BackoffBaseException, the same rule the user registration calls follow.
     */
    private void checkFirmwareVersion(String coreSystem, String clientIdToken, ResultCallback<ApiResponse<FirmwareCheckResponse>> loadCallBack) {
        buildApiClient(false).create(APIRequest.class)
                .checkFirmwareVersionSupported(coreSystem, clientIdToken)
                .retry(2L)
                .subscribe(new ResponseCallback<ApiResponse<FirmwareCheckResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, e.getMessage());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        if (FirebaseInstanceId.getInstance() == null) {
                            loadCallBack.onError(new BackoffBaseException("checkFirmwareVersionSupported failed"));
                        } else {
                            loadCallBack.onError(toNetworkError(e, "checkFirmwareVersionSupported"));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<FirmwareCheckResponse> firmwareCheckResponseApiResponse) {
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        handleFirmwareResponse(loadCallBack, firmwareCheckResponseApiResponse);
                    }


                });
    }

    /**
     * Allocates an array of file.length() bytes, cast to int, and fills it with a single read
     * call. If that read returns fewer bytes, null is returned: a 10-byte file read as 8 gives
     * null. An empty file gives a zero-length array, because read on a zero-length buffer returns
     * 0. The stream is closed in finally whether or not reading worked.
     */
    public final byte[] readFileBytes(File file) {

        byte[] bytes = null;
        FileInputStream in = null;
        try {
            bytes = new byte[(int) file.length()];
            in = new FileInputStream(file);

            int bytesRead = in.read(bytes);
            // One read may return fewer bytes than requested, or -1 at end of stream. Any count
            // below the array length is treated as failure rather than returning a partly filled
            // array.
            if (bytesRead < bytes.length) {
                Logger.info(TAG, "Not All of face image uploaded due to file read error");

                return null;
            }


        } catch (IOException ex) {
            Logger.info(TAG, ex.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Logger.info(TAG, ex.getMessage());
                }
            }
        }
        return bytes;
    }

    /**
     * Synchronized on the class so a build and the write to the static retrofit field cannot
     * interleave across threads, but each call still returns its own new client. Gson serialises
     * nulls and uses BaseTypeAdapterFactory. Calls are adapted by RxCallAdapterFactory, and
     * callbacks run on a new single-thread executor per client. isCacheEnabled is the only
     * argument that changes createClient here.
     */
    public static synchronized ApiRetrofit buildApiClient(boolean isCacheEnabled) {

        final Gson gson = new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(BaseTypeAdapterFactory.create())
                .create();

        ApiRetrofit.Builder retrofitBuilder = new ApiRetrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl())
                .client(new OkHttpClientFactory(SamsungSure.getAppContext())
                        .createClient(60000L, 60000L, 60000L, isCacheEnabled, false))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxCallAdapterFactory.create()).callbackExecutor(Executors.newSingleThreadExecutor());

        retrofit = retrofitBuilder.build();

        return retrofit;
    }

    /**
     * Branch order: a successful reply passes through. A code below 500 with a non-empty error
     * body becomes BackoffServerException from the parsed body. The 401 branch is reached only
     * when that test failed, meaning the body was null or reported contentLength 0 or -1. Every
     * other case goes to toClientError; for example, 503 gives ServerUnavailableException and a
     * body-less 404 gives NotFoundException.
     */
    public final void handlePromotionResponse(ResultCallback<ApiResponse<List<PromotionResponse>>> loadCallBack, ApiResponse<List<PromotionResponse>> response) {
        try {
            // ResponseTracker is reset and fed this reply's date before the success test, so
            // failed replies are tracked too. Each handle method starts the same way.
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                loadCallBack.onSuccess(response);
            } else {
                Logger.debug(TAG, "Error code" + response.code() + " message " + response.message());
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                } else {
                    if (response.code() == 401) {
                        // errorBody() may be null here, for the same reason as in
                        // handleDeviceResponse. A missing httpError falls back to the HTTP status,
                        // as in the 400/401/409 handlers.
                        String httpcode = new String(response.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toServerError(httpError.code(), httpError.error()) : toServerError(response.code(), response.message()));
                    } else {
                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            // IOException from reading the body and JsonSyntaxException from parsing it both
            // become InvalidScheduleException carrying the HTTP status message.
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }

    /**
     * Same branching as handlePromotionResponse: toServerError on the 401 path and toClientError
     * for other failures.
     */
    public final void handleLogResponse(ResultCallback<ApiResponse<LogResponse>> loadCallBack, ApiResponse<LogResponse> response) {
        try {

            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                loadCallBack.onSuccess(response);
            } else {

                Logger.debug(TAG, "Error code" + response.code() + " message " + response.message());
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                } else {
                    if (response.code() == 401) {
                        String httpcode = new String(response.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toServerError(httpError.code(), httpError.error()) : toServerError(response.code(), response.message()));
                    } else {
                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }

    /**
     * Unlike the promotion and log handlers, the 401 path maps through toClientError. A parsed
     * body code of 400413 therefore gives AuthFailureException here rather than
     * InvalidRequestException.
     */
    public final void handleTransactionListResponse(ResultCallback<ApiResponse<List<TransactionResponse>>> loadCallBack, ApiResponse<List<TransactionResponse>> response) {
        try {

            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                loadCallBack.onSuccess(response);
            } else {
                Log.d(TAG, "Error");
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                } else {
                    if (response.code() == 401) {
                        String httpcode = new String(response.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toClientError(httpError.code(), httpError.error()) : toClientError(response.code(), response.message()));
                    } else {
                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }

    /**
     * Same mapping as handleTransactionListResponse, with toClientError on every failure path that
     * is not a body-bearing 4xx.
     */
    public final void handleTransactionUrlResponse(ResultCallback<ApiResponse<TransactionURLResponse>> loadCallBack, ApiResponse<TransactionURLResponse> response) {
        try {

            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                loadCallBack.onSuccess(response);
            } else {
                Log.d(TAG, "Error");
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                } else {
                    if (response.code() == 401) {
                        String httpcode = new String(response.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toClientError(httpError.code(), httpError.error()) : toClientError(response.code(), response.message()));
                    } else {
                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }

    /**
     * Identical to the other transaction handlers apart from the payload type. A body-less 400
     * reaches toClientError and becomes RetryableError.
     */
    public final void handleTransactionResponse(ResultCallback<ApiResponse<TransactionResponse>> loadCallBack, ApiResponse<TransactionResponse> response) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                loadCallBack.onSuccess(response);
            } else {
                Log.d(TAG, "Error");
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                } else {
                    if (response.code() == 401) {
                        String httpcode = new String(response.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toClientError(httpError.code(), httpError.error()) : toClientError(response.code(), response.message()));
                    } else {
                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }

    /**
     * Success needs both isSuccessful and code 200, so any other 2xx falls into the error path.
     * For example, a 204 with no error body skips the first two tests and toClientError turns it
     * into NoContentException. 400 and 409 share the body-reading path with 401, and reach it only
     * when the body is absent or reports a non-positive length.
     */
    public final void handleUserResponse(ResultCallback<ApiResponse<UserResponse>> loadCallBack, ApiResponse<UserResponse> response) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful() && response.code() == 200) {
                loadCallBack.onSuccess(response);
            } else {
                Logger.info(TAG, "Error code" + response.code() + " message " + response.message());
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                    Log.d(TAG, "Error Remote" + response.errorBody());
                } else if (response.code() == 401 || response.code() == 400 || response.code() == 409) {
                    String httpcode = new String(response.errorBody().bytes());
                    HTTPError httpError = JsonParser.parseError(httpcode);
                    Logger.info(TAG, "Httpcode " + httpcode);
                    if (loadCallBack.isDisposed()) {
                        return;
                    }
                    if (httpError != null) {
                        loadCallBack.onError(toClientError(httpError.code(), httpError.error()));
                    } else {

                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                } else {
                    loadCallBack.onError(toClientError(response.code(), response.message()));
                }
            }
        } catch (IOException ex) {
            // The two exception types get separate log lines but the same InvalidScheduleException
            // with the status message.
            Logger.debug(TAG, "IOException");
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        } catch (JsonSyntaxException ex) {
            Logger.debug(TAG, "JsonSyntaxException");
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }


    /**
     * Used by every DeviceResponse call. Beyond the status checks it shares with
     * handleUserResponse, a 200 reply must pass a loan-id comparison against the id the caller
     * passes. That id is a deviceId, tac or coreSystem, or null for registration calls.
     */
    public final void handleDeviceResponse(ResultCallback<ApiResponse<DeviceResponse>> callback, ApiResponse<DeviceResponse> deviceResponseApiResponse, String deviceId) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(deviceResponseApiResponse));

            if (deviceResponseApiResponse.isSuccessful() && deviceResponseApiResponse.code() == 200) {
                // A 200 reply with an empty body is reported as an error before the loan id is
                // read.
                DeviceResponse response = deviceResponseApiResponse.body();
                if (response == null) {
                    callback.onError(new InvalidScheduleException(deviceResponseApiResponse.message()));
                    return;
                }

                // The returned loan id has to match the requested one when both are known
                String loanId = response.loanId();
                // With no requested id (null or empty) the reply must carry a loanId. With an id,
                // an absent loanId is accepted and a present one must equal it ignoring case:
                // requested ab12 with returned AB12 succeeds, while returned CD34 fails.
                if (TextUtils.isEmpty(deviceId)) {
                    if (!TextUtils.isEmpty(loanId)) {
                        callback.onSuccess(deviceResponseApiResponse);
                    } else {
                        callback.onError(new InvalidScheduleException("Loan mismatch"));
                    }
                } else {
                    if (TextUtils.isEmpty(loanId) || deviceId.equalsIgnoreCase(loanId)) {
                        callback.onSuccess(deviceResponseApiResponse);
                    } else {
                        // Records the mismatch as a LoanIdMisMatch event with value requested id,
                        // underscore, returned loanId, after the error is delivered.
                        callback.onError(new InvalidScheduleException("Loan mismatch"));
                        AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent("LoanIdMisMatch", deviceId + "_" + loanId);
                    }
                }

            } else {
                Logger.info(TAG, "Error code" + deviceResponseApiResponse.code() + " message " + deviceResponseApiResponse.message());
                // Same error ladder as handleUserResponse. A body-bearing code below 500 becomes
                // BackoffServerException, a body-less 400, 401 or 409 is parsed again, and
                // anything else goes to toClientError.
                if (deviceResponseApiResponse.code() < 500 && deviceResponseApiResponse.errorBody() != null && deviceResponseApiResponse.errorBody().contentLength() > 0) {
                    callback.onError(new BackoffServerException(JsonParser.parseError(deviceResponseApiResponse.errorBody().string())));
                    Log.d(TAG, "Error Remote" + deviceResponseApiResponse.errorBody());
                } else if (deviceResponseApiResponse.code() == 401 || deviceResponseApiResponse.code() == 400 || deviceResponseApiResponse.code() == 409) {
                    String httpcode = new String(deviceResponseApiResponse.errorBody().bytes());
                    HTTPError httpError = JsonParser.parseError(httpcode);
                    Logger.info(TAG, "Httpcode " + httpcode);
                    if (callback.isDisposed()) {
                        return;
                    }
                    if (httpError != null) {
                        callback.onError(toClientError(httpError.code(), httpError.error()));
                    } else {
                        callback.onError(toClientError(deviceResponseApiResponse.code(), deviceResponseApiResponse.message()));
                    }
                } else {
                    callback.onError(toClientError(deviceResponseApiResponse.code(), deviceResponseApiResponse.message()));
                }
            }
        } catch (IOException ex) {
            Logger.debug(TAG, "IOException");
            callback.onError(new InvalidScheduleException(deviceResponseApiResponse.message()));
        } catch (JsonSyntaxException ex) {
            Logger.debug(TAG, "JsonSyntaxException");
            callback.onError(new InvalidScheduleException(deviceResponseApiResponse.message()));

        }
    }

    /**
     * Accepts any isSuccessful reply. Every failure path, including 401, maps through
     * toClientError, so a body-less 400 becomes RetryableError.
     */
    public final void handleConfigResponse(ResultCallback<ApiResponse<ConfigResponse>> loadCallBack, ApiResponse<ConfigResponse> response) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                loadCallBack.onSuccess(response);
            } else {
                Logger.debug(TAG, "Error code" + response.code());
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                } else {
                    if (response.code() == 401) {
                        String httpcode = new String(response.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toClientError(httpError.code(), httpError.error()) : toClientError(response.code(), response.message()));
                    } else {
                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(response.message()));

        }
    }

    /**
     * Same checks as handleUserResponse, including the code 200 requirement and the shared 400,
     * 401 and 409 path.
     */
    public final void handleFirmwareResponse(ResultCallback<ApiResponse<FirmwareCheckResponse>> loadCallBack, ApiResponse<FirmwareCheckResponse> response) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful() && response.code() == 200) {
                loadCallBack.onSuccess(response);
            } else {
                Logger.info(TAG, "Error code" + response.code() + " message " + response.message());
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(response.errorBody().string())));
                    Log.d(TAG, "Error Remote" + response.errorBody());
                } else if (response.code() == 401 || response.code() == 400 || response.code() == 409) {
                    String httpcode = new String(response.errorBody().bytes());
                    HTTPError httpError = JsonParser.parseError(httpcode);
                    Logger.info(TAG, "Httpcode " + httpcode);
                    if (loadCallBack.isDisposed()) {
                        return;
                    }
                    if (httpError != null) {
                        loadCallBack.onError(toClientError(httpError.code(), httpError.error()));
                    } else {

                        loadCallBack.onError(toClientError(response.code(), response.message()));
                    }
                } else {
                    loadCallBack.onError(toClientError(response.code(), response.message()));
                }
            }
        } catch (IOException ex) {
            Logger.debug(TAG, "IOException");
            loadCallBack.onError(new InvalidScheduleException(response.message()));
        } catch (JsonSyntaxException ex) {
            Logger.debug(TAG, "JsonSyntaxException");
            loadCallBack.onError(new InvalidScheduleException(response.message()));
        }
    }

    /**
     * Every failure after the body-bearing 4xx test uses toServerError, not just 401. A body-less
     * 400 therefore becomes BadRequestException here, where handleConfigResponse would give
     * RetryableError.
     */
    public final void handleImageResponse(ResultCallback<ApiResponse<ImageResponse>> loadCallBack, ApiResponse<ImageResponse> imageResponseApiResponse) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(imageResponseApiResponse));

            if (imageResponseApiResponse.isSuccessful()) {
                loadCallBack.onSuccess(imageResponseApiResponse);
            } else {
                Logger.info(TAG, "Error code" + imageResponseApiResponse.code() + " message " + imageResponseApiResponse.message());

                if (imageResponseApiResponse.code() < 500 && imageResponseApiResponse.errorBody() != null && imageResponseApiResponse.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(imageResponseApiResponse.errorBody().string())));
                } else {
                    if (imageResponseApiResponse.code() == 401) {
                        String httpcode = new String(imageResponseApiResponse.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toServerError(httpError.code(), httpError.error()) : toServerError(imageResponseApiResponse.code(), imageResponseApiResponse.message()));
                    } else {
                        loadCallBack.onError(toServerError(imageResponseApiResponse.code(), imageResponseApiResponse.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(imageResponseApiResponse.message()));

        }
    }

    /**
     * Same mapping as handleImageResponse. A body-less 405 becomes NotFoundException and a
     * body-less 500 becomes ServerUnavailableException, both through toServerError.
     */
    public final void handleOtpResponse(ResultCallback<ApiResponse<OTPResponse>> loadCallBack, ApiResponse<OTPResponse> transaction) {
        try {

            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(transaction));

            if (transaction.isSuccessful()) {
                loadCallBack.onSuccess(transaction);
            } else {
                Log.d(TAG, "Error");
                if (transaction.code() < 500 && transaction.errorBody() != null && transaction.errorBody().contentLength() > 0) {
                    loadCallBack.onError(new BackoffServerException(JsonParser.parseError(transaction.errorBody().string())));
                } else {
                    if (transaction.code() == 401) {
                        String httpcode = new String(transaction.errorBody().bytes());
                        HTTPError httpError = JsonParser.parseError(httpcode);
                        Logger.debug(TAG, httpError == null ? httpcode : httpError.message());
                        if (loadCallBack.isDisposed()) {
                            return;
                        }
                        loadCallBack.onError(httpError != null ? toServerError(httpError.code(), httpError.error()) : toServerError(transaction.code(), transaction.message()));
                    } else {
                        loadCallBack.onError(toServerError(transaction.code(), transaction.message()));
                    }
                }
            }
        } catch (IOException | JsonSyntaxException ex) {
            loadCallBack.onError(new InvalidScheduleException(transaction.message()));
        }

    }

    /**
     * The exact-match tests come before the errorCode >= 500 range. This matters because the
     * six-digit codes are all above 500; without the earlier tests, 409411 would become
     * ServerUnavailableException. After the range, 400 gives BadRequestException, 404 and 405 give
     * NotFoundException, 111 gives ServerUnavailableException, and anything else, including 401
     * itself, gives InvalidScheduleException.
     */
    public final Throwable toServerError(int errorCode, String message) {
        Throwable throwable;
        synchronized (this) {
            if (errorCode == 409411) {
                throwable = new ServiceException();
            } else if (errorCode == 401402 || errorCode == 401401) {
                throwable = new UnauthorizedException();
            } else if (errorCode == 400413) {
                throwable = new InvalidRequestException(message);
            } else if (errorCode >= 500) {
                throwable = new ServerUnavailableException(message);
            } else if (errorCode == 400) {
                throwable = new BadRequestException(message);
            } else if (errorCode == 405) {
                throwable = new NotFoundException(message);
            } else if (errorCode == 404) {
                throwable = new NotFoundException(message);
            } else if (errorCode == 111) {
                throwable = new ServerUnavailableException(message);
            } else {
                throwable = new InvalidScheduleException(message);
            }
        }
        return throwable;
    }

    /**
     * Differs from toServerError in four ways: 406 also gives ServiceException, 400413 gives
     * AuthFailureException, 400 gives RetryableError, and 204 gives NoContentException. 401405 has
     * a side effect: it calls refreshSimState before returning ApiException, and does so while
     * holding the lock on this instance. The exact codes are again tested ahead of the >= 500
     * range.
     */
    public final Throwable toClientError(int errorCode, String message) {
        Throwable throwable;
        synchronized (this) {
            if (errorCode == 409411 || errorCode == 406) {
                throwable = new ServiceException();
            } else if (errorCode == 401402 || errorCode == 401401) {
                throwable = new UnauthorizedException();
            } else if (errorCode == 400413) {
                throwable = new AuthFailureException(message);
            } else if (errorCode == 401405) {
                SamsungSureUtils.refreshSimState();
                throwable = new ApiException(message);
            } else if (errorCode >= 500) {
                throwable = new ServerUnavailableException(message);
            } else if (errorCode == 400) {
                throwable = new RetryableError(message);
            } else if (errorCode == 405) {
                throwable = new NotFoundException(message);
            } else if (errorCode == 404) {
                throwable = new NotFoundException(message);
            } else if (errorCode == 111) {
                throwable = new ServerUnavailableException(message);
            } else if (errorCode == 204) {
                throwable = new NoContentException(message);
            } else {
                throwable = new InvalidScheduleException(message);
            }
        }
        return throwable;
    }

    /**
     * The original message is logged but not kept. The returned exception carries errorMessage,
     * the caller's label. HttpStatusException has its error body parsed into
     * BackoffServerException. A refused connection, being a SocketException, maps to
     * ConnectionTimeoutException. An incoming NetworkUnavailableException is replaced by a new one
     * carrying the label. Unmatched types become InvalidScheduleException.
     */
    public final Throwable toNetworkError(Throwable throwable, String errorMessage) {
        Logger.info(TAG, throwable.getMessage());
        if (throwable instanceof HttpStatusException) {
            return new BackoffServerException(JsonParser.parseErrorBody(((HttpStatusException) throwable).response().errorBody()));
        } else if (throwable instanceof SocketTimeoutException
                || throwable instanceof SocketException) {
            return new ConnectionTimeoutException(errorMessage);
        } else if (throwable instanceof NetworkUnavailableException
                || throwable instanceof UnknownHostException
                || throwable instanceof SSLHandshakeException) {
            return new NetworkUnavailableException(errorMessage);
        } else {
            return new InvalidScheduleException(errorMessage);
        }
    }


    /**
     * Read each time a client is built, so setting the backend.url system property affects only
     * clients built afterwards. Without that property, the fixed default address is used.
     */
    public static String baseUrl() {

        return System.getProperty("backend.url", "https://api.example");

    }

}
