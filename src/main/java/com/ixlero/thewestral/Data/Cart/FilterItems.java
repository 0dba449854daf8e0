/*
 * Holds one filter value either as a tag or as a price range; this class does not stop both sets
 * of fields being filled.
 */
package com.ixlero.thewestral.Data.Cart;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a filter group: a tag (item_id, item_name, split_value) or a price range
 * (minPrice, maxPrice). Also read from the filters answer of the app backend.
 */
public class FilterItems {
    /**
     * The key given is the same as the field name; only splitValue is read under a different JSON
     * key, split_value.
     */
    @SerializedName("item_id")
    private String item_id = "";
    @SerializedName("item_name")
    private String item_name = "";
    @SerializedName("split_value")
    private String splitValue = "";
    /**
     * minPrice and maxPrice have no annotation, so Gson uses the Java names as keys. They are kept
     * as strings, and parsing the "" default as a number would throw.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Starts false unless the JSON being read has an isSelected key.
     */
    private boolean isSelected;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSplitValue() {
        return splitValue;
    }

    public void setSplitValue(String splitValue) {
        this.splitValue = splitValue;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
