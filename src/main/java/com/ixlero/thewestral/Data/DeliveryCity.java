/*
 * Plain holder of one city's delivery charge settings, kept as strings.
 */
package com.ixlero.thewestral.Data;

/**
 * Delivery charge settings of one city, from the app config.
 */
public class DeliveryCity {
    private String city = "";
    /**
     * Defaults to "0" rather than "", so Integer.parseInt or Double.parseDouble on an unset value
     * gives 0 instead of a NumberFormatException.
     */
    private String price = "0";
    /**
     * Also defaults to "0", so parsing it is safe in the same way before it is set.
     */
    private String free_delivery = "0";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFree_delivery() {
        return free_delivery;
    }

    public void setFree_delivery(String free_delivery) {
        this.free_delivery = free_delivery;
    }
}
