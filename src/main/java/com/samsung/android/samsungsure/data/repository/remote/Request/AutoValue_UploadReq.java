/*
 * Reads and writes UploadReq as a JSON object of four strings, docName, docType, doc and action,
 * through the nested Gson TypeAdapter. The outer class forwards those four values to its
 * superclass constructor. read() scans the object in one pass, holding each value in a local that
 * starts as null. It builds the instance only once endObject() has confirmed the object is closed.
 * write() emits the same four keys in a fixed order, so its output reads back into an equal set of
 * fields.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UploadReq extends $AutoValue_UploadReq {

  public AutoValue_UploadReq(
      String docName,
      String docType,
      String doc,
      String action) {
    super(docName, docType, doc, action);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UploadReq> {

    /**
     * Each field holds the String adapter for one property. They are final and set once in the
     * constructor, so one GsonTypeAdapter can serve many reads and writes.
     */
    private final TypeAdapter<String> docNameAdapter;
    private final TypeAdapter<String> docTypeAdapter;
    private final TypeAdapter<String> docAdapter;
    private final TypeAdapter<String> actionAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.docNameAdapter = gson.getAdapter(String.class);
      this.docTypeAdapter = gson.getAdapter(String.class);
      this.docAdapter = gson.getAdapter(String.class);
      this.actionAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public UploadReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String docName = null;
      String docType = null;
      String doc = null;
      String action = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "docName": {
            docName = docNameAdapter.read(jsonReader);
            break;
          }
          case "docType": {
            docType = docTypeAdapter.read(jsonReader);
            break;
          }
          case "doc": {
            doc = docAdapter.read(jsonReader);
            break;
          }
          case "action": {
            action = actionAdapter.read(jsonReader);
            break;
          }
          // Keys other than the four known ones, such as a stray size field, are skipped whole,
          // including nested objects or arrays, so extra fields in the input do not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UploadReq(
          docName,
          docType,
          doc,
          action);
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("docName");
      docNameAdapter.write(jsonWriter, object.docName());
      jsonWriter.name("docType");
      docTypeAdapter.write(jsonWriter, object.docType());
      jsonWriter.name("doc");
      docAdapter.write(jsonWriter, object.doc());
      jsonWriter.name("action");
      actionAdapter.write(jsonWriter, object.action());
      jsonWriter.endObject();
    }
  }

}
