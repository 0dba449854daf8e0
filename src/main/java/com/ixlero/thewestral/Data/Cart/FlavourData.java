/*
 * Holds one flavour choice: its own id, a name, price text, a size_id reference and a selection
 * flag. It exposes them through plain getters and setters with no logic.
 */
package com.ixlero.thewestral.Data.Cart;

public class FlavourData {
    /**
     * Defaults to false as a Java boolean field. Nothing here clears other flavours when one is
     * selected, so keeping a single selection is up to callers.
     */
    boolean isSelected;
    String size_id = "";
    String flavour_id = "";
    String flavour_name = "";
    String flavour_price = "";

    public String getSize_id() {
        return size_id;
    }

    public void setSize_id(String size_id) {
        this.size_id = size_id;
    }

    public String getFlavour_id() {
        return flavour_id;
    }

    public void setFlavour_id(String flavour_id) {
        this.flavour_id = flavour_id;
    }

    public String getFlavour_name() {
        return flavour_name;
    }

    public void setFlavour_name(String flavour_name) {
        this.flavour_name = flavour_name;
    }

    public String getFlavour_price() {
        return flavour_price;
    }

    public void setFlavour_price(String flavour_price) {
        this.flavour_price = flavour_price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
