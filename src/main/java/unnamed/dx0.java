package unnamed;

/**
 * Single under the name APIRequest and RemoteDataSource use.
 */
public abstract class dx0<T> extends Single<T> {
}
