/*
 * Callback contract a category search screen implements so CategorySearchPresenter can toggle
 * progress and deliver filters, first-page results, later pages and failures.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import com.ixlero.thewestral.Data.Cart.FilterType;
import com.ixlero.thewestral.Data.ProductData;

import java.util.ArrayList;

public interface CategorySearchMvpView {

    void showProgress();
    void hideProgress();
    void onFilters(ArrayList<FilterType> types);
    void onSearchResponse(ArrayList<ProductData> productDataArrayList);
    void onLoadResponse(ArrayList<ProductData> productDataArrayList);
    void onFailure();
}
