// Part of the stand-in for Shopify's Storefront API (test/start only): turns ShopState's records
// (catalogue, customers, addresses, Admin REST orders, checkouts) into the Storefront object
// shapes, and pages lists into connections (edges, cursors, pageInfo).
package standin.storefront;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherResult;
import graphql.schema.DataFetchingEnvironment;
import standin.ShopState;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

final class Views {

    private Views() {
    }

    static final String SRC = "_src";
    static final String TYPE = "__type";

    // ---------------------------------------------------------------- scalars

    /** Storefront DateTime text: UTC with milliseconds ("2023-01-10T09:00:00.000Z"). */
    static String dateTime(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    static String dateTime(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        try {
            return dateTime(Date.from(OffsetDateTime.parse(iso).toInstant()));
        } catch (Exception e) {
            Date d = ShopState.parseAdminTime(iso);
            return d == null ? null : dateTime(d);
        }
    }

    /** Decimal text as Shopify writes MoneyV2.amount: at least one decimal ("2500.0"). */
    static String decimal(BigDecimal value) {
        BigDecimal v = value.stripTrailingZeros();
        if (v.scale() < 1) v = v.setScale(1);
        return v.toPlainString();
    }

    /** Money scalar text: two decimals ("2500.00"). */
    static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal number(JsonElement e) {
        if (e == null || e.isJsonNull()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(e.getAsString().trim());
        } catch (Exception ex) {
            return BigDecimal.ZERO;
        }
    }

    static String currency() {
        return ShopState.get().shop().get("currencyCode").getAsString();
    }

    static Map<String, Object> moneyV2(BigDecimal amount, String currencyCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "MoneyV2");
        m.put("amount", decimal(amount));
        m.put("currencyCode", currencyCode);
        return m;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    /** An image URL scaled to fit maxWidth x maxHeight: the stand-in takes the size as query parameters. */
    static String transformed(String url, Integer maxWidth, Integer maxHeight, Integer scale) {
        int s = scale == null || scale < 1 ? 1 : scale;
        List<String> params = new ArrayList<>();
        if (maxWidth != null) params.add("width=" + maxWidth * s);
        if (maxHeight != null) params.add("height=" + maxHeight * s);
        return params.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + String.join("&", params);
    }

    // ---------------------------------------------------------------- catalogue

    static Map<String, Object> product(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Product");
        m.put(SRC, p);
        m.put("id", ShopState.gid("Product", p.get("id").getAsLong()));
        m.put("title", str(p, "title"));
        m.put("descriptionHtml", str(p, "descriptionHtml"));
        m.put("productType", str(p, "productType"));
        ArrayList<String> tags = new ArrayList<>();
        for (JsonElement t : p.getAsJsonArray("tags")) tags.add(t.getAsString());
        m.put("tags", tags);
        m.put("vendor", str(p, "vendor"));
        m.put("handle", str(p, "handle"));
        m.put("createdAt", dateTime(str(p, "createdAt")));
        m.put("publishedAt", dateTime(str(p, "publishedAt")));
        m.put("updatedAt", dateTime(str(p, "updatedAt")));
        boolean available = false;
        int inventory = 0;
        BigDecimal min = null, max = null, cmin = null, cmax = null;
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            available |= v.get("availableForSale").getAsBoolean();
            inventory += v.get("quantityAvailable").getAsInt();
            BigDecimal price = number(v.get("price"));
            BigDecimal compare = v.has("compareAtPrice") && !v.get("compareAtPrice").isJsonNull() ? number(v.get("compareAtPrice")) : BigDecimal.ZERO;
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            cmin = cmin == null || compare.compareTo(cmin) < 0 ? compare : cmin;
            cmax = cmax == null || compare.compareTo(cmax) > 0 ? compare : cmax;
        }
        m.put("availableForSale", available);
        m.put("totalInventory", inventory);
        String cur = currency();
        Map<String, Object> range = new LinkedHashMap<>();
        range.put("minVariantPrice", moneyV2(min == null ? BigDecimal.ZERO : min, cur));
        range.put("maxVariantPrice", moneyV2(max == null ? BigDecimal.ZERO : max, cur));
        m.put("priceRange", range);
        Map<String, Object> compareRange = new LinkedHashMap<>();
        compareRange.put("minVariantPrice", moneyV2(cmin == null ? BigDecimal.ZERO : cmin, cur));
        compareRange.put("maxVariantPrice", moneyV2(cmax == null ? BigDecimal.ZERO : cmax, cur));
        m.put("compareAtPriceRange", compareRange);
        return m;
    }

