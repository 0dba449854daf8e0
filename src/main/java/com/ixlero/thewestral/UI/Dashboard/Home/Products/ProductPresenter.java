/*
 * Builds product queries against the Storefront GraphQL API with the Shopify Buy SDK and reports
 * the parsed results to a ProductMvpView. There are two paired flows: a search or sorted listing
 * (searchProducts, then loadMoreData) and a collection listing (productsByCollectionId, then
 * loadProductsByCollectionId). The first call of each pair fetches 12 products and hands them to
 * onSearchResponse. The follow-up call fetches up to 24 more after the cursor of the last product
 * already held and hands them to onLoadMore. All four requests select the same product fields,
 * which Constants.parseProducts turns into ProductData, and the follow-ups set the shared
 * Constants.loading flag when their response arrives.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Utils.Constants;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONArray;

/**
 * Keeps no request state of its own. Each method builds a new query, sends it with enqueue and
 * returns at once, and the outcome reaches mvpView later from the callback. Nothing here cancels a
 * request or tracks which one is current, so overlapping calls each report back separately.
 */
public class ProductPresenter {

    /**
     * Target of every callback. It is assigned once by the constructor and used without a null
     * check, so callers must pass a non-null view.
     */
    ProductMvpView mvpView;

    public ProductPresenter(ProductMvpView productMvpView) {
        // Kept for the presenter's lifetime; every response, however late, is delivered to this
        // same view.
        mvpView = productMvpView;
    }

