// Part of the stand-in servers for tests and the start command: the app's own backend (base_url = /app/), the
// form POSTs RestApiClient names (push tokens, customers, address coordinates, order detail, order map data,
// filters). api_key and secret_key must match /settings.properties. Answers are {"status":"1"|"0","msg":...}
// computed from what earlier calls stored here and from ShopState (customers, orders, catalogue).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class AppBackend {

    /** user id -> device type -> push token */
    private static final Map<String, Map<String, String>> userTokens = new LinkedHashMap<>();
    /** device type -> push tokens of guests */
    private static final Map<String, Set<String>> guestTokens = new LinkedHashMap<>();
    /** Shopify customer ids this backend knows (create_customer) */
    private static final Set<String> knownCustomers = new LinkedHashSet<>();
    /** address id -> {id, user_id, latitude, longitude} */
    private static final Map<String, JsonObject> addresses = new LinkedHashMap<>();

    static void handle(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/app/".length());
        if (!ex.getRequestMethod().equals("POST")) {
            StandInServer.sendJson(ex, 405, answer("0", "Method Not Allowed"));
            return;
        }
        Map<String, String> form = StandInServer.form(StandInServer.body(ex));
        if (!StandInServer.setting("api_key").equals(form.get("api_key"))
                || !StandInServer.setting("secret_key").equals(form.get("secret_key"))) {
            StandInServer.sendJson(ex, 401, answer("0", "Invalid API key or secret key"));
            return;
        }
        JsonObject result;
        synchronized (AppBackend.class) {
            switch (call) {
                case "update_push_token": result = updatePushToken(form); break;
                case "guest_push_token": result = guestPushToken(form); break;
                case "validate_customer": result = validateCustomer(form); break;
                case "create_customer": result = createCustomer(form); break;
                case "create_update_address": result = createUpdateAddress(form); break;
                case "remove_address": result = removeAddress(form); break;
                case "order_detail": result = orderDetail(form); break;
                case "order_map_data": result = orderMapData(form); break;
                case "filters": result = filters(form); break;
                default:
                    StandInServer.sendJson(ex, 404, answer("0", "Unknown call " + call));
                    return;
            }
        }
        StandInServer.sendJson(ex, 200, result);
    }

    private static JsonObject answer(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String field(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    private static JsonObject updatePushToken(Map<String, String> form) {
        String user = field(form, "user_id");
        String device = field(form, "device_type");
        if (user.isEmpty()) {
            return answer("0", "user_id is required");
        }
        if (device.isEmpty()) {
            return answer("0", "device_type is required");
        }
        String token = field(form, "push_token");
        String previous = userTokens.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(device, token);
        return answer("1", previous == null ? "Push token saved" : "Push token updated");
    }

    private static JsonObject guestPushToken(Map<String, String> form) {
        String device = field(form, "device_type");
        String token = field(form, "push_token");
        if (device.isEmpty()) {
            return answer("0", "device_type is required");
        }
        if (token.isEmpty()) {
            return answer("0", "push_token is required");
        }
        boolean added = guestTokens.computeIfAbsent(device, k -> new LinkedHashSet<>()).add(token);
        return answer("1", added ? "Guest push token saved" : "Guest push token already saved");
    }

    /** The Shopify customer of a user_id (a plain id or a gid), or null. */
    private static JsonObject shopCustomer(String userId) {
        long id = userId.matches("\\d+") ? Long.parseLong(userId) : ShopState.idOf(userId, "Customer");
        return id < 0 ? null : ShopState.get().customer(id);
    }

    private static JsonObject validateCustomer(Map<String, String> form) {
        String user = field(form, "user_id");
        JsonObject customer = shopCustomer(user);
        if (customer == null) {
            return answer("0", "Customer not found");
        }
        if (!knownCustomers.contains(customer.get("id").getAsString())) {
            return answer("0", "Customer not in system");
        }
        JsonObject answer = answer("1", "Customer found");
        answer.addProperty("staff_member", staff(customer) ? "YES" : "NO");
        return answer;
    }

    private static JsonObject createCustomer(Map<String, String> form) {
        JsonObject customer = shopCustomer(field(form, "user_id"));
        if (customer == null) {
            return answer("0", "Customer not found");
        }
        boolean added = knownCustomers.add(customer.get("id").getAsString());
        JsonObject answer = answer("1", added ? "Customer added successfully" : "Customer already exists");
        answer.addProperty("staff_member", staff(customer) ? "YES" : "NO");
        return answer;
    }

    /** Staff are the customers whose email app_backend.json lists. */
    private static boolean staff(JsonObject customer) {
        for (JsonElement email : StandInServer.json("app_backend.json").getAsJsonObject().getAsJsonArray("staff_emails")) {
            if (email.getAsString().equalsIgnoreCase(customer.get("email").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject createUpdateAddress(Map<String, String> form) {
        String user = field(form, "user_id");
        String addressId = field(form, "address_id");
        if (user.isEmpty() || addressId.isEmpty()) {
            return answer("0", user.isEmpty() ? "user_id is required" : "address_id is required");
        }
        String latitude = field(form, "latitude");
        String longitude = field(form, "longitude");
        if (!isNumber(latitude) || !isNumber(longitude)) {
            return answer("0", "latitude and longitude must be numbers");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", addressId);
        address.addProperty("user_id", user);
        address.addProperty("latitude", latitude);
        address.addProperty("longitude", longitude);
        JsonObject previous = addresses.put(addressId, address);
        return answer("1", previous == null ? "Address added successfully" : "Address updated successfully");
    }

    private static JsonObject removeAddress(Map<String, String> form) {
        String user = field(form, "user_id");
        String addressId = field(form, "address_id");
        JsonObject address = addresses.get(addressId);
        if (address == null || !address.get("user_id").getAsString().equals(user)) {
            return answer("0", "Address not found");
        }
        addresses.remove(addressId);
        return answer("1", "Address removed successfully");
    }

    /** The stored coordinates as the config's saved_addresses: [{id, latitude, longitude}]. */
    static synchronized JsonArray savedAddresses() {
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses.values()) {
            JsonObject entry = new JsonObject();
            entry.add("id", address.get("id"));
            entry.add("latitude", address.get("latitude"));
            entry.add("longitude", address.get("longitude"));
            list.add(entry);
        }
        return list;
    }

    /** An order by its id or by its order number. */
    private static JsonObject order(String orderId) {
        if (!orderId.matches("\\d+")) {
            return null;
        }
        long id = Long.parseLong(orderId);
        JsonObject order = ShopState.get().order(id);
        if (order != null) {
            return order;
        }
        for (JsonObject candidate : ShopState.get().orders()) {
            if (candidate.get("order_number").getAsLong() == id) {
                return candidate;
            }
        }
        return null;
    }

    private static JsonObject orderDetail(Map<String, String> form) {
        JsonObject order = order(field(form, "order_id"));
        if (order == null) {
            return answer("0", "Order not found");
        }
        JsonObject answer = answer("1", "Order found");
        answer.add("order", order);
        return answer;
    }

    private static JsonObject orderMapData(Map<String, String> form) {
        JsonObject order = order(field(form, "order_id"));
        if (order == null) {
            return answer("0", "Order not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.get("id").getAsLong());
        if ("fulfilled".equals(AdminApi.text(order, "fulfillment_status"))) {
            data.addProperty("order_complete", "1");
        } else {
            data.add("order_complete", JsonNull.INSTANCE);
        }
        JsonObject shipping = order.has("shipping_address") && order.get("shipping_address").isJsonObject()
                ? order.getAsJsonObject("shipping_address") : new JsonObject();
        String latitude = AdminApi.text(shipping, "latitude");
        String longitude = AdminApi.text(shipping, "longitude");
        if (isNumber(latitude) && isNumber(longitude)) {
            data.addProperty("delivery_lat", latitude);
            data.addProperty("delivery_long", longitude);
        } else {
            data.add("delivery_lat", JsonNull.INSTANCE);
            data.add("delivery_long", JsonNull.INSTANCE);
        }
        // No rider is ever on the way here: the journey has no points.
        data.add("journey", new JsonArray());
        JsonObject answer = answer("1", "Order found");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject filters(Map<String, String> form) {
        Set<Long> collectionIds = new LinkedHashSet<>();
        try {
            JsonElement ids = JsonParser.parseString(field(form, "collection_ids"));
            if (!ids.isJsonArray()) {
                return answer("0", "collection_ids must be a JSON array");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                String text = id.getAsString().trim();
                long value = text.matches("\\d+") ? Long.parseLong(text) : ShopState.idOf(text, "Collection");
                if (value >= 0) {
                    collectionIds.add(value);
                }
            }
        } catch (RuntimeException e) {
            return answer("0", "collection_ids must be a JSON array");
        }

        Set<Long> seen = new LinkedHashSet<>();
        Set<String> tags = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        BigDecimal min = null;
        BigDecimal max = null;
        for (long collectionId : collectionIds) {
            List<JsonObject> products = ShopState.get().collectionProducts(collectionId);
            for (JsonObject product : products) {
                if (!seen.add(product.get("id").getAsLong())) {
                    continue;
                }
                for (JsonElement tag : product.getAsJsonArray("tags")) {
                    // max_limit_N tags set a quantity cap in the app; they are no filter
                    if (!tag.getAsString().startsWith("max_limit_")) {
                        tags.add(tag.getAsString());
                    }
                }
                for (JsonElement variant : product.getAsJsonArray("variants")) {
                    BigDecimal price = new BigDecimal(variant.getAsJsonObject().get("price").getAsString());
                    min = min == null || price.compareTo(min) < 0 ? price : min;
                    max = max == null || price.compareTo(max) > 0 ? price : max;
                }
            }
        }

        JsonArray tagItems = new JsonArray();
        int n = 1;
        for (String tag : tags) {
            JsonObject item = new JsonObject();
            item.addProperty("item_id", String.valueOf(n++));
            item.addProperty("item_name", tag.substring(0, 1).toUpperCase() + tag.substring(1).replace('_', ' '));
            item.addProperty("split_value", tag);
            tagItems.add(item);
        }
        JsonObject tagFilter = new JsonObject();
        tagFilter.addProperty("id", "tags");
        tagFilter.addProperty("title", "Tags");
        tagFilter.addProperty("type", "tag");
        tagFilter.add("data", tagItems);
        tagFilter.add("price_data", new JsonArray());

        JsonArray priceData = new JsonArray();
        if (min != null) {
            JsonObject range = new JsonObject();
            range.addProperty("min_price", min.stripTrailingZeros().toPlainString());
            range.addProperty("max_price", max.stripTrailingZeros().toPlainString());
            priceData.add(range);
        }
        JsonObject priceFilter = new JsonObject();
        priceFilter.addProperty("id", "price");
        priceFilter.addProperty("title", "Price");
        priceFilter.addProperty("type", "price");
        priceFilter.add("data", new JsonArray());
        priceFilter.add("price_data", priceData);

        JsonArray list = new JsonArray();
        list.add(tagFilter);
        list.add(priceFilter);
        JsonObject answer = answer("1", collectionIds.isEmpty() ? "No collections given" : "Filters found");
        answer.add("filters", list);
        return answer;
    }

    private static boolean isNumber(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
