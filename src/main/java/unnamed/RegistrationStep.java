package unnamed;

/**
 * The steps of re-registering a changed SIM, stored as SurePreferences' SIM registration state
 * (0 when none has started).
 */
public enum RegistrationStep {
    /**
     * Values start at 1, so the stored 0 can mean that no step has started.
     */
    SELFIE_STARTED(1),
    SELFIE_UPLOAD(2),
    SELFIE_DONE(3),
    TIMER_STARTED(4),
    OTP_DONE(5),
    TIMER_DONE(6);

    private final int value;

    RegistrationStep(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * getCode returns the same value as getValue.
     */
    public int getCode() {
        return value;
    }
}
