/*
 * Converts a device API response into a header model that carries the response time and a loan
 * model. apply reads the time through ResponseUtils and hands the payload to toLoanModel.
 * toLoanModel rebuilds the emi, charge, contract and addon parts, then copies the remaining scalar
 * fields unchanged. Absent collections are treated differently: the emi list is empty but never
 * null, while the charge and addon lists stay null when the response has none.
 */
package unnamed;

import android.text.TextUtils;

import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.Contract;
import com.samsung.android.samsungsure.data.repository.remote.Response.DeviceResponse;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;

import java.util.ArrayList;

public class DeviceResponseMapper implements Mapper<ApiResponse<DeviceResponse>,DeviceHeaderModel> {
    @Override
    public DeviceHeaderModel apply(ApiResponse<DeviceResponse> response) {
        // toLoanModel dereferences its argument without a check, so the response must carry data.
        return DeviceHeaderModel.builder()
                .headertime(ResponseUtils.getResponseTime(response))
                .deviceResponse(toLoanModel(response.getData()))
                .build();
    }

    public com.samsung.android.samsungsure.domain.model.LoanModel toLoanModel(DeviceResponse resp) {

        ArrayList<EmiSchedule> mEmiSchedulesList = new ArrayList<>();
        // A missing schedule yields an empty list rather than null, and each entry is copied field
        // by field into the domain EmiSchedule type.
        if (resp.emiSchedule() != null) {
            for (int i = 0; i < resp.emiSchedule().size(); i++) {
                mEmiSchedulesList.add(
                EmiSchedule.builder()
                        .emiDay(resp.emiSchedule().get(i).emiDay())
                        .emiId(resp.emiSchedule().get(i).emiId())
                        .active(resp.emiSchedule().get(i).active())
                        .amount(resp.emiSchedule().get(i).amount())
                        .pending(resp.emiSchedule().get(i).pending())
                        .build());
            }
        }
        ArrayList<ChargeSchedule> mChargeSchedulesList = null;

        if (resp.chargeSchedule() != null) {
            mChargeSchedulesList = new ArrayList<>();
            for (ChargeSchedule mCharge : resp.chargeSchedule()) {
                // Only charges whose pending flag is Boolean true are kept; null entries and a
                // null flag are skipped without unboxing. For entries with pending true, false and
                // null, the list receives only the first. The copy stays the response
                // ChargeSchedule type.
                if (mCharge != null && mCharge.pending() != null && mCharge.pending()) {
                    mChargeSchedulesList.add(com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule.builder()
                            .dueDate(mCharge.dueDate())
                            .chargeId(mCharge.chargeId())
                            .pending(mCharge.pending())
                            .amount(mCharge.amount())
                            .type(mCharge.type())
                            .details(mCharge.details())
                            .build());
                }
            }
        }

        Contract contract = null;
        // A contract is built only when both docs and its agreement exist; otherwise docs stays
        // null.
        if (resp.docs() != null && resp.docs().agreement() != null) {
            contract = Contract.builder()
                    .agreement(resp.docs().agreement())
                    .build();
        }
        String loanid = null;
        // Null or empty ids stay null and others are trimmed, so "  L7 " becomes "L7". A
        // whitespace-only id is not empty, so it trims to an empty string.
        if (!TextUtils.isEmpty(resp.loanId())) {
            loanid = resp.loanId().trim();
        }

        ArrayList<com.samsung.android.samsungsure.domain.model.AddonDetails> addonDetailsArrayList = null;
        // An absent or empty addon list maps to null, not to an empty list, and null entries are
        // dropped, so the result can be shorter than the input.
        if (resp.addonDetails() != null && !resp.addonDetails().isEmpty()) {
            addonDetailsArrayList = new ArrayList<>();
            int addOnLength = resp.addonDetails().size();

            for (int i = 0; i < addOnLength; i++) {
                if (resp.addonDetails().get(i) != null) {
                    addonDetailsArrayList.add(com.samsung.android.samsungsure.domain.model.AddonDetails.builder()
                            .Name(resp.addonDetails().get(i).Name())
                            .AddonType(resp.addonDetails().get(i).AddonType())
                            .PolicyId(resp.addonDetails().get(i).PolicyId())
                            .Description(resp.addonDetails().get(i).Description())
                            .BuyBackDate(resp.addonDetails().get(i).BuyBackDate())
                            .price(resp.addonDetails().get(i).price())
                            .loanAmount(resp.addonDetails().get(i).loanAmount())
                            .url(resp.addonDetails().get(i).url())
                            .build());
                }
            }
        }

        // Every other field passes through unchanged; only the four rebuilt collections or objects
        // and the trimmed id differ from the response.
        return com.samsung.android.samsungsure.domain.model.LoanModel.builder()
                .loanid(loanid)
                .emiAmount(resp.emiAmount())
                .endDate(resp.endDate())
                .startDate(resp.startDate())
                .financeAmount(resp.financeAmount())
                .emiReminder(resp.emiReminder())
                .remainingEMI(resp.remainingEMI())
                .otpRequired(resp.otpRequired())
                .mobileNo(resp.mobileNo())
                .emiSchedule(mEmiSchedulesList)
                .chargeSchedule(mChargeSchedulesList)
                .userName(resp.userName())
                .userAddress(resp.userAddress())
                .nbfcName(resp.nbfcName())
                .bankDetails(resp.bankDetails())
                .nachStatus(resp.nachStatus())
                .deviceImage(resp.deviceImage())
                .deviceName(resp.deviceName())
                .deviceState(resp.deviceState())
                .lockSchedule(resp.lockSchedule())
                .promoterCode(resp.promoterCode())
                .nbfcId(resp.nbfcId())
                .paymentModes(resp.paymentModes())
                .docs(contract)
                .addonDetails(addonDetailsArrayList)
                .deviceRegState(resp.deviceRegState())
                .promoterDmsCode(resp.promoterDmsCode())
                .flags(resp.flags())
                .offerIdType(resp.offerIdType())
                .totalEMI(resp.totalEMI())
                .build();
    }
}
