package unnamed;

/**
 * Reads the user status that the server reports for a SIM re-registration: the registration step
 * the user has reached, numbered as RegistrationStep.
 */
public final class StateUtils {

    private StateUtils() {
    }

    /**
     * Exact match only: any other step number, earlier or later, gives false.
     */
    public static boolean isSelfieDone(int state) {
        return state == RegistrationStep.SELFIE_DONE.getValue();
    }

    public static boolean isOtpVerified(int state) {
        return state == RegistrationStep.OTP_DONE.getValue();
    }
}
