/*
 * Plain holder of one banner's display and link fields; every text field starts as "".
 */
package com.ixlero.thewestral.Data;

/**
 * One banner or slide of a home section, filled from the app config.
 */
public class BannerData {
    private String base_id = "";
    /**
     * Free text; nothing here checks its value against a fixed set.
     */
    private String type = "";
    private String title = "";
    private String description = "";
    private String image = "";
    private String page_title = "";
    /**
     * tag and product_type are stored as given, with no trimming or case change.
     */
    private String tag = "";
    private String product_type = "";
    /**
     * Has a getter but no setter here, so it stays "" unless something fills the field directly.
     */
    private String color = "";

    public String getBase_id() {
        return base_id;
    }

    public void setBase_id(String base_id) {
        this.base_id = base_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getColor() {
        return color;
    }
}
