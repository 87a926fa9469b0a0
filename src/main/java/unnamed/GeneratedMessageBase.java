package unnamed;

/** Generated messages that carry extensions. */
public final class GeneratedMessageBase {
    /** Describes one extension of an extendable message. */
    public static final class ExtensionInfo {
    }

    /** A message with a set of extensions. */
    public abstract static class ExtendableBase implements Parent {
        /**
         * Each message gets its own set when it is created; the field is public and can be
         * reassigned.
         */
        public ExtensionFieldSet<ExtensionInfo> extensions = new ExtensionFieldSet<>();
    }
}
