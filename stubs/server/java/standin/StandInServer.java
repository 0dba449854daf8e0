// Part of the stand-in servers for tests and the start command (not served to users): one HTTPS server on
// localhost:48443 that stands in for Shopify (Storefront GraphQL, Admin REST 2022-07), the app's config backend,
// the app backend, the payment page and the files (images, video) the data names. It reads the same
// /settings.properties as the app and answers from the data files in classpath folder standin/ and from the
// in-memory state (ShopState).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import standin.storefront.Storefront;

public class StandInServer {

    public static final int PORT = 48443;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpsServer server;
    private static Properties settings;

    /** Starts the server once per class loader; a later call (or a port already held by it) does nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        // The server's dispatcher thread takes its daemon flag from the thread that creates it: create it on a
        // daemon thread so that it never keeps a test JVM alive.
        Throwable[] failure = new Throwable[1];
        Thread starter = new Thread(() -> {
            try {
                server = create();
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "stand-in-starter");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] instanceof BindException) {
            System.out.println("[stand-in] port " + PORT + " is already taken: using the server there");
        } else if (failure[0] != null) {
            throw new IllegalStateException("stand-in server did not start", failure[0]);
        } else {
            System.out.println("[stand-in] listening on https://localhost:" + PORT + "/");
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The start command: java ... standin.StandInServer [keystore.p12] — serves until the process ends. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("javax.net.ssl.trustStore", args[0]);
        }
        start();
        Thread.currentThread().join();
    }

    private static HttpsServer create() throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore", "target/test-tls/localhost.p12");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", "PKCS12"));
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // Set up the JDK's TLS classes now, with the JDK's own providers: Robolectric later puts Conscrypt first,
        // and the JDK's TLS server cannot initialise its named groups through Conscrypt.
        context.createSSLEngine();

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/api/2022-01/graphql", guarded(StandInServer::graphql));
        https.createContext("/admin/api/2022-07/", guarded(AdminApi::handle));
        https.createContext("/config/", guarded(ConfigBackend::handle));
        https.createContext("/app/", guarded(AppBackend::handle));
        https.createContext("/payment/", guarded(PaymentPage::handle));
        https.createContext("/files/", guarded(Files::handle));
        https.createContext("/", guarded(ex -> sendJson(ex, 404, "{\"errors\":\"Not Found\"}")));
        https.start();
        return https;
    }

    private static void graphql(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            sendJson(ex, 405, "{\"errors\":\"Method Not Allowed\"}");
            return;
        }
        String answer = Storefront.execute(body(ex), ex.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token"));
        sendJson(ex, 200, answer);
    }

    /** A handler that turns an unexpected exception into a 500 answer instead of a dropped connection. */
    private static HttpHandler guarded(HttpHandler handler) {
        return ex -> {
            try {
                handler.handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                try {
                    sendJson(ex, 500, "{\"errors\":\"Internal Server Error\"}");
                } catch (IOException ignored) {
                    // the answer had already begun
                }
            } finally {
                ex.close();
            }
        };
    }

    // ---- helpers shared by the routes ----

    /** A value from the app's /settings.properties (the same file the app reads). */
    public static synchronized String setting(String key) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = StandInServer.class.getResourceAsStream("/settings.properties")) {
                if (in != null) {
                    settings.load(in);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return settings.getProperty(key, "");
    }

    /** Bytes of a data file under classpath folder standin/, or null when there is none. */
    static byte[] resourceBytes(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    static String resource(String name) {
        byte[] bytes = resourceBytes(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    static JsonElement json(String name) {
        String text = resource(name);
        if (text == null) {
            throw new IllegalStateException("missing data file standin/" + name);
        }
        return JsonParser.parseString(text);
    }

    static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Decodes an application/x-www-form-urlencoded text (a POST body or a query string). */
    static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        sendJson(ex, status, GSON.toJson(json));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
