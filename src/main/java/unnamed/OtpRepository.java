/*
 * Wraps the OTP endpoints of the API service. Each public request method calls one endpoint,
 * attaches a retry predicate and maps the response through OtpResponseTransformer into an OTPModel
 * observable. Each repository creates its own ApiClient in the constructor.
 */
package unnamed;

import com.samsung.android.samsungsure.domain.model.OTPModel;

public class OtpRepository {

    public ApiClient api;

    public OtpRepository() {
        api = new ApiClient();
    }

    /**
     * All four retry predicates share one rule: retry only a NetworkException, and only while the
     * count passed in is at most 2. A count of 3 returns false whatever the error, and any other
     * exception is never retried. A null count throws NullPointerException on unboxing.
     */
    public static boolean shouldRetryRequestHappyEyeballs(Integer totalRetryCount, Throwable throwable) {
        if (totalRetryCount > 2)
            return false;
        return throwable instanceof NetworkException;
    }

    public static boolean shouldRetryVerify(Integer totalRetryCount, Throwable throwable) {
        if (totalRetryCount > 2)
            return false;
        return throwable instanceof NetworkException;
    }

    public static boolean shouldRetryConfirm(Integer totalRetryCount, Throwable throwable) {
        if (totalRetryCount > 2)
            return false;
        return throwable instanceof NetworkException;
    }

    public ApiObservable<OTPModel> requestOtpCodeHappyEyeballs(String email) {
        // Sends the email through the sendOtp endpoint, whereas requestOtp2 uses requestOtp; both
        // follow the same retry rule.
        return api.getApiService().sendOtp(email)
                .retry(OtpRepository::shouldRetryRequestHappyEyeballs)
                .transform(new OtpResponseTransformer());
    }

    public ApiObservable<OTPModel> requestOtp2(String email) {
        return api.getApiService().requestOtp(email)
                .retry(OtpRepository::shouldRetryRequestOtp)
                .transform(new OtpResponseTransformer());
    }

    public static boolean shouldRetryRequestOtp(Integer totalRetryCount, Throwable throwable) {
        if (totalRetryCount > 2)
            return false;
        return throwable instanceof NetworkException;
    }

    public ApiObservable<OTPModel> verifyOtp(String email, String otp) {
        return api.getApiService().verifyOtp(email, otp)
                .retry(OtpRepository::shouldRetryVerify)
                .transform(new OtpResponseTransformer());
    }

    public ApiObservable<OTPModel> confirmOtp(String requestId, String claimId) {
        return api.getApiService().validateContract(requestId, claimId)
                .retry(OtpRepository::shouldRetryConfirm)
                .transform(new OtpResponseTransformer());
    }
}
