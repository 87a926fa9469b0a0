package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

/**
 * Refreshes what the start and home screens need: the device config (which also stores the SMS
 * numbers), a loan's status, and the serial-number check. Each fetch sets IN_PROGRESS, then posts
 * SUCCESS or ERROR.
 */
public class RefreshViewModel extends BaseViewModel {
    public static final String TAG = "RefreshViewModel";
    /**
     * config backs both getConfig and getLoanState, so a loan fetch and a config fetch share one
     * state. The later result replaces the earlier one.
     */
    public final MutableLiveData<ConfigState> config = new MutableLiveData<>();
    public final MutableLiveData<SerialVerifyState> serialVerify = new MutableLiveData<>();
    public final DeviceRegistrationRepository repository;

    public RefreshViewModel(@NonNull DeviceRegistrationRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<ConfigState> getConfig() {
        return config;
    }

    /**
     * Returns the same LiveData as getConfig.
     */
    public MutableLiveData<ConfigState> getLoanState() {
        return config;
    }

    public MutableLiveData<SerialVerifyState> getSerialVerifyState() {
        return serialVerify;
    }

    public void fetchConfig(String loanId) {
        // setValue must run on the main thread. IN_PROGRESS shows before the fetch starts.
        config.setValue(ConfigState.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.getConfigHeader(loanId, true)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onConfigLoaded, this::onConfigError));
    }

    /**
     * The loan's config carries the numbers the screens need before the loan can be shown.
     */
    public void fetchLoan(String loanId) {
        fetchConfig(loanId);
    }

    /**
     * Results go to the caller's LiveData, one per loan row.
     */
    public void refreshLoanStatus(String loanId, MutableLiveData<DeviceLoanState> loanState) {
        // The loan id rides on every state, so each row's observer can check that the state
        // belongs to its loan.
        loanState.setValue(DeviceLoanState.builder().status(Resource.Status.IN_PROGRESS).loanId(loanId).build());
        addDisposable(
                repository.fetchDeviceState(loanId)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(device -> onLoanStatus(loanState, loanId, device),
                                t -> loanState.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).loanId(loanId).error(t).build())));
    }

    public void verifySerial(String loanId, String model, String serialNo) {
        serialVerify.setValue(SerialVerifyState.builder().status(Resource.Status.IN_PROGRESS).build());
        // Goes to ApiClient's loan service directly, not through the repository.
        addDisposable(
                ApiClient.getLoanService().verifySerialNumber(loanId, model, serialNo)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(response -> serialVerify.postValue(SerialVerifyState.builder().status(Resource.Status.SUCCESS).build()),
                                t -> serialVerify.postValue(SerialVerifyState.builder().status(Resource.Status.ERROR).error(t).build())));
    }

    /**
     * postValue, like the other handlers, even though observeOn already puts this on the main
     * thread.
     */
    private void onConfigLoaded(ConfigHeaderModel configHeaderModel) {
        Logger.info(TAG, "Config Success");
        config.postValue(ConfigState.builder().config(configHeaderModel).status(Resource.Status.SUCCESS).build());
    }

    private void onConfigError(Throwable t) {
        Logger.error(TAG, "Config error : " + t.getMessage());
        config.postValue(ConfigState.builder().status(Resource.Status.ERROR).error(t).build());
    }

    /**
     * Static, because it touches only its arguments and never this view model's LiveData.
     */
    private static void onLoanStatus(MutableLiveData<DeviceLoanState> loanState, String loanId, DeviceHeaderModel device) {
        // An answer with no deviceResponse counts as a failed refresh, so the row shows an error
        // and never an empty device.
        if (device != null && device.deviceResponse() != null) {
            loanState.postValue(DeviceLoanState.builder().status(Resource.Status.SUCCESS).loanId(loanId).device(device).build());
        } else {
            loanState.postValue(DeviceLoanState.builder().status(Resource.Status.ERROR).loanId(loanId)
                    .error(new Exception("Failed to refresh loan status")).build());
        }
    }
}
