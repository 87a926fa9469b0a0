/*
 * Immutable JSON body describing a document upload by its name, content, action and type, all four
 * required by the builder.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UploadReq {

    public static Builder builder() {
        return new $AutoValue_UploadReq.Builder();
    }

    public static TypeAdapter<UploadReq> typeAdapter(Gson gson) {
        return new AutoValue_UploadReq.GsonTypeAdapter(gson);
    }

    public abstract String docName();

    /**
     * Held as a String, so binary document content must already be encoded into text by the
     * caller.
     */
    public abstract String doc();

    public abstract String action();

    public abstract String docType();


    @AutoValue.Builder
    public interface Builder {
        Builder docName(String s);

        Builder doc(String s);

        Builder action(String s);

        Builder docType(String s);

        UploadReq build();
    }
}
