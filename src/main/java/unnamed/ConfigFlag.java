package unnamed;

/** A flag of a FlagConfig: its name and the value it has when the config does not set it. */
public final class ConfigFlag<T> {
    public final FlagConfig config;
    public final String name;
    public final T defaultValue;

    /**
     * Private, so each flag comes from a typed factory and defaultValue always matches T.
     */
    private ConfigFlag(FlagConfig config, String name, T defaultValue) {
        this.config = config;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Primitive defaults are boxed here, so these flags never have a null default.
     */
    public static ConfigFlag<Double> ofDouble(FlagConfig config, String name, double defaultValue) {
        return new ConfigFlag<>(config, name, defaultValue);
    }

    public static ConfigFlag<Long> ofLong(FlagConfig config, String name, long defaultValue) {
        return new ConfigFlag<>(config, name, defaultValue);
    }

    /**
     * The only factory whose default can be null.
     */
    public static ConfigFlag<String> ofString(FlagConfig config, String name, String defaultValue) {
        return new ConfigFlag<>(config, name, defaultValue);
    }

    public static ConfigFlag<Boolean> ofBoolean(FlagConfig config, String name, boolean defaultValue) {
        return new ConfigFlag<>(config, name, defaultValue);
    }
}
