/*
 * Immutable pair of two required date-of-birth strings, dob and dobStr, with value equality,
 * hashing and toString. The nested Builder gathers both values and build passes them to the
 * subclass AutoValue_DOBObj. Neither value may be null, which the setters, build and the
 * constructor each enforce.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

abstract class $AutoValue_DOBObj extends DOBObj {

  private final String dob;

  private final String dobStr;

  public $AutoValue_DOBObj(
      String dob,
      String dobStr) {
    if (dob == null) {
      throw new NullPointerException("Null dob");
    }
    this.dob = dob;
    if (dobStr == null) {
      throw new NullPointerException("Null dobStr");
    }
    this.dobStr = dobStr;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DOBObj) {
      // Equal when both strings match another DOBObj's accessor values, whichever implementation
      // that object is.
      DOBObj that = (DOBObj) o;
      return (this.dob.equals(that.dob()))
           && (this.dobStr.equals(that.dobStr()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.dob.hashCode();
    h$ *= 1000003;
    h$ ^= this.dobStr.hashCode();
    return h$;
  }

  @NonNull
  @Override
  public String dob() {
    return dob;
  }

  @NonNull
  @Override
  public String dobStr() {
    return dobStr;
  }

  @Override
  public String toString() {
    return "DOBObj{"
         + "dob=" + dob + ", "
         + "dobStr=" + dobStr
        + "}";
  }

  public static final class Builder implements DOBObj.Builder {
    private String dob;
    private String dobStr;
    @Override
    public DOBObj.Builder dob(String dob) {
      if (dob == null) {
        throw new NullPointerException("Null dob");
      }
      this.dob = dob;
      return this;
    }
    @Override
    public DOBObj.Builder dobStr(String dobStr) {
      if (dobStr == null) {
        throw new NullPointerException("Null dobStr");
      }
      this.dobStr = dobStr;
      return this;
    }
    @Override
    public DOBObj build() {
      // The setters already reject null, so a field is missing here only if its setter was never
      // called; for example, setting only dob gives "Missing required properties: dobStr".
      String missing = "";
      if (this.dob == null) {
        missing += " dob";
      }
      if (this.dobStr == null) {
        missing += " dobStr";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DOBObj(
          this.dob,
          this.dobStr);
    }
  }

}
