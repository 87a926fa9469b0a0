/*
 * Queued account task that asks the owning manager's service for its cached app instance id and
 * hands the answer to the receiver; on error the receiver gets null instead, so it is answered
 * either way.
 */
package unnamed;

public final class AppInstanceIdCallbackTask extends AccountManager.AccountTask {
    public final AppInstanceIdReceiver callback;
    public final AccountManager owner;

    public AppInstanceIdCallbackTask(AccountManager accountManager, AppInstanceIdReceiver receiver) {
        // The qualified super call makes this task an inner instance of the given manager.
        accountManager.super();
        this.owner = accountManager;
        this.callback = receiver;
    }

    @Override
    public final void execute() {
        AccountManager.getService(this.owner).getCachedAppInstanceId(this.callback);
    }

    @Override
    public final void handleError() {
        this.callback.deliverResult(null);
    }
}
