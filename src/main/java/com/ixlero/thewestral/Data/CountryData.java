/*
 * Plain holder of one country's id, name and selection flag.
 */
package com.ixlero.thewestral.Data;

/**
 * One country choice in the address form.
 */
public class CountryData {
    private String country_id = "";
    private String country_name = "";
    /**
     * Starts false; only the name has a getter, so the picker shows names and tracks selection.
     */
    private boolean isSelected;

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
