/*
 * Converts one JSON object to and from an immutable record of promotion offer fields for use with
 * Gson; the record holds twenty strings and two int counters. The nested GsonTypeAdapter looks up
 * one delegate adapter per property when it is built from a Gson instance, then reuses those
 * delegates. write emits every property under a fixed key in a fixed order. read accepts keys in
 * any order, keeps the last value seen for a key, and passes the collected values to the
 * constructor. A JSON null and an absent key both leave a property at its default: null for
 * strings and 0 for the ints.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value class produced by read. Its constructor forwards all twenty-two arguments unchanged and in
 * order to the superclass. Twenty of them are Strings, so swapping two arguments still compiles;
 * the order here, in the superclass and in the call at the end of read must stay aligned.
 */
final class AutoValue_PromotionExtraInfo extends $AutoValue_PromotionExtraInfo {
  public AutoValue_PromotionExtraInfo(final String clickable, final String productId, final String DeepLinkUrl, final String campaignID, final String status, final String oldAccountID, final String oldOpportunityID, final String oldOpportunityName, final String offerStartDate, final String offeredloanamount, final String offeredinterest, final String tenure, final String processingFees, final String pFAmount, final String gSTonPFAmount, final String eMI, final String offerExpiryDate, final String username, final String password, final String xid, final int nachFlag, final int nachLimit) {
    super(clickable, productId, DeepLinkUrl, campaignID, status, oldAccountID, oldOpportunityID, oldOpportunityName, offerStartDate, offeredloanamount, offeredinterest, tenure, processingFees, pFAmount, gSTonPFAmount, eMI, offerExpiryDate, username, password, xid, nachFlag, nachLimit);
  }

  /**
   * Stateless after construction: its only fields are final delegate adapters, so one instance can
   * serve many read and write calls.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PromotionExtraInfo> {
    private final TypeAdapter<String> clickableAdapter;
    private final TypeAdapter<String> productIdAdapter;
    private final TypeAdapter<String> DeepLinkUrlAdapter;
    private final TypeAdapter<String> campaignIDAdapter;
    private final TypeAdapter<String> statusAdapter;
    private final TypeAdapter<String> oldAccountIDAdapter;
    private final TypeAdapter<String> oldOpportunityIDAdapter;
    private final TypeAdapter<String> oldOpportunityNameAdapter;
    private final TypeAdapter<String> offerStartDateAdapter;
    private final TypeAdapter<String> offeredloanamountAdapter;
    private final TypeAdapter<String> offeredinterestAdapter;
    private final TypeAdapter<String> tenureAdapter;
    private final TypeAdapter<String> processingFeesAdapter;
    private final TypeAdapter<String> pFAmountAdapter;
    private final TypeAdapter<String> gSTonPFAmountAdapter;
    private final TypeAdapter<String> eMIAdapter;
    private final TypeAdapter<String> offerExpiryDateAdapter;
    private final TypeAdapter<String> usernameAdapter;
    private final TypeAdapter<String> passwordAdapter;
    private final TypeAdapter<String> xidAdapter;
    /**
     * The two counters use boxed Integer adapters; read unboxes their results into int locals and
     * write boxes the int getters.
     */
    private final TypeAdapter<Integer> nachFlagAdapter;
    private final TypeAdapter<Integer> nachLimitAdapter;

