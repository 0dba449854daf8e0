/*
 * Plain holder of one store's name, address, hours text and coordinates.
 */
package com.ixlero.thewestral.Data.More;

/**
 * One store of the store locator.
 */
public class LocationData {
    private String location_name = "";
    private String location_address = "";
    /**
     * location_time is display text; it is never parsed into a time here.
     */
    private String location_time = "";
    /**
     * Latitude and longitude are strings. Double.parseDouble on the "" default throws, so set them
     * before placing the store on a map.
     */
    private String latitude = "";
    private String longitude = "";

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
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
}
