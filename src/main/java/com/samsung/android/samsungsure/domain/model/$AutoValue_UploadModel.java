/*
 * Pairs an optional document id with an optional PurchaseModel as an immutable value, filled by
 * the constructor or the nested Builder and compared field by field. Both fields may be null, so
 * build never throws, and an empty Builder yields an object with two nulls.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;

abstract class $AutoValue_UploadModel extends UploadModel {

  private final String docId;

  private final PurchaseModel purchaseres;

  public $AutoValue_UploadModel(
      @Nullable String docId,
      @Nullable PurchaseModel purchaseres) {
    this.docId = docId;
    this.purchaseres = purchaseres;
  }

  @Nullable
  @Override
  public String docId() {
    return docId;
  }

  @Nullable
  @Override
  public PurchaseModel purchaseres() {
    return purchaseres;
  }

  @Override
  public String toString() {
    return "UploadModel{"
        + "docId=" + docId + ", "
        + "purchaseres=" + purchaseres
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadModel) {
      UploadModel that = (UploadModel) o;
      // Null on both sides counts as equal. purchaseres relies on PurchaseModel's own equals.
      return ((this.docId == null) ? (that.docId() == null) : this.docId.equals(that.docId()))
           && ((this.purchaseres == null) ? (that.purchaseres() == null) : this.purchaseres.equals(that.purchaseres()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field hash, using 0 for null. With both fields null
    // the result is 1000003 * 1000003, wrapped into an int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (docId == null) ? 0 : docId.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseres == null) ? 0 : purchaseres.hashCode();
    return h$;
  }

  public static final class Builder implements UploadModel.Builder {
    private String docId;
    private PurchaseModel purchaseres;
    @Override
    public UploadModel.Builder docId(@Nullable String docId) {
      this.docId = docId;
      return this;
    }
    @Override
    public UploadModel.Builder purchaseres(@Nullable PurchaseModel purchaseres) {
      this.purchaseres = purchaseres;
      return this;
    }
    /**
     * There are no required fields, so no missing-property check is made.
     */
    @Override
    public UploadModel build() {
      return new AutoValue_UploadModel(
          this.docId,
          this.purchaseres);
    }
  }

}
