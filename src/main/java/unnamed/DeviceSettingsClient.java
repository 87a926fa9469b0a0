package unnamed;

/** Base type of the mutable messages. */
public interface DeviceSettingsClient {
}
