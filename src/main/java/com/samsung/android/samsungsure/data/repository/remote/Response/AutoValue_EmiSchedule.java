/*
 * Converts one schedule entry of five properties between JSON and AutoValue_EmiSchedule using
 * Gson's streaming API. GsonTypeAdapter gets one delegate adapter per property from a Gson
 * instance once, when it is constructed. Its write method emits the five properties as one JSON
 * object, and its read method collects the members into locals before calling the constructor,
 * which forwards them to $AutoValue_EmiSchedule.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EmiSchedule extends $AutoValue_EmiSchedule {

  /**
   * pending and active are boxed Booleans and so can carry null, while amount is a primitive int
   * and cannot.
   */
  public AutoValue_EmiSchedule(
      String emiDay,
      String emiId,
      Boolean pending,
      Boolean active,
      int amount) {
    super(emiDay, emiId, pending, active, amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EmiSchedule> {
    private final TypeAdapter<String> emiDayAdapter;
    private final TypeAdapter<String> emiIdAdapter;
    private final TypeAdapter<Boolean> pendingAdapter;
    private final TypeAdapter<Boolean> activeAdapter;
    private final TypeAdapter<Integer> amountAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.emiDayAdapter = gson.getAdapter(String.class);
      this.emiIdAdapter = gson.getAdapter(String.class);
      this.pendingAdapter = gson.getAdapter(Boolean.class);
      this.activeAdapter = gson.getAdapter(Boolean.class);
      this.amountAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, EmiSchedule object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("emiDay");
      emiDayAdapter.write(jsonWriter, object.emiDay());
      jsonWriter.name("emiId");
      emiIdAdapter.write(jsonWriter, object.emiId());
      jsonWriter.name("pending");
      // The Boolean values go straight to the delegate, so a null pending or active is written as
      // JSON null, not false.
      pendingAdapter.write(jsonWriter, object.pending());
      jsonWriter.name("active");
      activeAdapter.write(jsonWriter, object.active());
      jsonWriter.name("amount");
      amountAdapter.write(jsonWriter, object.amount());
      jsonWriter.endObject();
    }

    @Override
    public EmiSchedule read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String emiDay = null;
      String emiId = null;
      // Defaults differ by type: a missing or null pending or active stays null, but a missing or
      // null amount becomes 0, so {"amount":null}, {} and {"amount":0} all give amount 0.
      Boolean pending = null;
      Boolean active = null;
      int amount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "emiDay": {
            emiDay = emiDayAdapter.read(jsonReader);
            break;
          }
          case "emiId": {
            emiId = emiIdAdapter.read(jsonReader);
            break;
          }
          case "pending": {
            pending = pendingAdapter.read(jsonReader);
            break;
          }
          case "active": {
            active = activeAdapter.read(jsonReader);
            break;
          }
          case "amount": {
            // The Integer from the delegate is unboxed into the int local; JSON nulls never reach
            // this line because they are skipped above.
            amount = amountAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any member other than the five known names is skipped together with its nested
            // content.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_EmiSchedule(
          emiDay,
          emiId,
          pending,
          active,
          amount);
    }
  }
}
