package unnamed;

import com.samsung.android.samsungsure.domain.model.TokenResponseModel;

/**
 * A chat token request's state: the token on success.
 */
public final class ChatTokenResource extends Resource.Value {
    private final TokenResponseModel data;

    /**
     * Build through builder(); status and error come from ValueBuilder.
     */
    ChatTokenResource(Builder builder) {
        super(builder);
        this.data = builder.data;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null unless the builder set data; in ChatViewModel only the success state sets it.
     */
    public TokenResponseModel getData() {
        return data;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        TokenResponseModel data;

        public Builder data(TokenResponseModel data) {
            this.data = data;
            return this;
        }

        public ChatTokenResource build() {
            return new ChatTokenResource(this);
        }
    }
}
