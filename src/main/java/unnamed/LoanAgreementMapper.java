/*
 * Converts a loan-agreement response into a LoanAgreementModel. With no result entries, it builds
 * one document from the response's data and type, or returns null. With entries, it builds
 * parallel lists of types, data and names from them.
 */
package unnamed;

import android.text.TextUtils;

import com.samsung.android.samsungsure.data.repository.remote.Response.Content;
import com.samsung.android.samsungsure.data.repository.remote.Response.LoanAgreementRes;
import com.samsung.android.samsungsure.domain.model.LoanAgreementModel;

import java.util.ArrayList;
import java.util.Iterator;

public class LoanAgreementMapper implements Mapper<ApiResponse<LoanAgreementRes>, LoanAgreementModel> {
    @Override
    public LoanAgreementModel apply(ApiResponse<LoanAgreementRes> apiResponse) {
        ArrayList<LoanAgreementModel.AgreementDataTypeEnum> dataTypes;
        ArrayList<String> agreementDocNames;
        ArrayList<String> agreementCommonDatas;
        // A null or empty results list takes the single-document path.
        if (apiResponse.a().results() == null || apiResponse.a().results().size() <= 0) {
            // Null or empty data yields null instead of a model.
            if (!TextUtils.isEmpty(apiResponse.a().data())) {
                ArrayList<String> singleDatas = new ArrayList<>();
                singleDatas.add(apiResponse.a().data());
                ArrayList<LoanAgreementModel.AgreementDataTypeEnum> singleDataTypes = new ArrayList<>();
                // Any type other than HTML, including null, becomes TEXT.
                if (apiResponse.a().dataType() == LoanAgreementRes.DataTypeEnum.HTML) {
                    singleDataTypes.add(LoanAgreementModel.AgreementDataTypeEnum.HTML);
                } else {
                    singleDataTypes.add(LoanAgreementModel.AgreementDataTypeEnum.TEXT);
                }
                // No document names are set on this path.
                return LoanAgreementModel.builder().purchaseState(apiResponse.a().purchaseState())
                        .purchaseId(apiResponse.a().purchaseId())
                        .agreementdatas(singleDatas)
                        .agreementdataTypes(singleDataTypes).build();
            }
            return null;
        } else {
            ArrayList<String> contentDatas = new ArrayList<>();
            ArrayList<String> contentDocNames = new ArrayList<>();
            ArrayList<LoanAgreementModel.AgreementDataTypeEnum> contentDataTypes = new ArrayList<>();
            // Entries with type "application/pdf" add their own data. The first other entry adds
            // the response-level data instead and ends the loop, so later entries are dropped.
            // Example: [pdf A, pdf B, html C, pdf D] gives types [PDF, PDF, HTML] and D is
            // ignored.
            Iterator<Content> it = apiResponse.a().results().iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Both loop exits assign the same three lists, so the builder call below
                    // always gets them.
                    dataTypes = contentDataTypes;
                    agreementDocNames = contentDocNames;
                    agreementCommonDatas = contentDatas;
                    break;
                }
                Content content = it.next();
                if ("application/pdf".equals(content.contentType())) {
                    contentDataTypes.add(LoanAgreementModel.AgreementDataTypeEnum.PDF);
                    contentDatas.add(content.data());
                    contentDocNames.add(content.name());
                } else {
                    contentDataTypes.add(LoanAgreementModel.AgreementDataTypeEnum.HTML);
                    // Uses "" when the response data is null or empty, keeping the three lists the
                    // same length.
                    contentDatas.add(!TextUtils.isEmpty(apiResponse.a().data()) ? apiResponse.a().data() : "");
                    contentDocNames.add(content.name());
                    dataTypes = contentDataTypes;
                    agreementDocNames = contentDocNames;
                    agreementCommonDatas = contentDatas;
                    break;
                }
            }
            return LoanAgreementModel.builder().agreementdatas(agreementCommonDatas)
                    .purchaseState(apiResponse.a().purchaseState())
                    .purchaseId(apiResponse.a().purchaseId()).agreementdataTypes(dataTypes)
                    .agreementDocNames(agreementDocNames).build();
        }
    }
}
