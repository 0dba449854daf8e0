// Part of the stand-in for Shopify's Storefront API (test/start only): the shop's in-memory state
// (catalogue from the classpath resource /standin/catalogue.json, customers, access tokens,
// addresses, checkouts and Admin REST orders). Not served to the app; the stand-in server reads it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class ShopState {

    private static final ShopState INSTANCE = new ShopState();

    public static ShopState get() {
        return INSTANCE;
    }

    private JsonObject catalogue;
    private final Map<Long, JsonObject> collections = new LinkedHashMap<>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    /** variant id -> its product */
    private final Map<Long, JsonObject> variantProduct = new LinkedHashMap<>();
    private final Map<Long, JsonObject> variants = new LinkedHashMap<>();
    private final Map<Long, JsonObject> customers = new LinkedHashMap<>();
    /** access token -> {customerId, id, accessToken, expiresAt} */
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> checkouts = new LinkedHashMap<>();
    private long nextCustomerId;
    private long nextAddressId;
    private long nextOrderId;
    private long nextOrderNumber;
    private long nextTokenId;

    private ShopState() {
        reset();
    }

    /** Back to the catalogue as shipped and no customers, tokens, orders or checkouts. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(ShopState.class.getResourceAsStream("/standin/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /standin/catalogue.json", e);
        }
        collections.clear();
        products.clear();
        variants.clear();
        variantProduct.clear();
        for (JsonElement c : catalogue.getAsJsonArray("collections"))
            collections.put(c.getAsJsonObject().get("id").getAsLong(), c.getAsJsonObject());
        for (JsonElement p : catalogue.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            products.put(product.get("id").getAsLong(), product);
            for (JsonElement v : product.getAsJsonArray("variants")) {
                variants.put(v.getAsJsonObject().get("id").getAsLong(), v.getAsJsonObject());
                variantProduct.put(v.getAsJsonObject().get("id").getAsLong(), product);
                updateAvailability(v.getAsJsonObject());
            }
        }
        customers.clear();
        tokens.clear();
        orders.clear();
        checkouts.clear();
        nextCustomerId = 6001;
        nextAddressId = 7001;
        nextOrderId = 4500001;
        nextOrderNumber = 1001;
        nextTokenId = 1;
    }

    /** Sets a variant's stock (Admin inventory_levels/set, with the variant id as its inventory item id); null when none. */
    public synchronized JsonObject setStock(long variantId, int available) {
        JsonObject variant = variants.get(variantId);
        if (variant != null) {
            variant.addProperty("quantityAvailable", available);
            updateAvailability(variant);
        }
        return variant;
    }

    /** A variant is for sale while it has stock, or always when its inventory policy is "continue". */
    private static void updateAvailability(JsonObject variant) {
        boolean continueSelling = variant.has("inventoryPolicy") && "continue".equals(variant.get("inventoryPolicy").getAsString());
        // This stub has no untracked inventory: in Shopify a variant whose inventory is not
        // tracked stays for sale at any quantity, while here only the "continue" policy keeps a
        // variant at zero or below for sale.
        variant.addProperty("availableForSale", continueSelling || variant.get("quantityAvailable").getAsInt() > 0);
    }

    // ---------------------------------------------------------------- ids and dates

    /** Base64 of gid://shopify/&lt;type&gt;/&lt;id&gt;, the id form of the Storefront API the app targets. */
    public static String gid(String type, Object id) {
        return Base64.getEncoder().encodeToString(("gid://shopify/" + type + "/" + id).getBytes(StandardCharsets.UTF_8));
    }

    /** {type, id} from a Base64 (or plain) gid, without any "?..." part; null when it is not a gid. */
    public static String[] parseGid(String encoded) {
        if (encoded == null) return null;
        String text = encoded.trim();
        if (!text.startsWith("gid://")) {
            try {
                text = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (!text.startsWith("gid://shopify/")) return null;
        String[] parts = text.substring("gid://shopify/".length()).split("\\?")[0].split("/");
        if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) return null;
        return parts;
    }

    /** The numeric id of a gid of the given type, or -1. */
    public static long idOf(String encoded, String type) {
        String[] parts = parseGid(encoded);
        if (parts == null || !parts[0].equals(type)) return -1;
        try {
            return Long.parseLong(parts[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Admin REST time text: seconds and a numeric zone offset ("2024-05-01T10:20:30+0500"), shop zone Asia/Karachi. */
    public static String adminTime(Date date) {
        // Shopify's Admin REST API writes the offset with a colon, as in -05:00, but this stub
        // writes it without one, as in +0500; parseAdminTime reads both forms, the colon form
        // through its OffsetDateTime fallback.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
        return f.format(date);
    }

    public static Date parseAdminTime(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            return f.parse(text);
        } catch (Exception e) {
            try {
                return Date.from(java.time.OffsetDateTime.parse(text).toInstant());
            } catch (Exception e2) {
                return null;
            }
        }
    }

    // ---------------------------------------------------------------- catalogue

    public synchronized JsonObject shop() {
        return catalogue.getAsJsonObject("shop");
    }

    public synchronized List<JsonObject> collections() {
        return new ArrayList<>(collections.values());
    }

    public synchronized JsonObject collection(long id) {
        return collections.get(id);
    }

    public synchronized List<JsonObject> products() {
        return new ArrayList<>(products.values());
    }

    public synchronized JsonObject product(long id) {
        return products.get(id);
    }

    /** The collections a product belongs to, in collection order. */
    public synchronized List<JsonObject> productCollections(long productId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject product = products.get(productId);
        if (product == null) return list;
        for (JsonObject c : collections.values())
            for (JsonElement id : product.getAsJsonArray("collections"))
                if (id.getAsLong() == c.get("id").getAsLong()) list.add(c);
        return list;
    }

    /** A collection's products in the collection's own (manual) order: catalogue order. */
    public synchronized List<JsonObject> collectionProducts(long collectionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values())
            for (JsonElement id : p.getAsJsonArray("collections"))
                if (id.getAsLong() == collectionId) list.add(p);
        return list;
    }

    public synchronized JsonObject variant(long id) {
        return variants.get(id);
    }

    public synchronized JsonObject variantProduct(long variantId) {
        return variantProduct.get(variantId);
    }

    public static JsonObject image(JsonObject product, long imageId) {
        for (JsonElement i : product.getAsJsonArray("images"))
            if (i.getAsJsonObject().get("id").getAsLong() == imageId) return i.getAsJsonObject();
        return null;
    }

    /** Units of a product sold over all stored orders (for BEST_SELLING). */
    public synchronized int unitsSold(long productId) {
        int sold = 0;
        for (JsonObject order : orders.values()) {
            if (!order.get("cancelled_at").isJsonNull()) continue;
            for (JsonElement li : order.getAsJsonArray("line_items")) {
                JsonObject item = li.getAsJsonObject();
                long pid = longOf(item.get("product_id"));
                if (pid < 0) {
                    JsonObject p = variantProduct.get(longOf(item.get("variant_id")));
                    if (p != null) pid = p.get("id").getAsLong();
                }
                if (pid == productId) sold += (int) Math.max(0, longOf(item.get("quantity")));
            }
        }
        return sold;
    }

    static long longOf(JsonElement e) {
        if (e == null || e.isJsonNull()) return -1;
        try {
            return new BigDecimal(e.getAsString().trim()).longValue();
        } catch (Exception ex) {
            return -1;
        }
    }

    static String stringOf(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---------------------------------------------------------------- customers and tokens

    public synchronized JsonObject customerByEmail(String email) {
        if (email == null) return null;
        for (JsonObject c : customers.values())
            if (c.get("email").getAsString().equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    public synchronized JsonObject customer(long id) {
        return customers.get(id);
    }

    public synchronized List<JsonObject> customers() {
        return new ArrayList<>(customers.values());
    }

    /** Stores a new customer; the caller has checked that the email is free. */
    public synchronized JsonObject addCustomer(String email, String password, String firstName, String lastName,
                                               String phone, boolean acceptsMarketing) {
        JsonObject c = new JsonObject();
        long id = nextCustomerId++;
        c.addProperty("id", id);
        c.addProperty("email", email.trim());
        c.addProperty("password", password);
        c.addProperty("firstName", firstName);
        c.addProperty("lastName", lastName);
        c.addProperty("phone", phone);
        c.addProperty("acceptsMarketing", acceptsMarketing);
        c.addProperty("createdAt", adminTime(new Date()));
        c.add("addresses", new JsonArray());
        customers.put(id, c);
        return c;
    }

    /** A new access token for the customer, valid for 30 days. */
    public synchronized JsonObject addToken(JsonObject customer) {
        JsonObject t = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        t.addProperty("id", nextTokenId++);
        t.addProperty("accessToken", token);
        t.addProperty("customerId", customer.get("id").getAsLong());
        t.addProperty("expiresAt", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        tokens.put(token, t);
        return t;
    }

    /** The customer a live token belongs to, or null. */
    public synchronized JsonObject customerForToken(String token) {
        JsonObject t = token == null ? null : tokens.get(token);
        if (t == null || t.get("expiresAt").getAsLong() < System.currentTimeMillis()) return null;
        return customers.get(t.get("customerId").getAsLong());
    }

    /** Removes a token; returns its record or null when it was unknown. */
    public synchronized JsonObject deleteToken(String token) {
        return token == null ? null : tokens.remove(token);
    }

    /** Adds an address (fields as MailingAddressInput names) to a customer and returns it with its id. */
    public synchronized JsonObject addAddress(JsonObject customer, JsonObject address) {
        JsonObject a = address.deepCopy();
        a.addProperty("id", nextAddressId++);
        customer.getAsJsonArray("addresses").add(a);
        return a;
    }

    public synchronized JsonObject address(JsonObject customer, long addressId) {
        for (JsonElement a : customer.getAsJsonArray("addresses"))
            if (a.getAsJsonObject().get("id").getAsLong() == addressId) return a.getAsJsonObject();
        return null;
    }

    public synchronized boolean removeAddress(JsonObject customer, long addressId) {
        JsonArray list = customer.getAsJsonArray("addresses");
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getAsJsonObject().get("id").getAsLong() == addressId) {
                list.remove(i);
                return true;
            }
        return false;
    }

    // ---------------------------------------------------------------- checkouts

    public synchronized JsonObject addCheckout(JsonObject checkout) {
        String token = UUID.randomUUID().toString().replace("-", "");
        checkout.addProperty("token", token);
        checkout.addProperty("createdAt", System.currentTimeMillis());
        checkouts.put(token, checkout);
        return checkout;
    }

    public synchronized JsonObject checkout(String token) {
        return checkouts.get(token);
    }

    // ---------------------------------------------------------------- Admin REST orders

    /**
     * Stores an Admin REST order (the "order" object of a POST orders.json body, or the whole body):
     * assigns id, order_number, name, created_at/processed_at, statuses, links the customer by id
     * or email, and takes the ordered quantities off the stock. Returns the stored order.
     */
    public synchronized JsonObject placeOrder(JsonObject adminOrder) {
        JsonObject order = (adminOrder.has("order") && adminOrder.get("order").isJsonObject()
                ? adminOrder.getAsJsonObject("order") : adminOrder).deepCopy();
        long id = nextOrderId++;
        long number = nextOrderNumber++;
        Date now = new Date();
        order.addProperty("id", id);
        order.addProperty("admin_graphql_api_id", "gid://shopify/Order/" + id);
        order.addProperty("order_number", number);
        order.addProperty("number", number - 1000);
        order.addProperty("name", "#" + number);
        order.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("created_at", adminTime(now));
        order.addProperty("updated_at", adminTime(now));
        String processed = stringOf(order, "processed_at");
        if (processed == null || parseAdminTime(processed) == null)
            order.addProperty("processed_at", adminTime(now));
        String financial = stringOf(order, "financial_status");
        if (financial == null || financial.isEmpty()) order.addProperty("financial_status", "pending");
        if (!order.has("fulfillment_status")) order.add("fulfillment_status", JsonNull.INSTANCE);
        order.add("cancelled_at", JsonNull.INSTANCE);
        order.add("cancel_reason", JsonNull.INSTANCE);
        if (!order.has("currency") || order.get("currency").isJsonNull())
            order.addProperty("currency", shop().get("currencyCode").getAsString());
        // Shopify refuses to create an order that has no line items, but this stub stores such an
        // order with an empty line_items list.
        if (!order.has("line_items") || !order.get("line_items").isJsonArray()) order.add("line_items", new JsonArray());
        if (!order.has("fulfillments") || !order.get("fulfillments").isJsonArray()) order.add("fulfillments", new JsonArray());

        // Line items get ids; the ordered quantity leaves the stock.
        long lineId = id * 100;
        for (JsonElement li : order.getAsJsonArray("line_items")) {
            JsonObject item = li.getAsJsonObject();
            item.addProperty("id", ++lineId);
            JsonObject variant = variants.get(longOf(item.get("variant_id")));
            if (variant != null) {
                if (!item.has("product_id") || longOf(item.get("product_id")) < 0)
                    item.addProperty("product_id", variantProduct.get(variant.get("id").getAsLong()).get("id").getAsLong());
                String behaviour = stringOf(order, "inventory_behaviour");
                if (behaviour != null && behaviour.startsWith("decrement")) {
                    variant.addProperty("quantityAvailable", variant.get("quantityAvailable").getAsInt() - (int) Math.max(0, longOf(item.get("quantity"))));
                    updateAvailability(variant);
                }
            }
        }

        // The customer: by id, else by the order's (or the customer object's) email.
        JsonObject customer = null;
        JsonObject customerInfo = order.has("customer") && order.get("customer").isJsonObject() ? order.getAsJsonObject("customer") : null;
        if (customerInfo != null) {
            long cid = longOf(customerInfo.get("id"));
            if (cid < 0) cid = idOf(stringOf(customerInfo, "admin_graphql_api_id"), "Customer");
            customer = customers.get(cid);
            if (customer == null) customer = customerByEmail(stringOf(customerInfo, "email"));
        }
        if (customer == null) customer = customerByEmail(stringOf(order, "email"));
        if (customer != null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", customer.get("id").getAsLong());
            c.addProperty("email", customer.get("email").getAsString());
            c.addProperty("first_name", stringOf(customer, "firstName"));
            c.addProperty("last_name", stringOf(customer, "lastName"));
            c.addProperty("phone", stringOf(customer, "phone"));
            c.addProperty("admin_graphql_api_id", "gid://shopify/Customer/" + customer.get("id").getAsLong());
            order.add("customer", c);
            if (stringOf(order, "email") == null || stringOf(order, "email").isEmpty())
                order.addProperty("email", customer.get("email").getAsString());
        } else if (customerInfo != null) {
            order.add("customer", JsonNull.INSTANCE);
        }
        orders.put(id, order);
        return order;
    }

    public synchronized JsonObject order(long id) {
        return orders.get(id);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The stored orders whose customer is the given one. */
    public synchronized List<JsonObject> customerOrders(long customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            JsonElement c = o.get("customer");
            if (c != null && c.isJsonObject() && longOf(c.getAsJsonObject().get("id")) == customerId) list.add(o);
        }
        return list;
    }
}
