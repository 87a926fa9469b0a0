/*
 * Retrofit endpoints for the new-user flow: getToken posts NewUserTokenRequest credentials to the
 * token path, and getLoanId fetches the list of loans for a phone number.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserLoan;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import unnamed.ApiObservable;
import unnamed.ApiResponse;

/**
 * API request for New user version.
 */

public interface INewUserApiRequest {

    @POST("/proxy/oauth2/token")
    ApiObservable<ApiResponse<NewUserResponse>> getToken(@Body NewUserTokenRequest tokenRequest);

    @GET("/v4/devices/@purchase/{pid}/loans")
    ApiObservable<ApiResponse<List<NewUserLoan>>> getLoanId(@Path("pid") String phoneNumber);
}
