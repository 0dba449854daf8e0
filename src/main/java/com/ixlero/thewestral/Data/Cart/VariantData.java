/*
 * Holds one purchasable variant: identifiers, a title, price and compare-at price as text, image
 * references, weight, stock and shipping fields, plus a list of selected options. Every field is a
 * string read and written through a getter and setter, so callers do all parsing and comparison,
 * such as price against compareAtPrice. An instance built with no setters has price and
 * compareAtPrice "0", quantityAvailable "1" and empty strings elsewhere. CartData.getSelectVariant
 * returns such an instance when its variant is null.
 */
package com.ixlero.thewestral.Data.Cart;

import java.util.ArrayList;

public class VariantData {
    String originalId = "";
    String variantId = "";
    String title = "";
    /**
     * Both prices default to "0", so they parse as zero before being set. Nothing here checks how
     * compareAtPrice relates to price.
     */
    String price = "0";
    String imageId = "";
    String variantImage = "";
    String compareAtPrice = "0";
    /**
     * availableForSale, available and currentlyNotInStock are separate text fields, and none is
     * derived from another, so callers must set them consistently.
     */
    String availableForSale = "";
    String weight = "";
    String weightUnit = "";
    /**
     * Defaults to "1" rather than "0", so an unset variant reads as having one unit available.
     */
    String quantityAvailable = "1";
    String available = "";
    String requiresShipping = "";
    String currentlyNotInStock = "";
    String sku = "";

    /**
     * Public and starts empty. The getter returns this same list, and the setter replaces it,
     * accepting null.
     */
    public ArrayList<SelectOptions> selectOptionsArrayList = new ArrayList<>();

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getVariantImage() {
        return variantImage;
    }

    public void setVariantImage(String variantImage) {
        this.variantImage = variantImage;
    }

    public String getCompareAtPrice() {
        return compareAtPrice;
    }

    public void setCompareAtPrice(String compareAtPrice) {
        this.compareAtPrice = compareAtPrice;
    }

    public String getAvailableForSale() {
        return availableForSale;
    }

    public void setAvailableForSale(String availableForSale) {
        this.availableForSale = availableForSale;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getQuantityAvailable() {
        return quantityAvailable;
    }

    public void setQuantityAvailable(String quantityAvailable) {
        this.quantityAvailable = quantityAvailable;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getRequiresShipping() {
        return requiresShipping;
    }

    public void setRequiresShipping(String requiresShipping) {
        this.requiresShipping = requiresShipping;
    }

    public String getCurrentlyNotInStock() {
        return currentlyNotInStock;
    }

    public void setCurrentlyNotInStock(String currentlyNotInStock) {
        this.currentlyNotInStock = currentlyNotInStock;
    }

    public ArrayList<SelectOptions> getSelectOptionsArrayList() {
        return selectOptionsArrayList;
    }

    public void setSelectOptionsArrayList(ArrayList<SelectOptions> selectOptionsArrayList) {
        this.selectOptionsArrayList = selectOptionsArrayList;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
