/*
 * Requests an offline OTP from the backend and turns every outcome into either the response or one
 * of the app's exception types. getOfflineOTPTv wraps fetchOfflineOtp in an ApiObservable; a
 * received response goes through handleResponse, where server error codes are mapped by toError,
 * and a failed call goes through mapError. createRetrofit builds a new client for each request and
 * also stores it in the static retrofit field.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Request.MOAPIRequest;
import com.samsung.android.samsungsure.data.repository.remote.Response.TvOtpResponse;
import com.samsung.android.samsungsure.domain.model.HTTPError;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.converter.gson.GsonConverterFactory;

public class OtpRemoteRepository implements OtpRepository2 {

    public static final String TAG = "i51";
    /**
     * Replaced on every createRetrofit call; fetchOfflineOtp uses the instance returned to it, not
     * this field.
     */
    public static ApiRetrofit retrofit;

    @Override
    public ApiObservable<ApiResponse<TvOtpResponse>> getOfflineOTPTv(final String clientId,
                                                                      final String payload) {
        // The request is issued inside the lambda, with the callback that create supplies.
        return ApiObservable.create(callback -> fetchOfflineOtp(clientId, payload, callback));
    }

    private void fetchOfflineOtp(String clientId, String payload,
                                 final ResultCallback callback) {

        // A fresh non-mock client is built for each request.
        ApiRetrofit retroInstance = createRetrofit(false);
        MOAPIRequest moapiRequest = retroInstance.create(MOAPIRequest.class);
        moapiRequest.getOfflineOTPTv(clientId, payload).subscribe(
                new SingleResultObserver<ApiResponse<TvOtpResponse>>() {
                    @Override
                    public void onSuccess(ApiResponse<TvOtpResponse> response) {
                        // Results arriving after the subscriber has disposed are dropped without
                        // calling back.
                        if (callback.isDisposed()) {
                            return;
                        }
                        Logger.info(TAG, "getOfflineOTPTv success");
                        handleResponse(callback, response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (callback.isDisposed()) {
                            return;
                        }
                        callback.onError(mapError(throwable, "getOfflineOTPTv"));
                    }
                }
        );
    }


    /**
     * Tests types in order: an HTTP status error becomes SureHttpException built from its parsed
     * error body; socket timeouts and other socket errors become NetworkTimeoutException;
     * connection failures, unknown hosts and TLS handshake failures become
     * ConnectionFailedException; anything else becomes InvalidScheduleException. The operation
     * name is carried into the last three kinds.
     */
    public final Throwable mapError(Throwable throwable, String operation) {
        Logger.info(OtpRemoteRepository.TAG, throwable.getMessage());
        if (throwable instanceof HttpStatusException) {
            return new SureHttpException(
                    JsonParser.parseErrorBody(((HttpStatusException) throwable).response().errorBody()));
        } else if (throwable instanceof SocketTimeoutException
                || throwable instanceof SocketException) {
            return new NetworkTimeoutException(operation);
        } else if (throwable instanceof ConnectionFailedException
                || throwable instanceof UnknownHostException
                || throwable instanceof SSLHandshakeException) {
            return new ConnectionFailedException(operation);
        }
        return new InvalidScheduleException(operation);
    }

    public final void handleResponse(ResultCallback callback, ApiResponse response) {
        try {
            // The tracker is reset and given this response's date before success is checked, for
            // failed responses too.
            ResponseTracker.init();
            ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));

            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                Logger.info(TAG, "Error code" + response.code() + " message " + response.message());
                // Branch order matters: any code below 500 with a non-empty error body is parsed
                // here, so 400, 401 and 409 reach the next branch only when the body is missing or
                // empty.
                if (response.code() < 500 && response.errorBody() != null && response.errorBody().contentLength() > 0L) {
                    callback.onError(new SureHttpException(JsonParser.parseError(response.errorBody().string())));
                    Log.d(TAG, "Error Remote" + response.errorBody());
                } else if (response.code() == 401 || response.code() == 400 || response.code() == 409) {
                    String httpCode = new String(response.errorBody().bytes());
                    // The code and error parsed from the body are preferred over the HTTP status
                    // when parsing yields an object.
                    HTTPError error = JsonParser.parseError(httpCode);
                    Logger.info(TAG, "Httpcode " + httpCode);
                    if (callback.isDisposed()) {
                        return;
                    }
                    if (error != null) {
                        callback.onError(toError(error.code(), error.error()));
                    } else {
                        callback.onError(toError(response.code(), response.message()));
                    }
                } else {
                    // Everything else maps from the HTTP status, e.g. 503 falls to the 500-and-up
                    // rule and becomes ServerErrorException.
                    callback.onError(toError(response.code(), response.message()));
                }
            }
        } catch (IOException ex) {
            // A failure while reading or parsing the error body is reported as
            // InvalidScheduleException carrying the HTTP message.
            Logger.debug(TAG, "IOException");
            callback.onError(new InvalidScheduleException(response.message()));
        } catch (JsonSyntaxException ex) {
            Logger.debug(TAG, "JsonSyntaxException");
            callback.onError(new InvalidScheduleException(response.message()));
        }
    }

    /**
     * Maps server error code to internal error.
     *
     * @param errorCode Server error code
     * @param message server error message.
     * @return Internal error.
     */
    public final synchronized Throwable toError(int errorCode, String message) {

        // The first match wins. Server-specific codes are checked before plain HTTP ranges, so
        // 409411 gives ConflictException even though it is at least 500. 401405 also
        // refreshes the SIM state. 404468 and 400469 share Error400470Exception. Unlisted codes such as
        // 403 give InvalidScheduleException.
        if (errorCode == 409411 || errorCode == 406) {
            // The method is synchronized on this repository, so concurrent mappings, including the
            // SIM refresh for 401405, run one at a time.
            return new ConflictException();
        }else if (errorCode == 401402 || errorCode == 401401) {
            return new UnauthorizedException();
        }else if (errorCode == 400114) {
            return new Error400114Exception(message);
        }else if (errorCode == 400705) {
            return new Error400705Exception(message);
        } else if (errorCode == 400413) {
            return new AuthFailureException(message);
        }else if (errorCode == 400412) {
            return new Error400412Exception(message);
        } else if (errorCode == 400467) {
            return new Error400467Exception(message);
        } else if (errorCode == 400470) {
            return new Error400470Exception(message);
        } else if (errorCode == 404468) {
            return new Error400470Exception(message);
        } else if (errorCode == 400469) {
            return new Error400470Exception(message);
        } else if (errorCode == 400401) {
            return new Error400401Exception(message);
        } else if (errorCode == 400402) {
            return new Error400402Exception(message);
        } else if (errorCode == 401405) {
            SamsungSureUtils.refreshSimState();
            // The SIM refresh runs as a side effect on the calling thread before the error is
            // returned.
            return new ApiException(message);
        } else if (errorCode >= 500) {
            return new ServerErrorException(message);
        } else if (errorCode == 400) {
            // Plain 400 yields RetryableError, unlike the longer 400-prefixed codes matched
            // earlier.
            return new RetryableError(message);
        } else if (errorCode == 405) {
            return new NotFoundException(message);
        } else if (errorCode == 404) {
            return new NotFoundException(message);
        } else if (errorCode == 111) {
            return new ServerErrorException(message);
        } else if (errorCode == 204) {
            return new NoContentException(message);
        }

        return new InvalidScheduleException(message);
    }

    public static String baseUrl() {
        // Reads the backend.url system property, with a built-in address when it is unset.
        return System.getProperty("backend.url", "https://device.api.example");
    }

    /**
     * static synchronized, so builds from several threads run one after another and the field ends
     * up holding the last one built. Each call also creates its own single-thread callback
     * executor.
     */
    public static synchronized ApiRetrofit createRetrofit(boolean isMock) {

        // serializeNulls writes null fields as JSON null rather than leaving them out.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(
                        BaseTypeAdapterFactory.create())
                .create();

        retrofit = new ApiRetrofit.Builder().baseUrl(baseUrl())
                .client(new OkHttpClientFactory(SamsungSure.getAppContext()).createClient(120000L, 120000L, 120000L, isMock, false))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();
        return retrofit;
    }
}
