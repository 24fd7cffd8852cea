/*
 * Holds one pickup station with mutable public fields that are filled one by one and then read
 * back. Distance is held as whole units, the rating as a double and coordinates as lon and lat.
 * Getters mirror the public fields, but userName has no getter.
 */
package com.fenvilin.hld.Bean;

/**
 * A pickup station as the station lists show it; filled field by field from the station JSON.
 */
public class BeanAddress {
    /**
     * Public and mutable, so any holder of the object can overwrite it.
     */
    public String address_id;
    public String addressName;
    public String address;
    public String phone;
    public String typeAddress;
    public String visitPerson;
    public String userName;
    /**
     * A double, unlike the rating text in AddressesListBean, so text must be converted before it
     * is stored here.
     */
    public double goodReputation;
    /**
     * An int, so fractions are dropped when a decimal distance is stored.
     */
    public int distance;
    /**
     * Longitude comes first and latitude follows, so keep the two in step when copying
     * coordinates.
     */
    public double lon;
    public double lat;

    public String getAddress_id() {
        return address_id;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getTypeAddress() {
        return typeAddress;
    }

    public String getVisitPerson() {
        return visitPerson;
    }

    public double getGoodReputation() {
        return goodReputation;
    }

    public int getDistance() {
        return distance;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
