/*
 * Enumerates the app's error cases, each pairing a title string resource id with a message string
 * resource id. Callers read the pair either through the public fields or through the two getters.
 */
package unnamed;

import com.samsung.android.samsungsure.R;

public enum ErrorType {

    REGISTRATION_DEFAULT_ERROR(R.string.device_verification_failed, R.string.UNEXPECTED_ERROR),
    SERVER_DEFAULT_ERROR(R.string.UNEXPECTED_ERROR_TITLE, R.string.UNEXPECTED_ERROR),
    INTERNAL_DEFAULT_ERROR(R.string.INTERNAL_ERROR_TITLE, R.string.please_try_again_later),
    DEVICE_NOT_FOUND(R.string.INTERNAL_ERROR_TITLE, R.string.DEVICE_ERROR_TITLE),
    FIREBASE_INIT(R.string.FIREBASE_ERROR,R.string.FIREBASE_DESC),
    MOBILE_REGISTRATION_FAIL(R.string.REGISTRATION_ERROR_TITLE,R.string.mobileloan),
    /**
     * Uses the no-argument constructor, so both resource ids are 0, a value Android never assigns
     * to a resource.
     */
    SERVER_ERROR_UNKNOWN,
    INTERNAL_ERROR_NO_NETWORK(R.string.MOBILE_DATA_DISABLED_TITLE, R.string.MOBILE_DATA_DISABLED_MSG),
    /**
     * Several constants share the same pair, for example this one and the timeout case, so the ids
     * alone cannot tell such constants apart.
     */
    SERVER_ERROR_NO_NETWORK(R.string.could_not_connect_to_network, R.string.NO_CONNECTION_ERROR_MSG),
    SERVER_ERROR_CONNECTION_TIMED_OUT(R.string.could_not_connect_to_network, R.string.NO_CONNECTION_ERROR_MSG),
    ERROR_NO_SIM(R.string.insert_sim_card_in_slot_one, R.string.SIM_NOT),
    NO_SIM_CARD(R.string.no_sim_card_detected, R.string.NO_SIM_TEXT),
    SERVER_ERROR_RESPONSE_INVALID(R.string.SERVER_ERROR_TITLE, R.string.SERVER_INVALID_RESPONSE_MSG),
    SERVER_ERROR_RESPONSE_NO_DATA(R.string.SERVER_ERROR_TITLE,R.string.SERVER_CONTENT_ERROR),
    SERVER_OTPERROR(R.string.SERVER_ERROR_TITLE,R.string.SERVER_OTP_FAILED),
    LICENSE_ERROR(R.string.validate_fail,R.string.policyerror),
    INTERNAL_RETRY_ERROR(R.string.CONNECTION_RETRY_TITLE,R.string.NO_CONNECTION_ERROR_MSG),
    CONTENT_UPDATE_ERROR(R.string.SERVER_ERROR_TITLE,R.string.UPDATE_SUCCESS),
    UPLOAD_ERROR(R.string.SERVER_ERROR_TITLE,R.string.img_upfail),
    CAMERA_ERROR(R.string.camera_title,R.string.camera_error),
    INVALID_OTP(R.string.otpverify_fail,R.string.OTP_VERIFICATION_FAILED_label),
    SIM_ERROR(R.string.REGISTRATION_ERROR_TITLE,R.string.SIM_REG_ERROR_MSG),
    KG_ERROR(R.string.sim_error_title, R.string.EMPTY_KG_ID),
    CONFIG_ERROR(R.string.sim_error_title,R.string.INVALID_KG_ID),
    REGISTRATION_ERROR(R.string.sim_error_title,R.string.REGISTRATION_ERROR_MSG),
    PL_AGREEMENT_ERROR(R.string.SERVER_ERROR_TITLE,R.string.invalid_content_error),
    PLERROR(R.string.SERVER_ERROR_TITLE,R.string.pl_loan_process_loan_error),
    CANCELERROR(R.string.in_operation,R.string.cannot_cancel),
    INVALID_LOGIN(R.string.loginexp,R.string.loginexpdesc),
    DUPLICATECANCELERROR(R.string.SERVER_ERROR_TITLE,R.string.already_cancel),
    SIM_VERIFICATION_FAILURE_GENERAL(R.string.sim_verify_failed_general_title,R.string.sim_verify_retry_general_message),
    O2O_FEATURE_NOT_SUPPORTED_ERROR(R.string.o2o_feature_not_supported_title,R.string.o2o_feature_not_supported_message);

    public final int titleResId;
    public final int messageResId;
    /**
     * Every constructor path sets this to 0, and it is never changed afterwards.
     */
    public final int reserved;

    ErrorType(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.reserved = 0;
    }

    /**
     * Delegates with 0 for both ids; SERVER_ERROR_UNKNOWN is the only constant that uses it.
     */
    ErrorType() {
        this(0, 0);
    }

    public int getMessageResId() {
        return messageResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
