/*
 * Holds one pickup station in a fixed form: all four values are set in the constructor and read
 * only through getters.
 */
package com.fenvilin.hld.Bean;

/**
 * The chosen pickup station, kept as JSON under "addressdata" in SPUtils.
 */
public class AddressDataBean {
    private String address;
    private String name;
    private String phone;
    private String id;

    /**
     * Takes the values in the order address, name, phone, id; two strings swapped here would not
     * be caught by the compiler.
     */
    public AddressDataBean(String address, String name, String phone, String id) {
        this.address = address;
        this.name = name;
        this.phone = phone;
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }
}
