package unnamed;

/** Identifies a field and how its name is reported. */
public final class FieldDescriptor {
    public final int id;
    public final Options options;

    /**
     * Both fields are final, so a descriptor and its options never change after construction.
     */
    public FieldDescriptor(int id, Options options) {
        this.id = id;
        this.options = options;
    }

    public static final class Options {
        public final boolean caseInsensitive;

        public Options(boolean caseInsensitive) {
            this.caseInsensitive = caseInsensitive;
        }

        public boolean isCaseInsensitive() {
            return caseInsensitive;
        }
    }
}
