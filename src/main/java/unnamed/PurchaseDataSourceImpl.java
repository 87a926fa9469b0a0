/*
 * Implements PurchaseDataSource by forwarding every call to one ApiClient instance, with its
 * arguments unchanged and in the same order, and returning the ApiObservable the client gives
 * back. No method adds checks, caching or error handling of its own, so results and failures are
 * exactly those of the client. Each instance creates its own client when it is constructed and
 * shares it across all methods.
 */
package unnamed;

import com.samsung.android.samsungsure.domain.model.DOModel;
import com.samsung.android.samsungsure.domain.model.LoanAgreementModel;
import com.samsung.android.samsungsure.domain.model.PurchaseFullModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.SessionResModel;
import com.samsung.android.samsungsure.domain.model.UploadModel;

import java.io.File;

public class PurchaseDataSourceImpl implements PurchaseDataSource {

    /**
     * Public and non-final, so code outside the class can replace the client that every method
     * delegates to.
     */
    public ApiClient api = new ApiClient();

    /**
     * The allowSacp flag is a String, not a boolean, and reaches the client untouched.
     */
    @Override
    public ApiObservable<PurchaseModel> cancelPurchase(String purchaseExternalId, String reason, String allowSacp) {
        return api.cancelPurchase(purchaseExternalId, reason, allowSacp);
    }

    @Override
    public ApiObservable<PurchaseModel> getPurchase(String purchaseExternalId) {
        return api.getPurchase(purchaseExternalId);
    }

    /**
     * The checkKyc and checkTrustScore flags are passed on as Strings, exactly as given.
     */
    @Override
    public ApiObservable<PurchaseModel> checkPurchaseEligibility(String purchaseExternalId, String checkKyc, String checkTrustScore) {
        return api.checkPurchaseEligibility(purchaseExternalId, checkKyc, checkTrustScore);
    }

    @Override
    public ApiObservable<PurchaseModel> getPurchaseStatus(String purchaseExternalId) {
        return api.getPurchaseStatus(purchaseExternalId);
    }

    @Override
    public ApiObservable<PurchaseModel> updatePurchaseEmail(String purchaseExternalId, String email) {
        return api.updatePurchaseEmail(purchaseExternalId, email);
    }

    /**
     * Receives the image both as a Base64 string and as a File; neither is validated or converted
     * here.
     */
    @Override
    public ApiObservable<UploadModel> uploadImage(String puExtId, String imageType, String deviceType, String imageFileBase64, File imageFileName) {
        return api.uploadImage(puExtId, imageType, deviceType, imageFileBase64, imageFileName);
    }

    @Override
    public ApiObservable<SessionResModel> createSession(String purchaseExtId, String email, String phoneNumber) {
        return api.createSession(purchaseExtId, email, phoneNumber);
    }

    @Override
    public ApiObservable<LoanAgreementModel> getPlAgreement(String purchaseExtId, boolean calledInitially) {
        return api.getPlAgreement(purchaseExtId, calledInitially);
    }

    @Override
    public ApiObservable<DOModel> getPostDo(String purchaseExtId) {
        return api.getPostDo(purchaseExtId);
    }

    /**
     * Returns PurchaseFullModel rather than the PurchaseModel that getPurchase returns, though
     * both use the same external purchase id.
     */
    @Override
    public ApiObservable<PurchaseFullModel> getPurchaseInfo(String purchaseExtId) {
        return api.getPurchaseInfo(purchaseExtId);
    }
}
