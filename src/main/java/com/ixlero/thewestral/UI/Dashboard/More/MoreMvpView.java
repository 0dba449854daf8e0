/*
 * Callbacks a view implements to learn how a logout request ended.
 */
package com.ixlero.thewestral.UI.Dashboard.More;

public interface MoreMvpView {
    void onUserError(String message);

    void onResponse();

    void onFailure();

    void hideProgress();
}