    /**
     * Fetches the first page of a product search or sorted listing and delivers it through
     * onSearchResponse. The cursor argument is not sent to the server; it only decides whether a
     * progress indicator is shown, with an empty string meaning a fresh first page. Example:
     * searchProducts("", "boots") shows progress and asks for the 12 products ranked most relevant
     * to "boots".
     */
    public void searchProducts(String cursor, String searchText) {
        if (cursor.isEmpty()) {
            // Only the first page shows progress; the matching hideProgress in the callback runs
            // either way.
            mvpView.showProgress();
        }
        // A client is fetched on every call rather than kept in a field. Whether getGraphClient
        // returns a new or shared instance is decided in ShopifyClient.
        GraphClient client = ShopifyClient.getGraphClient();
        // The nested lambdas only describe which fields to request; enqueue sends the request
        // later. GraphQL returns only the fields asked for, so anything read from a product after
        // parsing must be selected here. The same selection is repeated in the other three queries
        // of this class.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery ->
                rootQuery.products(arguments -> {
                                    // Page size for the first page; follow-up pages from
                                    // loadMoreData ask for 24.
                                    arguments.first(12);
                                    // With search text, results are ordered by relevance to that
                                    // text. Without it, the order comes from the sort key stored
                                    // on Constants.sliderHeader.
                                    if (searchText.length() > 0) {
                                        arguments.sortKey(Storefront.ProductSortKeys.RELEVANCE);
                                    } else {
                                        // valueOf is the standard enum lookup, so the stored key
                                        // must spell a ProductSortKeys constant exactly, for
                                        // example "TITLE". A string such as "title" throws
                                        // IllegalArgumentException.
                                        arguments.sortKey(Storefront.ProductSortKeys.valueOf(Constants.sliderHeader.getSortKey()));
                                    }
                                    // The text is passed even when empty, whereas loadMoreData
                                    // only sets it for non-empty text.
                                    arguments.query(searchText);
                                }
                        ,
                        connection -> connection.pageInfo(pageInfo -> pageInfo.hasNextPage())
                                .edges(e -> e.cursor().node(node ->
                                        node.title()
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
                                                .collections(collectionArguments -> collectionArguments.first(250),
                                                        collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))
                                                .compareAtPriceRange(range ->
                                                        range.maxVariantPrice(priceArguments -> priceArguments.amount())
                                                                .minVariantPrice(qPriceArguments -> qPriceArguments.amount())
                                                )
                                                .priceRange(range ->
                                                        range
                                                                .maxVariantPrice(price ->
                                                                        price.amount())
                                                                .minVariantPrice(price ->
                                                                        price.amount())
                                                )
                                                .images(imageArg -> imageArg.first(250),
                                                        connection1 ->
                                                                connection1
                                                                        .edges(edge ->
                                                                                edge.node(image ->
                                                                                        image
                                                                                                .id()
                                                                                                .transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                                .src()
                                                                                                .originalSrc()))
                                                )
                                                .media(mediaArgument -> mediaArgument.first(250),
                                                        mediaConnection -> mediaConnection
                                                                .edges(mediaEdges -> mediaEdges.node(mediaQuery ->
                                                                        mediaQuery.onVideo(videoQuery ->
                                                                                videoQuery.sources(source ->
                                                                                        source.url().format()))))
                                                )
                                                .options(arguments1 -> arguments1.first(250), connection1 -> connection1
                                                        .name()
                                                        .values()
                                                )
                                                .variants(productVariantArguments -> productVariantArguments.first(250),
                                                        connection1 -> connection1.edges(edge ->
                                                                edge.node(variant -> {
                                                                    // For each variant the query asks for price,
                                                                    // compare-at price, stock flags, selected option
                                                                    // name/value pairs and an image. Each image is
                                                                    // requested both as its original URL and as a
                                                                    // transformed version capped at 1024 by 1024 pixels.
                                                                    // The product-level connections (collections,
                                                                    // images, media, options, variants) each ask for at
                                                                    // most 250 entries, so entries beyond 250 are not
                                                                    // fetched.
                                                                    variant.price()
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
                                                                            .selectedOptions(selectedOption -> selectedOption
                                                                                    .name()
                                                                                    .value())
                                                                            .image(image1Args -> image1Args
                                                                                            .maxWidth(1024).maxHeight(1024),
                                                                                    connection2 -> connection2.id().transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                            .src().originalSrc());

                                                                }))
                                                )
                                                .collections(collectionArguments -> collectionArguments.first(250),
                                                        collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))


                                )
                        )
                )
        );

        // enqueue sends the request and returns immediately. The lambda runs when the result
        // arrives, as either a Success or some other result type.
        client.queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                // The cast is unchecked; its generic type is assumed from the query built above.
                GraphCallResult.Success<Storefront.QueryRoot> response = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // A response that arrived but carries GraphQL errors is treated like a transport
                // failure, and any partial data is ignored.
                if (response.getResponse().getHasErrors()) {
                    mvpView.hideProgress();
                    mvpView.onFailure();
                } else {
                    // If the products field is null, the view still gets onSearchResponse, with an
                    // empty list, rather than onFailure.
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
                    if (response.getResponse().getData().getProducts() != null) {
                        productDataArrayList = Constants.parseProducts(response.getResponse().getData().getProducts().getEdges());
                    }
                    // hideProgress runs on every path before the result callback, including when
                    // showProgress was skipped for a non-empty cursor.
                    mvpView.hideProgress();
                    mvpView.onSearchResponse(productDataArrayList);
                }
            } else {
                mvpView.hideProgress();
                // Any non-Success result, such as a network error, ends here.
                mvpView.onFailure();
            }
            // The SDK callback is a Kotlin function returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches the page after the last product already held and delivers it through onLoadMore.
     * productDataArrayList_total must be non-empty, since its last element supplies the cursor; an
     * empty list throws IndexOutOfBoundsException before any request is sent. No progress is shown
     * for this request. Example: with 12 products held whose last cursor is c12, the request asks
     * for up to 24 products after c12, that is items 13 to 36.
     */
    public void loadMoreData(ArrayList<ProductData> productDataArrayList_total, String searchText) {
        GraphClient client = ShopifyClient.getGraphClient();
        // Same field selection as searchProducts. Only the page size, the cursor and the handling
        // of empty text differ.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery ->
                rootQuery.products(arguments -> {
                                    // 24 per follow-up page, twice the first page's 12.
                                    arguments.first(24);
                                    // The search text is only added when non-empty. The next check
                                    // repeats the same condition to pick the sort key: RELEVANCE
                                    // with text, the slider's key without it.
                                    if (searchText.length() > 0) {
                                        arguments.query(searchText);
                                    }
                                    if (searchText.length() > 0) {
                                        arguments.sortKey(Storefront.ProductSortKeys.RELEVANCE);
                                    } else {
                                        // Same enum lookup as in searchProducts, with the same
                                        // exact-spelling rule for the stored key.
                                        arguments.sortKey(Storefront.ProductSortKeys.valueOf(Constants.sliderHeader.getSortKey()));
                                    }
                                    // Pagination is by cursor, not offset: the page starts right
                                    // after the product whose cursor is given. The held list's
                                    // last element must therefore be the last product the server
                                    // returned.
                                    arguments.after(productDataArrayList_total.get(productDataArrayList_total.size() - 1).getCursor());
                                }
                        ,
                        connection -> connection.pageInfo(pageInfo -> pageInfo.hasNextPage())
                                .edges(e -> e.cursor().node(node ->
                                        node.title()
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

                                                .collections(collectionArguments -> collectionArguments.first(250),
                                                        collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))
                                                .compareAtPriceRange(range ->
                                                        range.maxVariantPrice(priceArguments -> priceArguments.amount())
                                                                .minVariantPrice(qPriceArguments -> qPriceArguments.amount())
                                                )
                                                .priceRange(range ->
                                                        range
                                                                .maxVariantPrice(price ->
                                                                        price.amount())
                                                                .minVariantPrice(price ->
                                                                        price.amount())
                                                )
                                                .images(imageArg -> imageArg.first(250),
                                                        connection1 ->
                                                                connection1
                                                                        .edges(edge ->
                                                                                edge.node(image ->
                                                                                        image
                                                                                                .id()
                                                                                                .transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                                .src()
                                                                                                .originalSrc()))
                                                )
                                                .media(mediaArgument -> mediaArgument.first(250),
                                                        mediaConnection -> mediaConnection
                                                                .edges(mediaEdges -> mediaEdges.node(mediaQuery ->
                                                                        mediaQuery.onVideo(videoQuery ->
                                                                                videoQuery.sources(source ->
                                                                                        source.url().format()))))
                                                )
                                                .options(arguments1 -> arguments1.first(250), connection1 -> connection1
                                                        .name().values()
                                                )
                                                .variants(productVariantArguments -> productVariantArguments.first(250),
                                                        connection1 -> connection1.edges(edge ->
                                                                edge.node(variant -> {
                                                                    variant.price()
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
                                                                            .selectedOptions(selectedOption -> selectedOption
                                                                                    .name()
                                                                                    .value())
                                                                            .image(image1Args -> image1Args
                                                                                            .maxWidth(1024).maxHeight(1024),
                                                                                    connection2 -> connection2.id().transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                            .src().originalSrc());

                                                                })
                                                        )
                                                )
                                                .collections(collectionArguments -> collectionArguments.first(250),
                                                        collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))


                                )
                        )
                )
        );

        // Splits outcomes the same way as searchProducts, but the error paths report differently.
        client.queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> response = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                if (response.getResponse().getHasErrors()) {
                    // On GraphQL errors the shared Constants.loading flag is set and progress is
                    // hidden, but neither onFailure nor onLoadMore is called. The view therefore
                    // receives nothing for this request.
                    Constants.loading = true;
                    mvpView.hideProgress();
                } else {
                    // The flag is set on every outcome of a follow-up request. Code that reads
                    // Constants.loading sees true once this response has been handled, whatever it
                    // contained.
                    Constants.loading = true;
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
                    // A null products field yields an empty page, not a failure.
                    if (response.getResponse().getData().getProducts() != null) {
                        productDataArrayList = Constants.parseProducts(response.getResponse().getData().getProducts().getEdges());
                    }
                    mvpView.hideProgress();
                    // An empty list, for example when no products follow the cursor, still goes to
                    // onLoadMore.
                    mvpView.onLoadMore(productDataArrayList);
                }
            } else {
                // Transport failures, unlike the GraphQL errors above, also reach onFailure.
                Constants.loading = true;
                mvpView.hideProgress();
                mvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches the first 12 products of one collection and delivers them through onSearchResponse,
     * the same callback a search uses. sortKey must name a ProductCollectionSortKeys constant
     * exactly, for example "TITLE"; this is a different enum from the search sort keys, and a
     * misspelt name throws IllegalArgumentException. Unlike searchProducts, this method never
     * calls showProgress, though its callback still calls hideProgress.
     */
    public void productsByCollectionId(String collectionId, String sortKey) {
        GraphClient client = ShopifyClient.getGraphClient();
        // The collection is looked up as a generic node by its global ID. The onCollection
        // fragment requests products only when that node is a collection, and pageInfo is not
        // requested here.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery ->
                rootQuery.node(new ID(collectionId), nodeArguments -> nodeArguments.onCollection(collection -> collection.products(arguments ->
                                        arguments.first(12).sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKey))
                                ,
                                connection -> connection
                                        .edges(e -> e.cursor().node(node ->
                                                node.title()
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

                                                        .collections(collectionArguments -> collectionArguments.first(250),
                                                                collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))
                                                        .compareAtPriceRange(range ->
                                                                range.maxVariantPrice(priceArguments -> priceArguments.amount())
                                                                        .minVariantPrice(qPriceArguments -> qPriceArguments.amount())
                                                        )
                                                        .priceRange(range ->
                                                                range
                                                                        .maxVariantPrice(price ->
                                                                                price.amount())
                                                                        .minVariantPrice(price ->
                                                                                price.amount())
                                                        )
                                                        .images(imageArg -> imageArg.first(250),
                                                                connection1 ->
                                                                        connection1
                                                                                .edges(edge ->
                                                                                        edge.node(image ->
                                                                                                image
                                                                                                        .id()
                                                                                                        .transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                                        .src()
                                                                                                        .originalSrc()))
                                                        )
                                                        .media(mediaArgument -> mediaArgument.first(250),
                                                                mediaConnection -> mediaConnection
                                                                        .edges(mediaEdges -> mediaEdges.node(mediaQuery ->
                                                                                mediaQuery.onVideo(videoQuery ->
                                                                                        videoQuery.sources(source ->
                                                                                                source.url().format()))))
                                                        )
                                                        .options(arguments1 -> arguments1.first(250), connection1 -> connection1
                                                                .name()
                                                                .values()
                                                        )
                                                        .variants(productVariantArguments -> productVariantArguments.first(250),
                                                                connection1 -> connection1.edges(edge ->
                                                                        edge.node(variant -> {
                                                                            // The variant fields and the 250-entry limits match
                                                                            // searchProducts, so Constants.parseProducts
                                                                            // receives edges of the same shape from all four
                                                                            // queries.
                                                                            variant.price()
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
                                                                                    .selectedOptions(selectedOption -> selectedOption
                                                                                            .name()
                                                                                            .value())
                                                                                    .image(image1Args -> image1Args
                                                                                                    .maxWidth(1024).maxHeight(1024),
                                                                                            connection2 -> connection2.id().transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                                    .src().originalSrc());
                                                                        }))
                                                        )
                                                        .collections(collectionArguments -> collectionArguments.first(250),
                                                                collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))
                                        )
                                )
                        )
                )
                )
        );

        client.queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> response = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // GraphQL errors reach onFailure here, unlike in the follow-up methods.
                if (response.getResponse().getHasErrors()) {
                    mvpView.hideProgress();
                    mvpView.onFailure();
                } else {
                    // Starts empty so that a missing node still produces an empty result for the
                    // view.
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
                    // A null node yields an empty list for onSearchResponse. Otherwise the node is
                    // cast to Collection, which assumes collectionId names a collection; a node of
                    // another type would throw ClassCastException inside this callback.
                    if (response.getResponse().getData().getNode() != null) {
                        productDataArrayList = Constants.parseProducts(((Storefront.Collection) response.getResponse().getData().getNode()).getProducts().getEdges());
                    }
                    mvpView.hideProgress();
                    mvpView.onSearchResponse(productDataArrayList);
                }
            } else {
                mvpView.hideProgress();
                mvpView.onFailure();
            }
            // Returns Unit.INSTANCE, as the Kotlin callback type requires.
            return Unit.INSTANCE;
        });
    }

    /**
     * Follow-up to productsByCollectionId: fetches up to 24 more products of the same collection
     * after the last one in productData and delivers them through onLoadMore. productData must be
     * non-empty. collectionId and sortKey should match the first page, since the cursor marks a
     * position in that collection's ordering. Example: after a first page of 12 sorted by "PRICE",
     * calling this with the same id and "PRICE" asks for products 13 to 36.
     */
    public void loadProductsByCollectionId(ArrayList<ProductData> productData, String collectionId, String sortKey) {
        GraphClient client = ShopifyClient.getGraphClient();
        // Page size, sort key and cursor are chained on one builder. The cursor is read from
        // productData while the query is being built, so later changes to the list do not affect
        // this request.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery ->
                rootQuery.node(new ID(collectionId), nodeArguments -> nodeArguments.onCollection(collection -> collection.products(arguments ->
                                        arguments.first(24).sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKey))
                                                .after(productData.get(productData.size() - 1).getCursor())
                                ,
                                connection -> connection
                                        .edges(e -> e.cursor().node(node ->
                                                node.title()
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

                                                        .collections(collectionArguments -> collectionArguments.first(250),
                                                                collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))
                                                        .compareAtPriceRange(range ->
                                                                range.maxVariantPrice(priceArguments -> priceArguments.amount())
                                                                        .minVariantPrice(qPriceArguments -> qPriceArguments.amount())
                                                        )
                                                        .priceRange(range ->
                                                                range
                                                                        .maxVariantPrice(price ->
                                                                                price.amount())
                                                                        .minVariantPrice(price ->
                                                                                price.amount())
                                                        )
                                                        .images(imageArg -> imageArg.first(250),
                                                                connection1 ->
                                                                        connection1
                                                                                .edges(edge ->
                                                                                        edge.node(image ->
                                                                                                image
                                                                                                        .id()
                                                                                                        .transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                                        .src()
                                                                                                        .originalSrc()))
                                                        )
                                                        .media(mediaArgument -> mediaArgument.first(250),
                                                                mediaConnection -> mediaConnection
                                                                        .edges(mediaEdges -> mediaEdges.node(mediaQuery ->
                                                                                mediaQuery.onVideo(videoQuery ->
                                                                                        videoQuery.sources(source ->
                                                                                                source.url().format()))))
                                                        )
                                                        .options(arguments1 -> arguments1.first(250), connection1 -> connection1
                                                                .name()
                                                                .values()
                                                        )
                                                        .variants(productVariantArguments -> productVariantArguments.first(250),
                                                                connection1 -> connection1.edges(edge ->
                                                                        edge.node(variant -> {
                                                                            // Same variant selection as in the other three
                                                                            // queries.
                                                                            variant.price()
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
                                                                                    .selectedOptions(selectedOption -> selectedOption
                                                                                            .name()
                                                                                            .value())
                                                                                    .image(image1Args -> image1Args
                                                                                                    .maxWidth(1024).maxHeight(1024),
                                                                                            connection2 -> connection2.id().transformedSrc(transformedSrcArguments -> transformedSrcArguments.maxWidth(1024).maxHeight(1024))
                                                                                                    .src().originalSrc());
                                                                        }))
                                                        )
                                                        .collections(collectionArguments -> collectionArguments.first(250),
                                                                collectionConnection -> collectionConnection.edges(collectionEdge -> collectionEdge.node(Storefront.CollectionQuery::title)))
                                        )
                                )
                        )
                )
                )
        );

        // Result handling mirrors loadMoreData. The shared loading flag is set on every outcome,
        // GraphQL errors only hide progress, and transport failures also call onFailure.
        client.queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> response = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                if (response.getResponse().getHasErrors()) {
                    Constants.loading = true;
                    mvpView.hideProgress();
                } else {
                    Constants.loading = true;
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
                    // As in productsByCollectionId, a null node gives an empty page and a node
                    // that is not a collection fails the cast.
                    if (response.getResponse().getData().getNode() != null) {
                        productDataArrayList = Constants.parseProducts(((Storefront.Collection) response.getResponse().getData().getNode()).getProducts().getEdges());
                    }
                    mvpView.hideProgress();
                    // An empty list still reaches onLoadMore.
                    mvpView.onLoadMore(productDataArrayList);
                }
            } else {
                Constants.loading = true;
                mvpView.hideProgress();
                mvpView.onFailure();
            }
            // Returns Unit.INSTANCE, as the Kotlin callback type requires.
            return Unit.INSTANCE;
        });
    }

    /**
     * Hands the raw filter definitions to Constants.getFilters and, through its callback, passes
     * Constants.filterTypeArrayList to onFilters. The list is read when the callback runs, not
     * when getFilters is called, so the view gets whatever that shared static list holds at that
     * moment. No progress callbacks are made for filters.
     */
    public void getFilters(JSONArray filtersArray) {
        Constants.getFilters(filtersArray, () -> mvpView.onFilters(Constants.filterTypeArrayList));
    }

}
