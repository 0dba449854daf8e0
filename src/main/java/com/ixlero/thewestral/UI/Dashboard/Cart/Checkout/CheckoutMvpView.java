/*
 * Declares the callbacks through which checkout results reach the screen: API responses with user
 * data, failure messages, hiding progress, and discount outcomes.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import com.ixlero.thewestral.Data.User;

import org.json.JSONObject;

public interface CheckoutMvpView {
    void onResponse(String apiName, JSONObject jsonObject, User user);

    void onFailure(String msg);

    void onHideProgress();

    void onDiscountBill(String discount, JSONObject billingObj, String discount_type);

    void onDiscountLimit(int i, String message, String action);

}
