/*
 * Converts AddonDetails values to and from JSON objects through Gson's streaming API, using eight
 * keys spelled like the accessors: six strings and two ints. The outer class only forwards its
 * constructor arguments to its superclass, and the nested adapter does the JSON work. Its
 * constructor looks up one adapter per field from the given Gson, write emits the fields in a
 * fixed order, and read collects whichever keys appear into locals and builds a single instance
 * after the object closes.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AddonDetails extends $AutoValue_AddonDetails {

  public AutoValue_AddonDetails(
      final String AddonType,
      final String Name,
      final String PolicyId,
      final String Description,
      final String BuyBackDate,
      final int loanAmount,
      final int price,
      final String url) {
    super(AddonType, Name, PolicyId, Description, BuyBackDate, loanAmount, price, url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AddonDetails> {
    private final TypeAdapter<String> AddonTypeAdapter;
    private final TypeAdapter<String> NameAdapter;
    private final TypeAdapter<String> PolicyIdAdapter;
    private final TypeAdapter<String> DescriptionAdapter;
    private final TypeAdapter<String> BuyBackDateAdapter;
    private final TypeAdapter<Integer> loanAmountAdapter;
    private final TypeAdapter<Integer> priceAdapter;
    private final TypeAdapter<String> urlAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.AddonTypeAdapter = gson.getAdapter(String.class);
      this.NameAdapter = gson.getAdapter(String.class);
      this.PolicyIdAdapter = gson.getAdapter(String.class);
      this.DescriptionAdapter = gson.getAdapter(String.class);
      this.BuyBackDateAdapter = gson.getAdapter(String.class);
      // loanAmount and price go through Gson's Integer adapter, so write boxes each int and read
      // unboxes the parsed Integer.
      this.loanAmountAdapter = gson.getAdapter(Integer.class);
      this.priceAdapter = gson.getAdapter(Integer.class);
      this.urlAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AddonDetails object) throws IOException {
      // A null AddonDetails becomes a JSON null literal instead of an empty object, and read turns
      // that literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("AddonType");
      // A null string field is handed to its adapter as null; whether the key then appears in the
      // output depends on the writer's serializeNulls setting.
      AddonTypeAdapter.write(jsonWriter, object.AddonType());
      jsonWriter.name("Name");
      NameAdapter.write(jsonWriter, object.Name());
      jsonWriter.name("PolicyId");
      PolicyIdAdapter.write(jsonWriter, object.PolicyId());
      jsonWriter.name("Description");
      DescriptionAdapter.write(jsonWriter, object.Description());
      jsonWriter.name("BuyBackDate");
      BuyBackDateAdapter.write(jsonWriter, object.BuyBackDate());
      jsonWriter.name("loanAmount");
      loanAmountAdapter.write(jsonWriter, object.loanAmount());
      jsonWriter.name("price");
      priceAdapter.write(jsonWriter, object.price());
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.endObject();
    }

    @Override
    public AddonDetails read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys that never appear keep these starting values, so a missing string stays null and a
      // missing loanAmount or price reads as 0, the same as an explicit 0.
      String addonTypeValue = null;
      String nameValue = null;
      String policyIdValue = null;
      String descriptionValue = null;
      String buyBackDateValue = null;
      int loanAmountValue = 0;
      int priceValue = 0;
      String urlValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and ignored, leaving the field at its default; this
        // check also keeps the int cases from unboxing a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          // Matching is exact and case-sensitive, so "addonType" or "name" fall to the default
          // branch; if a key repeats, the last non-null value wins.
          switch (_name) {
            case "AddonType": {
              String addonType = AddonTypeAdapter.read(jsonReader);
              addonTypeValue = addonType;
              break;
            }
            case "Name": {
              String name = NameAdapter.read(jsonReader);
              nameValue = name;
              break;
            }
            case "PolicyId": {
              String policyId = PolicyIdAdapter.read(jsonReader);
              policyIdValue = policyId;
              break;
            }
            case "BuyBackDate": {
              String buyBackDate = BuyBackDateAdapter.read(jsonReader);
              buyBackDateValue = buyBackDate;
              break;
            }
            case "Description": {
              String description = DescriptionAdapter.read(jsonReader);
              descriptionValue = description;
              break;
            }
            case "loanAmount": {
              int loanAmount = loanAmountAdapter.read(jsonReader);
              loanAmountValue = loanAmount;
              break;
            }
            case "price": {
              int price = priceAdapter.read(jsonReader);
              priceValue = price;
              break;
            }
            case "url": {
              String url = urlAdapter.read(jsonReader);
              urlValue = url;
              break;
            }
            default: {
              // Unrecognised keys are skipped whole, nested objects and arrays included, so extra
              // fields do not break parsing.
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      // Example: {"Name":"X","price":5,"extra":true} yields Name "X", price 5, loanAmount 0 and
      // every other string null.
      return new AutoValue_AddonDetails(addonTypeValue, nameValue, policyIdValue, descriptionValue, buyBackDateValue, loanAmountValue, priceValue, urlValue);
    }
  }

}
