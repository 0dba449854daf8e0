// Part of the stand-in for Shopify's Storefront API (test/start only): the mutations the app sends
// (customer create / token create and delete / recover / update, customer addresses,
// checkoutCreate), working on ShopState and answering with Shopify's user errors.
package standin.storefront;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import standin.ShopState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Supplies data fetchers, keyed by mutation name, that check each mutation's input, change the
 * shared ShopState and return maps that the GraphQL engine shapes into Shopify-style payloads.
 * Each check adds a code/field/message map to one error list, and payload copies that list without
 * codes into userErrors. When the list is not empty, the answer holds the errors and null in place
 * of the new or changed object, and nothing is stored. Six of the nine handlers synchronize on the
 * ShopState instance from the customer lookup through the uniqueness checks to the change, so two
 * requests cannot both pass one check. The package-level checkout and checkoutLineItem methods
 * build the Checkout and line views from stored records; checkout also puts the raw record under
 * Views.SRC.
 */
final class Mutations {

    private Mutations() {
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] ADDRESS_FIELDS = {"address1", "address2", "city", "company", "country", "firstName",
            "lastName", "phone", "province", "zip"};

    static Map<String, DataFetcher<?>> fetchers() {
        Map<String, DataFetcher<?>> m = new LinkedHashMap<>();
        m.put("customerCreate", Mutations::customerCreate);
        m.put("customerAccessTokenCreate", Mutations::customerAccessTokenCreate);
        m.put("customerAccessTokenDelete", Mutations::customerAccessTokenDelete);
        m.put("customerRecover", Mutations::customerRecover);
        m.put("customerUpdate", Mutations::customerUpdate);
        m.put("customerAddressCreate", Mutations::customerAddressCreate);
        m.put("customerAddressUpdate", Mutations::customerAddressUpdate);
        m.put("customerAddressDelete", Mutations::customerAddressDelete);
        m.put("checkoutCreate", Mutations::checkoutCreate);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> error(String code, List<String> field, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("field", field);
        e.put("message", message);
        return e;
    }

    /** A payload with customerUserErrors and the same errors as (deprecated) userErrors. */
    private static Map<String, Object> payload(List<Map<String, Object>> errors) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("customerUserErrors", errors);
        List<Map<String, Object>> plain = new ArrayList<>();
        for (Map<String, Object> e : errors) {
            Map<String, Object> u = new LinkedHashMap<>(e);
            u.remove("code");
            plain.add(u);
        }
        p.put("userErrors", plain);
        return p;
    }

