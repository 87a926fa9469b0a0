package unnamed;

/** Builds a DataLoader, taking the loaders it hands on to from the registry. */
public interface DataLoaderFactory<Model, Data> {
    DataLoader<Model, Data> build(LoaderRegistry registry);
}
