/*
 * Task that asks the AccountManager's service for the maximum user properties of an app id and
 * hands the result to the listener. If the task fails, the listener is called with two nulls.
 */
package unnamed;

public final class GetMaxUserPropertiesCall extends AccountManager.AccountTask {
	public final AccountManager client;
	public final String packageName;
	public final ResultListener listener;

	public GetMaxUserPropertiesCall(AccountManager parent, String appId, ResultListener listener) {
		// AccountTask is an inner class, so it needs the enclosing AccountManager instance.
		parent.super();
		client = parent;
		packageName = appId;
		this.listener = listener;
	}

	@Override
	public final void execute() {
		AccountManager.getService(client).getMaxUserProperties(packageName, listener);
	}

	@Override
	public final void handleError() {
		listener.dispatch(null, null);
	}
}
