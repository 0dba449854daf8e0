/*
 * Callbacks HomePresenter uses to report a created address, an error message, or hidden progress.
 */
package com.ixlero.thewestral.UI.Dashboard.Home;

import com.ixlero.thewestral.Data.AddressData;

public interface HomeMvpView {

    void onAddressResponse(AddressData data);
    void onFailure(String message);
    void onHideProgress();
}
