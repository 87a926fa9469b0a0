package unnamed;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions that a view model starts, and disposes of them when it is cleared.
 */
public abstract class BaseViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear disposes every added subscription but leaves the container open for later adds,
        // unlike dispose.
        disposables.clear();
        super.onCleared();
    }
}
