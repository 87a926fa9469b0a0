package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.OTPResponse;
import com.samsung.android.samsungsure.domain.model.OTPModel;

/**
 * Maps an OTP answer and its Date header into an OTPModel.
 */
public class OtpResponseTransformer implements Mapper<ApiResponse<OTPResponse>, OTPModel> {
    @Override
    public OTPModel apply(ApiResponse<OTPResponse> response) {
        // The body must be present; a null body throws before the model is built.
        OTPResponse otp = response.getData();
        return OTPModel.builder()
                .errCode(otp.errCode())
                .errMsg(otp.errMessage())
                .headertime(ResponseUtils.getResponseTime(response))
                .build();
    }
}
