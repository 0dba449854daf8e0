/*
 * Read-only Gson target: with no setters, values only arrive by deserialization.
 */
package com.ixlero.thewestral.Data.Cart;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * One filter group of the app backend's filters answer, read with Gson:
 * {"id","title","type","data":[FilterItems],"price_data":[PriceData]}. type is "tag" or "price".
 */
public class FilterType {
    @SerializedName("id")
    private String id = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("type")
    private String type = "";
    /**
     * Gson builds the object with its default constructor, so a missing "data" key leaves the
     * initialised empty list.
     */
    @SerializedName("data")
    private ArrayList<FilterItems> dataArrayList = new ArrayList<>();
    /**
     * Same for price_data: a missing key gives an empty list, not null.
     */
    @SerializedName("price_data")
    private ArrayList<PriceData> priceDataArrayList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public ArrayList<FilterItems> getDataArrayList() {
        return dataArrayList;
    }

    public ArrayList<PriceData> getPriceDataArrayList() {
        return priceDataArrayList;
    }
}
