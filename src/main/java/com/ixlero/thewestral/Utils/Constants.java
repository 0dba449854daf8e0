/*
 * Keeps app-wide state in public static fields and offers static helpers that fill or read that
 * state. parseProducts and parseOrders turn Storefront query edges into ProductData and OrderData
 * lists, and parseOrderObject turns one order JSON object into guestOrder. The Retrofit helpers
 * run asynchronously and write their results into fields such as push_token, countries_list,
 * shopping_zones, inner_pages and filterTypeArrayList; until a callback lands, readers see the
 * previous value. The lazy getters create their lists on first call, and setSettingObjects
 * rebuilds the settings tab list from one settings JSON object. parseProducts reads sliderHeader,
 * product_description_style and default_max_limit, so these must be set before it runs.
 */
package com.ixlero.thewestral.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shopify.buy3.Storefront;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.DeliveryDateData;
import com.ixlero.thewestral.Data.Cart.FilterType;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.PaymentData;
import com.ixlero.thewestral.Data.Cart.SelectOptions;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.Cart.VideoData;
import com.ixlero.thewestral.Data.CityData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.CountryData;
import com.ixlero.thewestral.Data.DeliveryCity;
import com.ixlero.thewestral.Data.More.FaqsData;
import com.ixlero.thewestral.Data.More.LocationData;
import com.ixlero.thewestral.Data.More.SocialMedia;
import com.ixlero.thewestral.Data.More.StoreLocatorData;
import com.ixlero.thewestral.Data.More.WebDetailData;
import com.ixlero.thewestral.Data.NavigationData;
import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.Data.TabModel;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only static members: the fields act as one shared store for the whole process, so a value
 * written by one screen or callback is the value every later reader sees.
 */
public class Constants {

    /**
     * Two minutes in milliseconds: 1000 * 60 * 2 = 120000.
     */
    public static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
    /**
     * A plain count of 10; the unit is whatever the caller that reads it uses.
     */
    public static final long MIN_DISTANCE_FOR_UPDATE = 10;
    /**
     * parseProducts compares this with "html": only that exact text selects the HTML description,
     * and every other value selects the plain-text description.
     */
    public static String product_description_style = "content";
    public static String app_currency = "Rs.";
    /**
     * Stays empty until generateToken's task succeeds. updatePushToken and guestPushToken send
     * whatever it holds at the moment they are called.
     */
    public static String push_token = "";
    public static String free_delivery = "";
    public static String preCouponValue = "";
    public static String time_start = "00:00";
    public static String time_end = "00:00";
    public static String delivery_text = "";
    public static String login_message_user = "";
    public static String guest_message = "";
    public static String default_charge = "";
    public static String default_size_chart_html = "";
    public static int app_prod_design = 0;
    public static int cartDesign = 0;
    /**
     * Fallback per-variant quantity cap that parseProducts uses when a product has no max_limit_
     * tag. At 0, the cap never shrinks a positive stock count, so quantities pass through
     * unchanged.
     */
    public static int default_max_limit = 0;
    public static int verticalPosition = 0;
    public static int header_margin = 0;
    public static int tableHeight = 0;
    public static int scrollPosition = 0;
    public static int viewPagerCount = 0;
    /**
     * Read by StoreAddress as the point to reverse-geocode, so it must be set before that call.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    /**
     * address, originalAddress, city, country and cityTag are written only by StoreAddress, from
     * the first geocoder result.
     */
    public static String address = "";
    public static String originalAddress = "";
    public static String city = "";
    public static String country = "";
    public static String cityTag = "";
    public static String searchName = "";
    public static boolean loading = true;
    public static boolean isStaffMember = false;
    /**
     * The JSON fields start as null. Only the three network helpers below assign countries_list,
     * shopping_zones and inner_pages, so readers must allow for null until those answers arrive.
     */
    public static JSONObject app_json = null;
    public static JSONObject app_colors = null;
    public static JSONArray countries_list = null;
    public static JSONArray shopping_zones = null;
    public static JSONObject exclusive_discount = null;
    public static JSONObject match_rule = null;
    public static JSONArray app_discounts = null;
    public static JSONObject singleDiscount = null;
    public static JSONArray price_rules = null;
    public static JSONObject size_guides = null;
    public static JSONArray inner_pages = null;
    public static String shopNumber = "";
    public static String deliveryTimeText = "";
    public static String shopEmail = "";
    /**
     * Created eagerly, so parseProducts can call getHeader_id() on it even if nothing has assigned
     * a slider header yet.
     */
    public static User enterUser = new User();
    public static SliderHeader sliderHeader = new SliderHeader();
    /**
     * guestOrder is replaced by a fresh OrderData at the start of each parseOrderObject call.
     */
    public static AddressData selectedAddress = null;
    public static OrderData guestOrder = null;
    public static ArrayList<String> recentSearchList = new ArrayList<>();
    public static ArrayList<DeliveryCity> deliveryCityArrayList = new ArrayList<>();
    /**
     * getFilters replaces this whole list with a new Gson-built list, so any reference taken
     * earlier keeps the old filters.
     */
    public static ArrayList<FilterType> filterTypeArrayList = new ArrayList<>();
    public static ArrayList<String> dropDownArrayList = new ArrayList<>();
    /**
     * The lists from here down start as null and are created by their matching getters on first
     * call. Reading a field directly before its getter has run gives null.
     */
    public static ArrayList<String> contactUsArrayList = null;
    public static ArrayList<ProductData> favouriteDataArrayList = null;
    public static ArrayList<CountryData> countryDataArrayList = null;
    public static ArrayList<CityData> cityDataArrayList = null;
    public static ArrayList<AddressData> addressDataArrayList = null;
    public static ArrayList<OrderData> orderDataArrayList = null;
    public static ArrayList<DeliveryDateData> deliveryDateDataArrayList = null;
    public static ArrayList<CartData> cartDataArrayList = null;
    public static ArrayList<BillingData> billingDataArrayList = null;
    public static ArrayList<StoreLocatorData> storeLocatorDataArrayList = null;
    public static ArrayList<FaqsData> faqsDataArrayList = null;
    public static ArrayList<WebDetailData> webDetailDataArrayList = null;
    public static ArrayList<SliderHeader> sliderHeaderArrayList = null;
    public static ArrayList<NavigationData> navigationDataArrayList = null;
    public static ArrayList<SuperCategoryData> superCategoryDataArrayList = null;
    public static ArrayList<TabModel> tabModelArrayList = null;
    public static ArrayList<PaymentData> paymentDataArrayList = null;

