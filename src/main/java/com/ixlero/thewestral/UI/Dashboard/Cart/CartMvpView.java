/*
 * Callbacks through which the cart presenter reports stock-check results, completion and failures.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

public interface CartMvpView {
    void onResponse(boolean val, boolean checkPrice);
    void onHideProgress();
    void onFailure();
}
