package unnamed;

/**
 * The main screen's name for the SIM state check of a loan (autosync when the SIM is not verified).
 */
public class DataSyncThread extends SimStateTask {

    /**
     * Both arguments go to SimStateTask unchanged; nothing is added here.
     */
    public DataSyncThread(boolean autosync, String loanId) {
        super(autosync, loanId);
    }
}
