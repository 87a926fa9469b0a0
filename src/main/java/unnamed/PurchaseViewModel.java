package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.samsungsure.domain.model.UploadModel;

import java.io.File;

/**
 * The personal-loan purchase's steps on the device: uploads the buyer's image and posts the
 * purchase as the server left it.
 */
public class PurchaseViewModel extends BaseViewModel {
    public static final String TAG = "PurchaseViewModel";
    /**
     * One LiveData for every step, so each step's result replaces the one before.
     */
    public final MutableLiveData<PlResource> purchaseState = new MutableLiveData<>();
    public final PurchaseDataSource dataSource;

    public PurchaseViewModel(@NonNull PurchaseDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public MutableLiveData<PlResource> getPurchaseState() {
        return purchaseState;
    }

    /**
     * Starts a purchase for the offer's campaign; the server's purchase is posted as the state.
     */
    public void createPurchase(String campaignId, String nbfcLoanId, String purchaseType) {
        // setValue, not postValue: IN_PROGRESS reaches observers at once, before the request can
        // post its result. It must be called on the main thread.
        purchaseState.setValue(PlResource.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                dataSource.checkPurchaseEligibility(campaignId, nbfcLoanId, purchaseType)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(purchase -> purchaseState.postValue(PlResource.builder().data(purchase).status(Resource.Status.SUCCESS).build()),
                                this::onImageUploadError));
    }

    public void uploadPlImage(String purchaseId, String imageType, String deviceType, String verifyType, File image) {
        // setValue, like createPurchase, so it must run on the main thread.
        purchaseState.setValue(PlResource.builder().status(Resource.Status.IN_PROGRESS).build());
        addDisposable(
                dataSource.uploadImage(purchaseId, imageType, deviceType, verifyType, image)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onImageUploaded, this::onImageUploadError));
    }

    /**
     * Sets IDLE before the observers go, so an observer added later sees no stale result.
     */
    public void resetObservables(LifecycleOwner owner) {
        purchaseState.setValue(PlResource.builder().status(Resource.Status.IDLE).build());
        purchaseState.removeObservers(owner);
    }

    private void onImageUploaded(UploadModel upload) {
        Logger.info(TAG, "Pl image upload success");
        // The state carries the purchase from the upload's answer, not the UploadModel itself.
        purchaseState.postValue(PlResource.builder().data(upload.purchaseres()).status(Resource.Status.SUCCESS).build());
    }

    /**
     * Both createPurchase and uploadPlImage end here on failure, so the error goes out as the
     * state with no data.
     */
    private void onImageUploadError(Throwable t) {
        Logger.error(TAG, "Pl image upload error : " + t.getMessage());
        purchaseState.postValue(PlResource.builder().status(Resource.Status.ERROR).error(t).build());
    }
}
