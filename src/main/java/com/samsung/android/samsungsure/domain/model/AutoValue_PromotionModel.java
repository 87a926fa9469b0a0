/*
 * Converts a wrapper that holds one list of promotion responses to and from JSON under the key
 * promotionDetails. GsonTypeAdapter gets a list adapter for PromotionResponse from a Gson
 * instance. write emits that single key, and read fills it and ignores every other key.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;

import java.io.IOException;
import java.util.List;

final class AutoValue_PromotionModel extends $AutoValue_PromotionModel {

  public AutoValue_PromotionModel(List<PromotionResponse> promotionDetails) {
    super(promotionDetails);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PromotionModel> {

    private final TypeAdapter<List<PromotionResponse>> promotionDetailsAdapter;

    public GsonTypeAdapter(Gson gson) {
      // The wildcard token from getParameterized needs this unchecked cast; it holds because the
      // token is built from List and PromotionResponse exactly. List elements are read and written
      // by whatever adapter that Gson has for PromotionResponse.
      this.promotionDetailsAdapter = (TypeAdapter<List<PromotionResponse>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, PromotionResponse.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PromotionModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("promotionDetails");
      promotionDetailsAdapter.write(jsonWriter, object.promotionDetails());
      jsonWriter.endObject();
    }

    @Override
    public PromotionModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null when the key is missing or null, so callers get null rather than an empty list
      // in those cases.
      List<PromotionResponse> promotionDetails = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "promotionDetails": {
            promotionDetails = promotionDetailsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips any other member, along with its nested content, so that only promotionDetails
            // affects the result.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PromotionModel(promotionDetails);
    }
  }
}
