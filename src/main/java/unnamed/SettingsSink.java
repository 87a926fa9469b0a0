package unnamed;

/** Takes the settings that a TaskSession checks. */
public interface SettingsSink {
    /** The settings could not be taken. */
    class SinkException extends Exception {
        /**
         * The message says why the settings could not be taken.
         */
        public SinkException(String message) {
            super(message);
        }
    }
}
