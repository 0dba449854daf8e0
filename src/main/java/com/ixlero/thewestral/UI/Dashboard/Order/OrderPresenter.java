/*
 * Loads the signed-in customer's orders from the Shopify Storefront GraphQL API and reports each
 * outcome to an OrderMvpView. getOrders fetches the first page. loadMore fetches the next page,
 * starting after the cursor of the last order already held in Constants' order list. Both build a
 * query, enqueue it on the shared graph client and, in the callback, always hide progress first.
 * They then either hand the edges to Constants.parseOrders and pass the resulting list to
 * onResponse, or send a message to onFailure. loadMore also sets the shared Constants.loading flag
 * on every outcome, which getOrders never touches.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.Storefront.MoneyV2Query;
import com.shopify.buy3.Storefront.OrderEdge;
import com.shopify.buy3.Storefront.OrderSortKeys;
import com.shopify.buy3.Storefront.PageInfoQuery;
import com.shopify.buy3.Storefront.PricingPercentageValueQuery;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Keeps no order data of its own; the fetched list and the paging flag live in Constants, and
 * results only flow out through the view callbacks.
 */
public class OrderPresenter {
    /**
     * The view that receives every progress, success and failure callback, set once in the
     * constructor.
     */
    OrderMvpView orderMvpView;

    public OrderPresenter(OrderMvpView orderMvpView)
    {
        this.orderMvpView = orderMvpView;
    }

    /**
     * Returns at once; the result arrives later through the view. The customer is picked by the
     * current user's access token, read when the query is built.
     */
    public void getOrders()
    {
        // Each edge's cursor is selected because loadMore pages from the cursor of the last stored
        // order. The nested connections (discount applications, line items, fulfillment tracking
        // info) each ask for at most 250 entries, so an order with more than that is cut at 250. A
        // discount's value is a union, so both fragments are asked for: a fixed amount with
        // currency, or a percentage. onDiscountCodeApplication adds the code and its applicable
        // flag when the discount came from a code.
        QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .customer(UserHelper.getCurrentUser().getAccess_token(), query1 -> query1
                        .orders(args -> {
                                    // Up to 12 orders. reverse(true) flips the ascending
                                    // PROCESSED_AT order, so the most recently processed orders
                                    // come first; loadMore uses the same sort so its pages carry
                                    // on from here.
                                    args.first(12)
                                            .reverse(true)
                                            .sortKey(OrderSortKeys.PROCESSED_AT);
                                },
                                query2 ->
                            query2.pageInfo(PageInfoQuery::hasNextPage)
                                        .edges( (query11 -> query11
                                        .cursor()
                                .node((query3 -> query3
                                    .name()
                                    .email()
                                    .currencyCode()
                                    .phone()
                                    .orderNumber()
                                    .financialStatus()
                                    .fulfillmentStatus()
                                    .canceledAt()
                                    .cancelReason()
                                    .processedAt()
                                    .shippingAddress(query31 -> query31
                                            .zip()
                                            .city()
                                            .country()
                                            .address1()
                                            .address2()
                                            .formattedArea())
                                    .subtotalPriceV2(MoneyV2Query::amount)
                                    .discountApplications(args -> args
                                                    .first(250),
                                            query4 -> query4
                                                    .edges(doubleQuery -> doubleQuery
                                            .node(doubleQuery1 -> doubleQuery1
                                                    .targetSelection()
                                                    .targetType()
                                                    .allocationMethod()
                                                    .value(discountValueQuery ->
                                                            discountValueQuery.onMoneyV2(discountValueMoneyQuery -> discountValueMoneyQuery
                                                                            .amount()
                                                                            .currencyCode())
                                                                    .onPricingPercentageValue(PricingPercentageValueQuery::percentage))
                                                    .onDiscountCodeApplication(discountCodeQuery-> discountCodeQuery
                                                            .allocationMethod()
                                                            .targetSelection()
                                                            .targetType()
                                                            .applicable()
                                                            .code()
                                                            .value(discountValueQuery ->
                                                                    discountValueQuery.onMoneyV2(discountValueMoneyQuery -> discountValueMoneyQuery
                                                                                    .amount()
                                                                                    .currencyCode())
                                                                            .onPricingPercentageValue(PricingPercentageValueQuery::percentage))))))
                                    .totalShippingPriceV2(MoneyV2Query::amount)
                                    .totalPriceV2(MoneyV2Query::amount)
                                    .lineItems(args -> args
                        .first(250), doubleQuery -> doubleQuery
                                .edges((query12) -> query12
                                        .node(query13 -> query13
                                                .title()
                                                .currentQuantity()
                                                .quantity()
                                                .originalTotalPrice(MoneyV2Query::amount)
                                                .variant(query121 -> query121
                                                        .title()
                                                        .priceV2(MoneyV2Query::amount)))))

                                            .successfulFulfillments(args -> args
                                                    .first(250), query13 -> query13
                                                    .trackingCompany()
                                                    .trackingInfo(args1 -> args1
                                                            .first(250), query14 -> query14
                                                            .number()
                                                            .url()))))


                                                                                        )))));

