package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;
import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;

/**
 * Maps a configuration answer and its Date header into a ConfigHeaderModel.
 */
public class ConfigMapper implements Mapper<ApiResponse<ConfigResponse>, ConfigHeaderModel> {
    @Override
    public ConfigHeaderModel apply(ApiResponse<ConfigResponse> response) {
        // headertime is read from the response by ResponseUtils, apart from the body that fills
        // configres.
        return ConfigHeaderModel.builder()
                .headertime(ResponseUtils.getResponseTime(response))
                .configres(response.getData())
                .build();
    }
}
