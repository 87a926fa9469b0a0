/*
 * Stores a list of Loans, an optional uid string and an int did as an immutable value, with
 * equality, hashing and text built from all three. The loans list is required and kept as the same
 * reference that was passed in, so later changes made through that list show up in loans(), equals
 * and hashCode. Builder.build insists on loans and did being set and names any that are missing.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;

import java.util.List;

abstract class $AutoValue_UserModel extends UserModel {

  private final List<Loans> loans;

  private final String uid;

  private final int did;

  public $AutoValue_UserModel(
      List<Loans> loans,
      @Nullable String uid,
      int did) {
    // An empty list passes this check; only null is refused.
    if (loans == null) {
      throw new NullPointerException("Null loans");
    }
    this.loans = loans;
    this.uid = uid;
    this.did = did;
  }

  @NonNull
  @Override
  public List<Loans> loans() {
    return loans;
  }

  @Nullable
  @Override
  public String uid() {
    return uid;
  }

  @Override
  public int did() {
    return did;
  }

  @Override
  public String toString() {
    return "UserModel{"
        + "loans=" + loans + ", "
        + "uid=" + uid + ", "
        + "did=" + did
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserModel) {
      UserModel that = (UserModel) o;
      // Under the java.util.List contract, list equality is element-wise and order-sensitive, so
      // the same loans in another order make the objects unequal.
      return (this.loans.equals(that.loans()))
           && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
           && (this.did == that.did());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= loans.hashCode();
    h$ *= 1000003;
    h$ ^= (uid == null) ? 0 : uid.hashCode();
    h$ *= 1000003;
    // did is XORed in directly, so did = 0 leaves h$ unchanged at this step.
    h$ ^= did;
    return h$;
  }

  public static final class Builder implements UserModel.Builder {
    private List<Loans> loans;
    private String uid;
    /**
     * Boxed so that an unset did (null) differs from a did set to 0, which build accepts.
     */
    private Integer did;
    @Override
    public UserModel.Builder loans(List<Loans> loans) {
      if (loans == null) {
        throw new NullPointerException("Null loans");
      }
      this.loans = loans;
      return this;
    }
    @Override
    public UserModel.Builder uid(@Nullable String uid) {
      this.uid = uid;
      return this;
    }
    @Override
    public UserModel.Builder did(int did) {
      this.did = did;
      return this;
    }
    @Override
    public UserModel build() {
      String missing = "";
      if (this.loans == null) {
        missing += " loans";
      }
      if (this.did == null) {
        missing += " did";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserModel(
          this.loans,
          this.uid,
          this.did);
    }
  }

}
