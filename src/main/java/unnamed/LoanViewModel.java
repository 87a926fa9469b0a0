package unnamed;

import androidx.annotation.NonNull;

/**
 * The loan list's view model: AccountViewModel's loan fetches, with one LiveData per loan row.
 */
public class LoanViewModel extends AccountViewModel {

    /**
     * All fetching comes from AccountViewModel over this repository.
     */
    public LoanViewModel(@NonNull DeviceRegistrationRepository repository) {
        super(repository);
    }
}
