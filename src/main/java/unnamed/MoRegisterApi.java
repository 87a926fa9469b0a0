/*
 * Wraps a REST backend in ApiObservable-returning methods. Each one hands ApiObservable.create a
 * lambda that builds a service from a new Retrofit-style client, issues one request and
 * subscribes. Successful replies go through handleResponse, which feeds the response date to
 * ResponseTracker. It passes 2xx responses to the callback and turns other statuses, or codes
 * parsed from the error body, into typed exceptions through toErrorThrowable. Transport failures
 * go through wrapThrowable instead. Every request except verifySerialNumber calls createClient,
 * which replaces the shared static client each time.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Request.DeviceDeliveryReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.MOAPIRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.MobileNoUpdateReq;
import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.DeviceResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LogResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.MobileNoUpdateRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.UserResponse;
import com.samsung.android.samsungsure.domain.model.HTTPError;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.converter.gson.GsonConverterFactory;

/* MoRegisterAPI */
@SuppressWarnings("CheckResult")
public class MoRegisterApi {
  /**
   * Holds the client from the most recent createClient call and is overwritten on every request
   * that goes through createClient.
   */
  public static ApiRetrofit client = null;

  /**
   * The client is built only for its effect on the static field; the returned value is discarded.
   */
  public MoRegisterApi() {
    createClient(false);
  }

  /**
   * Synchronized on the class, so concurrent calls don't interleave their writes to client. Each
   * call builds Gson that serializes nulls, a new HTTP client given 30000L three times plus
   * isMScanEnabled, Gson conversion, an Rx call adapter and a new single-thread callback executor.
   */
  public static synchronized ApiRetrofit createClient(boolean isMScanEnabled) {
    Gson gson = new GsonBuilder().serializeNulls()
        .registerTypeAdapterFactory(BaseTypeAdapterFactory.create())
        .create();

    client = new ApiRetrofit.Builder().baseUrl(baseUrl())
        .client(new OkHttpClientFactory(SamsungSure.getContext()).createClient(30000L, 30000L, 30000L,isMScanEnabled, false))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .callbackExecutor(Executors.newSingleThreadExecutor())
        .build();
    return client;

  }

