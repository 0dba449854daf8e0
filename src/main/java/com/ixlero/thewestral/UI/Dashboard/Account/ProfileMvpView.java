/*
 * Callbacks a view implements to receive profile and address results, errors and progress ends.
 */
package com.ixlero.thewestral.UI.Dashboard.Account;

public interface ProfileMvpView {

    void onProfileUpdate();

    void onCustomerError(String errorMessage);

    void onAddressUpdate(String msg);

    void onHideProgress();

    void onFailure();

}
