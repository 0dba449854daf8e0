/*
 * Describes one layout section: an int type code taken from the constants below, header text,
 * status and colours, and the banners, categories or products it shows. It also stores a video
 * URL, a seek position and a scroll state, which can be saved and read back. With every field
 * defaulted, a new section has type 0, BANNER_TYPE, and empty text.
 */
package com.ixlero.thewestral.Data;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;

import java.util.ArrayList;

public class SliderHeader {

    /**
     * ALERT_TYPE (21) follows the run of 0 to 20, but product_grid_3 (333) and VIDEO_TYPE (999)
     * fall far outside it, so code must not assume the type codes are contiguous.
     */
    public static final int ALERT_TYPE = 21;

    public static final int BANNER_TYPE = 0;
    public static final int product_carousel_0 = 1;
    public static final int SHOP_CATEGORY_TYPE = 2;
    public static final int SHOP_BRAND_TYPE = 3;
    /**
     * These codes differ from ProductData's same-named ones: product_grid_0 is 4 here,
     * product_grid_1 is 11 and product_grid_4 is 20.
     */
    public static final int product_grid_0 = 4;
    public static final int SHOP_NEW_TYPE = 5;
    public static final int BANNER_ONE = 6;
    public static final int BANNER_TWO = 7;
    public static final int BANNER_THREE = 8;
    public static final int BANNER_TEXT = 9;
    public static final int product_carousel_1 = 10;
    public static final int product_grid_1 = 11;
    public static final int product_carousel_2 = 12;
    public static final int product_carousel_3 = 13;
    public static final int CATEGORY_ONE = 14;
    public static final int COLLECTION_ONE = 15;
    public static final int COLLECTION_TWO = 16;
    public static final int COLLECTION_THREE = 17;
    public static final int product_grid_2 = 18;
    public static final int product_carousel_4 = 19;
    public static final int product_grid_4 = 20;
    /**
     * Codes must stay unique, so any new one must avoid every value here, including 333 and 999.
     */
    public static final int product_grid_3 = 333;
    public static final int VIDEO_TYPE = 999;

    /**
     * block_size defaults to "circle", block_colour to white "#ffffff" and text_colour to black
     * "#000000", all as #RRGGBB strings.
     */
    String header_name = "", sortKey = "", header_id = "", category_id = "", status = "", value = "",product_type = "", block_size="circle", block_colour="#ffffff", text_colour="#000000";
    String video_url = "";
    /**
     * seek_position is a long and scrollState an int; both start at 0 and are only stored and
     * returned here.
     */
    long seek_position = 0;
    int type = 0, scrollState = 0;

    /**
     * The three payload lists start empty; nothing ties which list is filled to the type code.
     */
    public ArrayList<BannerData> bannerDataArrayList = new ArrayList<>();
    public ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    public ArrayList<ProductData> sliderDataArrayList = new ArrayList<>();

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getBlock_size() {
        return block_size;
    }

    public void setBlock_size(String block_size) {
        this.block_size = block_size;
    }

    public String getBlock_colour() {
        return block_colour;
    }

    public void setBlock_colour(String block_colour) {
        this.block_colour = block_colour;
    }

    public String getText_colour() {
        return text_colour;
    }

    public void setText_colour(String text_colour) {
        this.text_colour = text_colour;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Any int is accepted, including values that match none of the constants above.
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<BannerData> getBannerDataArrayList() {
        return bannerDataArrayList;
    }

    public void setBannerDataArrayList(ArrayList<BannerData> bannerDataArrayList) {
        this.bannerDataArrayList = bannerDataArrayList;
    }

    public ArrayList<SuperCategoryData> getCategoryDataArrayList() {
        return categoryDataArrayList;
    }

    public void setCategoryDataArrayList(ArrayList<SuperCategoryData> categoryDataArrayList) {
        this.categoryDataArrayList = categoryDataArrayList;
    }

    public ArrayList<ProductData> getSliderDataArrayList() {
        return sliderDataArrayList;
    }

    /**
     * Replaces the list reference; the ProductData objects inside are shared with the caller.
     */
    public void setSliderDataArrayList(ArrayList<ProductData> sliderDataArrayList) {
        this.sliderDataArrayList = sliderDataArrayList;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public long getSeek_position() {
        return seek_position;
    }

    /**
     * Stored as given with no range check.
     */
    public void setSeek_position(long seek_position) {
        this.seek_position = seek_position;
    }
}
