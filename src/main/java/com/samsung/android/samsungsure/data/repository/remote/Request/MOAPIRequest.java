/*
 * Retrofit endpoints for device, loan, configuration, offline unlock and delivery calls, each
 * wrapping its response in ApiResponse inside ApiObservable. Device and loan identifiers travel as
 * path segments and flags as boolean query parameters, which Retrofit sends as the text true or
 * false.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.DeviceResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LogResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.MobileNoUpdateRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.TvOtpResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.UserResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import unnamed.ApiObservable;
import unnamed.ApiResponse;

/**
 * API request for MO Version
 */

public interface MOAPIRequest {

    /**
     * The boolean is sent under the key all, for example all=true; its Java parameter name does
     * not change the key.
     */
    @GET("/v4/devices/{did}")
    ApiObservable<ApiResponse<UserResponse>> getAttachedLoanDetails(@Path("did") String did, @Query("all") boolean hideNotAcceptedLoans);

    /**
     * Sends MobileNoUpdateReq as the JSON body with did and lid in the path and puser as a query
     * flag; the response carries no payload.
     */
    @PUT("/v4/devices/{did}/loans/{lid}/userstatus")
    ApiObservable<ApiResponse<Void>> updateMobileNumber(@Path("did") String did, @Path("lid") String lid,
                                                        @Query("puser") boolean isPurchase, @Body MobileNoUpdateReq entity);

    @GET("/v4/devices/{did}/loans/{lid}/userstatus")
    ApiObservable<ApiResponse<MobileNoUpdateRes>> getUserStatus(@Path("did") String did, @Path("lid") String lid,
                                                                @Query("puser") boolean isPurchase,
                                                                @Query("reset") boolean willReset);

    /**
     * This POST and getUserLoan share the /v4/devices/{did}/{lid} path; the POST sends no body,
     * only the two path values.
     */
    @POST("/v4/devices/{did}/{lid}")
    ApiObservable<ApiResponse<LogResponse>> updateUserLoan(@Path("did") String did, @Path("lid") String loanId);

    @GET("/v4/devices/{did}/{lid}")
    ApiObservable<ApiResponse<DeviceResponse>> getUserLoan(@Path("did") String did, @Path("lid") String loanId, @Query("details") boolean isPurchase);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than the host root; any null String query value is left out of the URL.
     */
    @GET("v2/devices/{lid}/config")
    ApiObservable<ApiResponse<ConfigResponse>> getConfigValues(@Path("lid") String loanId, @Query("configVersion") String version, @Query("lat") String lat,
                                                               @Query("lng") String lng, @Query("mcc") String mcc, @Query("mnc") String mnc, @Query("loc") String loc, @Query("lockStatus") boolean isLocked);

    @GET("/v4/devices/{lid}/{passkey}/offlineUnlock")
    ApiObservable<ApiResponse<TvOtpResponse>> getOfflineOTPTv(@Path("lid") String loanId,
                                                              @Path("passkey") String uuid);


    /**
     * The value passed as deviceId fills the {lid} segment, and the DeviceDeliveryReq body is
     * serialized as JSON.
     */
    @POST("/v4/devices/{lid}/delivery")
    ApiObservable<ApiResponse<Void>> verifySerialNumber(@Path("lid") String deviceId,
                                                        @Body DeviceDeliveryReq reqBody);
}
