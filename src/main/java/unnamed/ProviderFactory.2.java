/*
 * Lookup that maps a Class to a TypeProvider with the same type parameter.
 */
package unnamed;

/**
 * 根据类型获取对应的 {@link TypeProvider}
 *
 */
public abstract interface ProviderFactory {

	public abstract <T> TypeProvider<T> getProvider(Class<T> paramClass);
}
