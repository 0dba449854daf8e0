/*
 * Plain holder of one category's display, link and selection fields, with a list of child
 * collections.
 */
package com.ixlero.thewestral.Data.Collections;

import java.util.ArrayList;

/**
 * A category (collection, tag, vendor or product type) shown in the drawer, the home
 * sections and the category search. category_image is a drawable resource id.
 */
public class SuperCategoryData {
    private String category_id = "";
    private String category_name = "";
    /**
     * 0 means no drawable has been set, because Android treats resource id 0 as none. It is
     * independent of image below, so a category can carry both a resource and a URL string.
     */
    private int category_image = 0;
    /**
     * category_page_setting and display_category_page are strings whose values are not interpreted
     * here.
     */
    private String category_page_setting = "";
    private String color = "";
    private String display_category_page = "";
    /**
     * image is kept as a string, separate from category_image; this class does not choose between
     * the two.
     */
    private String image = "";
    /**
     * Stored and returned as given; nothing here derives it from other fields.
     */
    private String inner_identifier = "";
    /**
     * parent_id has a setter but no getter here, so it is only kept on the object.
     */
    private String parent_id = "";
    private String productType = "";
    private String tag = "";
    private String text_color = "";
    /**
     * Free text; code reading the category branches on it, and this class places no limit on its
     * values.
     */
    private String type = "";
    /**
     * Starts false; nothing here clears the flag on other categories.
     */
    private boolean isSelected;
    /**
     * Public, with no getter and no copy, so callers work on this same list instance. It starts
     * empty.
     */
    public ArrayList<CollectionData> collectionDataArrayList = new ArrayList<>();

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCategory_image() {
        return category_image;
    }

    public void setCategory_image(int category_image) {
        this.category_image = category_image;
    }

    public String getCategory_page_setting() {
        return category_page_setting;
    }

    public void setCategory_page_setting(String category_page_setting) {
        this.category_page_setting = category_page_setting;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDisplay_category_page() {
        return display_category_page;
    }

    public void setDisplay_category_page(String display_category_page) {
        this.display_category_page = display_category_page;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInner_identifier() {
        return inner_identifier;
    }

    public void setInner_identifier(String inner_identifier) {
        this.inner_identifier = inner_identifier;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
