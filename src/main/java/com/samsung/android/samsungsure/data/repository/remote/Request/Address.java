/*
 * Describes an address as an abstract value type: text fields, an integer pin, latitude and
 * longitude as doubles, and a float posRange. Instances are made through builder(), which returns
 * the $AutoValue_Address.Builder implementation. typeAdapter supplies the Gson adapter that reads
 * and writes the type as JSON.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Address {

    public abstract String tag();
    public abstract String streetAddress();
    public abstract String landmark();
    public abstract int pin();
    public abstract String city();
    public abstract String state();
    public abstract String country();
    public abstract double geoLat();
    public abstract double geoLon();
    public abstract float posRange();



    public interface Builder {
        Builder tag(String tag);

        Builder streetAddress(String streetAddress);

        Builder landmark(String landmark);

        Builder pin(int pin);

        Builder city(String city);

        Builder state(String state);

        Builder country(String country);

        Builder geoLat(double geoLat);

        Builder geoLon(double geoLon);

        Builder posRange(float posRange);

        Address build();
    }

    public static Address.Builder builder() {
        return new $AutoValue_Address.Builder();
    }

    /**
     * The returned adapter reads a missing or null numeric key as 0 and a missing string key as
     * null.
     */
    public static TypeAdapter<Address> typeAdapter(Gson gson) {
        return new AutoValue_Address.GsonTypeAdapter(gson);
    }
}
