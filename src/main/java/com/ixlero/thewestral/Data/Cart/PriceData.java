package com.ixlero.thewestral.Data.Cart;

import com.google.gson.annotations.SerializedName;

/**
 * One price range of a "price" filter group, read with Gson from the filters answer.
 */
public class PriceData {
    @SerializedName("min_price")
    private String min_price = "";
    @SerializedName("max_price")
    private String max_price = "";

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }
}
