/*
 * Describes one loan record as an immutable value: a numeric id, the ltype string, three status
 * flags, and the nbfcId and nbfcName strings, none of which may be null. The constructor rejects
 * null strings, equals and hashCode compare all seven fields, and toString prints them. The nested
 * Builder keeps each value in a boxed or reference field so build can list every property never
 * set, then forwards them in declaration order to the AutoValue_Loans constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

abstract class $AutoValue_Loans extends Loans {

  private final int id;

  private final String ltype;

  private final boolean closed;

  private final boolean verified;

  private final boolean primary;

  private final String nbfcId;

  private final String nbfcName;

  public $AutoValue_Loans(
      int id,
      String ltype,
      boolean closed,
      boolean verified,
      boolean primary,
      String nbfcId,
      String nbfcName) {
    // Null checks run in parameter order, so if both ltype and nbfcName are null, the exception
    // names only ltype.
    this.id = id;
    if (ltype == null) {
      throw new NullPointerException("Null ltype");
    }
    this.ltype = ltype;
    this.closed = closed;
    this.verified = verified;
    this.primary = primary;
    if (nbfcId == null) {
      throw new NullPointerException("Null nbfcId");
    }
    this.nbfcId = nbfcId;
    if (nbfcName == null) {
      throw new NullPointerException("Null nbfcName");
    }
    this.nbfcName = nbfcName;
  }

  @Override
  public int id() {
    return id;
  }

  @NonNull
  @Override
  public String ltype() {
    return ltype;
  }

  @Override
  public boolean closed() {
    return closed;
  }

  @Override
  public boolean verified() {
    return verified;
  }

  @Override
  public boolean primary() {
    return primary;
  }

  @NonNull
  @Override
  public String nbfcId() {
    return nbfcId;
  }

  @NonNull
  @Override
  public String nbfcName() {
    return nbfcName;
  }

  @Override
  public String toString() {
    return "Loans{"
        + "id=" + id + ", "
        + "ltype=" + ltype + ", "
        + "closed=" + closed + ", "
        + "verified=" + verified + ", "
        + "primary=" + primary + ", "
        + "nbfcId=" + nbfcId + ", "
        + "nbfcName=" + nbfcName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Loans) {
      Loans that = (Loans) o;
      // Every field is required, so no null guards are needed. The comparison stops at the first
      // field that differs, with the cheap int and boolean checks interleaved between the string
      // ones.
      return this.id == that.id()
          && this.ltype.equals(that.ltype())
          && this.closed == that.closed()
          && this.verified == that.verified()
          && this.primary == that.primary()
          && this.nbfcId.equals(that.nbfcId())
          && this.nbfcName.equals(that.nbfcName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= ltype.hashCode();
    h$ *= 1000003;
    // Each flag contributes 1231 when true and 1237 when false, matching Boolean.hashCode. Because
    // a multiply sits between them, each flag's position in the chain affects the result.
    h$ ^= closed ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= verified ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= primary ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= nbfcId.hashCode();
    h$ *= 1000003;
    h$ ^= nbfcName.hashCode();
    return h$;
  }

  public static final class Builder implements Loans.Builder {
    /**
     * Every property here is boxed or a reference, so null marks one not yet set. Unlike the value
     * class, these fields start empty.
     */
    private Integer id;
    private String ltype;
    private Boolean closed;
    private Boolean verified;
    private Boolean primary;
    private String nbfcId;
    private String nbfcName;
    @Override
    public Loans.Builder id(int id) {
      this.id = id;
      return this;
    }
    @Override
    public Loans.Builder ltype(String ltype) {
      if (ltype == null) {
        throw new NullPointerException("Null ltype");
      }
      this.ltype = ltype;
      return this;
    }
    @Override
    public Loans.Builder closed(boolean closed) {
      this.closed = closed;
      return this;
    }
    @Override
    public Loans.Builder verified(boolean verified) {
      this.verified = verified;
      return this;
    }
    @Override
    public Loans.Builder primary(boolean primary) {
      this.primary = primary;
      return this;
    }
    @Override
    public Loans.Builder nbfcId(String nbfcId) {
      if (nbfcId == null) {
        throw new NullPointerException("Null nbfcId");
      }
      this.nbfcId = nbfcId;
      return this;
    }
    @Override
    public Loans.Builder nbfcName(String nbfcName) {
      if (nbfcName == null) {
        throw new NullPointerException("Null nbfcName");
      }
      this.nbfcName = nbfcName;
      return this;
    }
    @Override
    public Loans build() {
      // All seven properties are required. A builder given only id(5) and ltype("x") fails with
      // "Missing required properties: closed verified primary nbfcId nbfcName", listed in
      // declaration order.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.ltype == null) {
        missing += " ltype";
      }
      if (this.closed == null) {
        missing += " closed";
      }
      if (this.verified == null) {
        missing += " verified";
      }
      if (this.primary == null) {
        missing += " primary";
      }
      if (this.nbfcId == null) {
        missing += " nbfcId";
      }
      if (this.nbfcName == null) {
        missing += " nbfcName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed id and flags are unboxed for the constructor, which cannot fail only because the
      // checks above ruled out null.
      return new AutoValue_Loans(
          this.id,
          this.ltype,
          this.closed,
          this.verified,
          this.primary,
          this.nbfcId,
          this.nbfcName);
    }
  }

}
