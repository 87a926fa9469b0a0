package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;
import com.samsung.android.samsungsure.domain.model.TransListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a loan's payment history: its transactions, with the response time as the header.
 */
public class LoanDetailsViewModel extends BaseViewModel {
    public static final String TAG = "LoanDetailsViewModel";
    public final MutableLiveData<ResourceState> loanState = new MutableLiveData<>();
    public final RemoteApi api;

    public LoanDetailsViewModel(@NonNull RemoteApi api) {
        this.api = api;
    }

    public MutableLiveData<ResourceState> getLoanState() {
        return loanState;
    }

    public void fetch(String loanId) {
        // setValue throws off the main thread, so fetch must be called there.
        loanState.setValue(ResourceState.builder().status(Resource.Status.IN_PROGRESS).build());
        // Mapping runs on the io pool and results arrive on the main thread; addDisposable keeps
        // the subscription for disposal.
        addDisposable(
                api.getTransactionDetails(loanId)
                        .map(LoanDetailsViewModel::toTransList)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onTransactionsLoaded, this::onTransactionsError));
    }

    /**
     * Sets IDLE before the observers go, so an observer added later sees no stale result.
     */
    public void unregister(LifecycleOwner owner) {
        loanState.setValue(ResourceState.builder().status(Resource.Status.IDLE).build());
        loanState.removeObservers(owner);
    }

    public static TransListModel toTransList(ApiResponse<List<TransactionResponse>> response) {
        List<TransactionResponse> transactions = response.body();
        // A null body becomes an empty list, so observers never get null transactions.
        return TransListModel.builder()
                .transactions(transactions != null ? transactions : new ArrayList<>())
                .headertime(ResponseUtils.getResponseTime(response))
                .build();
    }

    private void onTransactionsLoaded(TransListModel transList) {
        Logger.info(TAG, "Transactions : " + transList.transactions().size());
        // Success carries the transaction list with the response time as its header.
        loanState.postValue(ResourceState.builder().data(transList).status(Resource.Status.SUCCESS).build());
    }

    private void onTransactionsError(Throwable t) {
        Logger.error(TAG, "Transactions error : " + t.getMessage());
        // The Throwable stays in the state for the observer to read.
        loanState.postValue(ResourceState.builder().status(Resource.Status.ERROR).error(t).build());
    }
}
