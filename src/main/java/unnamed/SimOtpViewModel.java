package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Registers a SIM for a loan: the server texts an OTP to the SIM's number, and the OTP read from
 * that SMS is then verified. Each step has its own LiveData.
 */
public class SimOtpViewModel extends BaseViewModel {
    public static final String TAG = "SimOtpViewModel";
    /**
     * Each step has its own LiveData, so one step's result never overwrites the other's.
     */
    public final MutableLiveData<OtpResult> registration = new MutableLiveData<>();
    public final MutableLiveData<OtpResult> verification = new MutableLiveData<>();
    public final OtpRepository repository;

    public SimOtpViewModel(@NonNull OtpRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<OtpResult> simRegistrationState(String loanId) {
        return registration;
    }

    public MutableLiveData<OtpResult> otpVerificationState(String loanId, String otp) {
        return verification;
    }

    public MutableLiveData<OtpResult> getOtpStatus(String loanId) {
        return simRegistrationState(loanId);
    }

    public MutableLiveData<OtpResult> getOtpResult(String loanId, String otp) {
        return otpVerificationState(loanId, otp);
    }

    public void requestSimRegistration(String loanId) {
        // setValue runs at once and must be called on the main thread; observers see IN_PROGRESS
        // before the request starts.
        registration.setValue(OtpResult.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                repository.requestOtp2(loanId)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(otp -> onResult(registration), t -> onError(registration, t)));
    }

    public void requestOtpVerification(String loanId, String otp) {
        verification.setValue(OtpResult.builder().status(Resource.Status.IN_PROGRESS).build());
        // Verification follows the same path as registration: IN_PROGRESS, then SUCCESS or ERROR
        // on the same LiveData.
        addDisposable(
                repository.verifyOtp(loanId, otp)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(model -> onResult(verification), t -> onError(verification, t)));
    }

    public void startOtpCheck(String loanId) {
        requestSimRegistration(loanId);
    }

    public void submitOtp(String loanId, String otp) {
        requestOtpVerification(loanId, otp);
    }

    /**
     * Sets IDLE before the observers go, so an observer added later sees no stale result.
     */
    public void clearObservers(LifecycleOwner owner) {
        // setValue here also needs the main thread, like the IN_PROGRESS updates.
        registration.setValue(OtpResult.builder().status(Resource.Status.IDLE).build());
        registration.removeObservers(owner);
        verification.setValue(OtpResult.builder().status(Resource.Status.IDLE).build());
        verification.removeObservers(owner);
    }

    private static void onResult(MutableLiveData<OtpResult> state) {
        Logger.info(TAG, "OTP success");
        // postValue can be called from any thread; the new value reaches observers on a later
        // main-thread pass.
        state.postValue(OtpResult.builder().status(Resource.Status.SUCCESS).build());
    }

    private static void onError(MutableLiveData<OtpResult> state, Throwable t) {
        Logger.error(TAG, "OTP error : " + t.getMessage());
        // The error is kept in the state so observers can show it.
        state.postValue(OtpResult.builder().status(Resource.Status.ERROR).error(t).build());
    }
}
