package unnamed;

import com.google.gson.TypeAdapterFactory;

/**
 * The Gson factory that the app registers on every GsonBuilder: create gives a ModelAdapterFactory,
 * which hands each model type its own adapter.
 */
public abstract class BaseTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Each call gives a new ModelAdapterFactory; nothing is cached here.
     */
    public static TypeAdapterFactory create() {
        return new ModelAdapterFactory();
    }
}
