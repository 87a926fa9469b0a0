package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.UserResponse;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.domain.model.UserModel;

/**
 * Maps a user answer and its Date header into a UserHeaderModel.
 */
public class UserHeaderMapper implements Mapper<ApiResponse<UserResponse>, UserHeaderModel> {
    @Override
    public UserHeaderModel apply(ApiResponse<UserResponse> response) {
        UserResponse user = response.getData();
        // Only did, uid and loans reach the model.
        return UserHeaderModel.builder()
                .headertime(ResponseUtils.getResponseTime(response))
                .userModel(UserModel.builder()
                        .did(user.did())
                        .uid(user.uid())
                        .loans(user.loans())
                        .build())
                .build();
    }
}
