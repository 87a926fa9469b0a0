package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.DOResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LoanAgreementRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseFullRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.UploadRes;

import java.io.File;

/**
 * The purchase server's calls (CrossSellApi makes them, ApiClient maps their answers). getInstance
 * gives the screens the app's shared DeviceRegistrationRepository.
 */
public interface ApiService {

    static DeviceRegistrationRepository getInstance() {
        return DeviceRegistrationRepository.getInstance();
    }

    ApiObservable<ApiResponse<PurchaseRes>> createPurchaseAsync(String campaignId, String nbfcLoanId, String purchaseType);

    ApiObservable<ApiResponse<PurchaseRes>> commitPurchaseAsync(String purchaseId);

    ApiObservable<ApiResponse<PurchaseRes>> cancelLoanAsync(String purchaseId, String reason, String reasonText);

    ApiObservable<ApiResponse<PurchaseRes>> purchaseInfoLiteAsync(String purchaseId);

    ApiObservable<ApiResponse<SessionRes>> apiTokenAsync(String clientId, String grantType, String scope);

    ApiObservable<ApiResponse<PurchaseRes>> signOffAsync(String purchaseId, String digitalSignature);

    ApiObservable<ApiResponse<LoanAgreementRes>> getPlAgreement(String purchaseId, boolean fetchAgreement);

    ApiObservable<ApiResponse<DOResponse>> getPostDo(String purchaseId);

    ApiObservable<ApiResponse<PurchaseFullRes>> getPurchaseInfo(String purchaseId);

    ApiObservable<ApiResponse<UploadRes>> uploadDocument(String purchaseId, String docName, String docType, String action, File file);
}
