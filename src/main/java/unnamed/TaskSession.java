package unnamed;

public abstract interface TaskSession extends SessionBase {
	public abstract ClientHandle getLocationClient();
	public abstract TaskHandle getRequest();
	public abstract int getSessionId();
	/**
	 * SinkException is checked, so callers must catch or rethrow it.
	 */
	public abstract void checkSettings(SettingsSink arg)throws SettingsSink.SinkException;
	public abstract TaskHandle getResultTask();
}