    static Map<String, Object> variant(JsonObject v, JsonObject product) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "ProductVariant");
        m.put(SRC, v);
        m.put("_product", product);
        m.put("id", ShopState.gid("ProductVariant", v.get("id").getAsLong()));
        m.put("title", str(v, "title"));
        String cur = currency();
        BigDecimal price = number(v.get("price"));
        m.put("price", money(price));
        m.put("priceV2", moneyV2(price, cur));
        if (v.has("compareAtPrice") && !v.get("compareAtPrice").isJsonNull()) {
            m.put("compareAtPrice", money(number(v.get("compareAtPrice"))));
            m.put("compareAtPriceV2", moneyV2(number(v.get("compareAtPrice")), cur));
        } else {
            m.put("compareAtPrice", null);
            m.put("compareAtPriceV2", null);
        }
        boolean available = v.get("availableForSale").getAsBoolean();
        int quantity = v.get("quantityAvailable").getAsInt();
        m.put("availableForSale", available);
        m.put("available", available);
        m.put("quantityAvailable", quantity);
        m.put("currentlyNotInStock", available && quantity <= 0);
        // This stub always gives true, whatever the record holds. Shopify reports each variant's
        // own requires-shipping setting.
        m.put("requiresShipping", true);
        m.put("sku", str(v, "sku"));
        m.put("weight", v.has("weight") ? v.get("weight").getAsDouble() : 0.0);
        // The unit is fixed, so a weight stored in any other unit is still labelled as kilograms.
        // Shopify returns the variant's own weight unit.
        m.put("weightUnit", "KILOGRAMS");
        List<Map<String, Object>> options = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("selectedOptions")) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("name", str(e.getAsJsonObject(), "name"));
            o.put("value", str(e.getAsJsonObject(), "value"));
            options.add(o);
        }
        m.put("selectedOptions", options);
        return m;
    }

    /** An image record {id, src, altText} as an Image; maxWidth/maxHeight (deprecated field args) scale src. */
    static Map<String, Object> image(JsonObject img, String type, Integer maxWidth, Integer maxHeight, Integer scale) {
        if (img == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Image");
        m.put(SRC, img);
        m.put("id", ShopState.gid(type, img.get("id").getAsLong()));
        m.put("altText", str(img, "altText"));
        // This stub always gives 1024 by 1024 for every image, whatever its real size or the
        // transform arguments. Shopify returns the image's own dimensions.
        m.put("width", 1024);
        m.put("height", 1024);
        m.put("originalSrc", str(img, "src"));
        m.put("src", transformed(str(img, "src"), maxWidth, maxHeight, scale));
        return m;
    }

    static List<Map<String, Object>> media(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(TYPE, "MediaImage");
            m.put("id", ShopState.gid("MediaImage", img.get("id").getAsLong()));
            m.put("alt", str(img, "altText"));
            m.put("mediaContentType", "IMAGE");
            m.put("previewImage", image(img, "ProductImage", null, null, null));
            m.put("image", image(img, "ProductImage", null, null, null));
            list.add(m);
        }
        if (p.has("media")) {
            for (JsonElement e : p.getAsJsonArray("media")) {
                JsonObject video = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(TYPE, "Video");
                m.put("id", ShopState.gid("Video", video.get("id").getAsLong()));
                m.put("alt", str(video, "alt"));
                m.put("mediaContentType", "VIDEO");
                JsonObject preview = video.has("previewImageId") ? ShopState.image(p, video.get("previewImageId").getAsLong()) : null;
                m.put("previewImage", image(preview, "ProductImage", null, null, null));
                List<Map<String, Object>> sources = new ArrayList<>();
                for (JsonElement s : video.getAsJsonArray("sources")) {
                    JsonObject so = s.getAsJsonObject();
                    Map<String, Object> source = new LinkedHashMap<>();
                    source.put("url", str(so, "url"));
                    source.put("format", str(so, "format"));
                    source.put("mimeType", str(so, "mimeType"));
                    source.put("width", so.get("width").getAsInt());
                    source.put("height", so.get("height").getAsInt());
                    sources.add(source);
                }
                m.put("sources", sources);
                list.add(m);
            }
        }
        return list;
    }

    static List<Map<String, Object>> options(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(TYPE, "ProductOption");
            m.put("id", ShopState.gid("ProductOption", o.get("id").getAsLong()));
            m.put("name", str(o, "name"));
            List<String> values = new ArrayList<>();
            for (JsonElement v : o.getAsJsonArray("values")) values.add(v.getAsString());
            m.put("values", values);
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> collection(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Collection");
        m.put(SRC, c);
        m.put("id", ShopState.gid("Collection", c.get("id").getAsLong()));
        m.put("title", str(c, "title"));
        m.put("handle", str(c, "handle"));
        m.put("description", str(c, "description"));
        m.put("descriptionHtml", str(c, "descriptionHtml"));
        m.put("updatedAt", dateTime(str(c, "updatedAt")));
        return m;
    }

    // ---------------------------------------------------------------- customers

    static Map<String, Object> customer(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Customer");
        m.put(SRC, c);
        m.put("id", ShopState.gid("Customer", c.get("id").getAsLong()));
        m.put("email", str(c, "email"));
        m.put("firstName", str(c, "firstName"));
        m.put("lastName", str(c, "lastName"));
        String name = ((str(c, "firstName") == null ? "" : str(c, "firstName")) + " "
                + (str(c, "lastName") == null ? "" : str(c, "lastName"))).trim();
        m.put("displayName", name.isEmpty() ? str(c, "email") : name);
        m.put("phone", str(c, "phone"));
        m.put("acceptsMarketing", c.get("acceptsMarketing").getAsBoolean());
        m.put("createdAt", dateTime(str(c, "createdAt")));
        return m;
    }

    /** A customer address or an Admin order address (snake_case keys are read too). */
    static Map<String, Object> address(JsonObject a, boolean customerAddress) {
        if (a == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "MailingAddress");
        if (customerAddress)
            m.put("id", ShopState.gid("MailingAddress", a.get("id").getAsLong() + "?model_name=CustomerAddress"));
        else
            m.put("id", ShopState.gid("MailingAddress", Math.abs(a.toString().hashCode()) + "?model_name=Address"));
        for (String key : Arrays.asList("address1", "address2", "city", "company", "country", "phone", "province", "zip"))
            m.put(key, str(a, key));
        String first = str(a, "firstName") != null ? str(a, "firstName") : str(a, "first_name");
        String last = str(a, "lastName") != null ? str(a, "lastName") : str(a, "last_name");
        m.put("firstName", first);
        m.put("lastName", last);
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        m.put("name", name.isEmpty() ? str(a, "name") : name);
        m.put("latitude", coordinate(a.get("latitude")));
        m.put("longitude", coordinate(a.get("longitude")));
        List<String> area = new ArrayList<>();
        for (String key : Arrays.asList("city", "province", "country")) {
            String v = str(a, key);
            if (v != null && !v.isEmpty()) area.add(v);
        }
        m.put("formattedArea", String.join(", ", area));
        return m;
    }

    private static Double coordinate(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        try {
            return Double.parseDouble(e.getAsString());
        } catch (Exception ex) {
            return null;
        }
    }

    // ---------------------------------------------------------------- orders (from Admin REST records)

    private static String enumOf(String value, String fallback, String... allowed) {
        if (value == null) return fallback;
        String v = value.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        for (String a : allowed) if (a.equals(v)) return v;
        return fallback;
    }

    static Map<String, Object> order(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Order");
        m.put(SRC, o);
        m.put("id", ShopState.gid("Order", o.get("id").getAsLong() + "?key=" + str(o, "token")));
        m.put("name", str(o, "name"));
        m.put("email", str(o, "email"));
        // Only these six codes pass; any other order currency becomes the shop currency. Shopify's
        // CurrencyCode enum covers many more currencies and returns the order's own one.
        String cur = enumOf(str(o, "currency"), currency(), "PKR", "USD", "EUR", "GBP", "AED", "INR");
        m.put("currencyCode", cur);
        m.put("phone", str(o, "phone"));
        m.put("orderNumber", o.get("order_number").getAsInt());
        m.put("financialStatus", enumOf(str(o, "financial_status"), "PENDING",
                "AUTHORIZED", "PAID", "PARTIALLY_PAID", "PARTIALLY_REFUNDED", "PENDING", "REFUNDED", "VOIDED"));
        String fulfillment = str(o, "fulfillment_status");
        m.put("fulfillmentStatus", fulfillment == null ? "UNFULFILLED"
                : "partial".equals(fulfillment) ? "PARTIALLY_FULFILLED"
                : enumOf(fulfillment, "UNFULFILLED", "FULFILLED", "IN_PROGRESS", "ON_HOLD", "OPEN", "PARTIALLY_FULFILLED",
                "PENDING_FULFILLMENT", "RESTOCKED", "SCHEDULED", "UNFULFILLED"));
        m.put("canceledAt", dateTime(str(o, "cancelled_at")));
        m.put("cancelReason", str(o, "cancel_reason") == null ? null
                : enumOf(str(o, "cancel_reason"), "OTHER", "CUSTOMER", "DECLINED", "FRAUD", "INVENTORY", "OTHER"));
        m.put("processedAt", dateTime(str(o, "processed_at")));
        m.put("customerLocale", str(o, "customer_locale") != null ? str(o, "customer_locale") : "en");
        // This stub always gives false. Shopify reports true once the order has been edited.
        m.put("edited", false);
        m.put("statusUrl", "https://" + Storefront.setting("shop_domain") + "/orders/" + str(o, "token"));
        m.put("shippingAddress", o.has("shipping_address") && o.get("shipping_address").isJsonObject()
                ? address(o.getAsJsonObject("shipping_address"), false) : null);

        // Money: the Admin totals when present, else computed from the line items.
        BigDecimal lines = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("line_items")) {
            JsonObject li = e.getAsJsonObject();
            lines = lines.add(number(li.get("price")).multiply(number(li.get("quantity"))));
        }
        BigDecimal shipping = BigDecimal.ZERO;
        if (o.has("shipping_lines") && o.get("shipping_lines").isJsonArray())
            for (JsonElement e : o.getAsJsonArray("shipping_lines")) shipping = shipping.add(number(e.getAsJsonObject().get("price")));
        BigDecimal discounts = number(o.get("total_discounts"));
        BigDecimal subtotal = present(o, "subtotal_price") ? number(o.get("subtotal_price"))
                : present(o, "current_subtotal_price") ? number(o.get("current_subtotal_price")) : lines.subtract(discounts);
        BigDecimal tax = number(o.get("total_tax"));
        BigDecimal total = present(o, "total_price") ? number(o.get("total_price"))
                : present(o, "current_total_price") ? number(o.get("current_total_price")) : subtotal.add(shipping).add(tax);
        m.put("subtotalPriceV2", moneyV2(subtotal, cur));
        m.put("totalShippingPriceV2", moneyV2(shipping, cur));
        m.put("totalTaxV2", moneyV2(tax, cur));
        m.put("totalPriceV2", moneyV2(total, cur));
        return m;
    }

    private static boolean present(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().trim().isEmpty();
    }

    static List<Map<String, Object>> discountApplications(JsonObject o) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!o.has("discount_applications") || !o.get("discount_applications").isJsonArray()) return list;
        String cur = (String) order(o).get("currencyCode");
        for (JsonElement e : o.getAsJsonArray("discount_applications")) {
            JsonObject d = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            boolean code = "discount_code".equals(str(d, "type"));
            m.put(TYPE, code ? "DiscountCodeApplication" : "ManualDiscountApplication");
            m.put("allocationMethod", enumOf(str(d, "allocation_method"), "ACROSS", "ACROSS", "EACH", "ONE"));
            m.put("targetSelection", enumOf(str(d, "target_selection"), "ALL", "ALL", "ENTITLED", "EXPLICIT"));
            m.put("targetType", enumOf(str(d, "target_type"), "LINE_ITEM", "LINE_ITEM", "SHIPPING_LINE"));
            String valueType = str(d, "value_type") == null ? "" : str(d, "value_type").toLowerCase(Locale.ROOT);
            BigDecimal value = number(d.get("value")).abs();
            Map<String, Object> v = new LinkedHashMap<>();
            if (valueType.contains("percent")) {
                v.put(TYPE, "PricingPercentageValue");
                v.put("percentage", value.doubleValue());
            } else {
                v = moneyV2(value, cur);
            }
            m.put("value", v);
            if (code) {
                m.put("code", str(d, "code") == null ? "" : str(d, "code"));
                // This stub marks every discount code as applicable. Shopify reports whether the
                // code was actually applied.
                m.put("applicable", true);
            } else {
                String title = str(d, "title") != null ? str(d, "title") : str(d, "code") != null ? str(d, "code") : "Discount";
                m.put("title", title);
                m.put("description", str(d, "description"));
            }
            list.add(m);
        }
        return list;
    }

    static List<Map<String, Object>> lineItems(JsonObject o) {
        List<Map<String, Object>> list = new ArrayList<>();
        String cur = (String) order(o).get("currencyCode");
        ShopState state = ShopState.get();
        for (JsonElement e : o.getAsJsonArray("line_items")) {
            JsonObject li = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(TYPE, "OrderLineItem");
            m.put("_key", li.has("id") ? li.get("id").getAsString() : String.valueOf(list.size()));
            m.put("title", str(li, "title") != null ? str(li, "title") : str(li, "name"));
            int quantity = number(li.get("quantity")).intValue();
            m.put("quantity", quantity);
            // This stub always sets currentQuantity equal to quantity. Shopify subtracts items
            // that were removed from the line, for example by an order edit.
            m.put("currentQuantity", quantity);
            BigDecimal original = number(li.get("price")).multiply(BigDecimal.valueOf(quantity));
            m.put("originalTotalPrice", moneyV2(original, cur));
            m.put("discountedTotalPrice", moneyV2(original.subtract(number(li.get("total_discount"))).max(BigDecimal.ZERO), cur));
            List<Map<String, Object>> attributes = new ArrayList<>();
            if (li.has("properties") && li.get("properties").isJsonArray())
                for (JsonElement p : li.getAsJsonArray("properties")) {
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("key", str(p.getAsJsonObject(), "name"));
                    a.put("value", str(p.getAsJsonObject(), "value"));
                    attributes.add(a);
                }
            m.put("customAttributes", attributes);
            long variantId = number(li.get("variant_id")).longValue();
            JsonObject variant = state.variant(variantId);
            m.put("variant", variant == null ? null : variant(variant, state.variantProduct(variantId)));
            list.add(m);
        }
        return list;
    }

    static List<Map<String, Object>> fulfillments(JsonObject o, Integer first) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("fulfillments")) {
            JsonObject f = e.getAsJsonObject();
            if (!"success".equals(str(f, "status"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(SRC, f);
            m.put("trackingCompany", str(f, "tracking_company"));
            list.add(m);
        }
        return first == null || first >= list.size() ? list : list.subList(0, first);
    }

    static List<Map<String, Object>> trackingInfo(JsonObject f, Integer first) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        if (f.has("tracking_numbers") && f.get("tracking_numbers").isJsonArray())
            for (JsonElement n : f.getAsJsonArray("tracking_numbers")) numbers.add(n.getAsString());
        else if (str(f, "tracking_number") != null) numbers.add(str(f, "tracking_number"));
        if (f.has("tracking_urls") && f.get("tracking_urls").isJsonArray())
            for (JsonElement u : f.getAsJsonArray("tracking_urls")) urls.add(u.getAsString());
        else if (str(f, "tracking_url") != null) urls.add(str(f, "tracking_url"));
        for (int i = 0; i < Math.max(numbers.size(), urls.size()); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("number", i < numbers.size() ? numbers.get(i) : null);
            m.put("url", i < urls.size() ? urls.get(i) : null);
            list.add(m);
        }
        return first == null || first >= list.size() ? list : list.subList(0, first);
    }

    // ---------------------------------------------------------------- connections

    static String cursor(String key) {
        return Base64.getEncoder().encodeToString(("{\"last_id\":" + key + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static String cursorKey(String cursor) {
        try {
            String text = new String(Base64.getMimeDecoder().decode(cursor.trim()), StandardCharsets.UTF_8);
            JsonObject o = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
            return o.get("last_id").getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pages a list the Storefront way: reverse, then after/before cursors, then first/last.
     * The key function gives each item's cursor key (a number or a quoted string).
     * One of first or last is required, at most 250, as on Shopify.
     */
    static <T> Object connection(DataFetchingEnvironment env, List<T> items, Function<T, String> key,
                                 Function<T, Map<String, Object>> view) {
        Integer first = env.getArgument("first");
        Integer last = env.getArgument("last");
        String after = env.getArgument("after");
        String before = env.getArgument("before");
        Boolean reverse = env.getArgument("reverse");
        if (first == null && last == null)
            return GraphqlErrorBuilder.newError(env).message("you must provide one of first or last").toResult();
        if ((first != null && (first < 0 || first > 250)) || (last != null && (last < 0 || last > 250)))
            return GraphqlErrorBuilder.newError(env).message("first and last must be between 0 and 250").toResult();
        List<T> list = new ArrayList<>(items);
        if (Boolean.TRUE.equals(reverse)) Collections.reverse(list);
        int from = 0;
        int to = list.size();
        if (after != null) {
            String k = cursorKey(after);
            int i = indexOf(list, key, k);
            if (k == null) return GraphqlErrorBuilder.newError(env).message("Invalid cursor").toResult();
            from = i < 0 ? list.size() : i + 1;
        }
        if (before != null) {
            String k = cursorKey(before);
            int i = indexOf(list, key, k);
            if (k == null) return GraphqlErrorBuilder.newError(env).message("Invalid cursor").toResult();
            to = i < 0 ? to : Math.min(to, i);
        }
        if (from > to) from = to;
        int start = from;
        int end = to;
        if (first != null) end = Math.min(end, start + first);
        if (last != null) start = Math.max(start, end - last);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (T item : list.subList(start, end)) {
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put("cursor", cursor(key.apply(item)));
            edge.put("node", view.apply(item));
            edges.add(edge);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", end < to);
        pageInfo.put("hasPreviousPage", start > 0);
        Map<String, Object> connection = new LinkedHashMap<>();
        connection.put("edges", edges);
        connection.put("pageInfo", pageInfo);
        return connection;
    }

    private static <T> int indexOf(List<T> list, Function<T, String> key, String k) {
        if (k == null) return -1;
        for (int i = 0; i < list.size(); i++) if (key.apply(list.get(i)).equals(k)) return i;
        return -1;
    }
}
