/*
 * Carries one order as a mutable bean: identifiers, date and time, address, item summary, prices,
 * status, tracking, cancellation, rating, and its product and billing lines. Prices are kept as
 * text. The three price fields start at "0" and every other string starts at "", so a fresh or
 * partly filled order shows zero amounts and blank text rather than null. The two lists are public
 * and are also handed out as is by their getters, so callers that add lines change the list this
 * order holds.
 */
package com.ixlero.thewestral.Data.Order;

import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.Data.ProductData;
import java.util.ArrayList;

/**
 * One order, as listed and shown in detail. Persisted with Gson (the order list), so it
 * keeps a no-arg constructor and its lists start empty.
 */
public class OrderData {
    private String original_id = "";
    private String order_id = "";
    private String order_name = "";
    private String number = "";
    private String cursor = "";
    private String order_date = "";
    private String order_time = "";
    private String order_address = "";
    private String order_items = "";
    /**
     * Amount held as a string. It starts at "0" so code that parses it gets a number even when no
     * price was ever set, unlike the other strings, which start empty.
     */
    private String order_price = "0";
    private String subtotal_price = "0";
    private String shipping_price = "0";
    private String order_status = "";
    private String order_url = "";
    private String trackingCompany = "";
    private String cancelAt = "";
    private String cancelReason = "";
    private String rating = "";
    /**
     * Created empty so a new order, or one Gson builds without this key, still has a list. With no
     * setter, only direct field assignment or Gson replaces the list object itself.
     */
    public ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    /**
     * Same rules as productDataArrayList: starts empty, is public, and is shared with whoever
     * calls getBillingDataArrayList.
     */
    public ArrayList<BillingData> billingDataArrayList = new ArrayList<>();

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public String getOrder_items() {
        return order_items;
    }

    public void setOrder_items(String order_items) {
        this.order_items = order_items;
    }

    public String getOrder_price() {
        return order_price;
    }

    /**
     * No format check is made, so whatever text is passed, null included, replaces the "0"
     * default.
     */
    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setSubtotal_price(String subtotal_price) {
        this.subtotal_price = subtotal_price;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getTrackingCompany() {
        return trackingCompany;
    }

    public void setTrackingCompany(String trackingCompany) {
        this.trackingCompany = trackingCompany;
    }

    public String getCancelAt() {
        return cancelAt;
    }

    public void setCancelAt(String cancelAt) {
        this.cancelAt = cancelAt;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the live list, not a copy. An item added by the caller becomes part of this order,
     * and of what Gson later writes.
     */
    public ArrayList<ProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    public ArrayList<BillingData> getBillingDataArrayList() {
        return billingDataArrayList;
    }
}
