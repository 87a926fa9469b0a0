/*
 * Maps each Gson type request to an adapter for one of a fixed set of classes from two remote
 * packages and one domain model package. Gson calls create with a TypeToken. The method takes the
 * raw class and tests it against a fixed chain of classes with isAssignableFrom. It returns the
 * adapter from the first match's static typeAdapter(gson), or null when nothing matches, which
 * tells Gson to try its other factories. No state is kept between calls, so the order of the
 * branches alone decides which adapter wins when one listed class is a subtype of another.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.samsungsure.data.repository.remote.Request.Address;
import com.samsung.android.samsungsure.data.repository.remote.Request.AgreementOtpReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.Bank;
import com.samsung.android.samsungsure.data.repository.remote.Request.BotRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.CaptureDataReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.DOBObj;
import com.samsung.android.samsungsure.data.repository.remote.Request.DeviceDeliveryReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.DeviceRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.DeviceUpdateRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.DeviceUpgradeRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.MobileNoUpdateReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.NewUserTokenRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.OTPRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseCancelReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseCommitReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseInitReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.PurchaseSignReq;
import com.samsung.android.samsungsure.data.repository.remote.Request.UploadReq;
import com.samsung.android.samsungsure.data.repository.remote.Response.AddonDetails;
import com.samsung.android.samsungsure.data.repository.remote.Response.Agreement;
import com.samsung.android.samsungsure.data.repository.remote.Response.BankDetails;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigValues;
import com.samsung.android.samsungsure.data.repository.remote.Response.Content;
import com.samsung.android.samsungsure.data.repository.remote.Response.Contract;
import com.samsung.android.samsungsure.data.repository.remote.Response.DOResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.DeviceResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.EmiSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.FirmwareCheckResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.ImageResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.LoanAgreementRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.data.repository.remote.Response.LogResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.MobileNoUpdateRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserLoan;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserLoanResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.OTPResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionExtraInfo;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionImageInfo;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionTextInfo;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseFullRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.PurchaseRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionReq;
import com.samsung.android.samsungsure.data.repository.remote.Response.SessionRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.TokenResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransListResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionURLResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.TvOtpResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.UploadRes;
import com.samsung.android.samsungsure.data.repository.remote.Response.UserResponse;
import com.samsung.android.samsungsure.data.repository.remote.Response.XSellBankDetails;
import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DOModel;
import com.samsung.android.samsungsure.domain.model.DeviceDeliveryModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.DueNotification;
import com.samsung.android.samsungsure.domain.model.FirmwareCheckModel;
import com.samsung.android.samsungsure.domain.model.HTTPError;
import com.samsung.android.samsungsure.domain.model.HeaderModel;
import com.samsung.android.samsungsure.domain.model.ImageModel;
import com.samsung.android.samsungsure.domain.model.LoanAgreementModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.domain.model.LogModel;
import com.samsung.android.samsungsure.domain.model.OAuthError;
import com.samsung.android.samsungsure.domain.model.OTPModel;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.PurchaseFullModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.SessionResModel;
import com.samsung.android.samsungsure.domain.model.TokenResponseModel;
import com.samsung.android.samsungsure.domain.model.TransListModel;
import com.samsung.android.samsungsure.domain.model.TransactionURLModel;
import com.samsung.android.samsungsure.domain.model.UploadModel;
import com.samsung.android.samsungsure.domain.model.UsageModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.domain.model.UserModel;

/**
 * Declares no fields of its own, and create reads nothing but its two arguments.
 */
