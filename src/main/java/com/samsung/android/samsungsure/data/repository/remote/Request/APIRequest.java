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
import unnamed.cr0;
import unnamed.dx0;

/**
 * Retrofit endpoint definitions. The dx0 and cr0 wrappers are used as they stand. Paths with a
 * leading slash resolve from the host root, while paths without one resolve relative to the base
 * URL's path.
 */
public interface APIRequest {

    /**
     * These three methods share the same POST and body and differ only in how the response is
     * typed.
     */
    @POST("v1/devices")
    dx0<cr0> registerDeviceRaw(@Body DeviceRequest request);

    @POST("v1/devices")
    dx0<cr0<DeviceResponse>> registerDevice(@Body DeviceRequest request);

    @POST("v1/devices")
    dx0<cr0<DeviceResponse>> registerDeviceWithTime(@Body DeviceRequest request);

    @PUT("v1/devices")
    dx0<cr0<DeviceResponse>> updateDeviceDetails(@Body DeviceUpdateRequest request);

    /**
     * The trailing slash makes this a different URL from "v1/devices" in updateDeviceDetails.
     */
    @PUT("v1/devices/")
    dx0<cr0<DeviceResponse>> updateRequestQ(@Body DeviceUpgradeRequest request);

    @GET("v1/payments/{lid}")
    dx0<cr0<List<TransactionResponse>>> getTransactionDetails(@Path("lid") String lid);

    @GET("v1/payments/{lid}/{tid}")
    dx0<cr0<TransactionResponse>> getTransactionStatus(@Path("lid") String lid, @Path("tid") String tid);

    /**
     * Same path as getLoanDetails. Only the query flags differ.
     */
    @GET("v2/devices/{lid}")
    dx0<cr0<DeviceResponse>> getInitialResponse(@Path("lid") String lid,
                                                                  @Query("details") boolean details);

    @GET("v2/devices/{lid}")
    dx0<cr0<DeviceResponse>> getLoanDetails(@Path("lid") String lid,
                                                              @Query("bankDetails") boolean bankDetails,
                                                              @Query("addonDetails") boolean addonDetails,
                                                              @Query("fullSchedule") boolean fullSchedule);

    /**
     * This overload sends no query flags at all, not flags set to false.
     */
    @GET("v2/devices/{lid}")
    dx0<cr0<DeviceResponse>> getLoanDetails(@Path("lid") String lid);

    @GET("/v3/devices/{lid}/nextlogsink")
    dx0<cr0<LogResponse>> getLogUrl(@Path("lid") String lid);

    @PUT("/v3/devices/{lid}/captureData")
    dx0<cr0<LogResponse>> uploadData(@Path("lid") String lid, @Body CaptureDataReq data);

    @Multipart
    @PUT
    dx0<cr0<Void>> uploadImage(@Url String url, @Part MultipartBody.Part file);

    @GET("/v2/users/{uid}")
    dx0<cr0<UserResponse>> getAllLoans(@Path("uid") String uid);

    @POST("/v2/users")
    dx0<cr0<UserResponse>> getUserDetails(@Body DeviceRequest request);

    @GET("/v3/devices/{lid}/verifications/selfie")
    dx0<cr0<ImageResponse>> getUploadURL(@Path("lid") String lid);

    /**
     * A null String query value is left out of the request, but lockStatus is always sent because
     * it is a primitive.
     */
    @GET("v2/devices/{lid}/config")
    dx0<cr0<ConfigResponse>> getConfigValues(@Path("lid") String LID, @Query("configVersion") String version, @Query("lat") String lat, @Query("lng") String lng, @Query("mcc") String mcc, @Query("mnc") String mnc, @Query("loc") String loc, @Query("lockStatus") boolean lockStatus);

    @POST("v1/devices/{lid}/validation")
    dx0<cr0<OTPResponse>> requestOtp(@Path("lid") String LID);

    @PUT("v1/devices/{lid}/validation")
    dx0<cr0<OTPResponse>> validateOtp(@Path("lid") String LID, @Body OTPRequest request);

    /**
     * The response is typed as a plain String, whereas getServerTimeHeader wraps the same call in
     * cr0.
     */
    @GET("/actualtime.cgi")
    dx0<String> getServerTime();

    @GET("/actualtime.cgi")
    dx0<cr0<String>> getServerTimeHeader();


    @POST("v2/payments/{lid}")
    dx0<cr0<TransactionURLResponse>> getTransactionURL(@Path("lid") String LID, @Query("type") String type);

    @GET("/v3/devices/{lid}/verifications/agreement")
    dx0<cr0<OTPResponse>> getContractOtp(@Path("lid") String LID);

    @PUT("/v3/devices/{lid}/verifications/agreement")
    dx0<cr0<OTPResponse>> verifyAgreement(@Path("lid") String LID, @Body AgreementOtpReq req);

    @PUT("/v3/devices/{lid}/verifications/dob")
    dx0<cr0<OTPResponse>> verifyDateOfBirth(@Path("lid") String LID, @Body DOBObj dob);

    @GET("/v4/devices/{lid}/validate")
    dx0<cr0<FirmwareCheckResponse>> checkFirmwareVersionSupported(@Path("lid") String LID, @Query("apd") String APDString);

    @GET("/v3/devices/{lid}/banner")
    dx0<cr0<List<PromotionResponse>>> getPromotionDetails(@Path("lid") String lid);
}
