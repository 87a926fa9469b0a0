/*
 * Describes a request with four string properties, dataType, content, startDate and endDate,
 * created through builder() and serialized by the Gson adapter from typeAdapter(). startDate and
 * endDate are plain strings, so any date format is left to the callers.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CaptureDataReq {

    public abstract String dataType();

    public abstract String content();

    public abstract String startDate();

    public abstract String endDate();

    public static Builder builder() {
        return new $AutoValue_CaptureDataReq.Builder();
    }

    public static TypeAdapter<CaptureDataReq> typeAdapter(Gson gson) {
        return new AutoValue_CaptureDataReq.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder dataType(String dataType);

        Builder content(String content);

        Builder startDate(String startDate);

        Builder endDate(String endDate);

        CaptureDataReq build();
    }
}
