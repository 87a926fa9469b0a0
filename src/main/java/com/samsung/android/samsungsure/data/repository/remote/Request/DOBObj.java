/*
 * Pairs two strings, dob and dobStr, in an AutoValue value built through builder() and converted
 * to JSON by the Gson adapter from typeAdapter().
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DOBObj {

    @NonNull public abstract String dob();

    @NonNull public abstract String dobStr();

    @NonNull public static Builder builder() {
        return new $AutoValue_DOBObj.Builder();
    }

    @NonNull
    public static TypeAdapter<DOBObj> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_DOBObj.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder dob(String dob);

        Builder dobStr(String dobStr);

        DOBObj build();
    }
}
