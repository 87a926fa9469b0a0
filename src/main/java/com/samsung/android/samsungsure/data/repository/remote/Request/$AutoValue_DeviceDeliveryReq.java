/*
 * Immutable pair of a device model and a serial string, both required, with value equality,
 * hashing and toString. The Builder's setters reject null straight away, and build reports
 * whichever of the two was never set. It then creates the subclass AutoValue_DeviceDeliveryReq
 * through this class's constructor, which checks for null once more.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

abstract class $AutoValue_DeviceDeliveryReq extends DeviceDeliveryReq {

  private final String model;

  private final String serial;

  public $AutoValue_DeviceDeliveryReq(
      String model,
      String serial) {
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
    if (serial == null) {
      throw new NullPointerException("Null serial");
    }
    this.serial = serial;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceDeliveryReq) {
      DeviceDeliveryReq that = (DeviceDeliveryReq) o;
      // Matches any DeviceDeliveryReq whose model and serial accessors return equal strings.
      return (this.model.equals(that.model()))
           && (this.serial.equals(that.serial()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeds with 1 and folds in model, then serial, by multiplying by 1000003 and XORing, which
    // keeps hashes consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.model.hashCode();
    h$ *= 1000003;
    h$ ^= this.serial.hashCode();
    return h$;
  }

  @NonNull
  @Override
  public String model() {
    return model;
  }

  @NonNull
  @Override
  public String serial() {
    return serial;
  }

  @Override
  public String toString() {
    return "DeviceDeliveryReq{"
         + "model=" + model + ", "
         + "serial=" + serial
        + "}";
  }

  public static final class Builder implements DeviceDeliveryReq.Builder {
    private String model;
    private String serial;
    @Override
    public DeviceDeliveryReq.Builder model(String model) {
      if (model == null) {
        throw new NullPointerException("Null model");
      }
      this.model = model;
      return this;
    }
    @Override
    public DeviceDeliveryReq.Builder serial(String serial) {
      if (serial == null) {
        throw new NullPointerException("Null serial");
      }
      this.serial = serial;
      return this;
    }
    @Override
    public DeviceDeliveryReq build() {
      // An empty missing string means both fields were set; otherwise each absent name is appended
      // with a leading space, for example " model serial".
      String missing = "";
      if (this.model == null) {
        missing += " model";
      }
      if (this.serial == null) {
        missing += " serial";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeviceDeliveryReq(
          this.model,
          this.serial);
    }
  }

}
