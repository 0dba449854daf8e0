/*
 * Holds one drawer entry as a plain mutable bean: an id, a display name and a selection flag, read
 * and written only through its accessors. The id and name start as empty strings rather than null.
 */
package com.ixlero.thewestral.Data;

/**
 * One entry of the side drawer.
 */
public class NavigationData {
    private String navigation_id = "";
    private String navigation_name = "";
    /**
     * Starts false. Nothing here clears other entries, so keeping a single entry selected is up to
     * the code that holds the list.
     */
    private boolean isSelected;

    public String getNavigation_id() {
        return navigation_id;
    }

    public void setNavigation_id(String navigation_id) {
        this.navigation_id = navigation_id;
    }

    public String getNavigation_name() {
        return navigation_name;
    }

    public void setNavigation_name(String navigation_name) {
        this.navigation_name = navigation_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
