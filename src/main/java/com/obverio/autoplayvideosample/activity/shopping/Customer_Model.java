/*
 * Holds one delivery address as five string fields, set one by one after construction; every field
 * except the id has both a getter and a setter.
 */
package com.obverio.autoplayvideosample.activity.shopping;

/**
 * One saved delivery address of the user, as /selectaddress sends it.
 */
public class Customer_Model {
    /**
     * Only written through setId; no getter is declared, so nothing in this class hands the id
     * back.
     */
    private String id;
    private String name;
    private String address;
    private String mobileno;
    private String pincode;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
