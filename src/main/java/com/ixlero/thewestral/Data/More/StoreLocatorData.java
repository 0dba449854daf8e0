/*
 * Groups the stores of one city under that city's name.
 */
package com.ixlero.thewestral.Data.More;

import java.util.ArrayList;

/**
 * The stores of one city in the store locator.
 */
public class StoreLocatorData {
    private String locator_city = "";
    /**
     * Public, and the getter returns this same instance, so callers share one list. It starts
     * empty.
     */
    public ArrayList<LocationData> locationDataArrayList = new ArrayList<>();

    public String getLocator_city() {
        return locator_city;
    }

    public void setLocator_city(String locator_city) {
        this.locator_city = locator_city;
    }

    public ArrayList<LocationData> getLocationDataArrayList() {
        return locationDataArrayList;
    }
}
