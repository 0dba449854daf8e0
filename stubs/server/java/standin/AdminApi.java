// Part of the stand-in servers for tests and the start command: Shopify's Admin REST API 2022-07 as the app calls
// it (countries, shipping zones, discount-code lookup, price rules, order create and read). Every request needs the
// header X-Shopify-Access-Token equal to shop_access_token of /settings.properties. Answers come from the data
// files in standin/admin/ and from ShopState (orders, catalogue, customers).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the Admin REST calls the app makes under /admin/api/2022-07/: handle checks the access
 * token, then routes by method and path to country and shipping zone lists, discount code and
 * price rule lookups, order creation, inventory setting, order cancel or fulfilment, and order
 * reads, with every other path giving 404. Order creation parses the body, lets validate report
 * the first problem as "field:message" for a 422, lets complete fill the computed fields and
 * totals, and has ShopState store the order. codeUses then counts each stored code, so later
 * lookups add those uses to usage_count.
 */
class AdminApi {

    private static final String PREFIX = "/admin/api/2022-07/";
    private static final Pattern PRICE_RULE = Pattern.compile("price_rules/(\\d+)\\.json");
    private static final Pattern ORDER = Pattern.compile("orders/(\\d+)\\.json");
    private static final Pattern ORDER_ACTION = Pattern.compile("orders/(\\d+)/(cancel|fulfillments)\\.json");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Set<String> FINANCIAL_STATUSES = Set.of("pending", "authorized", "partially_paid", "paid",
            "partially_refunded", "refunded", "voided");

    /** Orders stored here that used a discount code, by code in upper case. */
    private static final Map<String, Integer> codeUses = new LinkedHashMap<>();

    static void handle(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("X-Shopify-Access-Token");
        if (token == null || !token.equals(StandInServer.setting("shop_access_token"))) {
            StandInServer.sendJson(ex, 401, "{\"errors\":\"[API] Invalid API key or access token\"}");
            return;
        }
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        String method = ex.getRequestMethod();
        Matcher rule = PRICE_RULE.matcher(path);
        Matcher order = ORDER.matcher(path);
        if (method.equals("GET") && path.equals("countries.json")) {
            JsonObject answer = new JsonObject();
            answer.add("countries", countries());
            StandInServer.sendJson(ex, 200, answer);
        } else if (method.equals("GET") && path.equals("shipping_zones.json")) {
            StandInServer.sendJson(ex, 200, shippingZones());
        } else if (method.equals("GET") && path.equals("discount_codes/lookup.json")) {
            String code = StandInServer.form(ex.getRequestURI().getRawQuery()).get("code");
            JsonObject found = discountCode(code);
            if (found == null) {
                StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
            } else {
                JsonObject answer = new JsonObject();
                answer.add("discount_code", found);
                // Shopify answers a found code with 303 See Other and a Location header pointing
                // to the code under its price rule; this answers 200 with the code itself in the
                // body.
                StandInServer.sendJson(ex, 200, answer);
            }
        } else if (method.equals("GET") && rule.matches()) {
            JsonObject found = find(StandInServer.json("admin/price_rules.json").getAsJsonObject().getAsJsonArray("price_rules"),
                    Long.parseLong(rule.group(1)));
            if (found == null) {
                StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
            } else {
                JsonObject answer = new JsonObject();
                answer.add("price_rule", found);
                StandInServer.sendJson(ex, 200, answer);
            }
        } else if (method.equals("POST") && path.equals("orders.json")) {
            createOrder(ex);
        } else if (method.equals("POST") && path.equals("inventory_levels/set.json")) {
            setInventory(ex);
        } else if (method.equals("POST") && ORDER_ACTION.matcher(path).matches()) {
            Matcher action = ORDER_ACTION.matcher(path);
            action.matches();
            orderAction(ex, Long.parseLong(action.group(1)), action.group(2));
        } else if (method.equals("GET") && order.matches()) {
            JsonObject found = ShopState.get().order(Long.parseLong(order.group(1)));
            if (found == null) {
                StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
            } else {
                JsonObject answer = new JsonObject();
                answer.add("order", found);
                StandInServer.sendJson(ex, 200, answer);
            }
        } else {
            StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
        }
    }

