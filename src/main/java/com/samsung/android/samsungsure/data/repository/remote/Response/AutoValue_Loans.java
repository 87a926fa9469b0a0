/*
 * Maps a Loans value to and from a flat JSON object with seven keys: id, ltype, closed, verified,
 * primary, nbfcId and nbfcName. The nested GsonTypeAdapter is built once from a Gson instance and
 * fetches one delegate adapter per field. Its write and read methods then use those delegates to
 * stream each property. Reading collects fields into locals in any key order, and only at the end
 * builds an AutoValue_Loans through the constructor, which hands every value to the parent class.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Loans extends $AutoValue_Loans {
  public AutoValue_Loans(
      int id,
      String ltype,
      boolean closed,
      boolean verified,
      boolean primary,
      String nbfcId,
      String nbfcName) {
    super(id, ltype, closed, verified, primary, nbfcId, nbfcName);
  }

  /**
   * Each delegate is looked up once in the constructor rather than on every call, so one adapter
   * instance can serve many reads and writes. The three Boolean fields share the same looked-up
   * type.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Loans> {
    private final TypeAdapter<Integer> idAdapter;
    private final TypeAdapter<String> ltypeAdapter;
    private final TypeAdapter<Boolean> closedAdapter;
    private final TypeAdapter<Boolean> verifiedAdapter;
    private final TypeAdapter<Boolean> primaryAdapter;
    private final TypeAdapter<String> nbfcIdAdapter;
    private final TypeAdapter<String> nbfcNameAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Integer.class);
      this.ltypeAdapter = gson.getAdapter(String.class);
      this.closedAdapter = gson.getAdapter(Boolean.class);
      this.verifiedAdapter = gson.getAdapter(Boolean.class);
      this.primaryAdapter = gson.getAdapter(Boolean.class);
      this.nbfcIdAdapter = gson.getAdapter(String.class);
      this.nbfcNameAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Loans object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.id());
      jsonWriter.name("ltype");
      ltypeAdapter.write(jsonWriter, object.ltype());
      jsonWriter.name("closed");
      closedAdapter.write(jsonWriter, object.closed());
      jsonWriter.name("verified");
      verifiedAdapter.write(jsonWriter, object.verified());
      jsonWriter.name("primary");
      primaryAdapter.write(jsonWriter, object.primary());
      jsonWriter.name("nbfcId");
      nbfcIdAdapter.write(jsonWriter, object.nbfcId());
      jsonWriter.name("nbfcName");
      nbfcNameAdapter.write(jsonWriter, object.nbfcName());
      jsonWriter.endObject();
    }

    @Override
    public Loans read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Loans instead of an object, and the token is consumed
      // so the reader stays positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stand in for keys the payload omits: for example {"id":7} produces id 7,
      // closed, verified and primary false, and all three strings null.
      int id = 0;
      String ltype = null;
      boolean closed = false;
      boolean verified = false;
      boolean primary = false;
      String nbfcId = null;
      String nbfcName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, leaving the default in place. This also
        // keeps the Integer and Boolean delegates from returning null into the primitive locals,
        // where unboxing would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the later value overwrites the earlier one.
        switch (_name) {
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "ltype": {
            ltype = ltypeAdapter.read(jsonReader);
            break;
          }
          case "closed": {
            closed = closedAdapter.read(jsonReader);
            break;
          }
          case "verified": {
            verified = verifiedAdapter.read(jsonReader);
            break;
          }
          case "primary": {
            primary = primaryAdapter.read(jsonReader);
            break;
          }
          case "nbfcId": {
            nbfcId = nbfcIdAdapter.read(jsonReader);
            break;
          }
          case "nbfcName": {
            nbfcName = nbfcNameAdapter.read(jsonReader);
            break;
          }
          // Keys outside the seven known names are skipped whole, including nested objects or
          // arrays, so extra server fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Loans(
          id,
          ltype,
          closed,
          verified,
          primary,
          nbfcId,
          nbfcName);
    }
  }
}
