/*
 * Converts a user record made of a loan list, a string id and an integer to and from JSON with
 * Gson. The concrete subclass only passes its three values up. The nested adapter resolves one
 * Gson adapter per property when it is built and uses them in write and read. Writing always emits
 * "loans", "uid" and "did" in that order. Reading takes the keys in any order, skips unknown or
 * null ones and builds a fresh instance.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;

import java.io.IOException;
import java.util.List;

final class AutoValue_UserModel extends $AutoValue_UserModel {

  public AutoValue_UserModel(
      List<Loans> loans,
      String uid,
      int did) {
    super(loans, uid, did);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserModel> {

    private final TypeAdapter<List<Loans>> loansAdapter;
    private final TypeAdapter<String> uidAdapter;
    private final TypeAdapter<Integer> didAdapter;

    public GsonTypeAdapter(Gson gson) {
      // The list adapter is requested through a parameterized type token so that Gson reads each
      // element as Loans. The cast is needed because getAdapter returns a wildcard-typed adapter
      // for such a token.
      this.loansAdapter = (TypeAdapter<List<Loans>>) gson.getAdapter(TypeToken.getParameterized(List.class, Loans.class));
      this.uidAdapter = gson.getAdapter(String.class);
      // The boxed Integer adapter serves the primitive did: the value is boxed on write and
      // unboxed on read.
      this.didAdapter = gson.getAdapter(Integer.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, UserModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("loans");
      loansAdapter.write(jsonWriter, object.loans());
      jsonWriter.name("uid");
      uidAdapter.write(jsonWriter, object.uid());
      jsonWriter.name("did");
      didAdapter.write(jsonWriter, object.did());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Loans> loans = null;
      String uid = null;
      // did starts at 0, so a missing or null "did" yields 0 rather than an error. For example,
      // {"uid":"u1"} gives loans null, uid "u1" and did 0.
      int did = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "loans": {
            loans = loansAdapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = uidAdapter.read(jsonReader);
            break;
          }
          case "did": {
            // Unboxing here never meets null, because JSON nulls were consumed and skipped above.
            did = didAdapter.read(jsonReader);
            break;
          }
          // An unknown key is skipped with its entire value, so extra fields do not derail
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserModel(
          loans,
          uid,
          did);
    }
  }
}
