package unnamed;

/**
 * A subscription that can be cancelled (RxJava's Disposable under the app's name).
 */
public interface DisposeHandle extends io.reactivex.disposables.Disposable {
}
