/*
 * Immutable value class for an address with location data, plus a builder. Construction through
 * the constructor or Builder.build rejects null tag, streetAddress, city and state, while landmark
 * and country may be null. equals, hashCode and toString cover all ten fields, comparing floating
 * values by their bit patterns, so two instances with the same field values are equal and share a
 * hash. Builder boxes primitives so build can tell unset fields from zero values and lists every
 * missing one in a single exception.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_Address extends Address {

  private final String tag;
  private final String streetAddress;
  private final String landmark;
  private final int pin;
  private final String city;
  private final String state;
  private final String country;
  private final double geoLat;
  private final double geoLon;
  private final float posRange;

  /**
   * Checks each required reference in parameter order, so the first null among tag, streetAddress,
   * city and state names itself in the exception; primitives need no check.
   */
  public $AutoValue_Address(
      String tag,
      String streetAddress,
      String landmark,
      int pin,
      String city,
      String state,
      String country,
      double geoLat,
      double geoLon,
      float posRange) {
    if (tag == null) {
      throw new NullPointerException("Null tag");
    }
    this.tag = tag;
    if (streetAddress == null) {
      throw new NullPointerException("Null streetAddress");
    }
    this.streetAddress = streetAddress;
    this.landmark = landmark;
    this.pin = pin;
    if (city == null) {
      throw new NullPointerException("Null city");
    }
    this.city = city;
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    this.country = country;
    this.geoLat = geoLat;
    this.geoLon = geoLon;
    this.posRange = posRange;
  }

  @Override
  public String tag() {
    return tag;
  }

  @Override
  public String streetAddress() {
    return streetAddress;
  }

  @Override
  public String landmark() {
    return landmark;
  }

  @Override
  public int pin() {
    return pin;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public double geoLat() {
    return geoLat;
  }

  @Override
  public double geoLon() {
    return geoLon;
  }

  @Override
  public float posRange() {
    return posRange;
  }

  @Override
  public String toString() {
    // A null landmark or country prints as the word null.
    return "Address{"
        + "tag=" + tag + ", "
        + "streetAddress=" + streetAddress + ", "
        + "landmark=" + landmark + ", "
        + "pin=" + pin + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "country=" + country + ", "
        + "geoLat=" + geoLat + ", "
        + "geoLon=" + geoLon + ", "
        + "posRange=" + posRange
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Address) {
      Address that = (Address) o;
      // Accepts any Address through its accessors. Optional strings compare null-safely; doubles
      // and floats compare by bits, so NaN equals NaN here while 0.0 and -0.0 differ, matching
      // hashCode.
      return this.tag.equals(that.tag())
          && this.streetAddress.equals(that.streetAddress())
          && (this.landmark == null ? that.landmark() == null : this.landmark.equals(that.landmark()))
          && this.pin == that.pin()
          && this.city.equals(that.city())
          && this.state.equals(that.state())
          && (this.country == null ? that.country() == null : this.country.equals(that.country()))
          && Double.doubleToLongBits(this.geoLat) == Double.doubleToLongBits(that.geoLat())
          && Double.doubleToLongBits(this.geoLon) == Double.doubleToLongBits(that.geoLon())
          && Float.floatToIntBits(this.posRange) == Float.floatToIntBits(that.posRange());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs
    // the field hash; a null optional field XORs 0, so a null landmark leaves h$ as it was after
    // the multiply.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tag.hashCode();
    h$ *= 1000003;
    h$ ^= streetAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (landmark == null) ? 0 : landmark.hashCode();
    h$ *= 1000003;
    h$ ^= pin;
    h$ *= 1000003;
    h$ ^= city.hashCode();
    h$ *= 1000003;
    h$ ^= state.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : country.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit pattern by XORing its two halves, as Double.hashCode does; the compound
    // assignment narrows the long to its low 32 bits.
    h$ ^= (Double.doubleToLongBits(geoLat) >>> 32) ^ Double.doubleToLongBits(geoLat);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(geoLon) >>> 32) ^ Double.doubleToLongBits(geoLon);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(posRange);
    return h$;
  }

  /**
   * Fields start null; the boxed types let build detect that pin, geoLat, geoLon or posRange was
   * never set, which a primitive 0 could not show.
   */
  public static final class Builder implements Address.Builder {
    private String tag;
    private String streetAddress;
    private String landmark;
    private Integer pin;
    private String city;
    private String state;
    private String country;
    private Double geoLat;
    private Double geoLon;
    private Float posRange;
    /**
     * Required setters reject null immediately, so a null never reaches build; landmark and
     * country accept null.
     */
    @Override
    public Address.Builder tag(String tag) {
      if (tag == null) {
        throw new NullPointerException("Null tag");
      }
      this.tag = tag;
      return this;
    }
    @Override
    public Address.Builder streetAddress(String streetAddress) {
      if (streetAddress == null) {
        throw new NullPointerException("Null streetAddress");
      }
      this.streetAddress = streetAddress;
      return this;
    }
    @Override
    public Address.Builder landmark(String landmark) {
      this.landmark = landmark;
      return this;
    }
    @Override
    public Address.Builder pin(int pin) {
      this.pin = pin;
      return this;
    }
    @Override
    public Address.Builder city(String city) {
      if (city == null) {
        throw new NullPointerException("Null city");
      }
      this.city = city;
      return this;
    }
    @Override
    public Address.Builder state(String state) {
      if (state == null) {
        throw new NullPointerException("Null state");
      }
      this.state = state;
      return this;
    }
    @Override
    public Address.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public Address.Builder geoLat(double geoLat) {
      this.geoLat = geoLat;
      return this;
    }
    @Override
    public Address.Builder geoLon(double geoLon) {
      this.geoLon = geoLon;
      return this;
    }
    @Override
    public Address.Builder posRange(float posRange) {
      this.posRange = posRange;
      return this;
    }
    @Override
    public Address build() {
      // Appends the name of each unset required field and throws if any were appended. With only
      // tag and city set, the message reads "Missing required properties: streetAddress pin state
      // geoLat geoLon posRange".
      String missing = "";
      if (this.tag == null) {
        missing += " tag";
      }
      if (this.streetAddress == null) {
        missing += " streetAddress";
      }
      if (this.pin == null) {
        missing += " pin";
      }
      if (this.city == null) {
        missing += " city";
      }
      if (this.state == null) {
        missing += " state";
      }
      if (this.geoLat == null) {
        missing += " geoLat";
      }
      if (this.geoLon == null) {
        missing += " geoLon";
      }
      if (this.posRange == null) {
        missing += " posRange";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Address(
          this.tag,
          this.streetAddress,
          this.landmark,
          this.pin,
          this.city,
          this.state,
          this.country,
          this.geoLat,
          this.geoLon,
          this.posRange);
    }
  }

}
