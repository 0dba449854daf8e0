/*
 * Plain holder of one delivery date or slot and whether it is the chosen one.
 */
package com.ixlero.thewestral.Data.Cart;

/**
 * One delivery date or time slot offered at checkout.
 */
public class DeliveryDateData {
    private String id = "";
    private String name = "";
    /**
     * date, day and deliveryTime are kept as display strings and never parsed here, so comparing
     * them compares text.
     */
    private String date = "";
    private String day = "";
    private String deliveryTime = "";
    /**
     * Free text; nothing here interprets the status.
     */
    private String status = "";
    /**
     * Starts false; any rule such as only one chosen slot has to be kept by whoever calls
     * setSelected.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
