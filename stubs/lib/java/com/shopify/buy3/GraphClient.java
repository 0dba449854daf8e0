/*
 * Stand-in for the Shopify Mobile Buy SDK's GraphClient (com.shopify.buy3, not served):
 * only the members this app calls. Sends Storefront queries and mutations to
 * https://<shop domain>/api/2022-01/graphql with the storefront access token.
 */
package com.shopify.buy3;

import android.content.Context;
import android.os.Looper;

import okhttp3.OkHttpClient;

public final class GraphClient {
    /** The Storefront API version whose schema the app's queries are written for (base64 ids, Money scalar). */
    static final String API_VERSION = "2022-01";

    final String endpoint;
    final String accessToken;
    final Looper mainLooper;
    final OkHttpClient httpClient = new OkHttpClient();

    private GraphClient(Context context, String shopDomain, String accessToken) {
        this.endpoint = "https://" + shopDomain + "/api/" + API_VERSION + "/graphql";
        this.accessToken = accessToken;
        this.mainLooper = context.getMainLooper();
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public GraphCall<Storefront.QueryRoot> queryGraph(Storefront.QueryRootQuery query) {
        return new GraphCall<>(this, query.toString(), Storefront.QueryRoot::new);
    }

    public GraphCall<Storefront.Mutation> mutateGraph(Storefront.MutationQuery query) {
        return new GraphCall<>(this, query.toString(), Storefront.Mutation::new);
    }

    public static final class Builder {
        private final Context context;
        private String shopDomain;
        private String accessToken;

        Builder(Context context) {
            this.context = context;
        }

        public Builder shopDomain(String shopDomain) {
            this.shopDomain = shopDomain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public GraphClient build() {
            return new GraphClient(context, shopDomain, accessToken);
        }
    }
}
