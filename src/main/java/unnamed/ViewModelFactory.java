package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.samsungsure.data.repository.remote.Request.ChatApiRequests;

/**
 * Creates each of the app's view models with the repository or service that it works through.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches the exact class with ==, so a subclass of a listed model falls through to the
        // exception.
        if (modelClass == AccountViewModel.class) {
            return modelClass.cast(new AccountViewModel(newRepository()));
        } else if (modelClass == LoanViewModel.class) {
            return modelClass.cast(new LoanViewModel(newRepository()));
        } else if (modelClass == RefreshViewModel.class) {
            return modelClass.cast(new RefreshViewModel(newRepository()));
        } else if (modelClass == LoanDetailsViewModel.class) {
            // These three each get a new RetrofitRepository; the first three go through
            // newRepository instead.
            return modelClass.cast(new LoanDetailsViewModel(new RetrofitRepository()));
        } else if (modelClass == TransactionViewModel.class) {
            return modelClass.cast(new TransactionViewModel(new RetrofitRepository()));
        } else if (modelClass == EMandateViewModel.class) {
            return modelClass.cast(new EMandateViewModel(new RetrofitRepository()));
        } else if (modelClass == SimOtpViewModel.class) {
            return modelClass.cast(new SimOtpViewModel(new OtpRepository()));
        } else if (modelClass == ChatViewModel.class) {
            // Builds a new MoRegisterApi client for every ChatViewModel.
            return modelClass.cast(new ChatViewModel(MoRegisterApi.createClient(false).create(ChatApiRequests.class)));
        } else if (modelClass == PurchaseViewModel.class) {
            return modelClass.cast(new PurchaseViewModel(new PurchaseDataSourceImpl()));
        }
        // Any class not listed fails here, so each new view model needs its own branch.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /**
     * A new repository on each call, built around ApiService.getInstance().
     */
    private static DeviceRegistrationRepository newRepository() {
        return new DeviceRegistrationRepository(ApiService.getInstance());
    }
}
