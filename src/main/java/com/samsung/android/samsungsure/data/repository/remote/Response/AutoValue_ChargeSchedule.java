/*
 * Serialises ChargeSchedule as a JSON object of six members: dueDate, chargeId, type and details
 * as strings, pending as a nullable Boolean and amount as a primitive int. The adapter resolves
 * each member's Gson adapter once in its constructor. Write emits the members in a fixed order,
 * and read collects them in whatever order they arrive before calling the six-argument
 * constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ChargeSchedule extends $AutoValue_ChargeSchedule {

  public AutoValue_ChargeSchedule(
      String dueDate,
      String chargeId,
      Boolean pending,
      int amount,
      String type,
      String details) {
    super(dueDate, chargeId, pending, amount, type, details);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ChargeSchedule> {

    private final TypeAdapter<String> dueDateAdapter;
    private final TypeAdapter<String> chargeIdAdapter;
    private final TypeAdapter<Boolean> pendingAdapter;
    /**
     * Boxed Integer adapter used for the primitive amount: the int is autoboxed on write and the
     * read result is unboxed on assignment.
     */
    private final TypeAdapter<Integer> amountAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> detailsAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.dueDateAdapter = gson.getAdapter(String.class);
      this.chargeIdAdapter = gson.getAdapter(String.class);
      this.pendingAdapter = gson.getAdapter(Boolean.class);
      this.amountAdapter = gson.getAdapter(Integer.class);
      this.typeAdapter = gson.getAdapter(String.class);
      this.detailsAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ChargeSchedule object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("dueDate");
      dueDateAdapter.write(jsonWriter, object.dueDate());
      jsonWriter.name("chargeId");
      chargeIdAdapter.write(jsonWriter, object.chargeId());
      jsonWriter.name("pending");
      pendingAdapter.write(jsonWriter, object.pending());
      jsonWriter.name("amount");
      amountAdapter.write(jsonWriter, object.amount());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.type());
      jsonWriter.name("details");
      detailsAdapter.write(jsonWriter, object.details());
      jsonWriter.endObject();
    }

    @Override
    public ChargeSchedule read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String dueDate = null;
      String chargeId = null;
      // pending stays a Boolean so that an absent or null member remains null, unlike amount
      // below.
      Boolean pending = null;
      // amount starts at 0, so a missing or null "amount" looks the same as an explicit 0. For
      // example, {"dueDate":"x"} yields amount 0 and pending null.
      int amount = 0;
      String type = null;
      String details = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Because null tokens are consumed here before the switch, the amount case never receives
        // a null Integer to unbox.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "dueDate": {
            dueDate = dueDateAdapter.read(jsonReader);
            break;
          }
          case "chargeId": {
            chargeId = chargeIdAdapter.read(jsonReader);
            break;
          }
          case "pending": {
            pending = pendingAdapter.read(jsonReader);
            break;
          }
          case "amount": {
            amount = amountAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "details": {
            details = detailsAdapter.read(jsonReader);
            break;
          }
          // Any other member, such as an unexpected nested object, is skipped along with its
          // entire value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ChargeSchedule(dueDate, chargeId, pending, amount, type, details);
    }
  }
}
