/*
 * Declares getApiToken, which binds its did argument to the {did} path placeholder and marks the
 * BotRequest as the body. A TokenResponse comes back wrapped in ApiResponse.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.samsung.android.samsungsure.data.repository.remote.Response.TokenResponse;

import unnamed.ApiEndpoint;
import unnamed.ApiObservable;
import unnamed.ApiResponse;
import unnamed.BodyParam;
import unnamed.PathParam;

public interface ChatApiRequests {

    @ApiEndpoint("/v4/token/{did}")
    ApiObservable<ApiResponse<TokenResponse>> getApiToken(@PathParam("did") String did, @BodyParam BotRequest body);
}
