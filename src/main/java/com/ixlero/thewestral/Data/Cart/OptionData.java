package com.ixlero.thewestral.Data.Cart;

/**
 * One value of a product option (e.g. a size). Part of the persisted cart and wishlist (Gson).
 */
public class OptionData {
    private String id = "";
    private String name = "";
    private String header_name = "";
    /** A value is available until the option cascade says otherwise; nothing sets it for the first option header. */
    private boolean isAvailable = true;
    private boolean isSelected;
    private boolean isSold;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSold() {
        return isSold;
    }

    public void setSold(boolean sold) {
        isSold = sold;
    }
}
