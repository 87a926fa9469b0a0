/*
 * Couples a header time string with a UserModel as an immutable value in which both parts are
 * mandatory. Null is refused at three points: the Builder setters, build's missing-property check
 * and the constructor. As a result every instance has two non-null fields, and equals and hashCode
 * use them without null guards.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

abstract class $AutoValue_UserHeaderModel extends UserHeaderModel {

  private final String headertime;

  private final UserModel userModel;

  public $AutoValue_UserHeaderModel(
      String headertime,
      UserModel userModel) {
    // The checks run in parameter order, so with both arguments null the exception names
    // headertime. A throw at the second check still aborts construction even though headertime was
    // already assigned.
    if (headertime == null) {
      throw new NullPointerException("Null headertime");
    }
    this.headertime = headertime;
    if (userModel == null) {
      throw new NullPointerException("Null userModel");
    }
    this.userModel = userModel;
  }

  @NonNull
  @Override
  public String headertime() {
    return headertime;
  }

  @NonNull
  @Override
  public UserModel userModel() {
    return userModel;
  }

  @Override
  public String toString() {
    return "UserHeaderModel{"
        + "headertime=" + headertime + ", "
        + "userModel=" + userModel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserHeaderModel) {
      UserHeaderModel that = (UserHeaderModel) o;
      // No null branches are needed because the constructor has rejected null for both fields. The
      // userModel comparison defers to UserModel's equals.
      return (this.headertime.equals(that.headertime()))
           && (this.userModel.equals(that.userModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headertime.hashCode();
    h$ *= 1000003;
    h$ ^= userModel.hashCode();
    return h$;
  }

  public static final class Builder implements UserHeaderModel.Builder {
    private String headertime;
    private UserModel userModel;
    @Override
    public UserHeaderModel.Builder headertime(String headertime) {
      if (headertime == null) {
        throw new NullPointerException("Null headertime");
      }
      this.headertime = headertime;
      return this;
    }
    @Override
    public UserHeaderModel.Builder userModel(UserModel userModel) {
      if (userModel == null) {
        throw new NullPointerException("Null userModel");
      }
      this.userModel = userModel;
      return this;
    }
    @Override
    public UserHeaderModel build() {
      // The setters already throw on null, so this check only fires for a field whose setter was
      // never called.
      String missing = "";
      if (this.headertime == null) {
        missing += " headertime";
      }
      if (this.userModel == null) {
        missing += " userModel";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserHeaderModel(
          this.headertime,
          this.userModel);
    }
  }

}
