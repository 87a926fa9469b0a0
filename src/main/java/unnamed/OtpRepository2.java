package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.TvOtpResponse;

/**
 * The offline-unlock OTP call that OtpRemoteRepository makes.
 */
public interface OtpRepository2 {
    /**
     * The answer stays wrapped in ApiResponse, so callers can read its headers as
     * OtpResponseTransformer does.
     */
    ApiObservable<ApiResponse<TvOtpResponse>> getOfflineOTPTv(String clientId, String payload);
}
