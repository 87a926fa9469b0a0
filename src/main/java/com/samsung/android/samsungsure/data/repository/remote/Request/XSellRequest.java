package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.samsung.android.samsungsure.data.repository.remote.Response.DOResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LoanAgreementRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseFullRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionReq;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.UploadRes;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiObservable;
import unnamed.ApiResponse;

/**
 * The cross-sell (personal loan purchase) server's calls that CrossSellApi makes.
 */
public interface XSellRequest {

    /**
     * Every path starts with a slash, so Retrofit resolves it from the host of the base URL and
     * drops any path the base URL carries.
     */
    @POST("/xsell/v1/token")
    ApiObservable<ApiResponse<SessionRes>> getApiToken(@Body SessionReq request);

    @POST("/xsell/v1/purchases")
    ApiObservable<ApiResponse<PurchaseRes>> createPurchase(@Body PurchaseInitReq request);

    /**
     * This and the next overload share one path. Without view the answer is read as
     * PurchaseFullRes; with view it is read as PurchaseRes.
     */
    @GET("/xsell/v1/purchases/{pid}")
    ApiObservable<ApiResponse<PurchaseFullRes>> getPurchaseInfo(@Path("pid") String purchaseId);

    @GET("/xsell/v1/purchases/{pid}")
    ApiObservable<ApiResponse<PurchaseRes>> getPurchaseInfo(@Path("pid") String purchaseId, @Query("view") String view);

    @PUT("/xsell/v1/purchases/{pid}/commit")
    ApiObservable<ApiResponse<PurchaseRes>> commit(@Path("pid") String purchaseId, @Body PurchaseCommitReq request);

    @PUT("/xsell/v1/purchases/{pid}/cancel")
    ApiObservable<ApiResponse<PurchaseRes>> cancelLoan(@Path("pid") String purchaseId, @Body PurchaseCancelReq request);

    @PUT("/xsell/v1/purchases/{pid}/signoff")
    ApiObservable<ApiResponse<PurchaseRes>> signOff(@Path("pid") String purchaseId, @Body PurchaseSignReq request);

    /**
     * fetch goes into the query as the text true or false.
     */
    @GET("/xsell/v1/purchases/{pid}/agreement")
    ApiObservable<ApiResponse<LoanAgreementRes>> getPlAgreement(@Path("pid") String purchaseId, @Query("fetch") boolean fetchAgreement);

    @GET("/xsell/v1/purchases/{pid}/do")
    ApiObservable<ApiResponse<DOResponse>> getPostDo(@Path("pid") String purchaseId);

    @Multipart
    @POST("/xsell/v1/purchases/{pid}/documents")
    ApiObservable<ApiResponse<UploadRes>> uploadDoc(@Path("pid") String purchaseId, @Part MultipartBody.Part docName,
                                                    @Part MultipartBody.Part action, @Part MultipartBody.Part file,
                                                    @Part MultipartBody.Part docType);
}
