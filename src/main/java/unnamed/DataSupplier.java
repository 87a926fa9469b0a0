package unnamed;

/** Loads one piece of data and hands it to a callback. */
public interface DataSupplier<T> {
    /**
     * The result or the failure arrives through callback, not as a return value.
     */
    void loadData(LoadPriority priority, Callback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataOrigin getDataSource();

    /** Told of the data, or of the failure to load it. */
    interface Callback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
