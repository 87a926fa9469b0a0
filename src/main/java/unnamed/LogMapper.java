package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.LogResponse;
import com.samsung.android.samsungsure.domain.model.LogModel;

/**
 * Maps a log answer (where to upload the log, and its status) into a LogModel.
 */
public class LogMapper implements Mapper<ApiResponse<LogResponse>, LogModel> {
    @Override
    public LogModel apply(ApiResponse<LogResponse> response) {
        LogResponse log = response.getData();
        // Fields are passed through unchanged, so an error answer keeps its code and message.
        return LogModel.builder()
                .url(log.url())
                .errCode(log.errCode())
                .errMessage(log.errMessage())
                .status(log.status())
                .build();
    }
}
