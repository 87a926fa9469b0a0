package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.samsungsure.data.repository.remote.Request.BotRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.ChatApiRequests;
import com.samsung.android.samsungsure.data.repository.remote.Response.TokenResponse;
import com.samsung.android.samsungsure.domain.model.TokenResponseModel;

/**
 * Fetches the support chat's token and stores it, with the chat user id, for the chat page.
 */
public class ChatViewModel extends BaseViewModel {
    public static final String TAG = "ChatViewModel";
    public final MutableLiveData<ChatTokenResource> tokenState = new MutableLiveData<>();
    public final ChatApiRequests api;

    public ChatViewModel(@NonNull ChatApiRequests api) {
        this.api = api;
    }

    public MutableLiveData<ChatTokenResource> getTokenState() {
        return tokenState;
    }

    public void fetchToken(String did, String customerId, String lock) {
        // setValue must run on the main thread, and observers see the progress state at once.
        tokenState.setValue(ChatTokenResource.builder().status(Resource.Status.IN_PROGRESS).build());
        // did, customerId and lock fill the BotRequest fields paidAmt, paymentId and lock; did is
        // also passed to getApiToken on its own.
        BotRequest request = BotRequest.builder().paidAmt(did).paymentId(customerId).lock(lock).build();
        addDisposable(
                api.getApiToken(did, request)
                        .map(response -> saveToken(response.body()))
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onTokenLoaded, this::onTokenError));
    }

    public static TokenResponseModel saveToken(TokenResponse response) {
        TokenResponseModel token = TokenResponseModel.builder()
                .token(response.accessToken()).userId(response.userId()).build();
        SurePreferences.getInstance().setBotToken(token.token());
        SurePreferences.getInstance().setUserId(token.userId());
        return token;
    }

    private void onTokenLoaded(TokenResponseModel token) {
        Logger.info(TAG, "Chat token success");
        // The subscriber already runs on the main thread, where postValue delivers later rather
        // than at once.
        tokenState.postValue(ChatTokenResource.builder().data(token).status(Resource.Status.SUCCESS).build());
    }

    private void onTokenError(Throwable t) {
        Logger.error(TAG, "Chat token error : " + t.getMessage());
        tokenState.postValue(ChatTokenResource.builder().status(Resource.Status.ERROR).error(t).build());
    }
}
