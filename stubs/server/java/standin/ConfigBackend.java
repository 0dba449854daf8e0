// Part of the stand-in servers for tests and the start command: the app's config backend (rest_url = /config/).
// GET app_data answers config.json with the server's current time as system_date_time, the category pages taken
// from inner_pages.json and the address coordinates the app backend has stored as saved_addresses; GET inner_pages
// answers the array of inner pages; GET pages/<name> answers pages/<name>.html for the web views. POST app_data
// publishes top-level keys that override config.json (as the backend's admin panel would), DELETE app_data drops them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class ConfigBackend {

    private static JsonObject published;

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/config/".length());
        if (path.equals("app_data") && ex.getRequestMethod().equals("POST")) {
            published = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            StandInServer.sendJson(ex, 200, appData());
        } else if (path.equals("app_data") && ex.getRequestMethod().equals("DELETE")) {
            published = null;
            StandInServer.sendJson(ex, 200, appData());
        } else if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
            StandInServer.sendJson(ex, 405, "{\"status\":\"0\",\"msg\":\"Method Not Allowed\"}");
        } else if (path.equals("app_data")) {
            StandInServer.sendJson(ex, 200, appData());
        } else if (path.equals("inner_pages")) {
            StandInServer.sendJson(ex, 200, innerPages());
        } else if (path.startsWith("pages/") && !path.contains("..")) {
            String html = StandInServer.resource(path + ".html");
            if (html == null) {
                StandInServer.send(ex, 404, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><body><h1>Page not found</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                StandInServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else {
            StandInServer.sendJson(ex, 404, "{\"status\":\"0\",\"msg\":\"Not Found\"}");
        }
    }

    static JsonObject appData() {
        JsonObject config = StandInServer.json("config.json").getAsJsonObject();
        config.remove("_comment");
        JsonObject settings = config.getAsJsonObject("system_settings");
        SimpleDateFormat now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        now.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
        settings.addProperty("system_date_time", now.format(new Date()));

        JsonArray pages = innerPages();
        for (JsonElement entry : settings.getAsJsonArray("category_bar")) {
            JsonObject category = entry.getAsJsonObject();
            if (!"1".equals(category.get("display_category_page").getAsString()) || !category.has("inner_identifier")) {
                continue;
            }
            for (JsonElement page : pages) {
                if (page.getAsJsonObject().get("identifier").getAsString().equals(category.get("inner_identifier").getAsString())) {
                    category.add("category_page_setting", page.deepCopy());
                    break;
                }
            }
        }

        config.add("saved_addresses", AppBackend.savedAddresses());
        if (published != null) {
            for (String key : published.keySet()) {
                config.add(key, published.get(key));
            }
        }
        return config;
    }

    static JsonArray innerPages() {
        return StandInServer.json("inner_pages.json").getAsJsonObject().getAsJsonArray("pages");
    }
}
