/*
 * Immutable two-field JSON body holding update and value strings, sent by
 * MOAPIRequest.updateMobileNumber.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * MobileNoUpdateReq
 */

@AutoValue
public abstract class MobileNoUpdateReq {

    @NonNull
    public static Builder builder() {
        return new $AutoValue_MobileNoUpdateReq.Builder();
    }

    @NonNull
    public static TypeAdapter<MobileNoUpdateReq> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_MobileNoUpdateReq.GsonTypeAdapter(gson);
    }

    /**
     * Both properties are required: passing null to either setter, or leaving one unset, makes the
     * builder throw.
     */
    @NonNull
    public abstract String update();

    @NonNull
    public abstract String value();

    @AutoValue.Builder
    public interface Builder {
        Builder update(String update);

        Builder value(String value);

        MobileNoUpdateReq build();
    }
}
