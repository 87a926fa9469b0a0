package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionURLResponse;
import com.samsung.android.samsungsure.domain.model.TransactionURLModel;

/**
 * Asks the server for a payment of a loan (type EMI, CHARGE, DUE, FULL or EMENDATE) and posts the
 * transaction with the page that takes it.
 */
public class TransactionViewModel extends BaseViewModel {
    public static final String TAG = "TransactionViewModel";
    public final MutableLiveData<TransactionUrlResource> transactionUrl = new MutableLiveData<>();
    public final RemoteApi api;

    public TransactionViewModel(@NonNull RemoteApi api) {
        this.api = api;
    }

    public MutableLiveData<TransactionUrlResource> getTransactionUrlData() {
        return transactionUrl;
    }

    /**
     * Starts the request and returns the LiveData that its result goes to.
     */
    public LiveData<TransactionUrlResource> loadTransactionUrl(String loanId, String type) {
        // Always starts a new request, even if one is running or done; every call returns the same
        // LiveData.
        refreshTransactionUrl(loanId, type);
        return transactionUrl;
    }

    public void refreshTransactionUrl(String loanId, String type) {
        // setValue must be called on the main thread. IN_PROGRESS shows before the request starts.
        transactionUrl.setValue(TransactionUrlResource.builder().status(Resource.Status.IN_PROGRESS).build());
        // The map runs on the io thread, so a throw in toTransactionUrl reaches
        // onTransactionUrlError as ERROR.
        addDisposable(
                api.getTransactionURL(loanId, type)
                        .map(response -> toTransactionUrl(response, type))
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onTransactionUrlLoaded, this::onTransactionUrlError));
    }

    /**
     * Sets IDLE before the observers go, so a screen opened later starts a new request.
     */
    public void release(LifecycleOwner owner) {
        transactionUrl.setValue(TransactionUrlResource.builder().status(Resource.Status.IDLE).build());
        transactionUrl.removeObservers(owner);
    }

    /**
     * The type comes from the request, not the response, so the model records what was asked for.
     */
    public static TransactionURLModel toTransactionUrl(ApiResponse<TransactionURLResponse> response, String type) {
        // A null body throws here, and the stream then reports ERROR.
        TransactionURLResponse body = response.body();
        return TransactionURLModel.builder()
                .transactionType(type)
                .transactId(body.transactId())
                .transactUrl(body.transactUrl())
                .pgId(body.pgId())
                .transactAmount(body.transactAmount())
                .build();
    }

    private void onTransactionUrlLoaded(TransactionURLModel transaction) {
        Logger.info(TAG, "Transaction URL success");
        // postValue delivers on a later main-loop pass; if several posts arrive before then, only
        // the last is kept.
        transactionUrl.postValue(TransactionUrlResource.builder().data(transaction).status(Resource.Status.SUCCESS).build());
    }

    private void onTransactionUrlError(Throwable t) {
        Logger.error(TAG, "Transaction URL error : " + t.getMessage());
        transactionUrl.postValue(TransactionUrlResource.builder().status(Resource.Status.ERROR).error(t).build());
    }
}
