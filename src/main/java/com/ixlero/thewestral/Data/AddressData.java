/*
 * Plain holder of one address's fields with getters and setters; nothing here validates the fields
 * or links one to another.
 */
package com.ixlero.thewestral.Data;

/**
 * One saved address. It is kept inside the persisted User (Gson), so every field has a default
 * and getId() never returns null until a setter is passed null.
 */
public class AddressData {
    private String id = "";
    /**
     * Kept next to id, but the two are set separately and nothing here keeps them in step.
     */
    private String originalId = "";
    private String streetAddress = "";
    private String streetAddressOptional = "";
    private String cityName = "";
    private String countryName = "";
    private String postalCode = "";
    /**
     * Latitude and longitude are strings, the same type as the createUpdateAddress form fields, so
     * they can be sent without conversion. Parsing the "" default as a number would throw.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Starts false. It is serialized with the other fields, so a selection is kept across a save
     * and reload of the User.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getStreetAddressOptional() {
        return streetAddressOptional;
    }

    public void setStreetAddressOptional(String streetAddressOptional) {
        this.streetAddressOptional = streetAddressOptional;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
