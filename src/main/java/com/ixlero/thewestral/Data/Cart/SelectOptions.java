package com.ixlero.thewestral.Data.Cart;

/**
 * One selected option (name and value) of a variant. Part of the persisted cart and wishlist (Gson).
 */
public class SelectOptions {
    private String name = "";
    private String value = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
