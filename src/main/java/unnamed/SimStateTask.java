package unnamed;

/**
 * Checks the device's SIM with the server for one loan, off the main thread: the loan is fetched
 * again, with override set when the registered SIM is not the one in the device, and the
 * repository's loan handling applies the answer (timers, SIM state and policy).
 */
public class SimStateTask extends Thread {

    private static final String TAG = "SimStateTask";

    private final boolean override;
    private final String loanId;

    public SimStateTask(boolean override, String loanId) {
        this.override = override;
        this.loanId = loanId;
    }

    @Override
    public void run() {
        try {
            // blockingGet waits on the current thread, so the task is meant to run through start,
            // not run.
            new DeviceRegistrationRepository(ApiService.getInstance())
                    .getLoanDetails(loanId, false, false, override).blockingGet();
        } catch (Exception e) {
            // Failures are only logged; nothing is retried or reported to the caller.
            Logger.error(TAG, "SIM state check failed " + e.getMessage());
        }
    }
}
