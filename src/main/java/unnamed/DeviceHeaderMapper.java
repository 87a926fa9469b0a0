package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.samsung.android.samsungsure.data.repository.remote.Response.DeviceResponse;
import com.samsung.android.samsungsure.domain.model.LoanModel;

/**
 * Maps a device answer as DeviceResponseMapper does, for the loan it was asked for: when the
 * answer leaves the loan id empty, which RetrofitRepository accepts for a requested loan, that
 * loan's key fills it.
 */
public class DeviceHeaderMapper extends DeviceResponseMapper {
    public final String key;

    public DeviceHeaderMapper(String key) {
        this.key = key;
    }

    @Override
    public LoanModel toLoanModel(DeviceResponse resp) {
        // Only an answer with an empty loan id is rewritten, and only when a key was given;
        // otherwise it reaches the base mapper as is.
        if (TextUtils.isEmpty(resp.loanId()) && !TextUtils.isEmpty(key)) {
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(BaseTypeAdapterFactory.create()).create();
            // The same Gson writes the answer to a tree and reads the changed tree back.
            JsonObject json = gson.toJsonTree(resp, DeviceResponse.class).getAsJsonObject();
            json.addProperty("loanId", key);
            resp = gson.fromJson(json, DeviceResponse.class);
        }
        return super.toLoanModel(resp);
    }
}
