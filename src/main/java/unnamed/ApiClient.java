package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.DOResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseFullRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.UploadRes;
import com.samsung.android.samsungsure.domain.model.DOModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.HeaderModel;
import com.samsung.android.samsungsure.domain.model.LoanAgreementModel;
import com.samsung.android.samsungsure.domain.model.PurchaseFullModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.SessionResModel;
import com.samsung.android.samsungsure.domain.model.UploadModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

import java.io.File;
import java.util.HashMap;

/**
 * Hands out the app's services, each made on first use: the device server (getApiService, a
 * RetrofitRepository), the v4 loan server (getUpdateService, a MoRegisterApi) and the purchase
 * server (getPurchaseService, a CrossSellApi). getLoanService and getUserService give the shared
 * client, whose loan and purchase calls map the answers to models.
 */
public class ApiClient {
    public static ApiClient shared;

    public RemoteApi apiService;
    public MoRegisterApi updateService;
    public CrossSellApi purchaseService;

    public static synchronized ApiClient getLoanService() {
        if (shared == null) {
            shared = new ApiClient();
        }
        return shared;
    }

    public static ApiClient getUserService() {
        return getLoanService();
    }

    public synchronized RemoteApi getApiService() {
        if (apiService == null) {
            apiService = new RetrofitRepository();
        }
        return apiService;
    }

    public synchronized MoRegisterApi getUpdateService() {
        if (updateService == null) {
            updateService = new MoRegisterApi();
        }
        return updateService;
    }

    public synchronized CrossSellApi getPurchaseService() {
        if (purchaseService == null) {
            purchaseService = new CrossSellApi();
        }
        return purchaseService;
    }

    /**
     * A loan of the user's device (the stored did or GFE id) on the v4 server, stored under its id.
     */
    public ApiObservable<DeviceHeaderModel> fetchLoanDetails(String loanId, boolean details) {
        return getUpdateService().getUserLoan2(loanId, details).map(new DeviceResponseMapper())
                .map(loan -> DeviceRegistrationRepository.cacheDeviceByLoanId(loanId, loan));
    }

    /**
     * The loan that the v4 server finds for a mobile number (its caller stores it by its loan id).
     */
    public ApiObservable<DeviceHeaderModel> fetchLoanByMobile(String mobileNo) {
        return getUpdateService().getUserLoan2(mobileNo, true).map(new DeviceResponseMapper());
    }

    /**
     * The user with the loans attached to the device; all also lists loans not yet accepted.
     */
    public ApiObservable<UserHeaderModel> fetchUser(boolean all) {
        return getUpdateService().getAttachedLoanDetails2(all).map(new UserHeaderMapper());
    }

    /**
     * Attaches a loan to the device; the answer's status code and server time.
     */
    public ApiObservable<HeaderModel> attachLoan(String loanId) {
        return getUpdateService().updateUserLoan2(loanId).map(response -> HeaderModel.builder()
                .code(response.code())
                .headertime(ResponseUtils.getResponseTime(response))
                .build());
    }

    /**
     * Checks the device's serial number against the loan.
     */
    public ApiObservable<ApiResponse<Void>> verifySerialNumber(String loanId, String model, String serial) {
        return getUpdateService().verifySerialNumber(loanId, model, serial);
    }

    public ApiObservable<PurchaseModel> cancelPurchase(String purchaseExternalId, String reason, String allowSacp) {
        return getPurchaseService().cancelLoanAsync(purchaseExternalId, reason, allowSacp).map(ApiClient::toPurchaseModel);
    }

    /**
     * Commits the purchase and gives its new state.
     */
    public ApiObservable<PurchaseModel> getPurchase(String purchaseExternalId) {
        return getPurchaseService().commitPurchaseAsync(purchaseExternalId).map(ApiClient::toPurchaseModel);
    }

    /**
     * Starts a purchase for a campaign; the server answers whether the user may take it.
     */
    public ApiObservable<PurchaseModel> checkPurchaseEligibility(String purchaseExternalId, String checkKyc, String checkTrustScore) {
        return getPurchaseService().createPurchaseAsync(purchaseExternalId, checkKyc, checkTrustScore).map(ApiClient::toPurchaseModel);
    }

    public ApiObservable<PurchaseModel> getPurchaseStatus(String purchaseExternalId) {
        return getPurchaseService().purchaseInfoLiteAsync(purchaseExternalId).map(ApiClient::toPurchaseModel);
    }

    /**
     * Signs the purchase off with the code the user received.
     */
    public ApiObservable<PurchaseModel> updatePurchaseEmail(String purchaseExternalId, String email) {
        return getPurchaseService().signOffAsync(purchaseExternalId, email).map(ApiClient::toPurchaseModel);
    }

    public ApiObservable<UploadModel> uploadImage(String puExtId, String imageType, String deviceType, String imageFileBase64, File imageFileName) {
        return getPurchaseService().uploadDocument(puExtId, imageType, deviceType, imageFileBase64, imageFileName)
                .map(response -> {
                    UploadRes upload = response.getData();
                    return UploadModel.builder().docId(upload.docId())
                            .purchaseres(PurchaseModel.builder().purchaseId(upload.purchaseId())
                                    .purchaseState(upload.purchaseState()).state(upload.purchaseState())
                                    .data(new HashMap<>()).build())
                            .build();
                });
    }

    public ApiObservable<SessionResModel> createSession(String purchaseExtId, String email, String phoneNumber) {
        return getPurchaseService().apiTokenAsync(purchaseExtId, email, phoneNumber)
                .map(response -> SessionResModel.builder().token(response.getData().token()).build());
    }

    public ApiObservable<LoanAgreementModel> getPlAgreement(String purchaseExtId, boolean calledInitially) {
        return getPurchaseService().getPlAgreement(purchaseExtId, calledInitially).map(new LoanAgreementMapper());
    }

    public ApiObservable<DOModel> getPostDo(String purchaseExtId) {
        return getPurchaseService().getPostDo(purchaseExtId).map(response -> {
            DOResponse order = response.getData();
            return DOModel.builder().purchaseState(order.purchaseState()).purchaseId(order.purchaseId())
                    .orderId(order.orderId()).loanId(order.loanId()).DOUrl(order.DOUrl()).preDOUrl(order.preDOUrl())
                    .build();
        });
    }

    public ApiObservable<PurchaseFullModel> getPurchaseInfo(String purchaseExtId) {
        return getPurchaseService().getPurchaseInfo(purchaseExtId).map(response -> {
            PurchaseFullRes purchase = response.getData();
            return PurchaseFullModel.builder().purchaseId(purchase.purchaseId()).state(purchase.state())
                    .purchaseState(purchase.purchaseState()).data(purchase.data()).bank(purchase.bank()).build();
        });
    }

    public static PurchaseModel toPurchaseModel(ApiResponse<PurchaseRes> response) {
        PurchaseRes purchase = response.getData();
        return PurchaseModel.builder().purchaseId(purchase.purchaseId()).state(purchase.state())
                .purchaseState(purchase.purchaseState()).data(purchase.data()).build();
    }
}
