/*
 * Callbacks through which RegisterFragment receives sign-up results, progress, failures and
 * errors.
 */
package com.ixlero.thewestral.UI.Register;

import com.ixlero.thewestral.Data.User;

public interface RegisterMvpView {

    void onResponse(User customer);
    void onHideProgress();
    void onFailure();
    void onPasswordReset();
    void onCustomerError(String error, String action);
}
