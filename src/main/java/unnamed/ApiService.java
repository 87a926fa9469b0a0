package unnamed;

import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.ImageModel;
import com.samsung.android.samsungsure.domain.model.LogModel;

import java.io.File;

/**
 * The app's data service: RemoteDataSource's calls (which DeviceRegistrationRepository makes) and,
 * for the screens (getInstance), calls that go through a DeviceRegistrationRepository so that
 * their answers are stored as there.
 */
public class ApiService extends RemoteDataSource {
    public static ApiService instance;

    /**
     * The repository is given this service, so its remote calls come back through it.
     */
    public final DeviceRegistrationRepository repository = new DeviceRegistrationRepository(this);

    /**
     * One shared instance, created on first call.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * The config, without location and cell details.
     */
    public Single<ConfigHeaderModel> getConfig(String loanId) {
        // false leaves out location and cell details.
        return repository.getConfigHeader(loanId, false);
    }

    /**
     * Also stores the log URL.
     */
    public Single<LogModel> fetchLogUrl(String loanId) {
        return repository.fetchLogUrl(loanId);
    }

    public Single<LogModel> uploadLogs(String logUrl, File log) {
        return repository.uploadLogFile(logUrl, log);
    }

    /**
     * Also stores the face image URL.
     */
    public Single<ImageModel> fetchImage(String loanId) {
        return repository.fetchFaceImage(loanId);
    }

    public Single<DeviceHeaderModel> fetchDeviceHeader(String loanId, boolean refresh, boolean full, boolean override) {
        return repository.getLoanDetails(loanId, refresh, full, override);
    }

    public Single<DeviceHeaderModel> getDeviceHeader(String loanId, boolean full) {
        // Same as fetchDeviceHeader with refresh and override both false.
        return repository.getLoanDetails(loanId, false, full, false);
    }

    /**
     * The loan with its details, as the device's first fetch gets it.
     */
    public Single<DeviceHeaderModel> fetchDeviceConfig(String loanId, boolean details) {
        // Calls RemoteDataSource's getInitialResponse directly rather than going through the
        // repository.
        return getInitialResponse(loanId, details).map(DeviceRegistrationRepository::passThroughDeviceInfo);
    }

    public Single<DeviceHeaderModel> updateDeviceStatus(String loanId, String mobileNo, String simNumber, String deviceId) {
        return repository.updateDeviceAuth(loanId, mobileNo, simNumber, deviceId);
    }
}
