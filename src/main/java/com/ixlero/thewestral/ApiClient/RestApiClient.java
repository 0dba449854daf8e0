/*
 * Loads the keys and URLs for the backends once, when the class is first used, then hands out
 * Retrofit services that share one OkHttp client. A static initializer fills the five public
 * fields from the settings resource. Callers pass base_url, rest_url or their own URL to
 * getClient, and pass the keys on each ApiInterface call as form fields or headers. getClient
 * caches one service per exact base URL string in a static map, so every caller in the process
 * shares it.
 */
package com.ixlero.thewestral.ApiClient;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit access to the app backend (base_url), the config backend (rest_url) and the Shopify
 * Admin REST API (a base URL built by the caller). The keys and URLs are read once from the
 * classpath resource /settings.properties.
 */
public class RestApiClient {

    /**
     * The keys are not attached automatically: every app-backend method below takes them as
     * parameters, so each caller passes them in.
     */
    public static String api_key;
    public static String secret_key;
    public static String base_url;
    public static String rest_url;
    /**
     * These fields are public and non-final, so a later assignment is seen by every code path that
     * reads them afterwards.
     */
    public static String shop_access_token;

    private static final Map<String, ApiInterface> clients = new HashMap<>();
    /**
     * Created on the first getClient call and reused for every later service, so all services
     * share its connection pool and dispatcher.
     */
    private static OkHttpClient okHttpClient;

    static {
        Properties settings = new Properties();
        // getResourceAsStream returns null when the resource is not on the classpath.
        // try-with-resources accepts a null resource and simply skips closing it.
        try (InputStream in = RestApiClient.class.getResourceAsStream("/settings.properties")) {
            // With no resource the Properties stays empty, so every field below gets its ""
            // default.
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            // A read error is only printed. Loading goes on, keeping any keys read before the
            // failure and defaulting the rest to "".
            e.printStackTrace();
        }
        // The defaults are "" rather than null, so none of these fields is null after loading.
        api_key = settings.getProperty("api_key", "");
        secret_key = settings.getProperty("secret_key", "");
        base_url = settings.getProperty("base_url", "");
        rest_url = settings.getProperty("rest_url", "");
        shop_access_token = settings.getProperty("shop_access_token", "");
    }

    /**
     * One service per base URL: the app backend, the config backend and the Admin API each have
     * their own.
     */
    public static synchronized ApiInterface getClient(String baseUrl) {
        // A second call with the same string returns the cached service and builds nothing.
        ApiInterface client = clients.get(baseUrl);
        if (client == null) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views: they run on the main thread, as Retrofit's default on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            // The proxy returns a new Call per method invocation, and nothing is sent until the
            // caller runs execute or enqueue on it.
            client = retrofit.create(ApiInterface.class);
            // Stored only after a successful build, so a failed build leaves no entry behind.
            clients.put(baseUrl, client);
        }
        return client;
    }

    /**
     * Every method answers with a raw JsonElement from the Gson converter, so callers pick the
     * fields out themselves. Nothing ties a method to a backend: the host is whichever base URL
     * the service was built with.
     */
    public interface ApiInterface {

        // App backend (base_url)

        @FormUrlEncoded
        @POST("update_push_token")
        Call<JsonElement> updatePushToken(@Field("api_key") String api_key,
                                          @Field("secret_key") String secret_key,
                                          @Field("user_id") String user_id,
                                          @Field("device_type") String device_type,
                                          @Field("push_token") String push_token);

        @FormUrlEncoded
        @POST("guest_push_token")
        Call<JsonElement> guestPushToken(@Field("api_key") String api_key,
                                         @Field("secret_key") String secret_key,
                                         @Field("device_type") String device_type,
                                         @Field("push_token") String push_token);

        @FormUrlEncoded
        @POST("validate_customer")
        Call<JsonElement> validateCustomer(@Field("api_key") String api_key,
                                           @Field("secret_key") String secret_key,
                                           @Field("user_id") String user_id);

        @FormUrlEncoded
        @POST("create_customer")
        Call<JsonElement> createCustomer(@Field("api_key") String api_key,
                                         @Field("secret_key") String secret_key,
                                         @Field("user_id") String user_id);

        /**
         * Latitude and longitude go out as the exact strings passed; no number formatting happens
         * here.
         */
        @FormUrlEncoded
        @POST("create_update_address")
        Call<JsonElement> createUpdateAddress(@Field("api_key") String api_key,
                                              @Field("secret_key") String secret_key,
                                              @Field("user_id") String user_id,
                                              @Field("latitude") String latitude,
                                              @Field("longitude") String longitude,
                                              @Field("address_id") String address_id);

        @FormUrlEncoded
        @POST("remove_address")
        Call<JsonElement> removeAddress(@Field("api_key") String api_key,
                                        @Field("secret_key") String secret_key,
                                        @Field("user_id") String user_id,
                                        @Field("address_id") String address_id);

        @FormUrlEncoded
        @POST("order_detail")
        Call<JsonElement> getOrderDetail(@Field("api_key") String api_key,
                                         @Field("secret_key") String secret_key,
                                         @Field("order_id") String order_id);

        @FormUrlEncoded
        @POST("order_map_data")
        Call<JsonElement> getOrderMapData(@Field("api_key") String api_key,
                                          @Field("secret_key") String secret_key,
                                          @Field("device_type") String device_type,
                                          @Field("order_id") String order_id);

        /**
         * collection_ids is a single form field, so if several ids are sent together the caller
         * has already joined them into one string.
         */
        @FormUrlEncoded
        @POST("filters")
        Call<JsonElement> getFilters(@Field("api_key") String api_key,
                                     @Field("secret_key") String secret_key,
                                     @Field("collection_ids") String collection_ids);

        // Config backend (rest_url)

        @GET("app_data")
        Call<JsonElement> getAppData(@Header("Content-Type") String contentType);

        /**
         * The content type is sent as a header on a GET, which has no body. Retrofit omits a
         * header whose value is null.
         */
        @GET("inner_pages")
        Call<JsonElement> getInnerPages(@Header("Content-Type") String contentType);

        // Shopify Admin REST API ("https://shop/admin/api/2022-07/"); the token goes in a header

        @GET("countries.json")
        Call<JsonElement> getCountries(@Header("Content-Type") String contentType,
                                       @Header("X-Shopify-Access-Token") String token);

        /**
         * Each Admin call carries its token as a header argument, not as a stored interceptor, so
         * every caller supplies it.
         */
        @GET("shipping_zones.json")
        Call<JsonElement> getShippingZones(@Header("Content-Type") String contentType,
                                           @Header("X-Shopify-Access-Token") String token);

        /**
         * Retrofit URL-encodes code and appends it as ?code=…, and drops the parameter if code is
         * null.
         */
        @GET("discount_codes/lookup.json")
        Call<JsonElement> getSingleDiscount(@Header("Content-Type") String contentType,
                                            @Header("X-Shopify-Access-Token") String token,
                                            @Query("code") String code);
    }
}