    /**
     * Fetches every delegate once here so read and write do no per-call lookups; the String and
     * Integer adapters are whatever the given Gson instance has registered for those classes.
     */
    public GsonTypeAdapter(final Gson gson) {

      this.clickableAdapter = gson.getAdapter(String.class);
      this.productIdAdapter = gson.getAdapter(String.class);
      this.DeepLinkUrlAdapter = gson.getAdapter(String.class);
      this.campaignIDAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(String.class);
      this.oldAccountIDAdapter = gson.getAdapter(String.class);
      this.oldOpportunityIDAdapter = gson.getAdapter(String.class);
      this.oldOpportunityNameAdapter = gson.getAdapter(String.class);
      this.offerStartDateAdapter = gson.getAdapter(String.class);
      this.offeredloanamountAdapter = gson.getAdapter(String.class);
      this.offeredinterestAdapter = gson.getAdapter(String.class);
      this.tenureAdapter = gson.getAdapter(String.class);
      this.processingFeesAdapter = gson.getAdapter(String.class);
      this.pFAmountAdapter = gson.getAdapter(String.class);
      this.gSTonPFAmountAdapter = gson.getAdapter(String.class);
      this.eMIAdapter = gson.getAdapter(String.class);
      this.offerExpiryDateAdapter = gson.getAdapter(String.class);
      this.usernameAdapter = gson.getAdapter(String.class);
      this.passwordAdapter = gson.getAdapter(String.class);
      this.xidAdapter = gson.getAdapter(String.class);
      this.nachFlagAdapter = gson.getAdapter(Integer.class);
      this.nachLimitAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * Serializes a record as one flat JSON object; a null record becomes a JSON null instead of an
     * empty object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter out, final PromotionExtraInfo object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      // Writes the twenty-two keys in declaration order. A null string getter is handed to the
      // String adapter as null, and whether its key then appears depends on the writer's
      // null-serialization setting.
      out.beginObject();
      out.name("clickable");
      this.clickableAdapter.write(out, object.clickable());
      out.name("productId");
      this.productIdAdapter.write(out, object.productId());
      out.name("DeepLinkUrl");
      this.DeepLinkUrlAdapter.write(out, object.DeepLinkUrl());
      out.name("campaignID");
      this.campaignIDAdapter.write(out, object.campaignID());
      out.name("status");
      this.statusAdapter.write(out, object.status());
      out.name("oldAccountID");
      this.oldAccountIDAdapter.write(out, object.oldAccountID());
      out.name("oldOpportunityID");
      this.oldOpportunityIDAdapter.write(out, object.oldOpportunityID());
      out.name("oldOpportunityName");
      this.oldOpportunityNameAdapter.write(out, object.oldOpportunityName());
      out.name("offerStartDate");
      this.offerStartDateAdapter.write(out, object.offerStartDate());
      out.name("offeredloanamount");
      this.offeredloanamountAdapter.write(out, object.offeredloanamount());
      out.name("offeredinterest");
      this.offeredinterestAdapter.write(out, object.offeredinterest());
      out.name("tenure");
      this.tenureAdapter.write(out, object.tenure());
      out.name("processingFees");
      this.processingFeesAdapter.write(out, object.processingFees());
      out.name("pFAmount");
      this.pFAmountAdapter.write(out, object.pFAmount());
      out.name("gSTonPFAmount");
      this.gSTonPFAmountAdapter.write(out, object.gSTonPFAmount());
      out.name("eMI");
      this.eMIAdapter.write(out, object.eMI());
      out.name("offerExpiryDate");
      this.offerExpiryDateAdapter.write(out, object.offerExpiryDate());
      out.name("username");
      this.usernameAdapter.write(out, object.username());
      out.name("password");
      this.passwordAdapter.write(out, object.password());
      out.name("xid");
      this.xidAdapter.write(out, object.xid());
      out.name("nachFlag");
      // nachFlag and nachLimit are ints, so they always appear as JSON numbers and never as null.
      this.nachFlagAdapter.write(out, object.nachFlag());
      out.name("nachLimit");
      this.nachLimitAdapter.write(out, object.nachLimit());
      out.endObject();
    }

