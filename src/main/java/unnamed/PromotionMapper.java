package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.domain.model.PromotionModel;

import java.util.List;

/**
 * Maps the promotions answer into a PromotionModel.
 */
public class PromotionMapper implements Mapper<ApiResponse<List<PromotionResponse>>, PromotionModel> {
    @Override
    public PromotionModel apply(ApiResponse<List<PromotionResponse>> response) {
        // The list is passed on as is, without copying or filtering.
        return PromotionModel.builder()
                .promotionDetails(response.getData())
                .build();
    }
}
