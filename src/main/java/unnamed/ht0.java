package unnamed;

/** Told of the tests that a runner runs. */
public interface ht0 {
    /**
     * Receives the vi of each test; lt0.run is given this notifier.
     */
    void h(vi description);
}
