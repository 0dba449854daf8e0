/*
 * Describes one product line in a cart: identity and descriptive text, prices held as strings, a
 * quantity and a float total, status flags, the chosen variant, and lists of options, variants,
 * media, tags, collections, sizes, flavours and colours. Apart from the selected variant, every
 * member is a plain field behind a getter and setter, so nothing here derives one value from
 * another. Callers must keep productPrice, productQuantity and totalPrice consistent themselves.
 * The lists start empty and are public, and the getters return those same list objects, so callers
 * can change them either way.
 */
package com.ixlero.thewestral.Data.Cart;

import java.util.ArrayList;

public class CartData {
    String original_id = "";
    String product_id = "";
    String product_name = "";
    String product_desc = "";
    String product_image = "";

    /**
     * Prices are stored as text starting at "0", so any arithmetic needs parsing by the caller.
     * originalPrice, productPrice and discountPrice are independent, and none is computed from the
     * others.
     */
    String originalPrice = "0";
    String productPrice = "0";
    String discountPrice = "0";
    String rating = "0";
    String vendor = "";
    String sku = "";
    String availableForSale = "";
    String productType = "";
    String status = "";
    String priceUnit = "";

    /**
     * An int image value kept separate from the product_image string; the two are stored and read
     * independently.
     */
    int image = 0;
    int index = 0; //Cart Selected index
    /**
     * These give index the values 0, 1 and 2, and the default index of 0 equals CART_ONE. Nothing
     * in this class checks that index stays within these three values.
     */
    public final static int CART_ONE = 0;
    public final static int CART_TWO = 1;
    public final static int CART_THREE = 2;
    /**
     * Starts at 1, so a newly built line counts as one unit. The setter accepts any int, including
     * zero or negatives.
     */
    int productQuantity = 1;
    /**
     * Held apart from productPrice and productQuantity and never recalculated here. For example, a
     * price of "250" with quantity 2 leaves totalPrice at 0 until a caller sets 500.
     */
    float totalPrice = (float) 0;

    boolean isVariantAvailable = false;
    boolean isNewProduct = false;
    boolean isDiscount = false;
    boolean isSold = false;
    /**
     * Starts as an empty VariantData; see getSelectVariant for how a null value is replaced.
     */
    VariantData selectVariant = new VariantData();

    /**
     * Public and initialised empty, so callers can add to them without a null check unless a
     * setter has replaced one with null.
     */
    public ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    public ArrayList<VariantData> variantDataArrayList = new ArrayList<>();
    public ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    public ArrayList<String> tagDataArrayList = new ArrayList<>();
    public ArrayList<String> originalCollectionsList = new ArrayList<>();
    public ArrayList<String> collectionsArrayList = new ArrayList<>();
    public ArrayList<SizeData> sizeDataArrayList = new ArrayList<>();
    public ArrayList<FlavourData> flavourDataArrayList = new ArrayList<>();
    public ArrayList<ColorData> colorDataArrayList = new ArrayList<>();

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    /**
     * Boolean accessors follow the JavaBeans isX/setX pattern, so bean-based tools name these
     * properties discount, newProduct, variantAvailable and sold rather than by their field names.
     */
    public boolean isDiscount() {
        return isDiscount;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Never returns null. If setSelectVariant(null) was called, a fresh VariantData with its
     * defaults (price "0" and empty strings) is created, stored and returned, so later calls see
     * that same object.
     */
    public VariantData getSelectVariant() {
        if (selectVariant == null) {
            selectVariant = new VariantData();
        }
        return selectVariant;
    }

    /**
     * Keeps the reference rather than a copy, so later changes to the passed VariantData show
     * through getSelectVariant.
     */
    public void setSelectVariant(VariantData selectVariant) {
        this.selectVariant = selectVariant;
    }

    public ArrayList<SizeData> getSizeDataArrayList() {
        return sizeDataArrayList;
    }

    /**
     * List setters replace the reference. Unlike getSelectVariant, the matching getters return
     * null afterwards if null was passed. Code still holding the old list no longer sees this
     * object's list.
     */
    public void setSizeDataArrayList(ArrayList<SizeData> sizeDataArrayList) {
        this.sizeDataArrayList = sizeDataArrayList;
    }

    public ArrayList<FlavourData> getFlavourDataArrayList() {
        return flavourDataArrayList;
    }

    public void setFlavourDataArrayList(ArrayList<FlavourData> flavourDataArrayList) {
        this.flavourDataArrayList = flavourDataArrayList;
    }

    public ArrayList<ColorData> getColorDataArrayList() {
        return colorDataArrayList;
    }

    public void setColorDataArrayList(ArrayList<ColorData> colorDataArrayList) {
        this.colorDataArrayList = colorDataArrayList;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean isNewProduct() {
        return isNewProduct;
    }

    public void setNewProduct(boolean newProduct) {
        isNewProduct = newProduct;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getAvailableForSale() {
        return availableForSale;
    }

    public void setAvailableForSale(String availableForSale) {
        this.availableForSale = availableForSale;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public ArrayList<ImageData> getImageDataArrayList() {
        return imageDataArrayList;
    }

    public void setImageDataArrayList(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
    }

    public ArrayList<VideoData> getVideoDataArrayList() {
        return videoDataArrayList;
    }

    public void setVideoDataArrayList(ArrayList<VideoData> videoDataArrayList) {
        this.videoDataArrayList = videoDataArrayList;
    }

    public ArrayList<String> getTagDataArrayList() {
        return tagDataArrayList;
    }

    public void setTagDataArrayList(ArrayList<String> tagDataArrayList) {
        this.tagDataArrayList = tagDataArrayList;
    }

    /**
     * The two collection lists are separate; nothing here copies one into the other or keeps them
     * in step.
     */
    public ArrayList<String> getOriginalCollectionsList() {
        return originalCollectionsList;
    }

    public void setOriginalCollectionsList(ArrayList<String> originalCollectionsList) {
        this.originalCollectionsList = originalCollectionsList;
    }

    public ArrayList<String> getCollectionsArrayList() {
        return collectionsArrayList;
    }

    public void setCollectionsArrayList(ArrayList<String> collectionsArrayList) {
        this.collectionsArrayList = collectionsArrayList;
    }

    public ArrayList<VariantData> getVariantDataArrayList() {
        return variantDataArrayList;
    }

    public void setVariantDataArrayList(ArrayList<VariantData> variantDataArrayList) {
        this.variantDataArrayList = variantDataArrayList;
    }

    public ArrayList<OptionHeader> getOptionHeaderArrayList() {
        return optionHeaderArrayList;
    }

    public void setOptionHeaderArrayList(ArrayList<OptionHeader> optionHeaderArrayList) {
        this.optionHeaderArrayList = optionHeaderArrayList;
    }

    public void setVariantAvailable(boolean variantAvailable) {
        isVariantAvailable = variantAvailable;
    }

    public boolean isVariantAvailable() {
        return isVariantAvailable;
    }

    public boolean isSold() {
        return isSold;
    }

    public void setSold(boolean sold) {
        isSold = sold;
    }
}
