package unnamed;

/** Describes a test or a suite by its name. */
public final class vi {
    public final String name;

    public vi(String name) {
        this.name = name;
    }

    /** The description of a test class's suite. */
    public static vi b(Class<?> testClass) {
        // Uses the fully qualified name, so classes with the same simple name in different
        // packages differ.
        return new vi(testClass.getName());
    }
}
