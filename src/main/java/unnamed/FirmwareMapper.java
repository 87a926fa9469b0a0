package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.FirmwareCheckResponse;
import com.samsung.android.samsungsure.domain.model.FirmwareCheckModel;

/**
 * Maps a firmware check answer into a FirmwareCheckModel.
 */
public class FirmwareMapper implements Mapper<ApiResponse<FirmwareCheckResponse>, FirmwareCheckModel> {
    @Override
    public FirmwareCheckModel apply(ApiResponse<FirmwareCheckResponse> response) {
        // Expects response data to be present; only the update-required flag is carried over.
        return FirmwareCheckModel.builder()
                .firmwareUpdateRequired(response.getData().firmwareUpdateRequired())
                .build();
    }
}
