package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.ImageResponse;
import com.samsung.android.samsungsure.domain.model.ImageModel;

/**
 * Maps a selfie answer (its upload link and status) into an ImageModel.
 */
public class ImageMapper implements Mapper<ApiResponse<ImageResponse>, ImageModel> {
    @Override
    public ImageModel apply(ApiResponse<ImageResponse> response) {
        // Expects response data to be present. The fields are copied as they are, with no checks.
        ImageResponse image = response.getData();
        return ImageModel.builder()
                .status(image.status())
                .message(image.message())
                .faceUrlSource(image.faceUrlSource())
                .code(image.code())
                .build();
    }
}
