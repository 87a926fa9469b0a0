package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.samsungsure.domain.model.HTTPError;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reads the servers' error bodies ({timestamp,status,error,message,path,code}) with the app's
 * model adapters.
 */
public final class JsonParser {
    /**
     * serializeNulls only changes writing; reading error bodies does not depend on it.
     */
    public static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(BaseTypeAdapterFactory.create())
            .create();

    private JsonParser() {
    }

    /**
     * Null for an empty text; text that is no such JSON throws JsonSyntaxException.
     */
    public static HTTPError parseError(String json) {
        return GSON.fromJson(json, HTTPError.class);
    }

    /**
     * Null when there is no body or it can't be read or parsed.
     */
    public static HTTPError parseErrorBody(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            // string() reads and closes the body, so a body can be parsed only once.
            return parseError(body.string());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
