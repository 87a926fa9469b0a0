/*
 * Holds one transaction record as an immutable value. The constructor or the nested Builder fills
 * eight final fields, the accessors hand them back, and equals, hashCode and toString all work
 * field by field. Only transactId and transactAmount are required: the constructor rejects a null
 * id, and Builder.build reports every unset required field at once before passing its values to
 * AutoValue_TransactionURLModel. Equality accepts any TransactionURLModel and reads the other
 * object through its accessors.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_TransactionURLModel extends TransactionURLModel {

  private final String transactId;

  private final String transactUrl;

  /**
   * A primitive int can't be null, so an unset amount is caught only in the Builder, which keeps
   * it as a boxed Integer.
   */
  private final int transactAmount;

  private final String transactionType;

  private final String transactionStatus;

  private final String transactMode;

  private final String transactDate;

  private final String pgId;

  /**
   * The transactId check runs before any field is assigned, so a null id ends construction with a
   * NullPointerException naming the field. Every other String argument may be null and is stored
   * as given.
   */
  public $AutoValue_TransactionURLModel(
      String transactId,
      @Nullable String transactUrl,
      int transactAmount,
      @Nullable String transactionType,
      @Nullable String transactionStatus,
      @Nullable String transactMode,
      @Nullable String transactDate,
      @Nullable String pgId) {
    if (transactId == null) {
      throw new NullPointerException("Null transactId");
    }
    this.transactId = transactId;
    this.transactUrl = transactUrl;
    this.transactAmount = transactAmount;
    this.transactionType = transactionType;
    this.transactionStatus = transactionStatus;
    this.transactMode = transactMode;
    this.transactDate = transactDate;
    this.pgId = pgId;
  }

  @NonNull
  @Override
  public String transactId() {
    return transactId;
  }

  @Nullable
  @Override
  public String transactUrl() {
    return transactUrl;
  }

  @NonNull
  @Override
  public int transactAmount() {
    return transactAmount;
  }

  @Nullable
  @Override
  public String transactionType() {
    return transactionType;
  }

  @Nullable
  @Override
  public String transactionStatus() {
    return transactionStatus;
  }

  @Nullable
  @Override
  public String transactMode() {
    return transactMode;
  }

  @Nullable
  @Override
  public String transactDate() {
    return transactDate;
  }

  @Nullable
  @Override
  public String pgId() {
    return pgId;
  }

  @Override
  public String toString() {
    // Null fields print as "null" through string concatenation, e.g. an unset pgId shows as
    // "pgId=null".
    return "TransactionURLModel{"
        + "transactId=" + transactId + ", "
        + "transactUrl=" + transactUrl + ", "
        + "transactAmount=" + transactAmount + ", "
        + "transactionType=" + transactionType + ", "
        + "transactionStatus=" + transactionStatus + ", "
        + "transactMode=" + transactMode + ", "
        + "transactDate=" + transactDate + ", "
        + "pgId=" + pgId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The same-instance shortcut skips all eight field comparisons.
    if (o == this) {
      return true;
    }
    if (o instanceof TransactionURLModel) {
      TransactionURLModel that = (TransactionURLModel) o;
      // transactId is compared with equals directly because the constructor guarantees it is
      // non-null. Each nullable field counts as equal when both sides are null, and the int amount
      // is compared with ==.
      return (this.transactId.equals(that.transactId()))
           && ((this.transactUrl == null) ? (that.transactUrl() == null) : this.transactUrl.equals(that.transactUrl()))
           && (this.transactAmount == that.transactAmount())
           && ((this.transactionType == null) ? (that.transactionType() == null) : this.transactionType.equals(that.transactionType()))
           && ((this.transactionStatus == null) ? (that.transactionStatus() == null) : this.transactionStatus.equals(that.transactionStatus()))
           && ((this.transactMode == null) ? (that.transactMode() == null) : this.transactMode.equals(that.transactMode()))
           && ((this.transactDate == null) ? (that.transactDate() == null) : this.transactDate.equals(that.transactDate()))
           && ((this.pgId == null) ? (that.pgId() == null) : this.pgId.equals(that.pgId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of the eight fields in declaration order multiplies by 1000003
    // and XORs in that field's hash: 0 for null, and the int itself for transactAmount. Overflow
    // wraps per Java int arithmetic. The first step gives 1000003 ^ transactId.hashCode(), and
    // reordering the steps changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= transactId.hashCode();
    h$ *= 1000003;
    h$ ^= (transactUrl == null) ? 0 : transactUrl.hashCode();
    h$ *= 1000003;
    h$ ^= transactAmount;
    h$ *= 1000003;
    h$ ^= (transactionType == null) ? 0 : transactionType.hashCode();
    h$ *= 1000003;
    h$ ^= (transactionStatus == null) ? 0 : transactionStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (transactMode == null) ? 0 : transactMode.hashCode();
    h$ *= 1000003;
    h$ ^= (transactDate == null) ? 0 : transactDate.hashCode();
    h$ *= 1000003;
    h$ ^= (pgId == null) ? 0 : pgId.hashCode();
    return h$;
  }

  /**
   * Collects values through chained setters that each return the same builder, so calls may come
   * in any order and a later call overwrites an earlier one.
   */
  public static final class Builder implements TransactionURLModel.Builder {
    private String transactId;
    private String transactUrl;
    /**
     * Boxed Integer so that null means "never set". An amount set to 0 still passes build.
     */
    private Integer transactAmount;
    private String transactionType;
    private String transactionStatus;
    private String transactMode;
    private String transactDate;
    private String pgId;
    @Override
    public TransactionURLModel.Builder transactId(String transactId) {
      // Null is rejected when the setter is called rather than at build, so the error surfaces at
      // the offending call.
      if (transactId == null) {
        throw new NullPointerException("Null transactId");
      }
      this.transactId = transactId;
      return this;
    }
    @Override
    public TransactionURLModel.Builder transactUrl(@Nullable String transactUrl) {
      this.transactUrl = transactUrl;
      return this;
    }
    @Override
    public TransactionURLModel.Builder transactAmount(int transactAmount) {
      this.transactAmount = transactAmount;
      return this;
    }
    @Override
    public TransactionURLModel.Builder transactionType(@Nullable String transactionType) {
      this.transactionType = transactionType;
      return this;
    }
    @Override
    public TransactionURLModel.Builder transactionStatus(@Nullable String transactionStatus) {
      this.transactionStatus = transactionStatus;
      return this;
    }
    @Override
    public TransactionURLModel.Builder transactMode(@Nullable String transactMode) {
      this.transactMode = transactMode;
      return this;
    }
    @Override
    public TransactionURLModel.Builder transactDate(@Nullable String transactDate) {
      this.transactDate = transactDate;
      return this;
    }
    @Override
    public TransactionURLModel.Builder pgId(@Nullable String pgId) {
      this.pgId = pgId;
      return this;
    }
    @Override
    public TransactionURLModel build() {
      // Names of unset required fields are appended with a leading space, e.g. neither set gives
      // "Missing required properties: transactId transactAmount". An empty string means nothing is
      // missing.
      String missing = "";
      if (this.transactId == null) {
        missing += " transactId";
      }
      if (this.transactAmount == null) {
        missing += " transactAmount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the Integer amount here cannot hit null, because the check above has already
      // thrown for that case.
      return new AutoValue_TransactionURLModel(
          this.transactId,
          this.transactUrl,
          this.transactAmount,
          this.transactionType,
          this.transactionStatus,
          this.transactMode,
          this.transactDate,
          this.pgId);
    }
  }

}
