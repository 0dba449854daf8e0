/*
 * Describes one tab of the tab bar with an id, a label, an image resource id and a selection flag,
 * all set and read through plain accessors.
 */
package com.ixlero.thewestral.Data;

/**
 * One tab of the dashboard tab bar. image is a drawable resource id.
 */
public class TabModel {
    private String tab_id = "";
    private String tab_name = "";
    /**
     * 0 until set. Android never uses 0 as a resource id, so a caller can read 0 as "no image
     * chosen".
     */
    private int image = 0;
    private boolean isSelected;

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
