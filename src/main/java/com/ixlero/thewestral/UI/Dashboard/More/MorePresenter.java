/*
 * Logs the current user out by sending a Shopify Storefront mutation that deletes their customer
 * access token, then reports the outcome to the view given at construction. The request is queued
 * and answered asynchronously. Every path through the callback hides progress first and then calls
 * exactly one of onFailure, onUserError or onResponse.
 */
package com.ixlero.thewestral.UI.Dashboard.More;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Utils.UserHelper;

import java.util.List;

import kotlin.Unit;

public class MorePresenter {
    MoreMvpView mvpView;

    public MorePresenter(MoreMvpView mvpView) {
        this.mvpView = mvpView;
    }

    public void logout() {
        // UserHelper.getCurrentUser() must return a user with a token here. The query asks for
        // userErrors so the callback can tell a rejected delete from a successful one.
        Storefront.MutationQuery query = Storefront.mutation(mutationQuery -> mutationQuery.customerAccessTokenDelete(UserHelper.getCurrentUser().getAccess_token(),
                mutationQuery1 -> mutationQuery1.deletedAccessToken().deletedCustomerAccessTokenId()
                        .userErrors(userErrorQuery -> userErrorQuery.field()
                                .message())));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {

            if (result instanceof GraphCallResult.Success) {
                final GraphResponse<Storefront.Mutation> response = ((GraphCallResult.Success<Storefront.Mutation>) result).getResponse();
                // GraphQL-level errors get the same handling as a failed call.
                if (response.getHasErrors()) {
                    mvpView.hideProgress();
                    mvpView.onFailure();
                } else {
                    List<Storefront.UserError> errorList = response.getData().getCustomerAccessTokenDelete().getUserErrors();
                    // Only the first user error's message is shown, even when several come back.
                    if (errorList.size() > 0) {
                        mvpView.hideProgress();
                        mvpView.onUserError(errorList.get(0).getMessage());
                        return null;
                    }
                    mvpView.hideProgress();
                    mvpView.onResponse();
                }
            } else {
                // Any result that is not a Success, such as a network error, ends up here.
                mvpView.hideProgress();
                mvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }
}
