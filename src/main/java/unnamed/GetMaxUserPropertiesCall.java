package unnamed;

public final class GetMaxUserPropertiesCall extends AnalyticsClient.AccountTask {
	public final AnalyticsClient client;
	public final String packageName;
	public final ResultListener listener;

	public GetMaxUserPropertiesCall(AnalyticsClient parent, String appId, ResultListener listener) {
		// AccountTask is an inner class, so it needs the enclosing AnalyticsClient instance.
		parent.super();
		client = parent;
		packageName = appId;
		this.listener = listener;
	}

	@Override
	public final void execute() {
		AnalyticsClient.getService(client).getMaxUserProperties(packageName, listener);
	}

	@Override
	public final void onFailure() {
		// On failure the listener still gets a result, which is null.
		listener.onResult(null);
	}
}