public final class ModelAdapterFactory extends BaseTypeAdapterFactory {
    /**
     * Each return below casts the TypeAdapter of a concrete class to TypeAdapter<T>. The compiler
     * cannot link T to that class; the only link is the isAssignableFrom test guarding each cast,
     * and this annotation silences the unchecked warnings those casts raise.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the erased class is tested, so type arguments play no part. For List<Address> the
        // raw type is List, nothing below matches and null comes back; Gson's own collection
        // adapter then asks for Address separately, and that request reaches the first branch.
        // Arrays behave the same way, since Address[] is not assignable to Address.
        Class<?> rawType = type.getRawType();

        // isAssignableFrom is true for the class itself and for any subclass or implementation, so
        // a subclass of Address with no branch of its own also gets Address's adapter here.
        // Branches are tried top to bottom, and for a type that matches none, all 84 tests run
        // before null is returned.
        if (Address.class.isAssignableFrom(rawType)) {
            // The Gson passed to create is handed on to typeAdapter. Gson caches the adapter a
            // factory returns for each type, so this chain normally runs once per type per Gson
            // instance rather than on every conversion.
            return (TypeAdapter<T>) Address.typeAdapter(gson);
        }
        else if (AgreementOtpReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) AgreementOtpReq.typeAdapter(gson);
        }
        else if (Bank.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Bank.typeAdapter(gson);
        }
        else if (BotRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) BotRequest.typeAdapter(gson);
        }
        else if (CaptureDataReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CaptureDataReq.typeAdapter(gson);
        }
        else if (DeviceDeliveryReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceDeliveryReq.typeAdapter(gson);
        }
        else if (DeviceRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceRequest.typeAdapter(gson);
        }
        else if (DeviceUpdateRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceUpdateRequest.typeAdapter(gson);
        }
        else if (DeviceUpgradeRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceUpgradeRequest.typeAdapter(gson);
        }
        else if (DOBObj.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DOBObj.typeAdapter(gson);
        }
        else if (MobileNoUpdateReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) MobileNoUpdateReq.typeAdapter(gson);
        }
        else if (NewUserTokenRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) NewUserTokenRequest.typeAdapter(gson);
        }
        else if (OTPRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OTPRequest.typeAdapter(gson);
        }
        else if (PurchaseCancelReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseCancelReq.typeAdapter(gson);
        }
        else if (PurchaseCommitReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseCommitReq.typeAdapter(gson);
        }
        else if (PurchaseInitReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseInitReq.typeAdapter(gson);
        }
        else if (PurchaseSignReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseSignReq.typeAdapter(gson);
        }
        else if (UploadReq.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UploadReq.typeAdapter(gson);
        }
        else if (AddonDetails.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) AddonDetails.typeAdapter(gson);
        }
        else if (Agreement.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Agreement.typeAdapter(gson);
        }
        else if (BankDetails.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) BankDetails.typeAdapter(gson);
        }
        else if (ChargeSchedule.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ChargeSchedule.typeAdapter(gson);
        }
        else if (ConfigResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ConfigResponse.typeAdapter(gson);
        }
        else if (ConfigValues.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ConfigValues.typeAdapter(gson);
        }
        else if (Content.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Content.typeAdapter(gson);
        }
        else if (Contract.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Contract.typeAdapter(gson);
        }
        else if (DeviceResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceResponse.typeAdapter(gson);
        }
        else if (DOResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DOResponse.typeAdapter(gson);
        }
        else if (EmiSchedule.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) EmiSchedule.typeAdapter(gson);
        }
        else if (FirmwareCheckResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FirmwareCheckResponse.typeAdapter(gson);
        }
        else if (ImageResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ImageResponse.typeAdapter(gson);
        }
        else if (LoanAgreementRes.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LoanAgreementRes.typeAdapter(gson);
        }
        else if (Loans.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Loans.typeAdapter(gson);
        }
        else if (LogResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LogResponse.typeAdapter(gson);
        }
        else if (MobileNoUpdateRes.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) MobileNoUpdateRes.typeAdapter(gson);
        }
        else if (NewUserLoan.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) NewUserLoan.typeAdapter(gson);
        }
        else if (NewUserLoanResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) NewUserLoanResponse.typeAdapter(gson);
        }
        else if (NewUserResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) NewUserResponse.typeAdapter(gson);
        }
        else if (OTPResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OTPResponse.typeAdapter(gson);
        }
        else if (PromotionExtraInfo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PromotionExtraInfo.typeAdapter(gson);
        }
        else if (PromotionImageInfo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PromotionImageInfo.typeAdapter(gson);
        }
        else if (PromotionResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PromotionResponse.typeAdapter(gson);
        }
        else if (PromotionTextInfo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PromotionTextInfo.typeAdapter(gson);
        }
        else if (PurchaseFullRes.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseFullRes.typeAdapter(gson);
        }
        else if (PurchaseRes.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseRes.typeAdapter(gson);
        }
        else if (SessionReq.class.isAssignableFrom(rawType)) {
            // SessionReq is imported from the Response package, so this branch tests that class;
            // the import line, not the name, decides which class is matched.
            return (TypeAdapter<T>) SessionReq.typeAdapter(gson);
        }
        else if (SessionRes.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) SessionRes.typeAdapter(gson);
        }
        else if (TokenResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TokenResponse.typeAdapter(gson);
        }
        else if (TransactionResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TransactionResponse.typeAdapter(gson);
        }
        else if (TransactionURLResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TransactionURLResponse.typeAdapter(gson);
        }
        else if (TransListResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TransListResponse.typeAdapter(gson);
        }
        else if (TvOtpResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TvOtpResponse.typeAdapter(gson);
        }
        else if (UploadRes.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UploadRes.typeAdapter(gson);
        }
        else if (UserResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UserResponse.typeAdapter(gson);
        }
        else if (XSellBankDetails.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) XSellBankDetails.typeAdapter(gson);
        }
        else if (com.samsung.android.samsungsure.domain.model.AddonDetails.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) com.samsung.android.samsungsure.domain.model.AddonDetails.typeAdapter(gson);
        }
        else if (com.samsung.android.samsungsure.domain.model.Agreement.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) com.samsung.android.samsungsure.domain.model.Agreement.typeAdapter(gson);
        }
        else if (ConfigHeaderModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ConfigHeaderModel.typeAdapter(gson);
        }
        else if (com.samsung.android.samsungsure.domain.model.Contract.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) com.samsung.android.samsungsure.domain.model.Contract.typeAdapter(gson);
        }
        else if (DeviceDeliveryModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceDeliveryModel.typeAdapter(gson);
        }
        else if (DeviceHeaderModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DeviceHeaderModel.typeAdapter(gson);
        }
        else if (DOModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DOModel.typeAdapter(gson);
        }
        else if (DueNotification.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DueNotification.typeAdapter(gson);
        }
        else if (com.samsung.android.samsungsure.domain.model.EmiSchedule.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) com.samsung.android.samsungsure.domain.model.EmiSchedule.typeAdapter(gson);
        }
        else if (FirmwareCheckModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FirmwareCheckModel.typeAdapter(gson);
        }
        else if (HeaderModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) HeaderModel.typeAdapter(gson);
        }
        else if (HTTPError.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) HTTPError.typeAdapter(gson);
        }
        else if (ImageModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ImageModel.typeAdapter(gson);
        }
        else if (LoanAgreementModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LoanAgreementModel.typeAdapter(gson);
        }
        else if (LoanModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LoanModel.typeAdapter(gson);
        }
        else if (LogModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LogModel.typeAdapter(gson);
        }
        else if (OAuthError.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OAuthError.typeAdapter(gson);
        }
        else if (OTPModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OTPModel.typeAdapter(gson);
        }
        else if (PromotionModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PromotionModel.typeAdapter(gson);
        }
        else if (PurchaseFullModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseFullModel.typeAdapter(gson);
        }
        else if (PurchaseModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PurchaseModel.typeAdapter(gson);
        }
        else if (SessionResModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) SessionResModel.typeAdapter(gson);
        }
        else if (TokenResponseModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TokenResponseModel.typeAdapter(gson);
        }
        else if (TransactionURLModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TransactionURLModel.typeAdapter(gson);
        }
        else if (TransListModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TransListModel.typeAdapter(gson);
        }
        else if (UploadModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UploadModel.typeAdapter(gson);
        }
        else if (UsageModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UsageModel.typeAdapter(gson);
        }
        else if (UserHeaderModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UserHeaderModel.typeAdapter(gson);
        }
        else if (UserModel.class.isAssignableFrom(rawType)) {
            // For example, a request for UserModel fails all 83 earlier tests and is served here
            // by the last branch. Anything not assignable to UserModel falls through to the null
            // below.
            return (TypeAdapter<T>) UserModel.typeAdapter(gson);
        }

        // Returning null, instead of throwing, is the Gson factory convention for declining a
        // type. Gson then moves on to its remaining factories and built-in adapters for strings,
        // numbers, collections and every class not listed above.
        return null;
    }
}
