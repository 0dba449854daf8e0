/*
 * Holds one billing entry as text fields behind getters and setters. It does no parsing or
 * calculation, so callers must convert billing_value, discount_limit and all_product_prices to
 * numbers themselves.
 */
package com.ixlero.thewestral.Data.Cart;

public class BillingData {
    String billing_id = "";
    String billing_name = "";
    String billing_value = "";
    String billing_label = "";
    String billing_type = "";
    String discount_type = "";
    /**
     * Number-like values stay as strings. The "0" defaults let a caller parse them as zero even
     * before any setter runs.
     */
    String discount_limit = "0";
    /**
     * Kept as text rather than a boolean, defaulting to "No". Any check must use the same spelling
     * as the stored value, because nothing here normalises case or wording.
     */
    String isAllowLimit="No";
    String all_product_prices = "0";

    public String getBilling_id() {
        return billing_id;
    }

    /**
     * Like every setter in this class, it stores the argument unchanged, including null or blank
     * values, with no validation.
     */
    public void setBilling_id(String billing_id) {
        this.billing_id = billing_id;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public String getBilling_value() {
        return billing_value;
    }

    public void setBilling_value(String billing_value) {
        this.billing_value = billing_value;
    }

    public String getBilling_label() {
        return billing_label;
    }

    public void setBilling_label(String billing_label) {
        this.billing_label = billing_label;
    }

    public String getBilling_type() {
        return billing_type;
    }

    public void setBilling_type(String billing_type) {
        this.billing_type = billing_type;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_limit() {
        return discount_limit;
    }

    public void setDiscount_limit(String discount_limit) {
        this.discount_limit = discount_limit;
    }

    public String getAll_product_prices() {
        return all_product_prices;
    }

    public void setAll_product_prices(String all_product_prices) {
        this.all_product_prices = all_product_prices;
    }

    public String getIsAllowLimit() {
        return isAllowLimit;
    }

    public void setIsAllowLimit(String isAllowLimit) {
        this.isAllowLimit = isAllowLimit;
    }
}
