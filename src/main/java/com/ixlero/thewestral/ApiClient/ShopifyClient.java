package com.ixlero.thewestral.ApiClient;

import com.ixlero.thewestral.Application.BaseApp;
import com.shopify.buy3.GraphClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The shop: its domain (Storefront GraphQL and Admin REST host), the Storefront GraphQL client and
 * the payment page. The values are read once from the classpath resource /settings.properties.
 */
public class ShopifyClient {

    public static String shop_domain;
    public static String payment_url;
    private static String storefront_access_token;

    private static GraphClient graphClient;

    static {
        Properties settings = new Properties();
        try (InputStream in = ShopifyClient.class.getResourceAsStream("/settings.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        shop_domain = settings.getProperty("shop_domain", "");
        payment_url = settings.getProperty("payment_url", "");
        storefront_access_token = settings.getProperty("storefront_access_token", "");
    }

    /** One client for the whole app, built on first use. */
    public static synchronized GraphClient getGraphClient() {
        if (graphClient == null) {
            graphClient = GraphClient.builder(BaseApp.getAppContext())
                    .shopDomain(shop_domain)
                    .accessToken(storefront_access_token)
                    .build();
        }
        return graphClient;
    }
}
