package unnamed;

/**
 * What a Flowable made from an RxObservable does with items its subscriber is not ready for:
 * LATEST keeps only the newest.
 */
public enum BackpressureMode {
    /**
     * The only mode, so every conversion keeps just the newest item.
     */
    LATEST
}
