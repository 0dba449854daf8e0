/*
 * Callbacks the order screen implements to receive loading state, fetched order pages and error
 * messages.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import com.ixlero.thewestral.Data.Order.OrderData;

import java.util.ArrayList;

public interface OrderMvpView {

    void showProgress();

    /**
     * isLoadMore is false for a first page, which replaces the current orders, and true for a page
     * that is appended to them.
     */
    void onResponse(ArrayList<OrderData> orderDataArrayList, boolean isLoadMore);

    void onHideProgress();

    void onFailure(final String appErrorMessage);
}
