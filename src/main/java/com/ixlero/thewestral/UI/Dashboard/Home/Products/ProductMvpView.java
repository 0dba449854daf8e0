/*
 * Callbacks that ProductPresenter drives: progress show and hide, failure, a first page of
 * results, a further page of results, and the loaded filter types.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import com.ixlero.thewestral.Data.Cart.FilterType;
import com.ixlero.thewestral.Data.ProductData;

import java.util.ArrayList;

public interface ProductMvpView {
    void showProgress();

    void hideProgress();

    void onFailure();

    void onSearchResponse(ArrayList<ProductData> featuredProductsArrayList);

    void onLoadMore(ArrayList<ProductData> loadMoreProductsArrayList);

    void onFilters(ArrayList<FilterType> filterTypeArrayList);
}
