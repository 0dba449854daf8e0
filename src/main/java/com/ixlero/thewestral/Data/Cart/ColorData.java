package com.ixlero.thewestral.Data.Cart;

/**
 * One colour choice of a product. Part of the persisted cart and wishlist (Gson).
 */
public class ColorData {
    private String color_name = "";
    private boolean isSelected;

    public String getColor_name() {
        return color_name;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