    /**
     * Builds a record from the next JSON value: a JSON null yields null, an object yields a
     * record, and any other token makes beginObject throw.
     */
    @Override
    @SuppressWarnings("incomplete-switch")
    public PromotionExtraInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String clickable = null;
      String productId = null;
      String DeepLinkUrl = null;
      String campaignID = null;
      String status = null;
      String oldAccountID = null;
      String oldOpportunityID = null;
      String oldOpportunityName = null;
      String offerStartDate = null;
      String offeredloanamount = null;
      String offeredinterest = null;
      String tenure = null;
      String processingFees = null;
      String pFAmount = null;
      String gSTonPFAmount = null;
      String eMI = null;
      String offerExpiryDate = null;
      String username = null;
      String password = null;
      String xid = null;
      // The counters start at 0, so a missing nachFlag, a JSON null and an explicit 0 all produce
      // the same value; for example {"nachLimit":5} gives nachFlag 0 and nachLimit 5.
      int nachFlag = 0;
      int nachLimit = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null value is consumed and skipped before the switch, leaving the property at its
        // default. This also keeps the Integer adapters from returning null, which would make
        // unboxing into int throw.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively, so "deepLinkUrl" or "nachflag" fall to default
        // and are ignored. If a key repeats, the later value overwrites the earlier one.
        switch (_name) {
              case "clickable": {
                // The String adapter also accepts a JSON number or boolean here and returns its
                // text, so {"tenure":12} yields "12"; a nested object or array makes it throw.
                clickable =this.clickableAdapter.read(in);
                break;
              }
              case "productId": {
                productId =this.productIdAdapter.read(in);
                break;
              }
              case "DeepLinkUrl": {
                DeepLinkUrl =this.DeepLinkUrlAdapter.read(in);
                break;
              }
              case "campaignID": {
                campaignID =this.campaignIDAdapter.read(in);
                break;
              }
              case "status": {
                status =this.statusAdapter.read(in);
                break;
              }
              case "oldAccountID": {
                oldAccountID =this.oldAccountIDAdapter.read(in);
                break;
              }
              case "oldOpportunityID": {
                oldOpportunityID =this.oldOpportunityIDAdapter.read(in);
                break;
              }
              case "oldOpportunityName": {
                oldOpportunityName =this.oldOpportunityNameAdapter.read(in);
                break;
              }
              case "offerStartDate": {
                offerStartDate =this.offerStartDateAdapter.read(in);
                break;
              }
              case "offeredloanamount": {
                offeredloanamount =this.offeredloanamountAdapter.read(in);
                break;
              }
              case "offeredinterest": {
                offeredinterest =this.offeredinterestAdapter.read(in);
                break;
              }
              case "tenure": {
                tenure =this.tenureAdapter.read(in);
                break;
              }
              case "processingFees": {
                processingFees =this.processingFeesAdapter.read(in);
                break;
              }
              case "pFAmount": {
                pFAmount =this.pFAmountAdapter.read(in);
                break;
              }
              case "gSTonPFAmount": {
                gSTonPFAmount =this.gSTonPFAmountAdapter.read(in);
                break;
              }
              case "eMI": {
                eMI =this.eMIAdapter.read(in);
                break;
              }
              case "offerExpiryDate": {
                offerExpiryDate =this.offerExpiryDateAdapter.read(in);
                break;
              }
              case "username": {
                username =this.usernameAdapter.read(in);
                break;
              }
              case "password": {
                password =this.passwordAdapter.read(in);
                break;
              }
              case "xid": {
                xid =this.xidAdapter.read(in);
                break;
              }
              case "nachFlag": {
                // A numeric value is unboxed into the int. A value the Integer adapter can't
                // parse, such as "yes" or a number beyond int range, throws and aborts the whole
                // read.
                nachFlag =this.nachFlagAdapter.read(in);
                break;
              }
              case "nachLimit": {
                nachLimit =this.nachLimitAdapter.read(in);
                break;
              }

          // Unknown keys have their value skipped whole, nested objects and arrays included, so
          // extra fields in the input don't break parsing.
          default:
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace after the loop so the reader is positioned correctly for
      // whatever the caller reads next.
      in.endObject();
      return new AutoValue_PromotionExtraInfo(clickable, productId, DeepLinkUrl, campaignID, status, oldAccountID, oldOpportunityID, oldOpportunityName, offerStartDate, offeredloanamount, offeredinterest, tenure, processingFees, pFAmount, gSTonPFAmount, eMI, offerExpiryDate, username, password, xid, nachFlag, nachLimit);
    }
  }
}
