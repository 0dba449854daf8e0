/*
 * Holds one product's data: ids, text, prices and counts stored mostly as strings with defaults,
 * boolean flags, and lists of variants, media, tags, collections and option values. Every list and
 * the selected variant start non-null. Each setter stores the given reference directly, and
 * getters return the live object, so changes made through either route reach the product's own
 * data.
 */
package com.ixlero.thewestral.Data;

import com.ixlero.thewestral.Data.Cart.ColorData;
import com.ixlero.thewestral.Data.Cart.FlavourData;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.SizeData;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.Cart.VideoData;

import java.util.ArrayList;

public class ProductData {
    /**
     * Grid layout codes 0 to 4; these differ from SliderHeader's constants of the same names
     * (product_grid_1 is 1 here but 11 there), so the two sets cannot be swapped.
     */
    public static final int product_grid = 0;
    public static final int product_grid_1 = 1;
    public static final int product_grid_2 = 2;
    public static final int product_grid_3 = 3;
    public static final int product_grid_4 = 4;

    /**
     * Prices, quantity and rating are strings, so readers must parse them. The "0" and "1"
     * defaults parse as price 0 and quantity 1 on an unfilled product, but totalInventory defaults
     * to "", which Integer.parseInt rejects.
     */
    String original_id = "", cursor="", product_id = "", category_id = "", product_name = "", product_desc = "",product_image = "", originalPrice = "0", discountPrice = "0",
            productPrice = "0",productQuantity = "1",priceUnit = "", rating = "0",vendor = "", sku="", availableForSale="", totalInventory = "",productType = "",
            createdAt = "", updatedAt = "", publishAt = "";
    /**
     * All flags start false; getters keep the is prefix while setters drop it, so setFavourite
     * writes isFavourite.
     */
    boolean isVariantAvailable = false,isFavourite = false, isNewProduct = false, isDiscount = false, isCartAvailable = false;
    /**
     * cartQuantity is an int kept apart from the string productQuantity, which starts at "1", so
     * the two can disagree.
     */
    int index = 0, image = 0, cartQuantity = 0;

    /**
     * Starts as an empty VariantData, so getSelectVariant returns null only after
     * setSelectVariant(null).
     */
    VariantData selectVariant = new VariantData();
    /**
     * Lists are public and also returned by getters; both routes reach the same object.
     */
    public ArrayList<VariantData> variantDataArrayList = new ArrayList<>();
    public ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    public ArrayList<String> tagDataArrayList = new ArrayList<>();
    /**
     * originalCollectionsList and collectionsArrayList each have their own getter and setter, and
     * nothing here keeps them in step.
     */
    public ArrayList<String> originalCollectionsList = new ArrayList<>();
    public ArrayList<String> collectionsArrayList = new ArrayList<>();
    public ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    /**
     * The size, flavour and colour lists sit beside optionHeaderArrayList; this class never checks
     * them against each other.
     */
    public ArrayList<SizeData> sizeDataArrayList = new ArrayList<>();
    public ArrayList<FlavourData> flavourDataArrayList = new ArrayList<>();
    public ArrayList<ColorData> colorDataArrayList = new ArrayList<>();

    /**
     * The getter and setter pairs below do plain reads and writes with no validation; a null
     * passed to any setter replaces the non-null default.
     */
    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * No check ties discountPrice to originalPrice or to the isDiscount flag.
     */
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public boolean isNewProduct() {
        return isNewProduct;
    }

    public void setNewProduct(boolean newProduct) {
        isNewProduct = newProduct;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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

    /**
     * Stored as text, not a boolean, so callers compare strings to decide availability.
     */
    public void setAvailableForSale(String availableForSale) {
        this.availableForSale = availableForSale;
    }

    public String getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(String totalInventory) {
        this.totalInventory = totalInventory;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ArrayList<ImageData> getImageDataArrayList() {
        return imageDataArrayList;
    }

    /**
     * Swaps in the new list reference; code still holding the previous list keeps the old object
     * and its later edits are lost.
     */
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

    public ArrayList<String> getCollectionsArrayList() {
        return collectionsArrayList;
    }

    public void setCollectionsArrayList(ArrayList<String> collectionsArrayList) {
        this.collectionsArrayList = collectionsArrayList;
    }

    public ArrayList<String> getOriginalCollectionsList() {
        return originalCollectionsList;
    }

    public void setOriginalCollectionsList(ArrayList<String> originalCollectionsList) {
        this.originalCollectionsList = originalCollectionsList;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only stored and returned; the class never reads index itself.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    /**
     * The quantity stays a string, so changing it by one means parsing, adding and formatting
     * back.
     */
    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public VariantData getSelectVariant() {
        return selectVariant;
    }

    /**
     * Any VariantData is accepted, including one absent from variantDataArrayList; no membership
     * check is made.
     */
    public void setSelectVariant(VariantData selectVariant) {
        this.selectVariant = selectVariant;
    }

    public ArrayList<SizeData> getSizeDataArrayList() {
        return sizeDataArrayList;
    }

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

    public int getImage() {
        return image;
    }

    /**
     * image is an int kept apart from the string product_image; neither is derived from the other.
     */
    public void setImage(int image) {
        this.image = image;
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

    public boolean isVariantAvailable() {
        return isVariantAvailable;
    }

    /**
     * Set independently of whether variantDataArrayList has entries.
     */
    public void setVariantAvailable(boolean variantAvailable) {
        isVariantAvailable = variantAvailable;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    /**
     * Any int is stored; no range is enforced here.
     */
    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public boolean isCartAvailable() {
        return isCartAvailable;
    }

    /**
     * A plain flag, not derived from cartQuantity.
     */
    public void setCartAvailable(boolean cartAvailable) {
        isCartAvailable = cartAvailable;
    }
}
