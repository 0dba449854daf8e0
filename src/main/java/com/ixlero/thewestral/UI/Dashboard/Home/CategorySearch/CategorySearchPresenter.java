/*
 * Builds Shopify Storefront GraphQL product queries for a category search screen and reports the
 * results through a CategorySearchMvpView. searchProducts fetches a first page of 12 best-selling
 * products for a query string. loadMoreProducts fetches the next 24 products, starting after the
 * cursor of the last product the caller already holds. Both send the request through the shared
 * ShopifyClient graph client, turn the returned product edges into ProductData with
 * Constants.parseProducts, and call hideProgress before passing results to the view. getFilters
 * relies on Constants.getFilters, which fills the shared Constants.filterTypeArrayList that is
 * then handed on.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Utils.Constants;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONArray;

public class CategorySearchPresenter {

    /**
     * The view that receives every callback; it is fixed at construction and used from the
     * asynchronous request callbacks.
     */
    CategorySearchMvpView searchMvpView;

    public CategorySearchPresenter(CategorySearchMvpView searchMvpView) {
        this.searchMvpView = searchMvpView;
    }

    /**
     * Hands the collections JSON to Constants.getFilters. When its completion callback runs, the
     * view gets the shared Constants.filterTypeArrayList rather than a per-call list, so it sees
     * whatever that shared list holds at that moment.
     */
    public void getFilters(JSONArray collectionsData) {
        Constants.getFilters(collectionsData, () -> searchMvpView.onFilters(Constants.filterTypeArrayList));
    }


    /**
     * Runs the first-page search. sortType becomes the Storefront query string, and category only
     * decides whether the progress indicator is shown.
     */
    public void searchProducts(String category, String sortType) {
        // Progress is shown only for an empty category. With a non-empty one, the hideProgress
        // calls below still run, so the view must accept hiding progress it never showed.
        if (category.isEmpty())
            searchMvpView.showProgress();

        // Each edge's cursor is requested along with the product fields. Constants.parseProducts
        // builds ProductData from these edges, and loadMoreProducts later reads getCursor() from
        // the last product as its after argument. Nested lists such as images, media, variants and
        // collections are capped at 250 per product, and image URLs are requested transformed to
        // at most 1024 by 1024.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .products(productArgument -> {
                    // The first load uses a page size of 12; loadMoreProducts asks for 24.
                    productArgument.first(12);
                    // loadMoreProducts uses the same BEST_SELLING sort. For its cursor to continue
                    // this list, the caller must pass it, as category, the same string given here
                    // as sortType.
                    productArgument.sortKey(Storefront.ProductSortKeys.BEST_SELLING);
                    productArgument.query(sortType);
                }, parameter -> parameter.pageInfo(Storefront.PageInfoQuery::hasNextPage)
                        .edges(productsEdge -> productsEdge
                                .cursor()
                                .node(productsNode -> productsNode
                                        .title()
                                        .description()
                                        .descriptionHtml()
                                        .productType()
                                        .tags()
                                        .vendor()
                                        .availableForSale()
                                        .createdAt()
                                        .handle()
                                        .publishedAt()
                                        .updatedAt()
                                        .totalInventory()
                                        .collections(collectionsArgument -> collectionsArgument
                                                .first(250), collections -> collections
                                                .edges(collectionEdge -> collectionEdge
                                                        .node(Storefront.CollectionQuery::title)))
                                        .compareAtPriceRange(priceRange -> priceRange
                                                .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                                .minVariantPrice(Storefront.MoneyV2Query::amount))
                                        .priceRange(priceRange -> priceRange
                                                .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                                .minVariantPrice(Storefront.MoneyV2Query::amount))
                                        .images(images -> images
                                                .first(250), imageConnection -> imageConnection
                                                .edges(imageEdges -> imageEdges
                                                        .node(imagesNode -> imagesNode.id()
                                                                .transformedSrc(transformedArguments -> transformedArguments
                                                                        .maxWidth(1024)
                                                                        .maxHeight(1024))
                                                                .src()
                                                                .originalSrc())))
                                        .media(mediaArgument -> mediaArgument.first(250), media -> media
                                                .edges(mediaEdge -> mediaEdge
                                                        .node(mediaNode -> mediaNode
                                                                .onVideo(onVideo -> onVideo
                                                                        .sources(sources -> sources
                                                                                .url()
                                                                                .format()))))
                                        ).options(mediaArgument -> mediaArgument.first(250), option -> option
                                                .name()
                                                .values())
                                        .variants(variantArgument -> variantArgument
                                                .first(250), variant -> variant
                                                .edges(variantEdge -> variantEdge
                                                        .node(uniqueVariantNode -> uniqueVariantNode
                                                                .price()
                                                                .title()
                                                                .availableForSale()
                                                                .compareAtPrice()
                                                                .weight()
                                                                .weightUnit()
                                                                .sku()
                                                                .quantityAvailable()
                                                                .available()
                                                                .requiresShipping()
                                                                .currentlyNotInStock()
                                                                .selectedOptions(selectedOptions -> selectedOptions
                                                                        .name()
                                                                        .value())

                                                                .image(image -> image.maxWidth(1024).maxHeight(1024), image -> image
                                                                        .id()
                                                                        .transformedSrc(tSrcArg -> tSrcArg
                                                                                .maxWidth(1024)
                                                                                .maxHeight(1024))
                                                                        .src()
                                                                        .originalSrc())))
                                        )))));

        // enqueue runs the request asynchronously and calls the lambda with either a Success or a
        // failure result. The lambda is a Kotlin function type, which is why it ends by returning
        // Unit.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(productResult -> {
            // Any result that is not a Success goes to the else branch at the bottom.
            if (productResult instanceof GraphCallResult.Success) {
                // This is the raw Success type, so the response data must be cast to
                // Storefront.QueryRoot before products can be read.
                GraphCallResult.Success success = (GraphCallResult.Success) productResult;
                // A response with GraphQL errors hides progress and reports onFailure, not
                // onSearchResponse.
                if (success.getResponse().getHasErrors()) {
                    searchMvpView.hideProgress();
                    searchMvpView.onFailure();
                } else {
                    // Starts empty so a response without a products connection still reaches
                    // onSearchResponse with an empty list instead of null.
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();

                    // parseProducts runs only when the products connection is present; otherwise
                    // the empty list above is delivered.
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getProducts() != null)
                        productDataArrayList = Constants.parseProducts(((Storefront.QueryRoot) success.getResponse().getData()).getProducts().getEdges());

                    // In every branch of this callback, hideProgress is called before the result
                    // or failure callback.
                    searchMvpView.hideProgress();
                    searchMvpView.onSearchResponse(productDataArrayList);
                }
            } else {
                // A transport-level failure also reaches onFailure here.
                searchMvpView.hideProgress();
                searchMvpView.onFailure();
            }
            // Required by the Kotlin function type that the buy3 enqueue callback expects.
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads the next page after the products already shown. productDataArrayList must be
     * non-empty: with an empty list, size() - 1 is -1, and get throws IndexOutOfBoundsException
     * while the query is built, before any request is sent.
     */
    public void loadMoreProducts(ArrayList<ProductData> productDataArrayList, String category) {
        // Uses the same selection set as searchProducts, so loaded pages parse into the same
        // ProductData shape as the first page.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .products(productArgument -> {
                    // Pages here hold 24 products against 12 on the first load. For example, after
                    // a first page of 12, one load brings the total to at most 36.
                    productArgument.first(24);
                    productArgument.sortKey(Storefront.ProductSortKeys.BEST_SELLING);
                    // category plays the role here that sortType plays in searchProducts.
                    productArgument.query(category);
                    // For example, if the list holds 12 products, get(11) supplies the cursor, and
                    // the server returns products from the 13th onward in this ordering.
                    productArgument.after(productDataArrayList.get(productDataArrayList.size() - 1).getCursor());
                }, parameter -> parameter.pageInfo(Storefront.PageInfoQuery::hasNextPage)
                        .edges(productsEdge -> productsEdge
                                .cursor()
                                .node(productsNode -> productsNode
                                        .title()
                                        .description()
                                        .descriptionHtml()
                                        .productType()
                                        .tags()
                                        .vendor()
                                        .availableForSale()
                                        .createdAt()
                                        .handle()
                                        .publishedAt()
                                        .updatedAt()
                                        .totalInventory()
                                        .collections(collectionsArgument -> collectionsArgument
                                                .first(250), collections -> collections
                                                .edges(collectionEdge -> collectionEdge
                                                        .node(Storefront.CollectionQuery::title)))
                                        .compareAtPriceRange(priceRange -> priceRange
                                                .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                                .minVariantPrice(Storefront.MoneyV2Query::amount))
                                        .priceRange(priceRange -> priceRange
                                                .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                                .minVariantPrice(Storefront.MoneyV2Query::amount))
                                        .images(images -> images
                                                .first(250), imageConnection -> imageConnection
                                                .edges(imageEdges -> imageEdges
                                                        .node(imagesNode -> imagesNode.id()
                                                                .transformedSrc(transformedArguments -> transformedArguments
                                                                        .maxWidth(1024)
                                                                        .maxHeight(1024))
                                                                .src()
                                                                .originalSrc())))
                                        .media(mediaArgument -> mediaArgument.first(250), media -> media
                                                .edges(mediaEdge -> mediaEdge
                                                        .node(mediaNode -> mediaNode
                                                                .onVideo(onVideo -> onVideo
                                                                        .sources(sources -> sources
                                                                                .url()
                                                                                .format()))))
                                        ).options(mediaArgument -> mediaArgument.first(250), option -> option
                                                .name()
                                                .values())
                                        .variants(variantArgument -> variantArgument
                                                .first(250), variant -> variant
                                                .edges(variantEdge -> variantEdge
                                                        .node(uniqueVariantNode -> uniqueVariantNode
                                                                .price()
                                                                .title()
                                                                .availableForSale()
                                                                .compareAtPrice()
                                                                .weight()
                                                                .weightUnit()
                                                                .sku()
                                                                .quantityAvailable()
                                                                .available()
                                                                .requiresShipping()
                                                                .currentlyNotInStock()
                                                                .selectedOptions(selectedOptions -> selectedOptions
                                                                        .name()
                                                                        .value())

                                                                .image(image -> image.maxWidth(1024).maxHeight(1024), image -> image
                                                                        .id()
                                                                        .transformedSrc(tSrcArg -> tSrcArg
                                                                                .maxWidth(1024)
                                                                                .maxHeight(1024))
                                                                        .src()
                                                                        .originalSrc())))
                                        )))));

        // Results go to onLoadResponse, a callback separate from the onSearchResponse used for a
        // first page.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(productResult -> {
            if (productResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) productResult;
                // Unlike searchProducts, GraphQL errors here produce no onFailure and no onLoadResponse.
                if (success.getResponse().getHasErrors()) {
                    // Constants.loading is set to true in all three outcomes, before the view is
                    // called. It therefore holds the same value whether the page arrived, came
                    // back with GraphQL errors or failed in transport.
                    Constants.loading = true;
                    searchMvpView.hideProgress();
                } else {
                    Constants.loading = true;
                    ArrayList<ProductData> loadedProducts = new ArrayList<>();

                    // Same null guard as in searchProducts; a missing products connection delivers
                    // an empty page.
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getProducts() != null)
                        loadedProducts = Constants.parseProducts(((Storefront.QueryRoot) success.getResponse().getData()).getProducts().getEdges());

                    searchMvpView.hideProgress();
                    // The view receives only the newly loaded page, not the combined list.
                    searchMvpView.onLoadResponse(loadedProducts);
                }
            } else {
                Constants.loading = true;
                searchMvpView.hideProgress();
                // Transport failures here reach onFailure, unlike the GraphQL-error branch above.
                searchMvpView.onFailure();
            }
            // Kotlin Unit return required by the callback type.
            return Unit.INSTANCE;
        });
    }
}
