package unnamed;

import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

/**
 * A loan or device request's state: the device header on success, and the loan id and number the
 * request carried (the SIM update keeps "<iccid> <number>" in the loan id, which screens read as
 * its message).
 */
public final class DeviceLoanState extends Resource.Value {
    private final String loanId;
    private final String number;
    private final DeviceHeaderModel device;

    /**
     * Copies the builder's fields, so later builder calls do not change a built state.
     */
    DeviceLoanState(Builder builder) {
        super(builder);
        this.loanId = builder.loanId;
        this.number = builder.number;
        this.device = builder.device;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getLoanId() {
        return loanId;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Same field as getLoanId and getPendingSim: for a SIM update it holds "<iccid> <number>".
     */
    public String getMessage() {
        return loanId;
    }

    public String getPendingSim() {
        return loanId;
    }

    /**
     * This and the six getters below all return the same header, null when none was set.
     */
    public DeviceHeaderModel getData() {
        return device;
    }

    public DeviceHeaderModel getModel() {
        return device;
    }

    public DeviceHeaderModel getHeader() {
        return device;
    }

    public DeviceHeaderModel getDeviceHeader() {
        return device;
    }

    public DeviceHeaderModel getDeviceModel() {
        return device;
    }

    public DeviceHeaderModel getResponse() {
        return device;
    }

    public DeviceHeaderModel deviceHeader() {
        return device;
    }

    /**
     * A field left unset stays null in the built state.
     */
    public static final class Builder extends Resource.ValueBuilder<Builder> {
        String loanId;
        String number;
        DeviceHeaderModel device;

        public Builder loanId(String loanId) {
            this.loanId = loanId;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder device(DeviceHeaderModel device) {
            this.device = device;
            return this;
        }

        public DeviceLoanState build() {
            return new DeviceLoanState(this);
        }
    }
}
