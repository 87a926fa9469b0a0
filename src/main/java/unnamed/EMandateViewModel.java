package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The e-mandate screens' view model: a payment request of type EMENDATE, whose page registers the
 * auto-debit.
 */
public class EMandateViewModel extends TransactionViewModel {

    public EMandateViewModel(@NonNull RemoteApi api) {
        super(api);
    }

    /**
     * Thin wrappers over TransactionViewModel, under the names the e-mandate screens call.
     */
    public MutableLiveData<TransactionUrlResource> getTransactionLiveData() {
        return getTransactionUrlData();
    }

    public LiveData<TransactionUrlResource> getTransactionUrl(String loanId, String type) {
        return loadTransactionUrl(loanId, type);
    }

    public void clearObservers(LifecycleOwner owner) {
        release(owner);
    }
}
