/*
 * Converts an EmiSchedule, made of emiDay and emiId strings, nullable pending and active flags and
 * an int amount, to and from a five-key JSON object using Gson streaming. The nested adapter
 * obtains String, Boolean and Integer adapters from Gson once in its constructor. write emits the
 * keys in declaration order; read accepts them in any order, skipping nulls and unknown keys, and
 * builds one instance after the closing brace.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EmiSchedule extends $AutoValue_EmiSchedule {

  public AutoValue_EmiSchedule(
      final String emiDay,
      final String emiId,
      final Boolean pending,
      final Boolean active,
      final int amount) {
    super(emiDay, emiId, pending, active, amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EmiSchedule> {
    private final TypeAdapter<String> emiDayAdapter;
    private final TypeAdapter<String> emiIdAdapter;
    /**
     * The flags use boxed Boolean rather than boolean, so a flag can be null as well as true or
     * false.
     */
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
      // A null pending or active is handed to the Boolean adapter as null, so it is written as
      // JSON null or dropped, depending on the writer's serializeNulls setting.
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
      String emiDayValue = null;
      String emiIdValue = null;
      // pending and active start null, not false, so an absent flag stays distinguishable from
      // false, while amount starts at 0 and loses that distinction.
      Boolean pendingValue = null;
      Boolean activeValue = null;
      int amountValue = 0;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "emiDay": {
              String emiDay = emiDayAdapter.read(jsonReader);
              emiDayValue = emiDay;
              break;
            }
            case "emiId": {
              String emiId = emiIdAdapter.read(jsonReader);
              emiIdValue = emiId;
              break;
            }
            case "pending": {
              Boolean pending = pendingAdapter.read(jsonReader);
              pendingValue = pending;
              break;
            }
            case "active": {
              Boolean active = activeAdapter.read(jsonReader);
              activeValue = active;
              break;
            }
            case "amount": {
              // amount is unboxed from the Integer adapter's result; an explicit null never
              // reaches this line, but a non-integer value throws and aborts the read.
              int amount = amountAdapter.read(jsonReader);
              amountValue = amount;
              break;
            }
            default: {
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      // Example: {"emiId":"e1","pending":true,"amount":250} gives emiId "e1", pending true, active
      // null, emiDay null and amount 250.
      return new AutoValue_EmiSchedule(emiDayValue, emiIdValue, pendingValue, activeValue, amountValue);
    }
  }

}
