// Part of the stand-in servers for tests and the start command: the billing page behind payment_url
// (CheckoutFragment.showPayment and PaymentActivity post api_key, secret_key, data, device_type, lat, long to it).
// No payment can be taken here, so every payment ends unpaid: the POST is answered with a redirect to
// /payment/?status=0&message=...&order_id=..., the URL both callers read (status first, then message), and that
// page shows the outcome.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class PaymentPage {

    static void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = StandInServer.form(StandInServer.body(ex));
            String message;
            String orderId = "";
            if (!StandInServer.setting("api_key").equals(form.get("api_key"))
                    || !StandInServer.setting("secret_key").equals(form.get("secret_key"))) {
                message = "Invalid API credentials";
            } else {
                JsonObject order = order(form.get("data"));
                if (order == null) {
                    message = "Invalid order data";
                } else {
                    if (order.has("id") && !order.get("id").isJsonNull()) {
                        orderId = order.get("id").getAsString();
                    }
                    String total = order.has("current_total_price") ? order.get("current_total_price").getAsString() : "0";
                    message = "Payment of " + order.get("currency").getAsString() + " " + total + " was not completed";
                }
            }
            String location = "https://localhost:" + StandInServer.PORT + "/payment/?status=0&message=" + encode(message)
                    + "&order_id=" + encode(orderId);
            ex.getResponseHeaders().set("Location", location);
            StandInServer.send(ex, 303, "text/html; charset=utf-8",
                    page("Payment", "<a href=\"" + location + "\">Continue</a>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> query = StandInServer.form(ex.getRequestURI().getRawQuery());
        if (!query.containsKey("status")) {
            StandInServer.send(ex, 400, "text/html; charset=utf-8",
                    page("Payment", "<p>No payment in progress.</p>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = query.get("status").equals("1") ? "Payment received" : "Payment not completed";
        StandInServer.send(ex, 200, "text/html; charset=utf-8",
                page(title, "<p>" + escape(query.getOrDefault("message", "")) + "</p>").getBytes(StandardCharsets.UTF_8));
    }

    /** The order inside the posted data: either {"order":{...}} or the order object itself. */
    private static JsonObject order(String data) {
        try {
            JsonElement parsed = JsonParser.parseString(data == null ? "" : data);
            if (!parsed.isJsonObject()) {
                return null;
            }
            JsonObject object = parsed.getAsJsonObject();
            if (object.has("order") && object.get("order").isJsonObject()) {
                object = object.getAsJsonObject("order");
            }
            return object.has("currency") ? object : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
