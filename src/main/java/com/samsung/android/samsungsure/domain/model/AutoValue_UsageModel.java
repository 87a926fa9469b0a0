package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The usage figures of one app package.
 */
final class AutoValue_UsageModel extends $AutoValue_UsageModel {

  public AutoValue_UsageModel(String packagename, long LastTimeStamp, long TotalTimeInForeground, long getLastTimeUsed, long FirstTimeStamp, long LastTimeForegroundServiceUsed, long LastTimeVisible, long TotalTimeForegroundServiceUsed, long getTotalTimeVisible) {
    super(packagename, LastTimeStamp, TotalTimeInForeground, getLastTimeUsed, FirstTimeStamp, LastTimeForegroundServiceUsed, LastTimeVisible, TotalTimeForegroundServiceUsed, getTotalTimeVisible);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UsageModel> {

    private final TypeAdapter<String> packagenameAdapter;
    private final TypeAdapter<Long> LastTimeStampAdapter;
    private final TypeAdapter<Long> TotalTimeInForegroundAdapter;
    private final TypeAdapter<Long> getLastTimeUsedAdapter;
    private final TypeAdapter<Long> FirstTimeStampAdapter;
    private final TypeAdapter<Long> LastTimeForegroundServiceUsedAdapter;
    private final TypeAdapter<Long> LastTimeVisibleAdapter;
    private final TypeAdapter<Long> TotalTimeForegroundServiceUsedAdapter;
    private final TypeAdapter<Long> getTotalTimeVisibleAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.packagenameAdapter = gson.getAdapter(String.class);
      // Each property keeps its own adapter, all from the same Gson, so a registered Long adapter
      // applies to every figure.
      this.LastTimeStampAdapter = gson.getAdapter(Long.class);
      this.TotalTimeInForegroundAdapter = gson.getAdapter(Long.class);
      this.getLastTimeUsedAdapter = gson.getAdapter(Long.class);
      this.FirstTimeStampAdapter = gson.getAdapter(Long.class);
      this.LastTimeForegroundServiceUsedAdapter = gson.getAdapter(Long.class);
      this.LastTimeVisibleAdapter = gson.getAdapter(Long.class);
      this.TotalTimeForegroundServiceUsedAdapter = gson.getAdapter(Long.class);
      this.getTotalTimeVisibleAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, UsageModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("packagename");
      packagenameAdapter.write(jsonWriter, object.packagename());
      jsonWriter.name("LastTimeStamp");
      // The keys are written exactly as the property names, capitals and "get" prefixes included;
      // read matches the same spellings, so renaming either side breaks reading back.
      LastTimeStampAdapter.write(jsonWriter, object.LastTimeStamp());
      jsonWriter.name("TotalTimeInForeground");
      TotalTimeInForegroundAdapter.write(jsonWriter, object.TotalTimeInForeground());
      jsonWriter.name("getLastTimeUsed");
      getLastTimeUsedAdapter.write(jsonWriter, object.getLastTimeUsed());
      jsonWriter.name("FirstTimeStamp");
      FirstTimeStampAdapter.write(jsonWriter, object.FirstTimeStamp());
      jsonWriter.name("LastTimeForegroundServiceUsed");
      LastTimeForegroundServiceUsedAdapter.write(jsonWriter, object.LastTimeForegroundServiceUsed());
      jsonWriter.name("LastTimeVisible");
      LastTimeVisibleAdapter.write(jsonWriter, object.LastTimeVisible());
      jsonWriter.name("TotalTimeForegroundServiceUsed");
      TotalTimeForegroundServiceUsedAdapter.write(jsonWriter, object.TotalTimeForegroundServiceUsed());
      jsonWriter.name("getTotalTimeVisible");
      getTotalTimeVisibleAdapter.write(jsonWriter, object.getTotalTimeVisible());
      jsonWriter.endObject();
    }

    @Override
    public UsageModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String packagename = null;
      // A missing or null number key leaves 0, so a zero figure cannot be told apart from an
      // absent one.
      long LastTimeStamp = 0L;
      long TotalTimeInForeground = 0L;
      long getLastTimeUsed = 0L;
      long FirstTimeStamp = 0L;
      long LastTimeForegroundServiceUsed = 0L;
      long LastTimeVisible = 0L;
      long TotalTimeForegroundServiceUsed = 0L;
      long getTotalTimeVisible = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are skipped before the switch, so the Long adapters below never return null into a
        // long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "packagename": {
            packagename = packagenameAdapter.read(jsonReader);
            break;
          }
          case "LastTimeStamp": {
            LastTimeStamp = LastTimeStampAdapter.read(jsonReader);
            break;
          }
          case "TotalTimeInForeground": {
            TotalTimeInForeground = TotalTimeInForegroundAdapter.read(jsonReader);
            break;
          }
          case "getLastTimeUsed": {
            getLastTimeUsed = getLastTimeUsedAdapter.read(jsonReader);
            break;
          }
          case "FirstTimeStamp": {
            FirstTimeStamp = FirstTimeStampAdapter.read(jsonReader);
            break;
          }
          case "LastTimeForegroundServiceUsed": {
            LastTimeForegroundServiceUsed = LastTimeForegroundServiceUsedAdapter.read(jsonReader);
            break;
          }
          case "LastTimeVisible": {
            LastTimeVisible = LastTimeVisibleAdapter.read(jsonReader);
            break;
          }
          case "TotalTimeForegroundServiceUsed": {
            TotalTimeForegroundServiceUsed = TotalTimeForegroundServiceUsedAdapter.read(jsonReader);
            break;
          }
          case "getTotalTimeVisible": {
            getTotalTimeVisible = getTotalTimeVisibleAdapter.read(jsonReader);
            break;
          }
          // An unknown key's value is consumed so the next nextName lines up.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Eight longs follow the name in the constructor, so swapping two arguments still compiles;
      // the order must match the constructor's parameters.
      return new AutoValue_UsageModel(packagename, LastTimeStamp, TotalTimeInForeground, getLastTimeUsed, FirstTimeStamp, LastTimeForegroundServiceUsed, LastTimeVisible, TotalTimeForegroundServiceUsed, getTotalTimeVisible);
    }
  }
}
