package unnamed;

/** Finds the loader for a model class and a data class. */
public interface LoaderRegistry {
    <Model, Data> DataLoader<Model, Data> getLoader(Class<Model> modelClass, Class<Data> dataClass);
}
