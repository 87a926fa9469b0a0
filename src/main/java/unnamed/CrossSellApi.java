/*
 * Wraps a remote purchase and loan backend behind asynchronous calls. Each public method returns
 * an ApiObservable whose lambda calls a private request method. That method builds a fresh
 * Retrofit client, calls one XSellRequest endpoint and subscribes with a ResponseCallback.
 * Completed HTTP responses go to dispatchResponse, which separates success from failure and turns
 * error bodies or status codes into typed exceptions through mapHttpError. Transport failures go
 * through mapThrowable instead, tagged with an action label. Each request overwrites the shared
 * static retrofitClient, and each ResponseCallback returns without notifying the caller once its
 * ResultCallback reports it is disposed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseCancelReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseCommitReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseInitReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseSignReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.XSellRequest;
import com.samsung.android.samsungsure.data.repository.remote.Response.DOResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LoanAgreementRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseFullRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionReq;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.UploadRes;
import com.samsung.android.samsungsure.domain.model.HTTPError;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.converter.gson.GsonConverterFactory;

public class CrossSellApi {
    /**
     * Holds the client from the most recent buildClient call, whether that came from the
     * constructor or from a request.
     */
    public static ApiRetrofit retrofitClient;

    /**
     * Returns the exception rather than throwing it, and callers pass it to
     * ResultCallback.onError. Because the method is synchronized, concurrent callers on one
     * instance run the SIM refresh and the mapping one at a time.
     */
    public final synchronized Throwable mapHttpError(int code, String message) {
        // this code also refreshes the SIM state before its exception is built
        if (code == 401405) {
            SamsungSureUtils.refreshSimState();
        }
        // The chain is tested top to bottom and stops at the first match, so order matters. Any
        // six-digit code not matched above the code >= 500 test, such as 400999, becomes
        // ServerUnavailableException there. After that test come plain statuses: 400 gives
        // RetryableError, 404 and 405 give ResourceNotFoundException, 111 gives
        // ServerUnavailableException, 204 gives EmptyResponseException, and anything else, such as
        // 403, gives InvalidScheduleException.
        return code == 409411 ||
                code == 406 ?
                new ServiceException() : code == 401402 ||
                code == 401401 ?
                new UnauthorizedException() : code == 400114 ?
                new ConsentRequiredException(message) : code == 400705 ?
                new DuplicatePurchaseException(message) : code == 400413 ?
                new PurchaseNotAllowedException(message) : code == 400412 ?
                new ConflictException(message) : code == 400467 ?
                new ValidationException(message) : code == 400470 ?
                new PurchaseStateException(message) : code == 404468 ?
                new PurchaseStateException(message) : code == 400469 ?
                new PurchaseStateException(message) : code == 400414 ?
                new DocumentException(message) : code == 400415 ?
                new DocumentRejectedException(message) : code == 400108 ?
                new AgeLimitException(message) : code == 401405 ?
                new ApiException(message) : code == 400708 ?
                new LoanLimitException(message) : code >= 500 ?
                new ServerUnavailableException(message) : code == 400 ?
                new RetryableError(message) : code == 405 ?
                new ResourceNotFoundException(message) : code == 404 ?
                new ResourceNotFoundException(message) : code == 111 ?
                new ServerUnavailableException(message) : code == 204 ?
                new EmptyResponseException(message) : new InvalidScheduleException(message);
    }

    /**
     * Reads the backend.url system property on each call and falls back to the built-in default,
     * so a changed property only affects clients built afterwards.
     */
    public static String baseUrl() {
        return System.getProperty("backend.url", "https://merchant.lending.example");
    }

    /**
     * Builds a client without token handling right away, which sets retrofitClient before any
     * request runs.
     */
    public CrossSellApi() {
        this.buildClient(false);
    }

    /**
     * The request is issued from inside the lambda, so it starts only when ApiObservable runs the
     * lambda with a ResultCallback. The wrappers below follow the same pattern.
     */
    public ApiObservable<ApiResponse<PurchaseRes>> createPurchaseAsync(String campaignId, String nbfcLoanId, String purchaseType) {
        return ApiObservable.create(callback -> requestCreatePurchase(campaignId, nbfcLoanId, purchaseType, callback));
    }

    public ApiObservable<ApiResponse<PurchaseRes>> commitPurchaseAsync(String purchaseId) {
        return ApiObservable.create(callback -> commitPurchase(purchaseId, callback));
    }

    public ApiObservable<ApiResponse<PurchaseRes>> cancelLoanAsync(String purchaseId, String reason, String reasonText) {
        return ApiObservable.create(callback -> requestCancelLoan(purchaseId, reason, reasonText, callback));
    }

    public ApiObservable<ApiResponse<PurchaseRes>> purchaseInfoLiteAsync(String purchaseId) {
        return ApiObservable.create(callback -> requestPurchaseInfoLite(purchaseId, callback));
    }

    /**
     * requestApiToken places these three arguments into SessionReq as username, password and
     * clientId respectively, and fixes grantType to "token".
     */
    public ApiObservable<ApiResponse<SessionRes>> apiTokenAsync(String clientId, String grantType, String scope) {
        return ApiObservable.create(callback -> requestApiToken(clientId, grantType, scope, callback));
    }

    public ApiObservable<ApiResponse<PurchaseRes>> signOffAsync(String purchaseId, String digitalSignature) {
        return ApiObservable.create(callback -> requestSignOff(purchaseId, digitalSignature, callback));
    }

    public ApiObservable<ApiResponse<LoanAgreementRes>> getPlAgreement(String purchaseId, boolean fetchAgreement) {
        return ApiObservable.create(callback -> requestPlAgreement(purchaseId, fetchAgreement, callback));
    }

    public ApiObservable<ApiResponse<DOResponse>> getPostDo(String purchaseId) {
        return ApiObservable.create(callback -> requestPostDo(purchaseId, callback));
    }

    public ApiObservable<ApiResponse<PurchaseFullRes>> getPurchaseInfo(String purchaseId) {
        return ApiObservable.create(callback -> requestPurchaseInfo(purchaseId, callback));
    }

    /**
     * The multipart parts are built here, before the lambda runs, under the names docName, action,
     * file and docType. The file part keeps the file's own name.
     */
    public ApiObservable<ApiResponse<UploadRes>> uploadDocument(String purchaseId, String docName, String docType, String action, File file) {
        MultipartBody.Part filename = MultipartBody.Part.createFormData("docName", docName);
        MultipartBody.Part actionA = MultipartBody.Part.createFormData("action", action);
        // The media type is always image/jpeg, whatever the file's extension.
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        MultipartBody.Part filetype = MultipartBody.Part.createFormData("docType", docType);
        return ApiObservable.create(callback -> requestUploadDoc(purchaseId, filename, actionA, filePart, filetype, callback));
    }

    /**
     * Posts a PurchaseInitReq built from the three values. Transport errors go through
     * mapThrowable, and completed responses, successful or not, go to dispatchResponse. Neither
     * path reaches a disposed caller.
     */
    private void requestCreatePurchase(String campaignId, String nbfcLoanId, String purchaseType, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).createPurchase(
                PurchaseInitReq.builder().campaignId(campaignId).nbfcLoanId(nbfcLoanId).
                        purchaseType(purchaseType).build()
        ).subscribe(new ResponseCallback<ApiResponse<PurchaseRes>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "createPurchase"));
            }

            @Override
            public void onSuccess(ApiResponse<PurchaseRes> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    /**
     * Failures here carry the label getApiToken into the exception that mapThrowable builds.
     */
    private void requestApiToken(String clientId, String grantType, String scope, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).getApiToken(
                SessionReq.builder().username(clientId).password(grantType).clientId(scope).grantType("token").build()
        ).subscribe(new ResponseCallback<ApiResponse<SessionRes>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "getApiToken"));
            }

            @Override
            public void onSuccess(ApiResponse<SessionRes> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    private void requestPlAgreement(String purchaseId, boolean fetchAgreement, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).getPlAgreement(purchaseId, fetchAgreement
        ).subscribe(new ResponseCallback<ApiResponse<LoanAgreementRes>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "getPlAgreement"));
            }

            @Override
            public void onSuccess(ApiResponse<LoanAgreementRes> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    private void requestPostDo(String purchaseId, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).getPostDo(purchaseId
        ).subscribe(new ResponseCallback<ApiResponse<DOResponse>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "cancelLoan"));
            }

            @Override
            public void onSuccess(ApiResponse<DOResponse> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    private void requestPurchaseInfo(String purchaseId, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).getPurchaseInfo(purchaseId
        ).subscribe(new ResponseCallback<ApiResponse<PurchaseFullRes>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "getPurchaseInfoFull"));
            }

            @Override
            public void onSuccess(ApiResponse<PurchaseFullRes> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    private void requestPurchaseInfoLite(String purchaseId, final ResultCallback callback) {
        // Calls the same getPurchaseInfo endpoint as requestPurchaseInfo but with an extra "min"
        // argument, and expects the smaller PurchaseRes type instead of PurchaseFullRes.
        this.buildClient(false).create(XSellRequest.class).getPurchaseInfo(purchaseId, "min"
        ).subscribe(new ResponseCallback<ApiResponse<PurchaseRes>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "getPurchaseInfoLite"));
            }

            @Override
            public void onSuccess(ApiResponse<PurchaseRes> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                Logger.debug("CrossSellApi", "getPurchaseInfoLite success");
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    /**
     * The digitalSignature argument is sent as the otp field.
     */
    private void requestSignOff(String purchaseId, String digitalSignature, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).signOff(purchaseId,
                PurchaseSignReq.builder().otp(digitalSignature).build()
        ).subscribe(new ResponseCallback<ApiResponse<PurchaseRes>>() {
            @Override
            public void onError(Throwable e) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(e, "getPlAgreement"));
            }

            @Override
            public void onSuccess(ApiResponse<PurchaseRes> requestResult) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, requestResult);
            }
        });
    }

    private void requestUploadDoc(String purchaseId, MultipartBody.Part filename, MultipartBody.Part actionA,
                                  MultipartBody.Part filePart, MultipartBody.Part filetype, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).uploadDoc(purchaseId,
                filename, actionA, filePart, filetype
        ).subscribe(new ResponseCallback<ApiResponse<UploadRes>>() {
            @Override
            public void onError(Throwable error) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(error, "validate DOB"));
            }

            @Override
            public void onSuccess(ApiResponse<UploadRes> result) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, result);
            }
        });
    }

    /**
     * Builds and stores a new client on every call instead of reusing retrofitClient. It combines
     * a new Gson that writes null fields and uses BaseTypeAdapterFactory, an OkHttp client from
     * OkHttpClientFactory, Gson conversion, Rx call adaptation and a new single-thread callback
     * executor. Being static synchronized, it locks on the class, so concurrent builds cannot
     * interleave the assignment.
     */
    public static synchronized ApiRetrofit buildClient(boolean requiresToken) {
            Gson gson = (new GsonBuilder()).serializeNulls().registerTypeAdapterFactory(BaseTypeAdapterFactory.create()).create();
            retrofitClient = new ApiRetrofit.Builder().baseUrl(baseUrl()).
                    client((new OkHttpClientFactory(SamsungSure.getAppContext())).createClient(30000L, 160000L, 300000L, requiresToken, true)).
                    addConverterFactory(GsonConverterFactory.create(gson)).
                    addCallAdapterFactory(RxCallAdapterFactory.create()).
                    callbackExecutor(Executors.newSingleThreadExecutor()).
                    build();

        return retrofitClient;
    }

    private void commitPurchase(String purchaseId, final ResultCallback callback) {
        // The commit body is an empty PurchaseCommitReq, so only the purchase id varies.
        this.buildClient(false).create(XSellRequest.class).commit(purchaseId, PurchaseCommitReq.builder().build()
        ).subscribe(new ResponseCallback<ApiResponse<PurchaseRes>>() {
            @Override
            public void onError(Throwable error) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(error, "Commit purchase"));
            }

            @Override
            public void onSuccess(ApiResponse<PurchaseRes> result) {
                if (callback.isDisposed()) {
                    return;
                }
                CrossSellApi.this.dispatchResponse(callback, result);
            }
        });
    }

    private void requestCancelLoan(String purchaseId, String reason, String reasonText, final ResultCallback callback) {
        this.buildClient(false).create(XSellRequest.class).cancelLoan(purchaseId,
                PurchaseCancelReq.builder().reason(reason).reasonText(reasonText).build()
        ).subscribe(new ResponseCallback<ApiResponse<PurchaseRes>>() {
            @Override
            public void onError(Throwable error) {
                if (callback.isDisposed()) {
                    return;
                }
                callback.onError(CrossSellApi.this.mapThrowable(error, "cancelLoan"));
            }

            @Override
            public void onSuccess(ApiResponse<PurchaseRes> result) {
                if (callback.isDisposed()) {
                    return;
                }
                Logger.info("CrossSellApi", "Cancel success");
                CrossSellApi.this.dispatchResponse(callback, result);
            }
        });
    }

    /**
     * Success goes straight to onSuccess. A failure below 500 with an error body of positive
     * length is parsed and wrapped in ServerException. 400, 401 and 409 reach the second branch
     * only when the body is missing, empty or of unknown length; that branch maps the parsed
     * backend code, or the HTTP status if parsing gives null. Any other failure maps the HTTP
     * status directly.
     */
    public final void dispatchResponse(final ResultCallback callback, ApiResponse response) {
        try {
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));
            // The server time is taken before the success or error branch runs.
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                Logger.debug("CrossSellApi", "Error code" + response.code() + " message " + response.message());
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0L) {
                    // An OkHttp response body can be read only once: string() consumes it, so the
                    // text cannot be read again afterwards.
                    String errorBody = response.errorBody().string();
                    HTTPError httpError = JsonParser.parseError(errorBody);
                    callback.onError(new ServerException(httpError));
                    Logger.info("CrossSellApi", "Error Remote" + response.errorBody());
                } else if (response.code() == 401 || response.code() == 400 || response.code() == 409) {
                    String error = new String(response.errorBody().bytes());
                    HTTPError httpError = JsonParser.parseError(error);
                    Logger.debug("CrossSellApi", "Httpcode " + error);
                    // Only this branch checks disposal again before notifying; the other failure
                    // branches call onError directly.
                    if (callback.isDisposed()) {
                        return;
                    }
                    if (httpError != null) {
                        callback.onError(this.mapHttpError(httpError.code(), httpError.error()));
                    } else {
                        callback.onError(this.mapHttpError(response.code(), response.message()));
                    }
                } else {
                    callback.onError(this.mapHttpError(response.code(), response.message()));
                }
            }
        } catch (IOException e) {
            // Reading the body can throw IOException and parsing can throw JsonSyntaxException. In
            // both cases the caller gets InvalidScheduleException built from the HTTP status
            // message, not from the body.
            Logger.info("CrossSellApi", "IOException");
            callback.onError(new InvalidScheduleException(response.message()));
        } catch (JsonSyntaxException e) {
            Logger.info("CrossSellApi", "JsonSyntaxException");
            callback.onError(new InvalidScheduleException(response.message()));
        }
    }

    /**
     * HttpException keeps the server's detail by parsing its error body into ServerException.
     * Socket timeouts and socket errors become TimeoutException, and an unknown host, TLS
     * handshake failure or existing NetworkException becomes a new NetworkException, both tagged
     * with action. Anything else becomes InvalidScheduleException(action). For example, a
     * SocketTimeoutException during cancelLoan yields TimeoutException("cancelLoan").
     */
    public final Throwable mapThrowable(Throwable error, final String action) {
        Logger.debug("CrossSellApi", error.getMessage());
        if (error instanceof HttpException) {
            return new ServerException(JsonParser.parseErrorBody(((HttpException) error).response().errorBody()));
        } else {
            return (error instanceof SocketTimeoutException || error instanceof SocketException) ? new TimeoutException(action)
                    : error instanceof NetworkException || error instanceof UnknownHostException || error instanceof SSLHandshakeException ?
                    new NetworkException(action) : new InvalidScheduleException(action);
        }
    }

}
