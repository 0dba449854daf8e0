/*
 * Plain holder of one city's id, name and selection flag.
 */
package com.ixlero.thewestral.Data;

/**
 * One city choice in the address forms.
 */
public class CityData {
    private String city_id = "";
    private String city_name = "";
    /**
     * Starts false; only the name has a getter, so the list shows names and tracks selection.
     */
    private boolean isSelected;

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
