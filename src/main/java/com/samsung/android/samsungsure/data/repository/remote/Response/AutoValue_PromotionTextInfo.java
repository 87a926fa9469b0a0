/*
 * Converts a text entry made of two strings, ttype and tvalue, to and from a JSON object through
 * Gson, using two cached String adapters; write emits the keys in that order and read accepts them
 * in any order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PromotionTextInfo extends $AutoValue_PromotionTextInfo {




  public AutoValue_PromotionTextInfo(final String ttype, final String tvalue) {
    super(ttype,tvalue);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PromotionTextInfo> {


    private final TypeAdapter<String> ttypeAdapter;
    private final TypeAdapter<String> tvalueAdapter;

    public GsonTypeAdapter(final Gson gson) {

      this.ttypeAdapter = gson.getAdapter(String.class);
      this.tvalueAdapter = gson.getAdapter(String.class);


    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter out, final PromotionTextInfo object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("ttype");
      this.ttypeAdapter.write(out, object.ttype());
      out.name("tvalue");
      this.tvalueAdapter.write(out, object.tvalue());

      out.endObject();
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public PromotionTextInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();

      // Both start null, so {"ttype":"title"} yields a value with ttype "title" and tvalue null.
      String ttype = null;
      String tvalue = null;

      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive: any other key, such as "TType", is skipped with
        // its value, and a repeated key keeps its last value.
        switch (_name) {

          case "ttype": {
            ttype =this.ttypeAdapter.read(in);
            break;
          }
          case "tvalue":  {
            tvalue =this.tvalueAdapter.read(in);
            break;
          }

          default:
            in.skipValue();
            break;
        }
      }
      in.endObject();
      // Constructor order is ttype then tvalue; both are Strings, so a swap would compile
      // unnoticed.
      return new AutoValue_PromotionTextInfo(ttype,tvalue);
    }
  }
}
