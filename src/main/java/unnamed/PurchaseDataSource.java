package unnamed;

import com.samsung.android.samsungsure.domain.model.DOModel;
import com.samsung.android.samsungsure.domain.model.LoanAgreementModel;
import com.samsung.android.samsungsure.domain.model.PurchaseFullModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.SessionResModel;
import com.samsung.android.samsungsure.domain.model.UploadModel;

import java.io.File;

/**
 * The personal-loan purchase steps, each answer mapped to its model (PurchaseDataSourceImpl).
 */
public interface PurchaseDataSource {
    /**
     * cancelPurchase: reason and allowSacp are strings, so every value is passed as text.
     */
    ApiObservable<PurchaseModel> cancelPurchase(String purchaseExternalId, String reason, String allowSacp);

    ApiObservable<PurchaseModel> getPurchase(String purchaseExternalId);

    /**
     * checkKyc and checkTrustScore are strings, not booleans.
     */
    ApiObservable<PurchaseModel> checkPurchaseEligibility(String purchaseExternalId, String checkKyc, String checkTrustScore);

    ApiObservable<PurchaseModel> getPurchaseStatus(String purchaseExternalId);

    ApiObservable<PurchaseModel> updatePurchaseEmail(String purchaseExternalId, String email);

    /**
     * The image comes both as Base64 text and as a File, in this order.
     */
    ApiObservable<UploadModel> uploadImage(String puExtId, String imageType, String deviceType, String imageFileBase64, File imageFileName);

    ApiObservable<SessionResModel> createSession(String purchaseExtId, String email, String phoneNumber);

    /**
     * calledInitially is the only boolean argument in this interface.
     */
    ApiObservable<LoanAgreementModel> getPlAgreement(String purchaseExtId, boolean calledInitially);

    ApiObservable<DOModel> getPostDo(String purchaseExtId);

    ApiObservable<PurchaseFullModel> getPurchaseInfo(String purchaseExtId);
}