    private static String text(Map<String, Object> input, String key) {
        Object v = input.get(key);
        return v == null ? null : v.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** Phone checks as Shopify makes them: a plausible number, not held by another customer. */
    private static void checkPhone(String phone, JsonObject self, List<String> field, List<Map<String, Object>> errors) {
        if (blank(phone)) return;
        String d = digits(phone);
        if (!phone.trim().matches("^\\+?[0-9 ()\\-]+$") || d.length() < 7 || d.length() > 15) {
            errors.add(error("INVALID", field, "Phone is invalid"));
            return;
        }
        for (JsonObject c : ShopState.get().customers())
            if (c != self && !blank(Views.str(c, "phone")) && digits(Views.str(c, "phone")).equals(d)) {
                errors.add(error("TAKEN", field, "Phone has already been taken"));
                return;
            }
    }

    private static List<Map<String, Object>> tokenInvalid() {
        List<Map<String, Object>> errors = new ArrayList<>();
        errors.add(error("TOKEN_INVALID", Collections.singletonList("customerAccessToken"), "Customer access token is invalid"));
        return errors;
    }

    // ---------------------------------------------------------------- customers

    private static Object customerCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        String email = text(input, "email");
        String password = text(input, "password");
        List<Map<String, Object>> errors = new ArrayList<>();
        ShopState state = ShopState.get();
        synchronized (state) {
            if (blank(email))
                errors.add(error("BLANK", Arrays.asList("input", "email"), "Email can't be blank"));
            else if (!EMAIL.matcher(email.trim()).matches())
                errors.add(error("INVALID", Arrays.asList("input", "email"), "Email is invalid"));
            else if (state.customerByEmail(email) != null)
                errors.add(error("TAKEN", Arrays.asList("input", "email"), "Email has already been taken"));
            if (blank(password))
                errors.add(error("BLANK", Arrays.asList("input", "password"), "Password can't be blank"));
            else if (password.length() < 5)
                errors.add(error("TOO_SHORT", Arrays.asList("input", "password"), "Password is too short (minimum is 5 characters)"));
            else if (password.length() > 40)
                errors.add(error("TOO_LONG", Arrays.asList("input", "password"), "Password is too long (maximum is 40 characters)"));
            else if (!password.equals(password.trim()))
                errors.add(error("PASSWORD_STARTS_OR_ENDS_WITH_WHITESPACE", Arrays.asList("input", "password"),
                        "Password cannot start or end with whitespace"));
            checkPhone(text(input, "phone"), null, Arrays.asList("input", "phone"), errors);
            Map<String, Object> p = payload(errors);
            if (!errors.isEmpty()) {
                p.put("customer", null);
                return p;
            }
            JsonObject c = state.addCustomer(email, password, text(input, "firstName"), text(input, "lastName"),
                    blank(text(input, "phone")) ? null : text(input, "phone").trim(), Boolean.TRUE.equals(input.get("acceptsMarketing")));
            p.put("customer", Views.customer(c));
            return p;
        }
    }

