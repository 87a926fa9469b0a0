package unnamed;

/** Turns a model into a request that loads its data. */
public interface DataLoader<Model, Data> {
    LoadRequest<Data> buildRequest(Model model, int width, int height, Options options);

    /**
     * Says whether buildRequest can take this model.
     */
    boolean canHandle(Model model);

    /** The key that a request is cached under, and the supplier that loads its data. */
    final class LoadRequest<Data> {
        public final SimpleKey key;
        public final DataSupplier<Data> supplier;

        public LoadRequest(SimpleKey key, DataSupplier<Data> supplier) {
            this.key = key;
            this.supplier = supplier;
        }
    }
}
