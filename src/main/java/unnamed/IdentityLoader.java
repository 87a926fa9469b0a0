package unnamed;

/** Loads a model as its own data. */
public final class IdentityLoader<Model> implements DataLoader<Model, Model> {
    /**
     * The loader holds no state, so one instance serves every model type; the unchecked cast in
     * getInstance relies on that.
     */
    private static final IdentityLoader<?> INSTANCE = new IdentityLoader<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityLoader<T> getInstance() {
        return (IdentityLoader<T>) INSTANCE;
    }

    @Override
    public LoadRequest<Model> buildRequest(Model model, int width, int height, Options options) {
        return new LoadRequest<>(new SimpleKey(model), new DataSupplier<Model>() {
            @Override
            public void loadData(LoadPriority priority, Callback<? super Model> callback) {
                // Hands the model back at once on the calling thread, so cleanup and cancel have
                // nothing to do.
                callback.onDataReady(model);
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public Class<Model> getDataClass() {
                // This is the model's runtime class, which may be a subclass of Model. The model
                // must not be null.
                return (Class<Model>) model.getClass();
            }

            @Override
            public DataOrigin getDataSource() {
                return DataOrigin.LOCAL;
            }
        });
    }

    @Override
    public boolean canHandle(Model model) {
        return true;
    }
}