    private static Object customerAccessTokenCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        ShopState state = ShopState.get();
        JsonObject c = state.customerByEmail(text(input, "email"));
        List<Map<String, Object>> errors = new ArrayList<>();
        Map<String, Object> token = null;
        if (c == null || !c.get("password").getAsString().equals(text(input, "password"))) {
            errors.add(error("UNIDENTIFIED_CUSTOMER", null, "Unidentified customer"));
        } else {
            JsonObject t = state.addToken(c);
            token = new LinkedHashMap<>();
            token.put("accessToken", t.get("accessToken").getAsString());
            token.put("expiresAt", Views.dateTime(new Date(t.get("expiresAt").getAsLong())));
        }
        Map<String, Object> p = payload(errors);
        p.put("customerAccessToken", token);
        return p;
    }

    private static Object customerAccessTokenDelete(DataFetchingEnvironment env) {
        String token = env.getArgument("customerAccessToken");
        JsonObject t = ShopState.get().deleteToken(token);
        Map<String, Object> p = new LinkedHashMap<>();
        List<Map<String, Object>> errors = new ArrayList<>();
        if (t == null) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("field", null);
            e.put("message", "access token does not exist");
            errors.add(e);
            p.put("deletedAccessToken", null);
            p.put("deletedCustomerAccessTokenId", null);
        } else {
            p.put("deletedAccessToken", t.get("accessToken").getAsString());
            p.put("deletedCustomerAccessTokenId", ShopState.gid("CustomerAccessToken", t.get("id").getAsLong()));
        }
        p.put("userErrors", errors);
        return p;
    }

    private static Object customerRecover(DataFetchingEnvironment env) {
        String email = env.getArgument("email");
        List<Map<String, Object>> errors = new ArrayList<>();
        ShopState state = ShopState.get();
        synchronized (state) {
            JsonObject c = state.customerByEmail(email);
            if (c == null) {
                errors.add(error("UNIDENTIFIED_CUSTOMER", Collections.singletonList("email"), "Could not find customer"));
            } else {
                // the recovery email "sent": counted on the customer
                c.addProperty("recoveryEmails", c.has("recoveryEmails") ? c.get("recoveryEmails").getAsInt() + 1 : 1);
            }
        }
        return payload(errors);
    }

    private static Object customerUpdate(DataFetchingEnvironment env) {
        ShopState state = ShopState.get();
        Map<String, Object> input = env.getArgument("customer");
        synchronized (state) {
            JsonObject c = state.customerForToken(env.getArgument("customerAccessToken"));
            if (c == null) {
                Map<String, Object> p = payload(tokenInvalid());
                p.put("customer", null);
                p.put("customerAccessToken", null);
                return p;
            }
            List<Map<String, Object>> errors = new ArrayList<>();
            String email = text(input, "email");
            if (input.containsKey("email")) {
                if (blank(email)) errors.add(error("BLANK", Arrays.asList("customer", "email"), "Email can't be blank"));
                else if (!EMAIL.matcher(email.trim()).matches())
                    errors.add(error("INVALID", Arrays.asList("customer", "email"), "Email is invalid"));
                else if (state.customerByEmail(email) != null && state.customerByEmail(email) != c)
                    errors.add(error("TAKEN", Arrays.asList("customer", "email"), "Email has already been taken"));
            }
            String password = text(input, "password");
            if (input.containsKey("password") && (blank(password) || password.length() < 5))
                errors.add(error("TOO_SHORT", Arrays.asList("customer", "password"), "Password is too short (minimum is 5 characters)"));
            checkPhone(text(input, "phone"), c, Arrays.asList("customer", "phone"), errors);
            Map<String, Object> p = payload(errors);
            if (!errors.isEmpty()) {
                p.put("customer", null);
                p.put("customerAccessToken", null);
                return p;
            }
            for (String key : new String[]{"firstName", "lastName", "phone", "email"})
                if (input.containsKey(key)) c.addProperty(key, blank(text(input, key)) ? null : text(input, key).trim());
            if (input.containsKey("acceptsMarketing")) c.addProperty("acceptsMarketing", Boolean.TRUE.equals(input.get("acceptsMarketing")));
            Map<String, Object> token = null;
            if (input.containsKey("password")) {
                // a new password ends the old sessions and gives a new token
                c.addProperty("password", password);
                state.deleteToken(env.getArgument("customerAccessToken"));
                JsonObject t = state.addToken(c);
                token = new LinkedHashMap<>();
                token.put("accessToken", t.get("accessToken").getAsString());
                token.put("expiresAt", Views.dateTime(new Date(t.get("expiresAt").getAsLong())));
            }
            p.put("customer", Views.customer(c));
            p.put("customerAccessToken", token);
            return p;
        }
    }

    // ---------------------------------------------------------------- addresses

    private static JsonObject addressRecord(Map<String, Object> input) {
        JsonObject a = new JsonObject();
        for (String key : ADDRESS_FIELDS) {
            String v = text(input, key);
            a.addProperty(key, v == null ? null : v.trim());
        }
        return a;
    }

    private static void checkAddress(Map<String, Object> input, List<Map<String, Object>> errors) {
        checkPhoneFormat(text(input, "phone"), errors);
        for (String key : ADDRESS_FIELDS) {
            String v = text(input, key);
            if (v != null && v.length() > 255)
                errors.add(error("TOO_LONG", Arrays.asList("address", key), key + " is too long (maximum is 255 characters)"));
            if (v != null && v.matches(".*<[a-zA-Z/][^>]*>.*"))
                errors.add(error("CONTAINS_HTML_TAGS", Arrays.asList("address", key), key + " cannot contain HTML tags"));
        }
    }

    private static void checkPhoneFormat(String phone, List<Map<String, Object>> errors) {
        if (blank(phone)) return;
        String d = digits(phone);
        if (!phone.trim().matches("^\\+?[0-9 ()\\-]+$") || d.length() < 7 || d.length() > 15)
            errors.add(error("INVALID", Arrays.asList("address", "phone"), "Phone is invalid"));
    }

    private static Object customerAddressCreate(DataFetchingEnvironment env) {
        ShopState state = ShopState.get();
        synchronized (state) {
            JsonObject c = state.customerForToken(env.getArgument("customerAccessToken"));
            Map<String, Object> p;
            if (c == null) {
                p = payload(tokenInvalid());
                p.put("customerAddress", null);
                return p;
            }
            Map<String, Object> input = env.getArgument("address");
            List<Map<String, Object>> errors = new ArrayList<>();
            checkAddress(input, errors);
            JsonObject record = addressRecord(input);
            for (JsonObject existing : Storefront.addresses(c)) {
                JsonObject same = existing.deepCopy();
                same.remove("id");
                if (same.equals(record)) {
                    errors.add(error("TAKEN", Collections.singletonList("address"), "Address already exists"));
                    break;
                }
            }
            p = payload(errors);
            p.put("customerAddress", errors.isEmpty() ? Views.address(state.addAddress(c, record), true) : null);
            return p;
        }
    }

    private static Object customerAddressUpdate(DataFetchingEnvironment env) {
        ShopState state = ShopState.get();
        synchronized (state) {
            JsonObject c = state.customerForToken(env.getArgument("customerAccessToken"));
            Map<String, Object> p;
            if (c == null) {
                p = payload(tokenInvalid());
                p.put("customerAddress", null);
                return p;
            }
            JsonObject a = state.address(c, ShopState.idOf(env.getArgument("id"), "MailingAddress"));
            List<Map<String, Object>> errors = new ArrayList<>();
            if (a == null) errors.add(error("NOT_FOUND", Collections.singletonList("id"), "Address does not exist"));
            Map<String, Object> input = env.getArgument("address");
            if (a != null) checkAddress(input, errors);
            p = payload(errors);
            if (errors.isEmpty()) {
                for (String key : ADDRESS_FIELDS)
                    if (input.containsKey(key)) a.addProperty(key, text(input, key) == null ? null : text(input, key).trim());
                p.put("customerAddress", Views.address(a, true));
            } else {
                p.put("customerAddress", null);
            }
            return p;
        }
    }

    private static Object customerAddressDelete(DataFetchingEnvironment env) {
        ShopState state = ShopState.get();
        synchronized (state) {
            JsonObject c = state.customerForToken(env.getArgument("customerAccessToken"));
            Map<String, Object> p;
            if (c == null) {
                p = payload(tokenInvalid());
                p.put("deletedCustomerAddressId", null);
                return p;
            }
            String id = env.getArgument("id");
            boolean removed = state.removeAddress(c, ShopState.idOf(id, "MailingAddress"));
            List<Map<String, Object>> errors = new ArrayList<>();
            if (!removed) errors.add(error("NOT_FOUND", Collections.singletonList("id"), "Address does not exist"));
            p = payload(errors);
            p.put("deletedCustomerAddressId", removed ? id : null);
            return p;
        }
    }

    // ---------------------------------------------------------------- checkout

    private static Object checkoutCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        ShopState state = ShopState.get();
        List<Map<String, Object>> errors = new ArrayList<>();
        JsonArray lines = new JsonArray();
        Object items = input.get("lineItems");
        if (items instanceof List) {
            int i = 0;
            for (Object o : (List<?>) items) {
                Map<?, ?> item = (Map<?, ?>) o;
                long variantId = ShopState.idOf((String) item.get("variantId"), "ProductVariant");
                JsonObject v = state.variant(variantId);
                int quantity = ((Number) item.get("quantity")).intValue();
                List<String> field = Arrays.asList("input", "lineItems", String.valueOf(i), "variantId");
                if (v == null) {
                    errors.add(error("INVALID", field, "Variant is invalid"));
                } else if (quantity < 1) {
                    errors.add(error("LESS_THAN", Arrays.asList("input", "lineItems", String.valueOf(i), "quantity"),
                            "Quantity must be greater than or equal to 1"));
                } else if (!v.get("availableForSale").getAsBoolean()) {
                    errors.add(error("NOT_ENOUGH_IN_STOCK", field, "Variant " + v.get("title").getAsString() + " is sold out"));
                } else {
                    JsonObject line = new JsonObject();
                    line.addProperty("id", i + 1);
                    line.addProperty("variantId", variantId);
                    line.addProperty("quantity", quantity);
                    lines.add(line);
                }
                i++;
            }
        }
        Object addressInput = input.get("shippingAddress");
        if (addressInput instanceof Map && Boolean.FALSE.equals(input.get("allowPartialAddresses"))) {
            Map<?, ?> a = (Map<?, ?>) addressInput;
            for (String key : new String[]{"address1", "city", "country"})
                if (a.get(key) == null || a.get(key).toString().trim().isEmpty())
                    errors.add(error("BLANK", Arrays.asList("input", "shippingAddress", key), key + " can't be blank"));
        }
        String email = text(input, "email");
        if (!blank(email) && !EMAIL.matcher(email.trim()).matches())
            errors.add(error("INVALID", Arrays.asList("input", "email"), "Email is invalid"));
        Map<String, Object> p = new LinkedHashMap<>();
        List<Map<String, Object>> plain = new ArrayList<>();
        for (Map<String, Object> e : errors) {
            Map<String, Object> u = new LinkedHashMap<>(e);
            u.remove("code");
            plain.add(u);
        }
        p.put("checkoutUserErrors", errors);
        p.put("userErrors", plain);
        if (!errors.isEmpty()) {
            p.put("checkout", null);
            return p;
        }
        JsonObject checkout = new JsonObject();
        checkout.addProperty("email", email);
        checkout.addProperty("note", text(input, "note"));
        checkout.addProperty("currencyCode", input.get("presentmentCurrencyCode") == null ? Views.currency()
                : input.get("presentmentCurrencyCode").toString());
        checkout.add("lineItems", lines);
        if (addressInput instanceof Map) {
            @SuppressWarnings("unchecked")
            JsonObject address = addressRecord((Map<String, Object>) addressInput);
            checkout.add("shippingAddress", address);
        }
        p.put("checkout", checkout(state.addCheckout(checkout)));
        return p;
    }

    static Map<String, Object> checkout(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        ShopState state = ShopState.get();
        m.put(Views.TYPE, "Checkout");
        m.put(Views.SRC, c);
        String token = c.get("token").getAsString();
        m.put("id", ShopState.gid("Checkout", token + "?key=" + Integer.toHexString(token.hashCode())));
        m.put("webUrl", "https://" + Storefront.setting("shop_domain") + "/checkouts/" + token);
        m.put("ready", true);
        m.put("createdAt", Views.dateTime(new Date(c.get("createdAt").getAsLong())));
        m.put("email", Views.str(c, "email"));
        m.put("note", Views.str(c, "note"));
        String cur = c.get("currencyCode").getAsString();
        m.put("currencyCode", cur);
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement e : c.getAsJsonArray("lineItems")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject v = state.variant(line.get("variantId").getAsLong());
            subtotal = subtotal.add(Views.number(v.get("price")).multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
        }
        m.put("subtotalPriceV2", Views.moneyV2(subtotal, cur));
        // The total is the same as the subtotal because this stub adds no tax and no shipping,
        // unlike Shopify, whose totalPriceV2 includes them.
        m.put("totalPriceV2", Views.moneyV2(subtotal, cur));
        m.put("shippingAddress", c.has("shippingAddress") ? Views.address(c.getAsJsonObject("shippingAddress"), false) : null);
        return m;
    }

    static Map<String, Object> checkoutLineItem(JsonObject line) {
        ShopState state = ShopState.get();
        long variantId = line.get("variantId").getAsLong();
        JsonObject product = state.variantProduct(variantId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ShopState.gid("CheckoutLineItem", variantId + "?checkout=" + line.get("id").getAsLong()));
        m.put("title", product.get("title").getAsString());
        m.put("quantity", line.get("quantity").getAsInt());
        m.put("variant", Views.variant(state.variant(variantId), product));
        return m;
    }
}