    /**
     * Builds one ProductData per edge, in input order. For each product it copies ids and text,
     * normalises the dates, collects collections, videos and images, builds the variants with
     * capped quantities, picks the variant with the largest price gap as the discount source, and
     * builds option headers. Each product needs at least one image and every variant needs an
     * image, since both are read without a null or empty check.
     */
    public static ArrayList<ProductData> parseProducts(List<Storefront.ProductEdge> productConnection) {

        ArrayList<ProductData> productDataArrayList = new ArrayList<>();
        for (Storefront.ProductEdge edge : productConnection) {

            ProductData productData = new ProductData();
            productData.setCursor(edge.getCursor());

            // Keeps the raw encoded id next to its decoded numeric tail, so later code can use
            // either form.
            productData.setOriginal_id(edge.getNode().getId().toString());
            productData.setProduct_id(decodeString(edge.getNode().getId().toString()));
            if (edge.getNode().getCollections() != null) {
                // category_id is set only when one of the product's collections has the same id as
                // the current sliderHeader. Otherwise it keeps whatever default ProductData gives
                // it.
                for (Storefront.CollectionEdge edge2 : edge.getNode().getCollections().getEdges()) {
                    if (sliderHeader.getHeader_id().equals(edge2.getNode().getId().toString()))
                        productData.setCategory_id(edge2.getNode().getId().toString());
                }
            }
            productData.setProduct_name(edge.getNode().getTitle());
            if (product_description_style.equals("html"))
                productData.setProduct_desc(edge.getNode().getDescriptionHtml());
            else
                productData.setProduct_desc(edge.getNode().getDescription());
            productData.setRating("0");
            productData.setVendor(edge.getNode().getVendor());
            productData.setProductType(edge.getNode().getProductType());
            // Concatenating with "" gives the date's text form. A null date becomes the text
            // "null", which dateTime cannot parse, so the stored value is then the empty string.
            productData.setCreatedAt(dateTime(edge.getNode().getCreatedAt() + ""));
            productData.setUpdatedAt(dateTime(edge.getNode().getUpdatedAt() + ""));
            productData.setPublishAt(dateTime(edge.getNode().getPublishedAt() + ""));
            // The cast succeeds only when the tag list the library returns is really an ArrayList
            // at runtime.
            productData.setTagDataArrayList((ArrayList<String>) edge.getNode().getTags());
            productData.setAvailableForSale(edge.getNode().getAvailableForSale().toString());
            productData.setTotalInventory(edge.getNode().getTotalInventory() + "");

            // Both prices start at the lowest variant price with no discount. The gap check below
            // overwrites them when some variant has a positive gap.
            productData.setOriginalPrice(edge.getNode().getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscountPrice(edge.getNode().getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscount(false);
            productData.setNewProduct(false);
            // Two parallel lists in the same order: one with raw collection ids and one with
            // decoded ones, so index i refers to the same collection in both.
            if (edge.getNode().getCollections() != null && edge.getNode().getCollections().getEdges() != null) {
                for (Storefront.CollectionEdge edge2 : edge.getNode().getCollections().getEdges()) {
                    productData.getOriginalCollectionsList().add(edge2.getNode().getId().toString());
                    productData.getCollectionsArrayList().add(decodeString(edge2.getNode().getId().toString()));
                }
            }

            // Each product gets its own fresh lists before the loops below add to them.
            productData.imageDataArrayList = new ArrayList<>();
            productData.variantDataArrayList = new ArrayList<>();
            productData.optionHeaderArrayList = new ArrayList<>();
            productData.videoDataArrayList = new ArrayList<>();


            // Only media nodes that are videos are read here; images come from the separate images
            // connection below.
            for (Storefront.MediaEdge edge2 : edge.getNode().getMedia().getEdges()) {

                if (edge2.getNode() instanceof Storefront.Video) {

                    Storefront.Video node = (Storefront.Video) edge2.getNode();
                    if (node.getSources() != null){
                        // index counts every source, mp4 or not, so the position check compares
                        // against the full source list. Each video therefore adds at most one
                        // VideoData.
                        int index = 0;
                        // Only the last source is taken, and only when it is an mp4
                        for (Storefront.VideoSource source: node.getSources()){
                            if (source.getFormat().equals("mp4")){
                                if (index == (node.getSources().size() - 1)){
                                    VideoData videoData = new VideoData();
                                    videoData.setVideo_format(source.getFormat());
                                    videoData.setVideo_url(source.getUrl());

                                    productData.getVideoDataArrayList().add(videoData);
                                }
                            }
                            index ++;
                        }

                    }
                }

            }


            // The image id is stored decoded, and the URL is the transformed source the query
            // asked for.
            for (Storefront.ImageEdge edge2 : edge.getNode().getImages().getEdges()) {
                ImageData imageData = new ImageData();
                imageData.setImage_id(decodeString(edge2.getNode().getId().toString()));
                imageData.setImage_url(edge2.getNode().getTransformedSrc());

                productData.imageDataArrayList.add(imageData);
            }
            // The first image becomes the product's main image; the discount step below may swap
            // in a variant's image.
            productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());

            // Empty means no limit tag was found, and the default cap applies.
            String limit = "";

            // A "max_limit_N" tag caps the quantity that can be ordered per variant
            for (String s: productData.getTagDataArrayList()){
                // contains rather than startsWith, and the loop stops at the first tag that
                // matches, so any tag that includes the marker anywhere is taken and later matches
                // are ignored.
                if (s.contains("max_limit_")){
                    limit = s;
                    break;
                }
            }

            // One gap per variant, added in the same order as variantDataArrayList, so an index
            // into this list points at the matching variant.
            ArrayList<Float> floatArrayList = new ArrayList<>();
            for (Storefront.ProductVariantEdge edge2 : edge.getNode().getVariants().getEdges()) {
                VariantData variantData = new VariantData();
                variantData.setOriginalId(edge2.getNode().getId().toString());
                variantData.setVariantId(decodeString(edge2.getNode().getId().toString()));
                variantData.setTitle(edge2.getNode().getTitle());
                variantData.setSku(edge2.getNode().getSku());
                // The price field receives the compare-at amount when one exists, and
                // compareAtPrice receives the current selling price. For example, compare-at 2500
                // and price 2000 give price "2500" and compareAtPrice "2000".
                if (edge2.getNode().getCompareAtPrice() != null)
                    variantData.setPrice(edge2.getNode().getCompareAtPrice() + "");
                variantData.setCompareAtPrice(edge2.getNode().getPrice().toString());
                // Without a compare-at amount, price falls back to the selling price. Both fields
                // then match, and the variant's gap is 0.
                if (variantData.getPrice().isEmpty() || variantData.getPrice().equals("0"))
                    variantData.setPrice(variantData.getCompareAtPrice());
                variantData.setImageId(decodeString(edge2.getNode().getImage().getId().toString()));
                variantData.setVariantImage(edge2.getNode().getImage().getTransformedSrc());
                variantData.setAvailableForSale(edge2.getNode().getAvailableForSale().toString());
                variantData.setQuantityAvailable(edge2.getNode().getQuantityAvailable().toString());
                // A variant that is for sale but reports zero or negative stock is treated as
                // having 99 available.
                if (variantData.getAvailableForSale().equals("true") && Integer.parseInt(variantData.getQuantityAvailable()) <= 0) {
                    variantData.setQuantityAvailable("99");
                }

                // The cap is the number after max_limit_ in the tag, or default_max_limit. The
                // tag's suffix must be a plain integer, or parseInt throws. For example,
                // "max_limit_3" splits into "" and "3", giving a cap of 3.
                int max_limit_value = default_max_limit;
                if (!limit.isEmpty()){
                    max_limit_value = Integer.parseInt(limit.split("max_limit_")[1]);
                }
                // The result is the smaller of stock and cap. Stock 10 with cap 3 keeps the cap of
                // 3, and the quantity becomes "3". Stock 2 with cap 3 lowers the cap to 2.
                if (Integer.parseInt(variantData.getQuantityAvailable()) <= max_limit_value){
                    max_limit_value = Integer.parseInt(variantData.getQuantityAvailable());
                }
                // A cap of 0 or less is not written back, so with a default cap of 0 and stock 10
                // the quantity stays "10".
                if (max_limit_value > 0)
                    variantData.setQuantityAvailable(String.valueOf(max_limit_value));

                variantData.setCurrentlyNotInStock(edge2.getNode().getCurrentlyNotInStock().toString());

                variantData.selectOptionsArrayList = new ArrayList<>();
                // Each selected option's name and value pair is copied as is.
                for (Storefront.SelectedOption selectedOption : edge2.getNode().getSelectedOptions()) {
                    SelectOptions selectOptions = new SelectOptions();
                    selectOptions.setName(selectedOption.getName());
                    selectOptions.setValue(selectedOption.getValue());

                    variantData.selectOptionsArrayList.add(selectOptions);
                }

                productData.variantDataArrayList.add(variantData);

                // Gap is compare-at minus selling price. With the 2500 and 2000 example it is
                // 500.0; it is 0 when there is no compare-at price.
                floatArrayList.add((Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice())));

            }
            // A single variant titled "Default Title" means the product has no real choice, so the
            // flag is false. One differently titled variant, or several variants, set it true.
            // With zero variants it keeps its default.
            if (productData.getVariantDataArrayList().size()>0){
                if (productData.getVariantDataArrayList().size()== 1)
                    productData.setVariantAvailable(!productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                else
                    productData.setVariantAvailable(true);
            }

            // Empty only when the product has no variants, and then the min-price values from
            // above stay.
            if (floatArrayList.size() > 0) {
                Float maxValue = Collections.max(floatArrayList);
                floatArrayList.indexOf(maxValue);
                // indexOf returns the first variant holding the maximum, so ties go to the earlier
                // variant. For example, gaps [0, 500, 500] give index 1.
                int index = floatArrayList.indexOf(maxValue);

                // Only a positive gap marks a discount. The shown price becomes that variant's
                // selling price, the original price becomes its compare-at amount, and the main
                // image becomes that variant's image.
                if (maxValue > 0) {
                    productData.setDiscount(true);
                    productData.setDiscountPrice(productData.getVariantDataArrayList().get(index).getCompareAtPrice());
                    productData.setOriginalPrice(productData.getVariantDataArrayList().get(index).getPrice());
                    productData.setProduct_image(productData.getVariantDataArrayList().get(index).getVariantImage());
                }
            }

            // The option named "Title" is skipped and yields no header. Every other option becomes
            // one header holding its values.
            for (Storefront.ProductOption option : edge.getNode().getOptions()) {
                if (!option.getName().equals("Title")) {
                    OptionHeader optionHeader = new OptionHeader();
                    optionHeader.setHeader_id(decodeString(option.getId().toString()));
                    optionHeader.setHeaderName(option.getName());

                    optionHeader.optionDataArrayList = new ArrayList<>();
                    // Option values get ids by position within their option: "0", "1", "2" and so
                    // on.
                    int i = 0;
                    for (String value : option.getValues()) {
                        OptionData optionData = new OptionData();
                        optionData.setHeader_name(optionHeader.getHeaderName());
                        optionData.setId(i + "");
                        optionData.setName(value);

                        optionHeader.optionDataArrayList.add(optionData);
                        i++;
                    }

                    productData.optionHeaderArrayList.add(optionHeader);
                }
            }

            productDataArrayList.add(productData);
        }

        return productDataArrayList;
    }

    /**
     * Asynchronous: push_token changes only when the task completes successfully. A caller that
     * reads push_token right after this call still sees the old value, which is empty at startup.
     */
    public static void generateToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // On failure nothing is written, so push_token keeps its previous value.
            if (task.isSuccessful() && task.isComplete()) {
                push_token = task.getResult();
            }
        });
    }

    /**
     * Registers the current push_token for this user with platform "android". The answer is only
     * logged, and nothing is retried or stored.
     */
    public static void updatePushToken(User user) {

        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.base_url).updatePushToken(RestApiClient.api_key,
                RestApiClient.secret_key, user.getUser_id(), "android", push_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                // A null body, such as on a non-2xx status, is ignored silently.
                if (response.body() != null) {
                    Log.e("response", response.body().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.e("error", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Same registration as updatePushToken but without a user id. It also sends push_token as it
     * stands at call time.
     */
    public static void guestPushToken(){
        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.base_url).guestPushToken(RestApiClient.api_key,
                RestApiClient.secret_key, "android",push_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                if (response.body() != null) {
                    Log.e("response", response.body().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.e("error", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Asks the shop's admin REST API for its countries, using the shop access token. On success
     * countries_list is replaced. On a JSON error, a null body or a network failure it keeps its
     * previous value, which is null until the first success.
     */
    public static void getCountriesList() {
        // The base URL is built from ShopifyClient.shop_domain, so that must be set before this
        // call.
        String url = "https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/";

        Call<JsonElement> call = RestApiClient.getClient(url).getCountries("application/json", RestApiClient.shop_access_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                if (response.body() != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // getJSONArray throws when "countries" is missing or not an array. The
                        // catch then leaves countries_list unchanged.
                        countries_list = jsonObject.getJSONArray("countries");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are dropped without logging, so the only sign of one is that countries_list
            // stays as it was.
            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Same pattern as getCountriesList, for the shop's shipping zones. A failed or unparseable
     * answer leaves shopping_zones unchanged.
     */
    public static void getShippingZones() {
        String url = "https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/";

        Call<JsonElement> call = RestApiClient.getClient(url).getShippingZones("application/json", RestApiClient.shop_access_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                if (response.body() != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // The key read is "shipping_zones", and the result goes into the field
                        // named shopping_zones.
                        shopping_zones = jsonObject.getJSONArray("shipping_zones");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {

                Log.e("sdas", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Fetches the inner pages list from rest_url. Here the whole response body is itself a JSON
     * array, not an object.
     */
    public static void getCollectionInnerPages() {
        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.rest_url).getInnerPages("application/json");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                if (response.body() != null) {
                    try {

                        // A body that is not a JSON array throws, and inner_pages keeps its
                        // previous value.
                        inner_pages = new JSONArray(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {

                Log.e("sdas", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * The filters request: the app backend answers with the tags and price ranges of the products
     * in these collections. They go into filterTypeArrayList, then onFilters runs. A failed call, or
     * an answer without status "1", leaves the filters as they are.
     */
    public static void getFilters(JSONArray collectionIds, Runnable onFilters) {
        // collectionIds is sent as its JSON text, for example ["1","2"], in a single string
        // parameter.
        RestApiClient.getClient(RestApiClient.base_url).getFilters(RestApiClient.api_key, RestApiClient.secret_key,
                collectionIds.toString()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                try {
                    // With a null body the callback returns early, and onFilters is never run.
                    if (response.body() == null) return;
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // org.json's getString turns a numeric status into text, so both 1 and "1"
                    // pass. A missing "status" key throws and is caught below.
                    if (jsonObject.getString("status").equals("1")) {
                        // The TypeToken carries the generic element type, so Gson builds
                        // FilterType objects rather than maps.
                        filterTypeArrayList = new Gson().fromJson(jsonObject.getJSONArray("filters").toString(),
                                new TypeToken<ArrayList<FilterType>>() {
                                }.getType());
                        onFilters.run();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.e("failure", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Looks at the active network through ConnectivityManager. No active network gives false, and
     * a network that is still connecting counts as connected.
     */
    public static boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApp.getAppContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Maps a status or error code to a short message. errorCode must not be null, because a switch
     * on a null String throws NullPointerException.
     */
    public static String getReturnError(String errorCode) {
        // Codes with no case, such as "502", fall to the generic retry message.
        switch (errorCode) {
            case "400":
                return "Bad request";
            case "401":
            case "99":
                return "Authentication failed";
            case "403":
                return "Forbidden";
            case "404":
                return "Not Found";
            case "-1004":
                return "We Are Sorry!";
            case "408":
            case "-1001":
                return "Request Timeout";
            case "500":
                return "Internal Server Error";
            case "503":
                return "Service Unavailable";
            case "-1009":
                return "No internet connection";
            // "1", "2" and "3" all give the same "Error" text.
            case "1":
            case "2":
                return "Error";
            case "3":
                return "Error";
            default:
                return "There was an error communicating with the server. Please try again";
        }
    }

    // Returns the last path segment of a Base64-encoded Shopify global id
    public static String decodeString(String id) {
        try {

            byte[] data = Base64.decode(id, Base64.DEFAULT);

            String text = new String(data);

            String[] getIntArray = text.split("//");

            // Text with no "//" gives a one-element array, and this index throws; the catch then
            // returns "".
            String intArray = getIntArray[1];

            String[] getInt = intArray.split("/");

            // Only the last path segment is kept: "shopify/Product/123" gives "123".
            return getInt[getInt.length - 1];


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Builds a Base64-encoded Shopify global id from a resource type and id
    public static String encodeString(String type, String id) {
        try {

            String text = "gid://shopify/" + type + "/" + id;

            // Base64.DEFAULT wraps lines and ends the output with a newline.
            byte[] data = Base64.encode(text.getBytes(), Base64.DEFAULT);

            String getString = new String(data);

            // trim removes that trailing newline, so the id can be sent or compared as one token.
            return getString.trim();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses the text and formats it back with the same pattern, using the default time zone and
     * locale. Input that matches gives the same text back; input that fails to parse gives "".
     */
    public static String dateTime(String dateTime) {
        String convert_date = "";

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date newDate = null;
        try {
            // parse(String) reads from the start and ignores any trailing text, so a zone offset
            // after the milliseconds is dropped. Input without the ".SSS" part fails to parse.
            newDate = spf.parse(dateTime);
            // Reformatting gives exactly three millisecond digits and two-digit fields, whatever
            // the input's padding.
            convert_date = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convert_date;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that holds the view.
     */
    public static void hideKeyboard(Context context, View view) {

        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the secure LOCATION_MODE setting. Any mode other than off counts as enabled, and a
     * missing setting counts as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // Every mode except LOCATION_MODE_OFF passes, including battery-saving and sensors-only.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Returns the raw LOCATION_MODE value, or -1 when the setting cannot be read.
     */
    public static int getLocationMode(Context context) {
        int locationMode = -1;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return locationMode;
    }

    /**
     * Reverse-geocodes latitude and longitude into the address fields. If the lookup throws, or
     * returns no result, the exception is caught, printed, and the fields keep their previous
     * values.
     */
    public static void StoreAddress(Context context) {

        try {
            // A new Geocoder, using the default locale, is stored on BaseApp on every call.
            BaseApp.geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = BaseApp.geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
            // An empty result list throws here, before any field is written.
            Constants.address = addresses.get(0).getLocality();
            Constants.city = addresses.get(0).getLocality();
            Constants.country = addresses.get(0).getCountryName();
            // address ends up as locality followed by country, for example "Lahore, Pakistan".
            // city and cityTag hold the locality alone.
            Constants.address = Constants.address + ", " + addresses.get(0).getCountryName();
            Constants.originalAddress = addresses.get(0).getAddressLine(0);
            Constants.cityTag = addresses.get(0).getLocality();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input gives false; anything else must fully match Android's EMAIL_ADDRESS
     * pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Creates the five bottom tabs, with ids "1" to "5", on the first call only. Later calls
     * return the same list, including any changes callers made to it.
     */
    public static ArrayList<TabModel> getTabModelArrayList() {
        if (tabModelArrayList == null) {
            tabModelArrayList = new ArrayList<>();

            TabModel home = new TabModel();
            home.setTab_id("1");
            home.setTab_name("Home");
            home.setImage(R.drawable.home);
            tabModelArrayList.add(home);
            TabModel orders = new TabModel();
            orders.setTab_id("2");
            orders.setTab_name("Orders");
            orders.setImage(R.drawable.order);
            tabModelArrayList.add(orders);
            TabModel cart = new TabModel();
            cart.setTab_id("3");
            cart.setTab_name("Cart");
            cart.setImage(R.drawable.shopping_cart);
            tabModelArrayList.add(cart);
            TabModel wishlist = new TabModel();
            wishlist.setTab_id("4");
            wishlist.setTab_name("Wishlist");
            wishlist.setImage(R.drawable.favourite);
            tabModelArrayList.add(wishlist);
            TabModel viewimage = new TabModel();
            viewimage.setTab_id("5");
            viewimage.setTab_name("Settings");
            viewimage.setImage(R.drawable.viewimage);
            tabModelArrayList.add(viewimage);
        }

        return tabModelArrayList;
    }

    /**
     * Creates an empty list once; the super categories are added elsewhere.
     */
    public static ArrayList<SuperCategoryData> getSuperCategoryDataArrayList() {
        if (superCategoryDataArrayList == null) {
            superCategoryDataArrayList = new ArrayList<>();
        }

        return superCategoryDataArrayList;
    }

    /**
     * Creates three entries on the first call: Home, which starts selected, then Search, then a
     * categories entry with an empty name.
     */
    public static ArrayList<NavigationData> getNavigationDataArrayList() {
        if (navigationDataArrayList == null) {
            navigationDataArrayList = new ArrayList<>();

            NavigationData homeNav = new NavigationData();
            homeNav.setNavigation_id("1");
            homeNav.setNavigation_name("Home");
            homeNav.setSelected(true);
            navigationDataArrayList.add(homeNav);

            NavigationData searchNav = new NavigationData();
            searchNav.setNavigation_id("search");
            searchNav.setNavigation_name("Search");
            navigationDataArrayList.add(searchNav);

            NavigationData categoriesNav = new NavigationData();
            categoriesNav.setNavigation_id("categories");
            categoriesNav.setNavigation_name("");
            navigationDataArrayList.add(categoriesNav);

        }

        return navigationDataArrayList;
    }

    /**
     * Creates an empty list once and returns that same list afterwards.
     */
    public static ArrayList<SliderHeader> getSliderHeaderArrayList() {
        if (sliderHeaderArrayList == null) {
            sliderHeaderArrayList = new ArrayList<>();
        }

        return sliderHeaderArrayList;
    }

    public static ArrayList<WebDetailData> getWebDetailDataArrayList() {
        if (webDetailDataArrayList == null) {
            webDetailDataArrayList = new ArrayList<>();
        }

        return webDetailDataArrayList;
    }

    /**
     * Rebuilds the settings tab list from a settings JSON object. The order is store locator, app
     * links, the text policies, FAQ, account and social. A JSONException at any step ends the
     * rebuild, and the tabs added up to that point stay. The "faq" key is required: if it is
     * missing, the account and social tabs are never added.
     */
    public static void setSettingObjects(JSONObject jsonObject) {
        try {
            // Clearing the field and then calling the getter gives a fresh empty list, so tabs
            // from an earlier call do not pile up.
            webDetailDataArrayList = null;
            WebDetailData web_detail = null;
            getWebDetailDataArrayList();

            JSONArray location_array = null;
            // Without a store_locator key, the store list from an earlier call is kept, and the
            // store tab below depends on that old list.
            if (jsonObject.has("store_locator")) {

                location_array = jsonObject.getJSONArray("store_locator");
                // Cleared only when new locator data is present; the getter inside the loop then
                // creates a fresh list.
                storeLocatorDataArrayList = null;
                for (int i = 0; i < location_array.length(); i++) {
                    JSONObject one_location = location_array.getJSONObject(i);
                    StoreLocatorData store = new StoreLocatorData();
                    store.setLocator_city(one_location.getString("city_name"));
                    JSONArray loc = one_location.getJSONArray("stores");
                    store.locationDataArrayList = new ArrayList<>();
                    for (int j = 0; j < loc.length(); j++) {
                        JSONObject jo = loc.getJSONObject(j);
                        LocationData locationData = new LocationData();
                        locationData.setLocation_name(jo.getString("title"));
                        locationData.setLocation_address(jo.getString("address"));
                        locationData.setLocation_time(jo.getString("hours"));
                        locationData.setLatitude(jo.getString("latitude"));
                        locationData.setLongitude(jo.getString("longitude"));

                        store.locationDataArrayList.add(locationData);
                    }

                    // One StoreLocatorData per city, each holding its stores in input order.
                    getStoreLocatorDataArrayList().add(store);
                }
            }

            web_detail = new WebDetailData();
            web_detail.setTab_name("Store Locator");
            web_detail.setTab_id("9");
            web_detail.setTab_type("storeLocator");
            // The store tab is added only when at least one city was stored.
            if (getStoreLocatorDataArrayList().size() > 0) {
                getWebDetailDataArrayList().add(web_detail);

            }

            JSONArray pages_array = null;
            // has() and isNull() are both checked, so an explicit JSON null is skipped rather than
            // throwing.
            if (jsonObject.has("app_links") && !jsonObject.isNull("app_links")) {

                pages_array = jsonObject.getJSONArray("app_links");
                for (int i = 0; i < pages_array.length(); i++)
                {
                    web_detail = new WebDetailData();
                    web_detail.setTab_name(pages_array.getJSONObject(i).getString("link_title"));
                    // App link tabs get their position as their id, "0", "1" and so on.
                    web_detail.setTab_id(String.valueOf(i));
                    // Only type "web_view" becomes a URL tab, built from rest_url plus page_url.
                    // Every other type becomes a text tab with the link's content.
                    if (pages_array.getJSONObject(i).getString("type").equals("web_view"))
                    {
                        web_detail.setTab_type("url");
                        web_detail.setUrl_tab(RestApiClient.rest_url + pages_array.getJSONObject(i).getString("page_url"));
                    }
                    else {
                        web_detail.setTab_type("text");
                        web_detail.setContent_tab(pages_array.getJSONObject(i).getString("content"));
                    }

                    getWebDetailDataArrayList().add(web_detail);
                }
            }

            // Each policy key below adds one text tab only if it is present, not null and not
            // empty, with a fixed name and id.
            if (jsonObject.has("contact_us") && !jsonObject.isNull("contact_us")) {
                if (!jsonObject.getString("contact_us").isEmpty()){
                    web_detail = new WebDetailData();
                    web_detail.setTab_name("Contact Us");
                    web_detail.setTab_id("1");
                    web_detail.setTab_type("text");
                    web_detail.setContent_tab(jsonObject.getString("contact_us"));

                    getWebDetailDataArrayList().add(web_detail);

                }
            }

            if (jsonObject.has("shipping_policy") && !jsonObject.isNull("shipping_policy") ) {
                if (!jsonObject.getString("shipping_policy").isEmpty()){
                    web_detail = new WebDetailData();
                    web_detail.setTab_name("Shipping & Exchange Policy");
                    web_detail.setTab_id("5");
                    web_detail.setTab_type("text");
                    web_detail.setContent_tab(jsonObject.getString("shipping_policy"));

                    getWebDetailDataArrayList().add(web_detail);

                }
            }

            if (jsonObject.has("privacy_policy") && !jsonObject.isNull("privacy_policy")) {
                if (!jsonObject.getString("privacy_policy").isEmpty()){
                    web_detail = new WebDetailData();
                    web_detail.setTab_name("Privacy Policy");
                    web_detail.setTab_id("6");
                    web_detail.setTab_type("text");
                    web_detail.setContent_tab(jsonObject.getString("privacy_policy"));

                    getWebDetailDataArrayList().add(web_detail);

                }
            }

            if (jsonObject.has("payment_information") && !jsonObject.isNull("payment_information")) {
                if (!jsonObject.getString("payment_information").isEmpty()){
                    web_detail = new WebDetailData();
                    web_detail.setTab_name("Payment Information");
                    web_detail.setTab_id("7");
                    web_detail.setTab_type("text");
                    web_detail.setContent_tab(jsonObject.getString("payment_information"));

                    getWebDetailDataArrayList().add(web_detail);

                }
            }

            if (jsonObject.has("credit_debit_policy") && !jsonObject.isNull("credit_debit_policy")) {
                if (!jsonObject.getString("credit_debit_policy").isEmpty()){
                    web_detail = new WebDetailData();
                    web_detail.setTab_name("Credit/Debit Card Policy");
                    web_detail.setTab_id("1");
                    web_detail.setTab_type("text");
                    web_detail.setContent_tab(jsonObject.getString("credit_debit_policy"));

                    getWebDetailDataArrayList().add(web_detail);

                }
            }

            if (jsonObject.has("terms_policy") && !jsonObject.isNull("terms_policy")) {
                if (!jsonObject.getString("terms_policy").isEmpty()){
                    web_detail = new WebDetailData();
                    web_detail.setTab_name("Terms & Conditions");
                    web_detail.setTab_id("2");
                    web_detail.setTab_type("text");
                    web_detail.setContent_tab(jsonObject.getString("terms_policy"));

                    getWebDetailDataArrayList().add(web_detail);

                }
            }

            JSONArray faq_array = null;
            // getJSONArray throws when "faq" is missing, which sends control to the catch and
            // skips every step after it.
            faq_array = jsonObject.getJSONArray("faq");

            // Clearing the field makes getFaqsDataArrayList start a fresh list, so answers are not
            // duplicated across calls.
            faqsDataArrayList = null;
            for (int i = 0; i < faq_array.length(); i++) {
                FaqsData faqsData = new FaqsData();
                faqsData.setId(String.valueOf(i));
                faqsData.setDescription(faq_array.getJSONObject(i).getString("question"));
                faqsData.stringArrayList = new ArrayList<>();
                // Each answer is wrapped in a one-element list under its question, and the FAQ id
                // is its position.
                faqsData.getStringArrayList().add(faq_array.getJSONObject(i).getString("answer"));

                getFaqsDataArrayList().add(faqsData);
            }

            web_detail = new WebDetailData();
            web_detail.setTab_name("FAQ's");
            web_detail.setTab_id("4");
            web_detail.setTab_type("faq");
            if (getFaqsDataArrayList().size() > 0) {
                getWebDetailDataArrayList().add(web_detail);

            }

            // The account tab appears only when the current user's login flag is the text "true".
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {

                web_detail = new WebDetailData();
                web_detail.setTab_name("Account");
                web_detail.setTab_id("10");
                web_detail.setTab_type("account");
                getWebDetailDataArrayList().add(web_detail);
            }

            // The four networks are read with getString, so a missing key throws and leaves the
            // social tab out. A blank value only skips that network, and the tab is still added
            // even if its list ends up empty.
            if (jsonObject.has("social") && !jsonObject.isNull("social")){
                JSONObject social = jsonObject.getJSONObject("social");

                web_detail = new WebDetailData();
                web_detail.setTab_name("Follow Us On:");
                web_detail.setTab_id("3");
                web_detail.setTab_type("2");

                web_detail.socialMediaListArrayList = new ArrayList<>();
                if (!social.getString("facebook").trim().isEmpty()){
                    SocialMedia facebook = new SocialMedia();
                    facebook.setMedia_type("facebook");
                    facebook.setMedia_url(social.getString("facebook"));
                    facebook.setMedia_image(R.drawable.fb_icon);
                    web_detail.socialMediaListArrayList.add(facebook);
                }

                if (!social.getString("instagram").trim().isEmpty()){
                    SocialMedia instagram = new SocialMedia();
                    instagram.setMedia_type("instagram");
                    instagram.setMedia_url(social.getString("instagram"));
                    instagram.setMedia_image(R.drawable.instagram);
                    web_detail.socialMediaListArrayList.add(instagram);
                }

                if (!social.getString("youtube").trim().isEmpty()){
                    SocialMedia youtube = new SocialMedia();
                    youtube.setMedia_type("youtube");
                    youtube.setMedia_url(social.getString("youtube"));
                    youtube.setMedia_image(R.drawable.youtube);
                    web_detail.socialMediaListArrayList.add(youtube);
                }

                if (!social.getString("whatsapp").trim().isEmpty()){
                    SocialMedia whatsapp = new SocialMedia();
                    whatsapp.setMedia_type("whatsapp");
                    whatsapp.setMedia_url(social.getString("whatsapp"));
                    whatsapp.setMedia_image(R.drawable.whatsapp);
                    web_detail.socialMediaListArrayList.add(whatsapp);
                }

                // The social tab is always the last one added.
                getWebDetailDataArrayList().add(web_detail);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates an empty list once; setSettingObjects clears it before refilling it.
     */
    public static ArrayList<FaqsData> getFaqsDataArrayList() {
        if (faqsDataArrayList == null) {
            faqsDataArrayList = new ArrayList<>();
        }

        return faqsDataArrayList;
    }

    /**
     * Creates an empty cart list once and returns that same list afterwards.
     */
    public static ArrayList<CartData> getCartDataArrayList() {
        if (cartDataArrayList == null) {
            cartDataArrayList = new ArrayList<>();
        }

        return cartDataArrayList;
    }

    /**
     * Creates two fixed entries, "Call" then "Email", on the first call.
     */
    public static ArrayList<String> getContactUsArrayList() {
        if (contactUsArrayList == null) {
            contactUsArrayList = new ArrayList<>();

            contactUsArrayList.add("Call");
            contactUsArrayList.add("Email");
        }

        return contactUsArrayList;
    }

    /**
     * Creates an empty list once; setSettingObjects sets the field back to null so that this
     * getter starts a new list.
     */
    public static ArrayList<StoreLocatorData> getStoreLocatorDataArrayList() {
        if (storeLocatorDataArrayList == null) {
            storeLocatorDataArrayList = new ArrayList<>();
        }

        return storeLocatorDataArrayList;
    }

    /**
     * Creates three default rows on the first call: Sub Total 0, Delivery Charges with value and
     * label 150, and Net Payable 0. These rows are in the same id order as the rows parseOrders
     * builds.
     */
    public static ArrayList<BillingData> getBillingDataArrayList() {
        if (billingDataArrayList == null) {
            billingDataArrayList = new ArrayList<>();

            BillingData subTotal = new BillingData();
            subTotal.setBilling_id("1");
            subTotal.setBilling_name("Sub Total");
            subTotal.setBilling_value("0");
            subTotal.setBilling_type("subTotal");
            subTotal.setBilling_label("");
            BillingData delivery = new BillingData();
            delivery.setBilling_id("2");
            delivery.setBilling_name("Delivery Charges");
            delivery.setBilling_value("150");
            delivery.setBilling_type("delivery");
            delivery.setBilling_label("150");
            BillingData netPay = new BillingData();
            netPay.setBilling_id("3");
            netPay.setBilling_name("Net Payable");
            netPay.setBilling_value("0");
            netPay.setBilling_type("netPayable");
            netPay.setBilling_label("0");
            billingDataArrayList.add(subTotal);
            billingDataArrayList.add(delivery);
            billingDataArrayList.add(netPay);
        }

        return billingDataArrayList;
    }

    /**
     * Creates an empty favourites list once and returns that same list afterwards.
     */
    public static ArrayList<ProductData> getFavouriteDataArrayList() {
        if (favouriteDataArrayList == null) {
            favouriteDataArrayList = new ArrayList<>();
        }

        return favouriteDataArrayList;
    }

    public static ArrayList<DeliveryDateData> getDeliveryDateDataArrayList() {
        if (deliveryDateDataArrayList == null) {
            deliveryDateDataArrayList = new ArrayList<>();
        }

        return deliveryDateDataArrayList;
    }

    public static ArrayList<OrderData> getOrderDataArrayList() {
        if (orderDataArrayList == null) {
            orderDataArrayList = new ArrayList<>();
        }

        return orderDataArrayList;
    }

    /**
     * Creates six fixed cities with ids "1" to "6" on the first call, in the order they are added.
     */
    public static ArrayList<CityData> getCityDataArrayList() {
        if (cityDataArrayList == null) {
            cityDataArrayList = new ArrayList<>();

            CityData lahore = new CityData();
            lahore.setCity_id("1");
            lahore.setCity_name("Lahore");

            cityDataArrayList.add(lahore);

            CityData islamabad = new CityData();
            islamabad.setCity_id("2");
            islamabad.setCity_name("Islamabad");

            cityDataArrayList.add(islamabad);

            CityData faisalabad = new CityData();
            faisalabad.setCity_id("3");
            faisalabad.setCity_name("Faisalabad");

            cityDataArrayList.add(faisalabad);

            CityData karachi = new CityData();
            karachi.setCity_id("4");
            karachi.setCity_name("Karachi");

            cityDataArrayList.add(karachi);

            CityData multan = new CityData();
            multan.setCity_id("5");
            multan.setCity_name("Multan");

            cityDataArrayList.add(multan);

            CityData peshawar = new CityData();
            peshawar.setCity_id("6");
            peshawar.setCity_name("Peshawar");

            cityDataArrayList.add(peshawar);
        }

        return cityDataArrayList;
    }

    /**
     * Creates an empty country list once and returns that same list afterwards.
     */
    public static ArrayList<CountryData> getCountryDataArrayList() {
        if (countryDataArrayList == null) {
            countryDataArrayList = new ArrayList<>();
        }

        return countryDataArrayList;
    }

    public static ArrayList<AddressData> getAddressDataArrayList() {
        if (addressDataArrayList == null) {
            addressDataArrayList = new ArrayList<>();
        }

        return addressDataArrayList;
    }

    /**
     * Builds one OrderData per edge, covering amounts, address, line items, processed date and
     * time, billing rows, tracking and a display status. The status starts as Completed and is
     * then refined from the financial and fulfillment fields, with cancellation overriding at the
     * end.
     */
    public static ArrayList<OrderData> parseOrders(List<Storefront.OrderEdge> orderConnection) {

        ArrayList<OrderData> orderDataArrayList = new ArrayList<>();
        for (Storefront.OrderEdge edge : orderConnection) {
            OrderData orderData = new OrderData();
            orderData.setCursor(edge.getCursor());

            orderData.setOriginal_id(edge.getNode().getId().toString());
            orderData.setOrder_id(edge.getNode().getOrderNumber() + "");
            orderData.setOrder_name(edge.getNode().getName());
            // A default that the status mapping at the end may replace.
            orderData.setOrder_status("Completed");
            orderData.setSubtotal_price(edge.getNode().getSubtotalPriceV2().getAmount());
            orderData.setShipping_price(edge.getNode().getTotalShippingPriceV2().getAmount());
            orderData.setOrder_price(edge.getNode().getTotalPriceV2().getAmount());

            String address1 = "";
            String address2 = "";
            // An order without a shipping address throws here. The catch leaves both lines empty,
            // so the address becomes "".
            try {
                address1 = edge.getNode().getShippingAddress().getAddress1();
                address2 = edge.getNode().getShippingAddress().getAddress2();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (address1 == null)
                address1 = "";
            if (address2 == null)
                address2 = "";

            // The second line goes first: address2 "Apt 4" and address1 "12 Main St" give "Apt 4,
            // 12 Main St".
            if (!address2.isEmpty())
                orderData.setOrder_address(address2 + ", " + address1);
            else
                orderData.setOrder_address(address1);

            float subtotal = 0;
            // Line items get their position as their id: "0", "1" and so on.
            int index = 0;
            for (Storefront.OrderLineItemEdge node : edge.getNode().getLineItems().getEdges()) {
                ProductData productData = new ProductData();
                productData.setProduct_id(index + "");

                // A line item without a variant uses its own title, and its original total price
                // divided by the quantity
                if (node.getNode().getVariant() == null) {
                    productData.setProduct_name(node.getNode().getTitle());
                    productData.setProductQuantity(node.getNode().getQuantity() + "");
                    // For example, an original total of 3000 with quantity 2 gives a unit price of
                    // "1500.0".
                    productData.setProductPrice(String.valueOf(Float.parseFloat(node.getNode().getOriginalTotalPrice().getAmount()) / node.getNode().getQuantity()));
                } else {

                    // A variant titled "Default Title" adds nothing to the name. Any other variant
                    // title is appended after " - ".
                    if (node.getNode().getVariant().getTitle().equals("Default Title"))
                        productData.setProduct_name(node.getNode().getTitle());
                    else
                        productData.setProduct_name(node.getNode().getTitle() + " - " + node.getNode().getVariant().getTitle());

                    productData.setProductQuantity(node.getNode().getQuantity() + "");
                    productData.setProductPrice(node.getNode().getVariant().getPriceV2().getAmount());

                }

                // The subtotal is summed from the lines rather than taken from the order's
                // subtotal. For example, 1500 × 2 plus 800 × 1 gives 3800.0.
                subtotal += (Float.parseFloat(productData.getProductPrice()) * Float.parseFloat(productData.getProductQuantity()));

                orderData.getProductDataArrayList().add(productData);
                index++;
            }

            // The item count is the number of line items, not the sum of their quantities.
            orderData.setOrder_items(orderData.getProductDataArrayList().size() + "");
            // The processed time's text is parsed up to the milliseconds; trailing text is
            // ignored. A failure leaves the date and time unset.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            try {
                Date date = dateFormat.parse(edge.getNode().getProcessedAt().toString());

                dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String date_ = dateFormat.format(date);

                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

                // Parsing the formatted date back and formatting it again gives the same text, a
                // day-month-year string with the month abbreviated in the default locale.
                Date date1 = dateFormat.parse(date_);
                Date toTime = timeFormat.parse(timeFormat.format(date));

                orderData.setOrder_date(dateFormat.format(date1));
                orderData.setOrder_time(timeFormat.format(toTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The cancel fields are set only when the order has them, so they stay null otherwise.
            if (edge.getNode().getCanceledAt() != null)
                orderData.setCancelAt(edge.getNode().getCanceledAt() + "");
            if (edge.getNode().getCancelReason() != null && !edge.getNode().getCancelReason().toString().isEmpty())
                orderData.setCancelReason(edge.getNode().getCancelReason() + "");

            // The billing rows are ordered: Sub Total, then zero or more discounts, then Delivery
            // Charges, then Net Payable.
            orderData.billingDataArrayList = new ArrayList<>();

            BillingData subTotal = new BillingData();
            subTotal.setBilling_id("1");
            subTotal.setBilling_name("Sub Total");
            subTotal.setBilling_value(subtotal + "");
            subTotal.setBilling_type("subTotal");
            subTotal.setBilling_label("");

            orderData.getBillingDataArrayList().add(subTotal);

            // Only discounts whose value is a money amount become rows. Values of any other type
            // are skipped. Code discounts are named by their code, and manual ones are named
            // "Discount".
            if (edge.getNode().getDiscountApplications() != null && edge.getNode().getDiscountApplications().getEdges().size() > 0) {
                for (Storefront.DiscountApplicationEdge node : edge.getNode().getDiscountApplications().getEdges()) {
                    if (node.getNode() instanceof Storefront.DiscountCodeApplication) {
                        Storefront.DiscountCodeApplication applicationEdge = (Storefront.DiscountCodeApplication) node.getNode();
                        if (node.getNode().getValue() instanceof Storefront.MoneyV2) {
                            Storefront.MoneyV2 moneyV2 = (Storefront.MoneyV2) node.getNode().getValue();
                            BillingData discount = new BillingData();
                            discount.setBilling_id("4");
                            discount.setBilling_name(applicationEdge.getCode());
                            discount.setBilling_value(moneyV2.getAmount());
                            discount.setBilling_type("discount");
                            discount.setBilling_label(moneyV2.getAmount());

                            orderData.getBillingDataArrayList().add(discount);
                        }
                    } else if (node.getNode() instanceof Storefront.ManualDiscountApplication) {
                        Storefront.ManualDiscountApplication discountEdge = (Storefront.ManualDiscountApplication) node.getNode();

                        if (node.getNode().getValue() instanceof Storefront.MoneyV2) {
                            Storefront.MoneyV2 moneyV2 = (Storefront.MoneyV2) node.getNode().getValue();
                            BillingData discount = new BillingData();
                            discount.setBilling_id("4");
                            discount.setBilling_name("Discount");
                            discount.setBilling_value(moneyV2.getAmount());
                            discount.setBilling_type("discount");
                            discount.setBilling_label(moneyV2.getAmount());

                            orderData.getBillingDataArrayList().add(discount);
                        }
                    }
                }
            }

            // The delivery value is the order's shipping price, while its label is always "150".
            BillingData delivery = new BillingData();
            delivery.setBilling_id("2");
            delivery.setBilling_name("Delivery Charges");
            delivery.setBilling_value(orderData.getShipping_price());
            delivery.setBilling_type("delivery");
            delivery.setBilling_label(150 + "");

            orderData.getBillingDataArrayList().add(delivery);

            BillingData netPay = new BillingData();
            netPay.setBilling_id("3");
            netPay.setBilling_name("Net Payable");
            // Net Payable is the order's total price, not the computed subtotal adjusted by the
            // rows above.
            netPay.setBilling_value(orderData.getOrder_price());
            netPay.setBilling_type("netPayable");
            netPay.setBilling_label(0 + "");

            orderData.getBillingDataArrayList().add(netPay);


            // Each fulfillment and each tracking entry overwrites the previous one, so the last
            // ones in the list are kept.
            if (edge.getNode().getSuccessfulFulfillments() != null) {
                for (Storefront.Fulfillment fulfillment : edge.getNode().getSuccessfulFulfillments()) {
                    orderData.setTrackingCompany(fulfillment.getTrackingCompany());
                    if (fulfillment.getTrackingInfo() != null) {
                        for (Storefront.FulfillmentTrackingInfo info : fulfillment.getTrackingInfo()) {
                            orderData.setNumber(info.getNumber());
                            orderData.setOrder_url(info.getUrl());
                        }
                    }
                }
            }

            // Missing tracking data becomes "" so that readers never get null.
            if (orderData.getTrackingCompany() == null)
                orderData.setTrackingCompany("");
            if (orderData.getNumber() == null)
                orderData.setNumber("");

            // PAID maps to Completed. PENDING maps to Pending, or to On Way once the fulfillment
            // status is FULFILLED. A financial status of FULFILLED maps to On Way. Any other
            // status keeps the Completed default.
            if (edge.getNode().getFinancialStatus().toString().equals("PAID")){
                orderData.setOrder_status("Completed");
            }
            else if (edge.getNode().getFinancialStatus().toString().equals("PENDING")){
                orderData.setOrder_status("Pending");
                if (edge.getNode().getFulfillmentStatus() !=null ){
                    if (edge.getNode().getFulfillmentStatus().toString().equals("FULFILLED")){
                        orderData.setOrder_status("On Way");
                    }
                }
            }
            else if (edge.getNode().getFinancialStatus().toString().equals("FULFILLED")){
                orderData.setOrder_status("On Way");
            }

            // Checked last, so a cancelled order with a non-empty reason shows Cancelled, whatever
            // the financial status.
            if (edge.getNode().getCanceledAt() != null) {
                if (!edge.getNode().getCancelReason().toString().isEmpty()){
                    orderData.setOrder_status("Cancelled");
                }
            }

            orderDataArrayList.add(orderData);
        }

        return orderDataArrayList;
    }

    /**
     * Fills guestOrder from one order JSON object using the same row layout and status mapping as
     * parseOrders, but with lower-case status values. guestOrder is replaced before the try, so a
     * JSONException leaves it partly filled, with only the fields set up to the failing key.
     */
    public static void parseOrderObject(JSONObject jsonObject) {

        guestOrder = new OrderData();
        try {


                guestOrder.setCursor("");
                guestOrder.setOriginal_id(jsonObject.getString("id") + "");
                guestOrder.setOrder_id(jsonObject.getString("order_number") + "");
                guestOrder.setOrder_name(jsonObject.getString("order_number") + "");
                guestOrder.setOrder_status("Completed");
                // Each amount is taken from the shop_money object inside its price set.
                JSONObject jsonObject1 = jsonObject.getJSONObject("current_subtotal_price_set");
                JSONObject jsonObject2 = jsonObject1.getJSONObject("shop_money");
                guestOrder.setSubtotal_price(jsonObject2.getString("amount") + "");
                JSONObject jsonObject3 = jsonObject.getJSONObject("total_shipping_price_set");
                JSONObject jsonObject4 = jsonObject3.getJSONObject("shop_money");
                guestOrder.setShipping_price(jsonObject4.getString("amount") + "");
                JSONObject jsonObject5 = jsonObject.getJSONObject("current_total_price_set");
                JSONObject jsonObject6 = jsonObject5.getJSONObject("shop_money");
                guestOrder.setOrder_price(jsonObject6.getString("amount") + "");

                String address1 = "";
                String address2 = "";
                // A missing shipping_address, or a missing key inside it, leaves both lines empty.
                try {
                    JSONObject jsonObject7 = jsonObject.getJSONObject("shipping_address");
                    address1 = jsonObject7.getString("address1");
                    address2 = jsonObject7.getString("address2");
                } catch (Exception e) {
                    e.printStackTrace();
                    address1 = "";
                    address2 = "";
                }

                if (address1 == null)
                    address1 = "";
                if (address2 == null)
                    address2 = "";

                // The second line goes first, as in parseOrders.
                if (!address2.isEmpty())
                    guestOrder.setOrder_address(address2 + ", " + address1);
                else
                    guestOrder.setOrder_address(address1);

                float subtotal = 0;
                guestOrder.productDataArrayList = new ArrayList<>();

                JSONArray lineItems = jsonObject.getJSONArray("line_items");
                for (int i = 0; i < lineItems.length(); i++) {
                    ProductData productData = new ProductData();
                    // Here the product id is the line item's own id, not its position.
                    productData.setProduct_id(lineItems.getJSONObject(i).getString("id"));

                    productData.setProduct_name(lineItems.getJSONObject(i).getString("title"));
                    // A variant_title of "Default Title" leaves the plain title. Any other value,
                    // including the text "null" for a JSON null, is appended after " - ".
                    if (lineItems.getJSONObject(i).getString("variant_title").equals("Default Title"))
                        productData.setProduct_name(lineItems.getJSONObject(i).getString("title") + "");
                    else
                        productData.setProduct_name(lineItems.getJSONObject(i).getString("title") + " - " + lineItems.getJSONObject(i).getString("variant_title") + "");

                    productData.setProductQuantity(lineItems.getJSONObject(i).getString("quantity") + "");
                    productData.setProductPrice(lineItems.getJSONObject(i).getString("price") + "");


                    // Summed from price × quantity as in parseOrders: "750.00" × "3" adds 2250.0.
                    subtotal += (Float.parseFloat(productData.getProductPrice()) * Float.parseFloat(productData.getProductQuantity()));

                    guestOrder.getProductDataArrayList().add(productData);
                }

                guestOrder.setOrder_items(guestOrder.getProductDataArrayList().size() + "");
                // This pattern expects a zone offset after the seconds and no milliseconds. A
                // parse failure leaves the date and time unset.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                try {
                    Date date = dateFormat.parse(jsonObject.getString("processed_at"));

                    dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    String date_ = dateFormat.format(date);

                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

                    Date date1 = dateFormat.parse(date_);
                    Date toTime = timeFormat.parse(timeFormat.format(date));

                    guestOrder.setOrder_date(dateFormat.format(date1));
                    guestOrder.setOrder_time(timeFormat.format(toTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // getString throws when the key is missing, which stops the parse through the
                // outer catch.
                String cancelledAt = jsonObject.getString("cancelled_at");
                if (cancelledAt != null)
                    guestOrder.setCancelAt(cancelledAt + "");

                String cancelReason = jsonObject.getString("cancel_reason");
                if (cancelReason != null && !cancelReason.isEmpty())
                    guestOrder.setCancelReason(cancelReason + "");

                // Row order matches parseOrders: Sub Total, discounts, Delivery Charges, Net
                // Payable.
                guestOrder.billingDataArrayList = new ArrayList<>();

                BillingData subTotal = new BillingData();
                subTotal.setBilling_id("1");
                subTotal.setBilling_name("Sub Total");
                subTotal.setBilling_value(subtotal + "");
                subTotal.setBilling_type("subTotal");
                subTotal.setBilling_label(0 + "");

                guestOrder.getBillingDataArrayList().add(subTotal);


                // A discount row is named by its code when present and not null, otherwise by its
                // title, otherwise "Discount". Its value is the raw "value" field.
                if (jsonObject.has("discount_applications") && !jsonObject.isNull("discount_applications")) {
                    JSONArray discountArray = jsonObject.getJSONArray("discount_applications");

                    for (int i = 0; i < discountArray.length(); i++) {
                        BillingData discount = new BillingData();
                        discount.setBilling_id("4");
                        if (discountArray.getJSONObject(i).has("code") && !discountArray.getJSONObject(i).isNull("code")) {
                            discount.setBilling_name(discountArray.getJSONObject(i).getString("code") + "");
                        } else {
                            if (discountArray.getJSONObject(i).has("title") && !discountArray.getJSONObject(i).isNull("title"))
                                discount.setBilling_name(discountArray.getJSONObject(i).getString("title") + "");
                            else
                                discount.setBilling_name("Discount");
                        }
                        discount.setBilling_value(discountArray.getJSONObject(i).getString("value") + "");
                        discount.setBilling_type("discount");
                        discount.setBilling_label(discountArray.getJSONObject(i).getString("value") + "");

                        guestOrder.getBillingDataArrayList().add(discount);
                    }
                }

                // As in parseOrders, the delivery value is the shipping price and the label is
                // always "150".
                BillingData delivery = new BillingData();
                delivery.setBilling_id("2");
                delivery.setBilling_name("Delivery Charges");
                delivery.setBilling_value(guestOrder.getShipping_price() + "");
                delivery.setBilling_type("delivery");
                delivery.setBilling_label(150 + "");

                guestOrder.getBillingDataArrayList().add(delivery);

                BillingData netPay = new BillingData();
                netPay.setBilling_id("3");
                netPay.setBilling_name("Net Payable");
                netPay.setBilling_value(guestOrder.getOrder_price() + "");
                netPay.setBilling_type("netPayable");
                netPay.setBilling_label(0 + "");

                guestOrder.getBillingDataArrayList().add(netPay);

                // Nothing in this JSON path sets tracking, so both fields end up as "".
                if (guestOrder.getTrackingCompany() == null)
                    guestOrder.setTrackingCompany("");
                if (guestOrder.getNumber() == null)
                    guestOrder.setNumber("");

                // The same mapping as parseOrders, on lower-case values: "paid", "pending" (or On
                // Way once "fulfilled"), and "fulfilled". Any other value keeps Completed.
                if (jsonObject.has("financial_status") && !jsonObject.isNull("financial_status")){

                    if (jsonObject.getString("financial_status").equals("paid")){
                        guestOrder.setOrder_status("Completed");
                    }
                    else if (jsonObject.getString("financial_status").equals("pending")){
                        guestOrder.setOrder_status("Pending");
                            // getString throws when fulfillment_status is missing, and the parse
                            // then ends in the outer catch.
                            if (jsonObject.getString("fulfillment_status").equals("fulfilled")){
                                guestOrder.setOrder_status("On Way");
                            }
                        }
                    else if (jsonObject.getString("financial_status").equals("fulfilled")){
                        guestOrder.setOrder_status("On Way");
                    }
                }

                // JSON nulls arrive as the text "null"
                if (guestOrder.getCancelAt() != null) {
                    // Cancelled is set when there is a non-empty reason and at least one of the
                    // two fields is not the text "null".
                    if (!guestOrder.getCancelReason().isEmpty()){
                        if (!guestOrder.getCancelAt().equals("null") || !guestOrder.getCancelReason().equals("null"))
                            guestOrder.setOrder_status("Cancelled");
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field starts as an empty list, so the null check matters only after something sets it to
     * null.
     */
    public static ArrayList<DeliveryCity> getDeliveryCityArrayList() {
        if (deliveryCityArrayList == null) {
            deliveryCityArrayList = new ArrayList<>();
        }

        return deliveryCityArrayList;
    }
}