        // enqueue runs the callback off the calling path with either a Success or some other
        // result; the lambda returns Unit because the callback is a Kotlin function type.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(graphCallResult -> {
            List<OrderEdge> orderEdges;
            // Starts empty and is only replaced on the success path.
            ArrayList<OrderData> orderDataArrayList = new ArrayList<>();

            // Any result other than Success, such as a transport failure, goes to the else branch
            // and gets the same generic message as a GraphQL error.
            if (graphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success<QueryRoot> data = (GraphCallResult.Success<QueryRoot>) graphCallResult;

                // A response can arrive yet still carry GraphQL errors; then the data is not read
                // at all.
                if (data.getResponse().getHasErrors()) {

                    orderMvpView.onHideProgress();
                    orderMvpView.onFailure("There was an error communicating with the server. Please try again");

                } else {

                    // No customer came back for the token, so the view is told the session timed
                    // out and nothing is parsed.
                    if (data.getResponse().getData().getCustomer() == null) {
                        orderMvpView.onHideProgress();
                        orderMvpView.onFailure("User Session Time Out");
                        return null;
                    }

                    orderEdges = data.getResponse().getData().getCustomer().getOrders().getEdges();

                    // All mapping from GraphQL edges to OrderData is done by
                    // Constants.parseOrders; this class does none of its own.
                    orderDataArrayList = Constants.parseOrders(orderEdges);

                    orderMvpView.onHideProgress();
                    // The false flag marks a getOrders result; loadMore passes true for its page.
                    orderMvpView.onResponse(orderDataArrayList, false);
                }

            } else {
                orderMvpView.onHideProgress();
                orderMvpView.onFailure("There was an error communicating with the server. Please try again");
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Requires Constants.getOrderDataArrayList() to hold at least one order. With an empty list,
     * size() - 1 is -1 and get throws IndexOutOfBoundsException before any request is made.
     */
    public void loadMore() {
        // Uses the cursor of the last stored order. With 12 orders stored, this is the order at
        // index 11, so the server returns the orders that follow it.
        String cursor = Constants.getOrderDataArrayList().get(Constants.getOrderDataArrayList().size() - 1).getCursor();
        QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .customer(UserHelper.getCurrentUser().getAccess_token(),
                        query1 -> query1
                        .orders(args -> {
                                    // Up to 24 orders after that cursor. reverse and sortKey must
                                    // match getOrders, or the cursor would page through a
                                    // different ordering.
                                    args.first(24)
                                            .after(cursor)
                                            .reverse(true)
                                            .sortKey(OrderSortKeys.PROCESSED_AT);
                                },
                                query2 -> query2.pageInfo(PageInfoQuery::hasNextPage)
                                        .edges((query11 -> query11
                                        .cursor()
                                .node((query3 -> query3
                                    .name()
                                    .email()
                                    .currencyCode()
                                    .phone()
                                    .orderNumber()
                                    .financialStatus()
                                    .fulfillmentStatus()
                                    .canceledAt()
                                    .cancelReason()
                                    .processedAt()
                                    .customerLocale()
                                    .edited()
                                    .shippingAddress(query31 -> query31
                                            .zip()
                                            .city()
                                            .country()
                                            .address1()
                                            .address2()
                                            .formattedArea())
                                    .discountApplications(args -> args
                                                    .first(250),
                                            query4 -> query4
                                                    .edges(doubleQuery -> doubleQuery
                                            .node(doubleQuery1 -> doubleQuery1
                                                    .targetSelection()
                                                    .targetType()
                                                    .allocationMethod()
                                                    .value(discountValueQuery -> discountValueQuery
                                                            .onMoneyV2(discountValueMoneyQuery -> discountValueMoneyQuery
                                                                            .amount()
                                                                            .currencyCode())
                                                                    .onPricingPercentageValue(PricingPercentageValueQuery::percentage))
                                                    .onDiscountCodeApplication(discountCodeQuery-> discountCodeQuery
                                                            .allocationMethod()
                                                            .targetSelection()
                                                            .targetType()
                                                            .applicable()
                                                            .code()
                                                            .value(discountValueQuery ->
                                                            discountValueQuery.onMoneyV2(discountValueMoneyQuery -> discountValueMoneyQuery
                                                                            .amount()
                                                                            .currencyCode())
                                                                    .onPricingPercentageValue(PricingPercentageValueQuery::percentage))))))

                                    .subtotalPriceV2(MoneyV2Query::amount)
                                    .totalShippingPriceV2(MoneyV2Query::amount)
                                    .totalPriceV2(MoneyV2Query::amount)
                                    .lineItems(args -> args
                        .first(250), doubleQuery -> doubleQuery
                                .edges(query12 -> query12
                                        .node(query13 -> query13
                                                .title()
                                                .currentQuantity()
                                                .quantity()
                                                .originalTotalPrice(MoneyV2Query::amount)
                                                .customAttributes(doubleQuery2 -> doubleQuery2
                                                        .key()
                                                        .value())
                                                .variant(query121 -> query121.title()
                                                        .priceV2(MoneyV2Query::amount)))))
                                    .successfulFulfillments(args -> args
                                            .first(250), query14 -> query14
                                            .trackingCompany()
                                            .trackingInfo(args1 -> args1
                                                    .first(250), query15 -> query15
                                                    .number()
                                                    .url())))))))));

        // This selection differs from getOrders. It adds customerLocale, edited and line item
        // customAttributes.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(graphCallResult -> {
            List<OrderEdge> orderEdges;
            ArrayList<OrderData> orderDataArrayList = new ArrayList<>();

            if (graphCallResult instanceof GraphCallResult.Success)
            {
                // The cast is unchecked and relies on this query's root being QueryRoot.
                GraphCallResult.Success<QueryRoot> data = (GraphCallResult.Success<QueryRoot>) graphCallResult;

                if (data.getResponse().getHasErrors())
                {
                    // Every failure path here sets loading to true before telling the view, the
                    // same as the non-Success branch below.
                    Constants.loading = true;
                    orderMvpView.onHideProgress();
                    orderMvpView.onFailure("There was an error communicating with the server. Please try again");
                }
                else
                {
                    // This is set before the customer check, so a timed-out session also leaves
                    // loading true.
                    Constants.loading = true;

                    if (data.getResponse().getData().getCustomer() == null) {
                        orderMvpView.onHideProgress();
                        orderMvpView.onFailure("User Session Time Out");
                        return null;
                    }

                    // Only an empty page sets loading to false. Any orders at all, for example 7
                    // of the 24 requested, leave it true.
                    Constants.loading = data.getResponse().getData().getCustomer().getOrders().getEdges().size() != 0;
                    orderEdges = data.getResponse().getData().getCustomer().getOrders().getEdges();

                    orderDataArrayList = Constants.parseOrders(orderEdges);

                    orderMvpView.onHideProgress();
                    // True marks a loadMore result, where getOrders passes false.
                    orderMvpView.onResponse(orderDataArrayList, true);
                }
            }
            else
                {
                // A failed call leaves loading true, as the GraphQL error branch does.
                Constants.loading = true;
                orderMvpView.onHideProgress();
                orderMvpView.onFailure("There was an error communicating with the server. Please try again");
            }

             return Unit.INSTANCE;

        });

    }
}