    static JsonArray countries() {
        return StandInServer.json("admin/countries.json").getAsJsonObject().getAsJsonArray("countries");
    }

    /** The zones of the data file, each with its country_codes replaced by those countries (with shipping_zone_id). */
    private static JsonObject shippingZones() {
        JsonArray zones = StandInServer.json("admin/shipping_zones.json").getAsJsonObject().getAsJsonArray("shipping_zones");
        JsonArray countries = countries();
        for (JsonElement element : zones) {
            JsonObject zone = element.getAsJsonObject();
            JsonArray zoneCountries = new JsonArray();
            for (JsonElement code : zone.remove("country_codes").getAsJsonArray()) {
                for (JsonElement country : countries) {
                    if (country.getAsJsonObject().get("code").getAsString().equals(code.getAsString())) {
                        JsonObject copy = country.getAsJsonObject().deepCopy();
                        copy.add("shipping_zone_id", zone.get("id"));
                        zoneCountries.add(copy);
                    }
                }
            }
            zone.add("countries", zoneCountries);
        }
        JsonObject answer = new JsonObject();
        answer.add("shipping_zones", zones);
        return answer;
    }

    private static synchronized JsonObject discountCode(String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement element : StandInServer.json("admin/discount_codes.json").getAsJsonObject().getAsJsonArray("discount_codes")) {
            JsonObject found = element.getAsJsonObject();
            if (found.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                int uses = codeUses.getOrDefault(found.get("code").getAsString().toUpperCase(), 0);
                found.addProperty("usage_count", found.get("usage_count").getAsInt() + uses);
                return found;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- POST orders.json ----

    private static void createOrder(HttpExchange ex) throws IOException {
        JsonObject order = null;
        try {
            JsonElement body = JsonParser.parseString(StandInServer.body(ex));
            if (body.isJsonObject() && body.getAsJsonObject().has("order") && body.getAsJsonObject().get("order").isJsonObject()) {
                order = body.getAsJsonObject().getAsJsonObject("order");
            }
        } catch (RuntimeException e) {
            order = null;
        }
        if (order == null) {
            StandInServer.sendJson(ex, 400, errors("order", "Required parameter missing or invalid"));
            return;
        }
        String error = validate(order);
        if (error != null) {
            StandInServer.sendJson(ex, 422, errors(error.substring(0, error.indexOf(':')), error.substring(error.indexOf(':') + 1)));
            return;
        }
        complete(order);
        JsonObject stored = ShopState.get().placeOrder(order);
        synchronized (AdminApi.class) {
            for (JsonElement used : array(stored, "discount_codes")) {
                String code = text(used.getAsJsonObject(), "code");
                if (code != null) {
                    codeUses.merge(code.toUpperCase(), 1, Integer::sum);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("order", stored);
        StandInServer.sendJson(ex, 201, answer);
    }

    /** POST inventory_levels/set.json {location_id, inventory_item_id, available}: a variant's stock (item id = variant id). */
    private static void setInventory(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(StandInServer.body(ex)).getAsJsonObject();
        // Shopify's inventory items have ids of their own, separate from variant ids; here
        // inventory_item_id is read as a variant id and sets that variant's stock directly.
        long item = ShopState.longOf(body.get("inventory_item_id"));
        JsonObject variant = body.has("available") ? ShopState.get().setStock(item, body.get("available").getAsInt()) : null;
        if (variant == null) {
            StandInServer.sendJson(ex, 422, "{\"errors\":{\"inventory_item_id\":[\"is invalid\"]}}");
            return;
        }
        JsonObject level = new JsonObject();
        level.addProperty("inventory_item_id", item);
        level.add("location_id", body.get("location_id"));
        level.addProperty("available", variant.get("quantityAvailable").getAsInt());
        level.addProperty("updated_at", ShopState.adminTime(new java.util.Date()));
        JsonObject answer = new JsonObject();
        answer.add("inventory_level", level);
        StandInServer.sendJson(ex, 200, answer);
    }

    // ---- POST orders/{id}/cancel.json and orders/{id}/fulfillments.json ----

    /** Cancels a stored order (body {"reason"}), or fulfils all of it (body {"fulfillment":{tracking_*}}). */
    private static void orderAction(HttpExchange ex, long id, String action) throws IOException {
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(StandInServer.body(ex));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject answer = new JsonObject();
        synchronized (ShopState.get()) {
            JsonObject order = ShopState.get().order(id);
            if (order == null) {
                StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
                return;
            }
            if (text(order, "cancelled_at") != null) {
                StandInServer.sendJson(ex, 422, "{\"error\":\"Order has already been cancelled\"}");
                return;
            }
            String now = ShopState.adminTime(new java.util.Date());
            if (action.equals("cancel")) {
                String reason = text(body, "reason");
                order.addProperty("cancelled_at", now);
                // Shopify accepts only customer, inventory, fraud, declined or other as a cancel
                // reason; here any text is kept as given, and only a missing or empty one becomes
                // other.
                order.addProperty("cancel_reason", reason == null || reason.isEmpty() ? "other" : reason);
                order.addProperty("closed_at", now);
                answer.add("order", order);
            } else {
                JsonObject given = body.has("fulfillment") && body.get("fulfillment").isJsonObject()
                        ? body.getAsJsonObject("fulfillment") : new JsonObject();
                JsonObject fulfillment = new JsonObject();
                // Shopify assigns fulfilment ids of its own; here the id is the order id times 10
                // plus the count of earlier fulfilments plus one, so order 7 with none gets 71.
                fulfillment.addProperty("id", id * 10 + order.getAsJsonArray("fulfillments").size() + 1);
                fulfillment.addProperty("order_id", id);
                fulfillment.addProperty("status", "success");
                fulfillment.addProperty("created_at", now);
                for (String key : new String[]{"tracking_company", "tracking_number", "tracking_url"}) {
                    fulfillment.addProperty(key, text(given, key));
                }
                JsonArray numbers = new JsonArray();
                JsonArray urls = new JsonArray();
                if (text(given, "tracking_number") != null) numbers.add(text(given, "tracking_number"));
                if (text(given, "tracking_url") != null) urls.add(text(given, "tracking_url"));
                fulfillment.add("tracking_numbers", numbers);
                fulfillment.add("tracking_urls", urls);
                // Shopify can fulfil only the line items listed in the request; this ignores any
                // line_items sent and always fulfils every line item of the order.
                fulfillment.add("line_items", order.getAsJsonArray("line_items").deepCopy());
                order.getAsJsonArray("fulfillments").add(fulfillment);
                order.addProperty("fulfillment_status", "fulfilled");
                for (JsonElement item : order.getAsJsonArray("line_items")) {
                    item.getAsJsonObject().addProperty("fulfillable_quantity", 0);
                    item.getAsJsonObject().addProperty("fulfillment_status", "fulfilled");
                }
                answer.add("fulfillment", fulfillment);
            }
            order.addProperty("updated_at", now);
        }
        StandInServer.sendJson(ex, action.equals("cancel") ? 200 : 201, answer);
    }

    /** The first problem Shopify would report for the fields the app sends, as "field:message", or null. */
    private static String validate(JsonObject order) {
        JsonArray items = array(order, "line_items");
        if (items.size() == 0) {
            return "line_items:can't be blank";
        }
        for (JsonElement element : items) {
            if (!element.isJsonObject()) {
                return "line_items:is invalid";
            }
            JsonObject item = element.getAsJsonObject();
            BigDecimal quantity = number(item, "quantity");
            if (quantity == null || quantity.signum() <= 0) {
                return "line_items:quantity must be greater than or equal to 1";
            }
            String variantId = text(item, "variant_id");
            if (variantId != null && !variantId.isEmpty()) {
                BigDecimal id = number(item, "variant_id");
                if (id == null || ShopState.get().variant(id.longValue()) == null) {
                    return "line_items:Unable to find variant with id " + variantId;
                }
            } else if (text(item, "title") == null || number(item, "price") == null) {
                return "line_items:title and price can't be blank for a custom line item";
            }
            if (text(item, "price") != null && !text(item, "price").isEmpty()
                    && (number(item, "price") == null || number(item, "price").signum() < 0)) {
                return "line_items:price must be greater than or equal to 0";
            }
        }
        String email = text(order, "email");
        if (email != null && !email.isEmpty() && !EMAIL.matcher(email).matches()) {
            return "email:is invalid";
        }
        String financial = text(order, "financial_status");
        if (financial != null && !financial.isEmpty() && !FINANCIAL_STATUSES.contains(financial)) {
            return "financial_status:is not included in the list";
        }
        for (String key : new String[]{"shipping_address", "billing_address"}) {
            if (order.has(key) && order.get(key).isJsonObject()) {
                String country = text(order.getAsJsonObject(key), "country");
                if (country != null && !country.isEmpty() && !knownCountry(country)) {
                    return key + ":country is not supported";
                }
            }
        }
        return null;
    }

    private static boolean knownCountry(String name) {
        for (JsonElement country : countries()) {
            if (country.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)
                    || country.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills what Shopify computes itself: line item details from the catalogue, the totals from line items,
     * discount codes and shipping lines, the money *_set objects, and the tags as one comma-separated text.
     */
    private static void complete(JsonObject order) {
        String currency = text(order, "currency") == null ? ShopState.get().shop().get("currencyCode").getAsString() : text(order, "currency");
        order.addProperty("currency", currency);

        BigDecimal itemsTotal = BigDecimal.ZERO;
        for (JsonElement element : array(order, "line_items")) {
            JsonObject item = element.getAsJsonObject();
            BigDecimal quantity = number(item, "quantity");
            BigDecimal variantId = number(item, "variant_id");
            JsonObject variant = variantId == null ? null : ShopState.get().variant(variantId.longValue());
            if (variant != null) {
                JsonObject product = ShopState.get().variantProduct(variantId.longValue());
                item.addProperty("variant_id", variantId.longValue());
                item.addProperty("product_id", product.get("id").getAsLong());
                setIfBlank(item, "title", product.get("title").getAsString());
                setIfBlank(item, "variant_title", variant.get("title").getAsString());
                setIfBlank(item, "sku", variant.get("sku").getAsString());
                setIfBlank(item, "vendor", product.get("vendor").getAsString());
                setIfBlank(item, "price", variant.get("price").getAsString());
                if (text(item, "name") == null || text(item, "name").isEmpty()) {
                    item.addProperty("name", "Default Title".equals(text(item, "variant_title"))
                            ? text(item, "title") : text(item, "title") + " - " + text(item, "variant_title"));
                }
            }
            BigDecimal price = number(item, "price");
            item.addProperty("quantity", quantity.intValue());
            item.addProperty("fulfillable_quantity", quantity.intValue());
            item.add("fulfillment_status", JsonNull.INSTANCE);
            item.addProperty("price", money(price));
            item.add("price_set", moneySet(price, currency));
            BigDecimal lineDiscount = number(item, "total_discount");
            item.addProperty("total_discount", money(lineDiscount == null ? BigDecimal.ZERO : lineDiscount));
            if (!item.has("requires_shipping")) {
                item.addProperty("requires_shipping", true);
            }
            if (!item.has("grams") || number(item, "grams") == null) {
                item.addProperty("grams", variant != null && variant.has("weight") ? (int) (variant.get("weight").getAsDouble() * 1000) : 0);
            }
            itemsTotal = itemsTotal.add(price.multiply(quantity));
        }

        BigDecimal shipping = BigDecimal.ZERO;
        long lineId = 1;
        for (JsonElement element : array(order, "shipping_lines")) {
            JsonObject line = element.getAsJsonObject();
            BigDecimal price = number(line, "price") == null ? BigDecimal.ZERO : number(line, "price");
            line.addProperty("id", lineId++);
            line.addProperty("price", money(price));
            line.add("price_set", moneySet(price, currency));
            BigDecimal discounted = number(line, "discounted_price");
            line.addProperty("discounted_price", money(discounted == null ? price : discounted));
            shipping = shipping.add(price);
        }

        // Each discount code is one discount application (same index): a shipping_line one comes off the shipping.
        BigDecimal itemDiscount = BigDecimal.ZERO;
        BigDecimal shippingDiscount = BigDecimal.ZERO;
        JsonArray applications = array(order, "discount_applications");
        JsonArray codes = array(order, "discount_codes");
        for (int i = 0; i < codes.size(); i++) {
            JsonObject code = codes.get(i).getAsJsonObject();
            BigDecimal amount = number(code, "amount") == null ? BigDecimal.ZERO : number(code, "amount").abs();
            if ("percentage".equals(text(code, "type"))) {
                amount = itemsTotal.multiply(amount).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            }
            code.addProperty("amount", money(amount));
            boolean onShipping = i < applications.size() && applications.get(i).isJsonObject()
                    && "shipping_line".equals(text(applications.get(i).getAsJsonObject(), "target_type"));
            if (onShipping) {
                shippingDiscount = shippingDiscount.add(amount.min(shipping));
            } else {
                itemDiscount = itemDiscount.add(amount.min(itemsTotal));
            }
        }
        for (JsonElement element : applications) {
            JsonObject application = element.getAsJsonObject();
            BigDecimal value = number(application, "value");
            if (value != null) {
                application.addProperty("value", money(value.abs()));
            }
        }

        BigDecimal tax = number(order, "total_tax") == null ? BigDecimal.ZERO : number(order, "total_tax");
        BigDecimal discounts = itemDiscount.add(shippingDiscount);
        BigDecimal subtotal = itemsTotal.subtract(itemDiscount);
        BigDecimal total = subtotal.add(shipping).subtract(shippingDiscount).add(tax);

        order.addProperty("total_line_items_price", money(itemsTotal));
        order.add("total_line_items_price_set", moneySet(itemsTotal, currency));
        order.addProperty("total_discounts", money(discounts));
        order.add("total_discounts_set", moneySet(discounts, currency));
        order.addProperty("current_total_discounts", money(discounts));
        order.add("current_total_discounts_set", moneySet(discounts, currency));
        order.addProperty("subtotal_price", money(subtotal));
        order.add("subtotal_price_set", moneySet(subtotal, currency));
        order.addProperty("current_subtotal_price", money(subtotal));
        order.add("current_subtotal_price_set", moneySet(subtotal, currency));
        order.add("total_shipping_price_set", moneySet(shipping, currency));
        order.addProperty("total_tax", money(tax));
        order.add("total_tax_set", moneySet(tax, currency));
        order.addProperty("current_total_tax", money(tax));
        order.add("current_total_tax_set", moneySet(tax, currency));
        order.addProperty("total_price", money(total));
        order.add("total_price_set", moneySet(total, currency));
        order.addProperty("current_total_price", money(total));
        order.add("current_total_price_set", moneySet(total, currency));
        order.addProperty("total_outstanding", money(total));

        if (order.has("tags") && order.get("tags").isJsonArray()) {
            Set<String> tags = new LinkedHashSet<>();
            for (JsonElement tag : order.getAsJsonArray("tags")) {
                tags.add(tag.getAsString().trim());
            }
            order.addProperty("tags", String.join(", ", tags));
        }
        if (!order.has("note")) {
            order.add("note", JsonNull.INSTANCE);
        }
        order.addProperty("confirmed", true);
        order.addProperty("test", false);
        order.add("closed_at", JsonNull.INSTANCE);
        order.add("fulfillments", new JsonArray());
    }

    // ---- small helpers ----

    static JsonObject errors(String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject fields = new JsonObject();
        fields.add(field, messages);
        JsonObject answer = new JsonObject();
        answer.add("errors", fields);
        return answer;
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    static String text(JsonObject object, String key) {
        if (!object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static BigDecimal number(JsonObject object, String key) {
        String value = text(object, key);
        try {
            return value == null || value.trim().isEmpty() ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void setIfBlank(JsonObject object, String key, String value) {
        if (text(object, key) == null || text(object, key).isEmpty()) {
            object.addProperty(key, value);
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject moneySet(BigDecimal amount, String currency) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", money(amount));
        money.addProperty("currency_code", currency);
        JsonObject set = new JsonObject();
        set.add("shop_money", money);
        set.add("presentment_money", money.deepCopy());
        return set;
    }
}
