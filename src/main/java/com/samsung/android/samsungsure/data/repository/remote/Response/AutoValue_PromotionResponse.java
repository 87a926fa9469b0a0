/*
 * Maps one promotion JSON object to and from an immutable value via Gson. The object holds a
 * numeric Id, a name, dates, a type string, lists of text and image entries and a nested extra
 * object. The adapter resolves its delegates once from the given Gson, including parameterized
 * List adapters and the PromotionExtraInfo adapter, so nested parts are handled by whatever
 * adapters that Gson instance supplies. write emits the eight keys in a fixed order; read accepts
 * them in any order, skips nulls and unknown keys, and builds the value from what it found.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_PromotionResponse extends $AutoValue_PromotionResponse {

  public AutoValue_PromotionResponse(final long Id, final String name, final List<PromotionTextInfo> text, final List<PromotionImageInfo> image, final String startDate, final String endDate, final String ctype, final PromotionExtraInfo extra) {
    super(Id, name, text, image, startDate, endDate, ctype, extra);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PromotionResponse> {
    private final TypeAdapter<Long> IdAdapter;
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<List<PromotionTextInfo>> textAdapter;
    private final TypeAdapter<List<PromotionImageInfo>> imageAdapter;
    private final TypeAdapter<String> startDateAdapter;
    private final TypeAdapter<String> endDateAdapter;
    private final TypeAdapter<String> ctypeAdapter;
    private final TypeAdapter<PromotionExtraInfo> extraAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(final Gson gson) {
      this.IdAdapter = gson.getAdapter(Long.class);
      this.nameAdapter = gson.getAdapter(String.class);
      // List element types are erased at runtime, so getParameterized builds the full
      // List<PromotionTextInfo> type for Gson. The cast is unchecked because getAdapter then
      // returns a wildcard-typed adapter.
      this.textAdapter = (TypeAdapter<List<PromotionTextInfo>>) gson.getAdapter(TypeToken.getParameterized(List.class, PromotionTextInfo.class));
      this.imageAdapter = (TypeAdapter<List<PromotionImageInfo>>) gson.getAdapter(TypeToken.getParameterized(List.class, PromotionImageInfo.class));
      this.startDateAdapter = gson.getAdapter(String.class);
      this.endDateAdapter = gson.getAdapter(String.class);
      this.ctypeAdapter = gson.getAdapter(String.class);
      this.extraAdapter = gson.getAdapter(PromotionExtraInfo.class);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter out, final PromotionResponse object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("Id");
      // Id is a primitive long boxed to Long here, so it is always written as a number.
      this.IdAdapter.write(out, object.Id());
      out.name("name");
      this.nameAdapter.write(out, object.name());
      out.name("text");
      this.textAdapter.write(out,object.text());
      out.name("image");
      this.imageAdapter.write(out,object.image());
      out.name("startDate");
      this.startDateAdapter.write(out,object.startDate());
      out.name("endDate");
      this.endDateAdapter.write(out,object.endDate());
      out.name("ctype");
      this.ctypeAdapter.write(out,object.ctype());
      out.name("extra");
      this.extraAdapter.write(out,object.extra());

      out.endObject();
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public PromotionResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();


      // Id starts at 0, so a missing or null Id reads back as 0; a non-numeric or out-of-range Id
      // makes the Long adapter throw.
      long Id = 0;
      String name = null;
      List<PromotionTextInfo> text = null;
      List<PromotionImageInfo> image = null;
      String startDate = null;
      String endDate = null;
      String ctype = null;
      PromotionExtraInfo extra = null;

      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "Id": {
            Id =this.IdAdapter.read(in);
            break;
          }
          case "name":  {
            name =this.nameAdapter.read(in);
            break;
          }
          case "text":  {
            // The list adapter reads a JSON array into a List, and an empty array gives an empty
            // list. A missing or null text key leaves text null, so callers see two different
            // cases.
            text =this.textAdapter.read(in);
            break;
          }
          case "image": {
            image =this.imageAdapter.read(in);
            break;
          }
          case "startDate":  {
            startDate =this.startDateAdapter.read(in);
            break;
          }

          case "endDate": {
            endDate =this.endDateAdapter.read(in);
            break;
          }
          case "ctype":  {
            ctype =this.ctypeAdapter.read(in);
            break;
          }

          // extra is parsed by a nested call into the PromotionExtraInfo adapter, which consumes
          // the whole inner object before this loop continues.
          case "extra":  {
            extra =this.extraAdapter.read(in);
            break;
          }
          default:
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return new AutoValue_PromotionResponse(Id, name, text, image, startDate, endDate, ctype, extra);
    }
  }

}
