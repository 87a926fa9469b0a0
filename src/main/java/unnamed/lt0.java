package unnamed;

/** Runs tests and tells the notifier of each. */
public abstract class lt0 {
    /**
     * Each test is reported through ht0.h with its vi.
     */
    public abstract void run(ht0 notifier);

    public abstract vi getDescription();
}
