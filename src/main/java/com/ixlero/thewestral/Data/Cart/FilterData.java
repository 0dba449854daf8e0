/*
 * Mutable copy of one filter group for the panel, holding its values and the group's own selection
 * flag.
 */
package com.ixlero.thewestral.Data.Cart;

import java.util.ArrayList;

/**
 * One filter group shown in the filter panel, built from a FilterType.
 */
public class FilterData {
    private String filter_id = "";
    private String filter_name = "";
    /**
     * Kept as a string; this class places no limit on its values.
     */
    private String filterType = "";
    private boolean isSelected;
    /**
     * The field is public and is also the object the getter returns, so code holding either
     * reference sees every change. It starts empty, never null, unless some code reassigns it.
     */
    public ArrayList<FilterItems> filterItemsArrayList = new ArrayList<>();

    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }

    public String getFilter_name() {
        return filter_name;
    }

    public void setFilter_name(String filter_name) {
        this.filter_name = filter_name;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<FilterItems> getFilterItemsArrayList() {
        return filterItemsArrayList;
    }
}
