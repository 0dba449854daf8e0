/*
 * Plain holder of one FAQ question, its answer lines and a selection flag.
 */
package com.ixlero.thewestral.Data.More;

import java.util.ArrayList;

/**
 * One question of the FAQ page, with its answer lines.
 */
public class FaqsData {
    private String id = "";
    private String description = "";
    /**
     * Starts false; code that toggles it decides whether more than one question can be selected at
     * once.
     */
    private boolean isSelected;
    /**
     * Public, and the getter returns this same instance, so lines added through either reference
     * appear in both. It starts empty.
     */
    public ArrayList<String> stringArrayList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }
}
