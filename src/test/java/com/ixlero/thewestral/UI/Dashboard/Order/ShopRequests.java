/*
 * Sets up what the order tests need by sending requests straight to the shop's server. Customers
 * are made and logged in through Storefront GraphQL, and orders are placed, cancelled and
 * fulfilled through the Admin REST API. Every call goes through send, which turns an HTTP status
 * of 400 or more, or an I/O failure, into an AssertionError, so a failed setup fails the test at
 * once. logIn also saves the user as the app's current user, so it must run before the dashboard
 * is built. The order objects that placeOrder returns are what cancel, fulfil and the tests'
 * number lookups read.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What others do to the shop while the app runs, sent straight to the stand-in: a customer signs up and
 * logs in (Storefront), the shop places, cancels and fulfils orders (Admin REST).
 */
public final class ShopRequests {

    private ShopRequests() {
    }

    /**
     * Opens one connection per call; only the header name and token differ between the two APIs. A
     * null body sends no output at all.
     */
    public static JsonObject send(String method, String url, String header, String token, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty(header, token);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For codes of 400 and up the body is read from the error stream, since getInputStream
            // throws on them. The text then goes into the assertion message.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (connection.getResponseCode() >= 400) {
                throw new AssertionError(connection.getResponseCode() + " " + text);
            }
            // Both APIs answer with a JSON object; any other answer makes Gson throw.
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject storefront(String query) {
        JsonObject body = new JsonObject();
        body.addProperty("query", query);
        // Only the answer's data member is returned to the caller.
        return send("POST", "https://" + ShopifyClient.shop_domain + "/api/2022-01/graphql",
                "X-Shopify-Storefront-Access-Token", "standin-storefront-token", body.toString()).getAsJsonObject("data");
    }

    public static JsonObject admin(String method, String path, String body) {
        // Admin calls carry the token held in RestApiClient.shop_access_token.
        return send(method, "https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/" + path,
                "X-Shopify-Access-Token", RestApiClient.shop_access_token, body);
    }

    /** A new customer, logged in on this device as the app's login leaves it. */
    public static User logIn() {
        // nanoTime makes each email new, so every call creates a fresh customer instead of meeting
        // one made earlier.
        String email = "orders" + System.nanoTime() + "@example.com";
        JsonObject customer = storefront("mutation { customerCreate(input: {email: \"" + email
                + "\", password: \"secret123\", firstName: \"Amna\", lastName: \"Khan\"}) { customer { id } } }")
                .getAsJsonObject("customerCreate").getAsJsonObject("customer");
        String token = storefront("mutation { customerAccessTokenCreate(input: {email: \"" + email
                + "\", password: \"secret123\"}) { customerAccessToken { accessToken } } }")
                .getAsJsonObject("customerAccessTokenCreate").getAsJsonObject("customerAccessToken").get("accessToken").getAsString();
        // Fills the User as the app's login leaves it: the raw id as original_id, the decodeString
        // result as user_id, the access token and login "true". Saving it makes the next dashboard
        // treat the device as logged in.
        User user = new User();
        user.setOriginal_id(customer.get("id").getAsString());
        user.setUser_id(Constants.decodeString(customer.get("id").getAsString()));
        user.setEmail(email);
        user.setFirst_name("Amna");
        user.setLast_name("Khan");
        user.setAccess_token(token);
        user.setLogin("true");
        UserHelper.saveCurrentUser(user);
        return user;
    }

    /** An order as the app's checkout posts it (customer id for a user, email for a guest); the stored order. */
    public static JsonObject placeOrder(User customer, String financialStatus, long... variantIds) {
        // Each variant becomes a line item of quantity 2, joined with commas, so passing 1007,
        // 1013 gives two line items.
        StringBuilder items = new StringBuilder();
        for (long variant : variantIds) {
            items.append(items.length() == 0 ? "" : ",").append("{\"variant_id\":").append(variant).append(",\"quantity\":2}");
        }
        // A customer is linked by the decoded user_id; a guest order gets a fresh email instead.
        String who = customer != null ? "\"customer\":{\"id\":\"" + customer.getUser_id() + "\"}"
                : "\"email\":\"guest" + System.nanoTime() + "@example.com\"";
        // Every order gets the same 150 shipping line and the same shipping address, which the row
        // tests read back.
        return admin("POST", "orders.json", "{\"order\":{" + who + ",\"financial_status\":\"" + financialStatus
                + "\",\"line_items\":[" + items + "],\"shipping_lines\":[{\"title\":\"Delivery\",\"price\":\"150\"}],"
                + "\"shipping_address\":{\"address1\":\"12 Mall Road\",\"address2\":\"Flat 3\",\"city\":\"Lahore\",\"country\":\"Pakistan\"}}}")
                .getAsJsonObject("order");
    }

    public static void cancel(JsonObject order) {
        // The URL takes the numeric id of the order object, not its order_number.
        admin("POST", "orders/" + order.get("id").getAsLong() + "/cancel.json", "{\"reason\":\"customer\"}");
    }

    public static void fulfil(JsonObject order, String trackingUrl) {
        admin("POST", "orders/" + order.get("id").getAsLong() + "/fulfillments.json",
                "{\"fulfillment\":{\"tracking_company\":\"TCS\",\"tracking_number\":\"TN1\",\"tracking_url\":\"" + trackingUrl + "\"}}");
    }
}
