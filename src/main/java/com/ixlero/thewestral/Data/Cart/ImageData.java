/*
 * Plain holder of one product image with a selection flag.
 */
package com.ixlero.thewestral.Data.Cart;

/**
 * One product image. Part of the persisted cart and wishlist (Gson).
 */
public class ImageData {
    /**
     * image_id can be set but has no getter here, so it only travels with the object when it is
     * serialized.
     */
    private String image_id = "";
    private String image_url = "";
    /**
     * Starts false; marking one image as the chosen one is up to the caller.
     */
    private boolean isSelected;

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
