/*
 * Declares the Retrofit HTTP endpoints used to talk to the server. They cover device registration
 * and updates, loan, payment and transaction lookups, configuration, OTP and identity
 * verification, log and image uploads, server time, firmware checks and banners. Retrofit builds
 * the implementation from these annotations. Each method pairs an HTTP verb and path with path,
 * query, body or multipart arguments, and declares the parsed response type inside Single.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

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

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;
import unnamed.ApiResponse;
import unnamed.Single;

/**
 * Retrofit endpoint definitions. Paths with a leading slash resolve from the host root, while
 * paths without one resolve relative to the base URL's path.
 */
public interface APIRequest {

    /**
     * All three POSTs to v1/devices send the same DeviceRequest body. registerDeviceRaw declares
     * ApiResponse without a type argument. registerDevice and registerDeviceWithTime are declared
     * identically and parse DeviceResponse.
     */
    @POST("v1/devices")
    Single<ApiResponse> registerDeviceRaw(@Body DeviceRequest request);

    @POST("v1/devices")
    Single<ApiResponse<DeviceResponse>> registerDevice(@Body DeviceRequest request);

    @POST("v1/devices")
    Single<ApiResponse<DeviceResponse>> registerDeviceWithTime(@Body DeviceRequest request);

    @PUT("v1/devices")
    Single<ApiResponse<DeviceResponse>> updateDeviceDetails(@Body DeviceUpdateRequest request);

    /**
     * The trailing slash makes this URL differ from the one used by updateDeviceDetails, although
     * both use PUT and expect a DeviceResponse.
     */
    @PUT("v1/devices/")
    Single<ApiResponse<DeviceResponse>> updateRequestQ(@Body DeviceUpgradeRequest request);

    /**
     * Retrofit substitutes the lid argument into {lid}, URL-encoding it, for example lid "42"
     * gives v1/payments/42.
     */
    @GET("v1/payments/{lid}")
    Single<ApiResponse<List<TransactionResponse>>> getTransactionDetails(@Path("lid") String lid);

    @GET("v1/payments/{lid}/{tid}")
    Single<ApiResponse<TransactionResponse>> getTransactionStatus(@Path("lid") String lid, @Path("tid") String tid);

    /**
     * getInitialResponse and both getLoanDetails overloads hit the same path and differ only in
     * the query flags they send. getLoanDetails("42", true, false, true) requests
     * v2/devices/42?bankDetails=true&addonDetails=false&fullSchedule=true, while the one-argument
     * overload sends no query at all.
     */
    @GET("v2/devices/{lid}")
    Single<ApiResponse<DeviceResponse>> getInitialResponse(@Path("lid") String lid,
                                                                  @Query("details") boolean details);

    @GET("v2/devices/{lid}")
    Single<ApiResponse<DeviceResponse>> getLoanDetails(@Path("lid") String lid,
                                                              @Query("bankDetails") boolean bankDetails,
                                                              @Query("addonDetails") boolean addonDetails,
                                                              @Query("fullSchedule") boolean fullSchedule);

    @GET("v2/devices/{lid}")
    Single<ApiResponse<DeviceResponse>> getLoanDetails(@Path("lid") String lid);

    @GET("/v3/devices/{lid}/nextlogsink")
    Single<ApiResponse<LogResponse>> getLogUrl(@Path("lid") String lid);

    @PUT("/v3/devices/{lid}/captureData")
    Single<ApiResponse<LogResponse>> uploadData(@Path("lid") String lid, @Body CaptureDataReq data);

    /**
     * The annotation has no path, so the whole target address comes from the url argument and may
     * point outside the base URL. The file part is sent as a multipart body and no response body
     * is parsed.
     */
    @Multipart
    @PUT
    Single<ApiResponse<Void>> uploadImage(@Url String url, @Part MultipartBody.Part file);

    @GET("/v2/users/{uid}")
    Single<ApiResponse<UserResponse>> getAllLoans(@Path("uid") String uid);

    /**
     * Despite the name, this is a POST to /v2/users that carries a DeviceRequest body and parses a
     * UserResponse.
     */
    @POST("/v2/users")
    Single<ApiResponse<UserResponse>> getUserDetails(@Body DeviceRequest request);

    @GET("/v3/devices/{lid}/verifications/selfie")
    Single<ApiResponse<ImageResponse>> getUploadURL(@Path("lid") String lid);

    @GET("v2/devices/{lid}/config")
    Single<ApiResponse<ConfigResponse>> getConfigValues(@Path("lid") String LID, @Query("configVersion") String version, @Query("lat") String lat, @Query("lng") String lng, @Query("mcc") String mcc, @Query("mnc") String mnc, @Query("loc") String loc, @Query("lockStatus") boolean lockStatus);

    /**
     * requestOtp and validateOtp share one path and are told apart by method: a POST with no body
     * asks for an OTP, and a PUT carrying an OTPRequest submits it.
     */
    @POST("v1/devices/{lid}/validation")
    Single<ApiResponse<OTPResponse>> requestOtp(@Path("lid") String LID);

    @PUT("v1/devices/{lid}/validation")
    Single<ApiResponse<OTPResponse>> validateOtp(@Path("lid") String LID, @Body OTPRequest request);

    /**
     * The response is typed as a plain String, whereas getServerTimeHeader wraps the same call in
     * ApiResponse.
     */
    @GET("/actualtime.cgi")
    Single<String> getServerTime();

    @GET("/actualtime.cgi")
    Single<ApiResponse<String>> getServerTimeHeader();


    /**
     * A POST with no body; the type travels only as a query parameter.
     */
    @POST("v2/payments/{lid}")
    Single<ApiResponse<TransactionURLResponse>> getTransactionURL(@Path("lid") String LID, @Query("type") String type);

    /**
     * The agreement OTP uses the same pattern as requestOtp: a GET on this path asks for the OTP,
     * and a PUT with an AgreementOtpReq body verifies it.
     */
    @GET("/v3/devices/{lid}/verifications/agreement")
    Single<ApiResponse<OTPResponse>> getContractOtp(@Path("lid") String LID);

    @PUT("/v3/devices/{lid}/verifications/agreement")
    Single<ApiResponse<OTPResponse>> verifyAgreement(@Path("lid") String LID, @Body AgreementOtpReq req);

    @PUT("/v3/devices/{lid}/verifications/dob")
    Single<ApiResponse<OTPResponse>> verifyDateOfBirth(@Path("lid") String LID, @Body DOBObj dob);

    /**
     * The APDString argument is sent as the apd query parameter.
     */
    @GET("/v4/devices/{lid}/validate")
    Single<ApiResponse<FirmwareCheckResponse>> checkFirmwareVersionSupported(@Path("lid") String LID, @Query("apd") String APDString);

    /**
     * Parses the banner response as a list of PromotionResponse entries.
     */
    @GET("/v3/devices/{lid}/banner")
    Single<ApiResponse<List<PromotionResponse>>> getPromotionDetails(@Path("lid") String lid);
}