  @SuppressWarnings("SameParameterValue")
  private void fetchAttachedLoanDetails(boolean isMScanEnabled, final ResultCallback callback) {
    // Always passes false to createClient, so isMScanEnabled reaches the request but not the
    // client; the user id comes from getUserDidOrGfeId().
    createClient(false).create(MOAPIRequest.class)
        .getAttachedLoanDetails(SamsungSureUtils.getUserDidOrGfeId(), isMScanEnabled).subscribe(new ResponseCallback<ApiResponse<UserResponse>>() {
      @Override public void onSuccess(ApiResponse<UserResponse> response) {
        // Cancellation is checked before delivery, so a cancelled subscriber gets no result;
        // callers of handleResponse rely on this check having been done.
        if (callback.isCancelled()) return;
        MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
      }

      @Override public void onError(Throwable t) {
        // Logging happens before the cancellation check, so failures are logged even for cancelled
        // subscribers.
        Logger.log("MoRegisterApi",t.getMessage());
        if (callback.isCancelled()) return;
        // Transport errors go to wrapThrowable, not handleResponse; the text is used only for
        // timeout, network and fallback exceptions.
        callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "getAttachedLoanDetails failed"));
      }
    });
  }

  /* for configValues */
  @SuppressWarnings("SameParameterValue")
  private void fetchConfigValues(String userDid,String emi,String tenure,String clientSettings,String serial
      ,String carrierId,String capntpList,boolean isMScanEnabled,final ResultCallback callback) {
    createClient(false).create(MOAPIRequest.class)
        .getConfigValues(userDid,emi,tenure,clientSettings,serial,carrierId,capntpList,isMScanEnabled)
        .subscribe(new ResponseCallback<ApiResponse<ConfigResponse>>() {

          @Override public void onSuccess(ApiResponse<ConfigResponse> response) {
            if (callback.isCancelled()) return;
            // The same log text is used by fetchUserLoan and updateUserLoanRequest, so these lines
            // don't tell the three requests apart.
            Logger.log("MoRegisterApi","getUserloanDetails success");
            MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
          }

          @Override public void onError(Throwable t) {
            if (callback.isCancelled()) return;
            callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "getUserloanDetails"));
          }
        });
  }

  /* for user status */
  @SuppressWarnings("SameParameterValue")
  private void fetchUserStatus(String userDid, String mcc, boolean isReset, boolean isMScanEnabled, final ResultCallback callback) {
    // isReset and mcc are sent as given; the user id is the caller's, not getUserDidOrGfeId().
    createClient(false).create(MOAPIRequest.class)
        .getUserStatus(userDid, mcc, isReset, isMScanEnabled).subscribe(new ResponseCallback<ApiResponse<MobileNoUpdateRes>>() {

          @Override public void onSuccess(ApiResponse<MobileNoUpdateRes> response) {
            if (callback.isCancelled()) return;
            Logger.log("MoRegisterApi","getUserStatus success");
            MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
          }

          @Override public void onError(Throwable t) {
            if (callback.isCancelled()) return;
            callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "getUserStatus"));
          }
        });
  }
  /* for userloan Status */
  @SuppressWarnings("SameParameterValue")
  private void fetchUserLoan(String loanId,boolean isMScanEnabled,final ResultCallback callback) {
    // Pairs the loan id with the id from getUserDidOrGfeId().
    createClient(false).create(MOAPIRequest.class)
        .getUserLoan(SamsungSureUtils.getUserDidOrGfeId(),loanId,isMScanEnabled)
        .subscribe(new ResponseCallback<ApiResponse<DeviceResponse>>() {
          @Override public void onSuccess(ApiResponse<DeviceResponse> response) {
            if (callback.isCancelled()) return;
            Logger.log("MoRegisterApi","getUserloanDetails success");
            MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
          }

          @Override public void onError(Throwable t) {
            if (callback.isCancelled()) return;
            callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "getUserloanDetails"));
          }
        });
  }
  /* for updateMobileno request */
  @SuppressWarnings("SameParameterValue")
  private void updateMobileNumberRequest(String userDid, String reservedId, boolean isMScanEnabled,MobileNoUpdateReq mobileReq, final ResultCallback callback) {
    // mobileReq is built once by updateMobileNumber2 and reused here.
    createClient(false).create(MOAPIRequest.class)
        .updateMobileNumber(userDid, reservedId, isMScanEnabled,mobileReq)
        .subscribe(new ResponseCallback<ApiResponse<Void>>() {

          @Override public void onSuccess(ApiResponse<Void> response) {
            if (callback.isCancelled()) return;
            Logger.log("MoRegisterApi","updateMobileNumber success");
            MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
          }

          @Override public void onError(Throwable t) {
            if (callback.isCancelled()) return;
            callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "update user status"));
          }
        });
  }

  /* for updating the user loan */
  @SuppressWarnings("SameParameterValue")
  private void updateUserLoanRequest(String loanId,final ResultCallback callback) {
    // Unlike the other requests, no isMScanEnabled flag is sent.
    createClient(false).create(MOAPIRequest.class)
        .updateUserLoan(SamsungSureUtils.getUserDidOrGfeId(),loanId).subscribe(new ResponseCallback<ApiResponse<LogResponse>>() {
          @Override public void onSuccess(ApiResponse<LogResponse> response) {
            if (callback.isCancelled()) return;
            Logger.log("MoRegisterApi","getUserloanDetails success");
            MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
          }

          @Override public void onError(Throwable t) {
            if (callback.isCancelled()) return;
            callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "getUserloanDetails"));
          }
        });
  }

  /**
   * Uses the client passed in instead of createClient, so this request leaves the static client
   * untouched; the body is a DeviceDeliveryReq carrying model and serial.
   */
  private void verifySerialNumberRequest(ApiRetrofit client,String userDid,String model,String serial ,final ResultCallback callback) {
    client.create(MOAPIRequest.class).verifySerialNumber(userDid,DeviceDeliveryReq.builder().model(model).serial(serial).build()).subscribe(new ResponseCallback<ApiResponse<Void>>() {
      @Override public void onSuccess(ApiResponse<Void> response) {
        if (callback.isCancelled()) return;
        MoRegisterApi.deliverResponse(MoRegisterApi.this, callback, response);
      }

      @Override public void onError(Throwable t) {
        Logger.log("MoRegisterApi","verifySerialNumber error "+t.getMessage());
        if (callback.isCancelled()) return;
        callback.onError(MoRegisterApi.wrapError(MoRegisterApi.this, t, "verifySerialNumber"));
      }
    });
  }

  /**
   * Builds its own client the same way as createClient, but with 120*1000L in place of each 30000L
   * and the scan flag fixed to false. It never stores that client in the static field. The client
   * is built when this method runs, before the observable's lambda is run.
   */
  public ApiObservable<ApiResponse<Void>> verifySerialNumber(String userDid,String model,String serial) {
    Gson gson = new GsonBuilder().serializeNulls()
        .registerTypeAdapterFactory(BaseTypeAdapterFactory.create())
        .create();

    ApiRetrofit client = new ApiRetrofit.Builder().baseUrl(baseUrl())
        .client(new OkHttpClientFactory(SamsungSure.getContext()).createClient(120*1000L, 120 *1000L, 120*1000L, false, false))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .callbackExecutor(Executors.newSingleThreadExecutor())
        .build();
    return ApiObservable.create(callback -> {
      verifySerialNumberRequest(client,userDid,model,serial,callback);
    });
  }
  /**
   * Non-success responses are classified in order. Below 500 with a positive-length error body,
   * the body is parsed into an HttpErrorException. Otherwise 400, 401 and 409 read the body and
   * prefer its parsed code to the HTTP status, and everything else maps the HTTP status. Example:
   * a 403 with an empty body reaches toErrorThrowable(403, message) and, matching no case, becomes
   * InvalidScheduleException.
   */
  public final void handleResponse(ResultCallback callback, ApiResponse<?> response) {
    try {
      ResponseTracker.init();
      ResponseTracker.track(SamsungSureUtils.getResponseDateMillis(response));
      if (response.isSuccessful()){
        callback.onSuccess(response);
      }else {
        Logger.log("MoRegisterApi", "Error code" + response.code() + " message "+response.message());
        // A body whose contentLength() is 0 or negative fails this test and falls through to the
        // later branches.
        if(response.code() < 500 && response.errorBody() != null
            && response.errorBody().contentLength() > 0) {
          callback.onError(new HttpErrorException(JsonParser.parseError(response.errorBody().string())));
          Log.d("MoRegisterApi", "Error Remote" + response.errorBody());
          //Remote-error

        }else if (response.code() == 401 || response.code() == 400 || response.code() == 409){
          // Reached for 400, 401 or 409 only when the test above failed; the bytes are decoded
          // with the platform default charset.
          String httpcode = new String(response.errorBody().bytes());
          HTTPError error = JsonParser.parseError(httpcode);
          Logger.log("MoRegisterApi","Httpcode "+httpcode);
          if (callback.isCancelled()) return;
          // A parsed backend code such as 400114 takes precedence over the plain HTTP status, so
          // toErrorThrowable sees the finer code.
          if (error != null){
            callback.onError(toErrorThrowable(error.code(),error.error()));
          }else{
            callback.onError(toErrorThrowable(response.code(),response.message()));
          }
        }else {
          callback.onError(toErrorThrowable(response.code(),response.message()));
        }
      }
    } catch (IOException e) {
      // IO or JSON failures while reading or parsing the error body become
      // InvalidScheduleException carrying the response's status message, not the exception's own
      // text.
      Logger.warn("MoRegisterApi", "IOException");
      callback.onError(new InvalidScheduleException(response.message()));
      //Local-error
    } catch (JsonSyntaxException e) {
      Logger.warn("MoRegisterApi", "JsonSyntaxException");
      callback.onError(new InvalidScheduleException(response.message()));
      //Local-error
    }

  }

  /**
   * Cases are tested top to bottom and the first match wins, so the exact backend codes are
   * checked before the general ranges. Synchronized on this instance. Example: 400470 matches its
   * own case and gives LoanException, while 503 skips every exact code and reaches the >= 500
   * test, giving ServerException. 406 and 409411 give a ServiceException without the message.
   */
  public final synchronized Throwable toErrorThrowable(int code, String errorMessage) {

    if (code == 409411 || code == 406){
    return new ServiceException();
    } else if (code == 401402 ||code == 401401){
      return new UnauthorizedException();
    } else if (code == 400114){
      return new AccountLockedException(errorMessage);
    } else if (code == 400705){
      return new InvalidOtpException(errorMessage);
    } else if (code == 400413){
      return new AuthFailureException(errorMessage);
    } else if (code == 400412){
      return new DeviceNotFoundException(errorMessage);
    } else if (code == 400467){
      return new DeviceAlreadyRegisteredException(errorMessage);
    } else if (code == 400470){
      return new LoanException(errorMessage);
    } else if (code == 404468){
      return new LoanException(errorMessage);
    } else if (code == 400469){
      return new LoanException(errorMessage);
    } else if (code == 401405){
      // Side effect: refreshSimState runs whenever this code is classified, even if the caller
      // drops the returned throwable.
      SamsungSureUtils.refreshSimState();
      return new ApiException(errorMessage);
    } else if (code >= 500){
      return new ServerException(errorMessage);
    } else if (code == 400) {
      return new RetryableError(errorMessage);
    } else if (code == 405) {
      return new NotFoundException(errorMessage);
    } else if (code == 404) {
      return new NotFoundException(errorMessage);
    } else if (code == 111) {
      return new ServerException(errorMessage);
    } else if (code == 204) {
      return new NoContentException(errorMessage);
    }
    // Fallback for every unmatched code, for example 403, 0 or 201.
    return new InvalidScheduleException(errorMessage);
  }

  /**
   * Handles failures raised before any response reaches handleResponse. An HttpException's error
   * body is parsed straight into an HttpErrorException, bypassing toErrorThrowable's code mapping.
   * SocketTimeoutException is an InterruptedIOException rather than a SocketException, so it needs
   * its own test. An incoming NetworkException is replaced by a new one carrying message, dropping
   * its original text.
   */
  public final Throwable wrapThrowable(Throwable t, String message) {
    Logger.log("MoRegisterApi",t.getMessage());
    if (t instanceof HttpException) {
      HttpException httpException = (HttpException) t;
      HTTPError error = JsonParser.parseErrorBody(httpException.response().errorBody());
      return new HttpErrorException(error);
    } else if (t instanceof SocketTimeoutException || (t instanceof SocketException)) {
      return new RequestTimeoutException(message);
    } else if (t instanceof NetworkException || t instanceof UnknownHostException || t instanceof  SSLHandshakeException) {
      return new NetworkException(message);
    }
    return new InvalidScheduleException(message);
  }

  /**
   * Static bridge used by the anonymous callbacks; forwards to handleResponse on the given
   * instance.
   */
  public static void deliverResponse(MoRegisterApi api, ResultCallback callback, ApiResponse<?> response) {
    api.handleResponse(callback, response);
  }

  /**
   * Static bridge to wrapThrowable on the given instance.
   */
  public static Throwable wrapError(MoRegisterApi api, Throwable t, String message) {
    return api.wrapThrowable(t, message);
  }

  /**
   * The backend.url system property overrides the built-in default base URL.
   */
  public static String baseUrl() {
    return System.getProperty("backend.url", "https://backend.example");
  }

  /* attached loan details */
  public ApiObservable<ApiResponse<UserResponse>> getAttachedLoanDetails2(boolean isMscanEnabled) {
    // The fetch runs inside the lambda given to ApiObservable.create and reports to whatever
    // callback that lambda receives.
    return ApiObservable.create(callback -> {
      fetchAttachedLoanDetails(isMscanEnabled,callback);
    });
  }

   /* configValues */
  public ApiObservable<ApiResponse<ConfigResponse>> getConfigValues2(String userDid,String emi,String tenure,String clientSettings,String serial
      , String carrierId,String capntpList,boolean isMScanEnabled) {
    return ApiObservable.create(callback -> {
      fetchConfigValues(userDid,emi,tenure,clientSettings,serial,carrierId,capntpList,isMScanEnabled,callback);
    });
  }
  /* User status */
  public ApiObservable<ApiResponse<MobileNoUpdateRes>> getUserStatus2(String userDid, String mcc, boolean isReset,boolean isMScanEnabled) {
    return ApiObservable.create(callback -> {
      fetchUserStatus(userDid,mcc,isReset,isMScanEnabled,callback);
    });
  }
/* Userloan Details */
  public ApiObservable<ApiResponse<DeviceResponse>> getUserLoan2(String loanId,boolean isMScanEnabled) {
    return ApiObservable.create(callback -> {
      fetchUserLoan(loanId,isMScanEnabled,callback);
    });
  }

/* Update mobile number */
  public ApiObservable<ApiResponse<Void>> updateMobileNumber2(String userDid, String reservedId, boolean isMScanEnabled,String key,String value) {
    // The request body is built once per call, so every run of the returned observable sends the
    // same update key and value.
    MobileNoUpdateReq mobileReq = MobileNoUpdateReq.builder().update(key).value(value).build();
    return ApiObservable.create(callback -> {
      updateMobileNumberRequest(userDid,reservedId,isMScanEnabled,mobileReq,callback);
    });
  }
/* Update user loan */
  public ApiObservable<ApiResponse<LogResponse>> updateUserLoan2(String loanId) {
    return ApiObservable.create(callback -> {
      updateUserLoanRequest(loanId,callback);
    });
  }
}
