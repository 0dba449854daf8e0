/*
 * Builds and submits checkout orders for the cart screen and reports every outcome to one
 * CheckoutMvpView. onCheckout sends a Storefront checkoutCreate mutation through the GraphQL
 * client. onRestApiCheckout assembles a full order JSON from the user, the payment rows and shared
 * state in Constants (billing rows, cart rows, delivery dates, discount rules). Unless the
 * selected payment is already "paid", it posts that order over HttpURLConnection on a background
 * thread. setDiscountOnBill and checkUsageLimit fetch a price rule and a single discount record
 * and hand the raw JSON back to the view. Every failure path pairs onFailure with onHideProgress,
 * and the Thread-based methods call the view from their worker thread.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.DeliveryDateData;
import com.ixlero.thewestral.Data.Cart.PaymentData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutPresenter {
    /**
     * View that receives every result; it is set once in the constructor and then used from
     * GraphQL, worker-thread and Retrofit callbacks.
     */
    CheckoutMvpView checkoutMvpView;

    public CheckoutPresenter(CheckoutMvpView checkoutMvpView) {
        this.checkoutMvpView = checkoutMvpView;
    }


    /**
     * Asynchronous: returns right after enqueuing the mutation. The person fields and email come
     * from UserHelper.getCurrentUser(), not from addressData, so a current user must exist before
     * this is called.
     */
    public void onCheckout(AddressData addressData, String delivery_instruction, ArrayList<CartData> cartDataArrayList) {

        // Street, city, country and zip come from the chosen address; first name, last name and
        // phone come from the logged-in user.
        Storefront.MailingAddressInput mailingAddressInput = new Storefront.MailingAddressInput().setAddress1(addressData.getStreetAddress())
                .setAddress2(addressData.getStreetAddressOptional())
                .setCity(addressData.getCityName())
                .setCountry(addressData.getCountryName())
                .setFirstName(UserHelper.getCurrentUser().getFirst_name())
                .setLastName(UserHelper.getCurrentUser().getLast_name())
                .setPhone(UserHelper.getCurrentUser().getPhone_number())
                .setZip(addressData.getPostalCode());

        // One input line per cart row: its quantity plus the variant's original id wrapped in a
        // GraphQL ID. An empty cart gives an empty list, which is still sent.
        List<Storefront.CheckoutLineItemInput> checkoutLineItems = new ArrayList<>();
        for (CartData cartData : cartDataArrayList) {
            checkoutLineItems.add(new Storefront.CheckoutLineItemInput(cartData.getProductQuantity(), new ID(cartData.getSelectVariant().getOriginalId())));
        }

        // With partial addresses disallowed, an incomplete shipping address comes back as
        // checkoutUserErrors rather than a created checkout. The presentment currency is fixed to
        // PKR.
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput().setEmail(UserHelper.getCurrentUser().getEmail())
                .setShippingAddress(mailingAddressInput)
                .setNote(delivery_instruction)
                .setAllowPartialAddresses(false)
                .setPresentmentCurrencyCode(Storefront.CurrencyCode.PKR)
                .setLineItems(checkoutLineItems);

        // The mutation asks only for the checkout's ready flag and creation time, and for field
        // and message of each user error. The callback below only checks whether those errors
        // exist.
        Storefront.MutationQuery query = Storefront.mutation(mutationQuery -> mutationQuery
                .checkoutCreate(input
                        , checkoutCreateQuery -> checkoutCreateQuery
                                .checkout(checkoutQuery -> checkoutQuery.ready()
                                        .createdAt())
                                .checkoutUserErrors(mailingAddressInput1 -> mailingAddressInput1
                                        .field().message())));

        // Three outcomes end in the same generic message: a non-Success result (transport
        // failure), a response carrying GraphQL errors, and a non-empty checkoutUserErrors list.
        Function1<GraphCallResult<Storefront.Mutation>, Unit> callback = new Function1<GraphCallResult<Storefront.Mutation>, Unit>() {
            @Override
            public Unit invoke(GraphCallResult<Storefront.Mutation> result) {
                if (result instanceof GraphCallResult.Success) {
                    GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;

                    if (success.getResponse().getHasErrors()) {
                        checkoutMvpView.onHideProgress();

                        checkoutMvpView.onFailure("There was an error communicating with the server. Please try again.");
                    } else {
                        // User errors such as a rejected address field land here. Their field and
                        // message are requested but not passed to the view.
                        if (!success.getResponse().getData().getCheckoutCreate().getCheckoutUserErrors().isEmpty()) {
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onFailure("There was an error communicating with the server. Please try again.");
                            return null;
                        }
                        success.getResponse().getData().getCheckoutCreate().getCheckout();
                        // On success the view gets a null status, an empty JSONObject and a null
                        // user, so onResponse cannot rely on those arguments for this path.
                        checkoutMvpView.onHideProgress();
                        checkoutMvpView.onResponse(null, new JSONObject(), null);
                    }
                } else {
                    checkoutMvpView.onHideProgress();

                    checkoutMvpView.onFailure("There was an error communicating with the server. Please try again.");
                }
                return Unit.INSTANCE;
            }
        };

        // Enqueues the mutation. The callback runs later on whatever thread the GraphQL client
        // uses for results.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(callback);
    }

    /**
     * Builds the order payload under an "order" key. Both addresses use the first entry of user's
     * order address list, not the addressData argument, which only supplies location_id. Totals
     * come from Constants.getBillingDataArrayList() and items from
     * Constants.getCartDataArrayList() rather than from parameters.
     */
    public void onRestApiCheckout(User user, AddressData addressData, String delivery_instruction, ArrayList<PaymentData> paymentDataArrayList) {
        // Stays empty unless a selected payment row sets it. Its final value decides, after
        // building, whether the order is posted or handed straight to the view.
        String financial_status = "";
        JSONObject mainJsonObject = new JSONObject();
        JSONObject orderObject = new JSONObject();
        JSONObject billingAddress = new JSONObject();
        JSONObject customerInfo = new JSONObject();
        JSONArray lineItems = new JSONArray();
        JSONObject payment_details = new JSONObject();
        JSONObject paymentTerms = new JSONObject();
        JSONArray gatewayArray = new JSONArray();
        JSONObject shippingAddress = new JSONObject();
        JSONArray tagsArray = new JSONArray();
        JSONArray taxLineArray = new JSONArray();
        JSONArray shippingLinesArray = new JSONArray();

        // Staff members get "whatsapp", everyone else "android". This value is added as the last
        // tag, while the order's own source_name field is set to "app" further down.
        String source_name = "";
        if (Constants.isStaffMember) {
            source_name = "whatsapp";
        } else {
            source_name = "android";
        }
        // A JSONException anywhere below stops building. Because "order" is only put into
        // mainJsonObject at the very end, the object posted or passed to the view is then empty.
        try {
            // Requires at least one saved order address. get(0) on an empty list throws
            // IndexOutOfBoundsException, which the JSONException catch does not handle, so it
            // leaves the method.
            AddressData address_data = user.getOrderAddressDataArrayList().get(0);
            billingAddress.put("zip", address_data.getPostalCode());
            billingAddress.put("city", address_data.getCityName());
            billingAddress.put("name", user.getFirst_name() + " " + user.getLast_name());
            billingAddress.put("phone", user.getPhone_number());
            billingAddress.put("country", address_data.getCountryName());
            billingAddress.put("address1", address_data.getStreetAddress());
            billingAddress.put("address2", address_data.getStreetAddressOptional());
            billingAddress.put("latitude", address_data.getLatitude());
            billingAddress.put("last_name", user.getLast_name());
            billingAddress.put("longitude", address_data.getLongitude());
            billingAddress.put("first_name", user.getFirst_name());
            // The country code is fixed to "PK" whatever country name the address holds.
            billingAddress.put("country_code", "PK");

            orderObject.put("billing_address", billingAddress);

            // The trailing Z gives a numeric offset such as +0500. The format-parse-format round
            // trip returns the same second-precision text. The empty-string branch is taken only
            // if parsing fails, and that empty value later becomes the payment schedule's
            // issued_at.
            SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            String iso8601Date = iso8601Format.format(new Date());
            Date date = null;
            try {
                date = iso8601Format.parse(iso8601Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                orderObject.put("created_at", iso8601Format.format(date));
            } else {
                orderObject.put("created_at", "");
            }

            orderObject.put("currency", "PKR");

            // These keep their zero defaults when no matching billing row exists. discountExist
            // turns true only when a "discount" row is present, and it gates every use of
            // match_rule below.
            float discount = 0.0f;
            float shipping_price = 0.0f;
            boolean discountExist = false;

            // Each billing row's type picks the target field, and its label holds the amount as
            // text. A non-numeric label throws NumberFormatException, which is not caught here;
            // "Free" on the delivery row is the one accepted non-numeric label. A later row of the
            // same type overwrites an earlier one.
            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("subTotal")) {
                    orderObject.put("current_subtotal_price", Float.parseFloat(billingData.getBilling_label()));
                } else if (billingData.getBilling_type().equals("discount")) {
                    discount = Float.parseFloat(billingData.getBilling_label());
                    discountExist = true;
                    orderObject.put("current_total_discounts", discount);
                } else if (billingData.getBilling_type().equals("delivery")) {
                    if (billingData.getBilling_label().equals("Free")) {
                        shipping_price = 0.0f;
                    } else {
                        shipping_price = Float.parseFloat(billingData.getBilling_label());
                    }
                } else if (billingData.getBilling_type().equals("netPayable")) {
                    // Without a netPayable row, current_total_price is never set, and the later
                    // orderObject.get("current_total_price") throws JSONException, so no order is
                    // built.
                    orderObject.put("current_total_price", Float.parseFloat(billingData.getBilling_label()));
                }
            }

            // A logged-in user (login text exactly "true") sends only an id and a Base64-decoded
            // original id, decoded to text with the platform default charset. Guests get empty ids
            // plus name, email and flags.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                customerInfo.put("id", UserHelper.getCurrentUser().getUser_id());
                byte[] decodedBytes = Base64.decode(UserHelper.getCurrentUser().getOriginal_id(), Base64.DEFAULT);
                customerInfo.put("admin_graphql_api_id", new String(decodedBytes));

            } else {

                customerInfo.put("id", "");
                customerInfo.put("admin_graphql_api_id", "");
                customerInfo.put("email", user.getEmail());

                if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                    customerInfo.put("phone", user.getPhone_number());
                }
                customerInfo.put("currency", "PKR");
                customerInfo.put("addresses", new JSONArray());
                customerInfo.put("last_name", user.getLast_name());
                customerInfo.put("first_name", user.getFirst_name());
                customerInfo.put("verified_email", true);
                customerInfo.put("accepts_marketing", true);
            }

            orderObject.put("customer", customerInfo);

            // match_rule is used only together with a discount billing row. If match_rule is null
            // or no discount row exists, exclusive_discount is used whenever it is non-null, even
            // without a discount row.
            JSONArray discount_applications = new JSONArray();
            JSONObject allocation_obj = new JSONObject();

            if (Constants.match_rule != null && discountExist) {
                allocation_obj.put("type", "discount_code");
                allocation_obj.put("code", Constants.match_rule.getString("title"));

                // Removes every "-" from the rule value, so "-10.0" becomes "10.0" before any
                // parsing.
                String amount_text = Constants.match_rule.getString("value").replace("-", "");

                // Percentage rules are reported as a fixed amount equal to the billed discount.
                // For example, a billed discount row of 200 is sent as value 200 with value_type
                // fixed_amount, whatever the percentage was.
                if (Constants.match_rule.getString("value_type").equals("percentage")) {
                    allocation_obj.put("value", discount);
                    allocation_obj.put("value_type", "fixed_amount");
                } else {
                    // Other rule types pass through the rule's own stripped amount and its
                    // value_type unchanged.
                    allocation_obj.put("value", Float.parseFloat(amount_text));
                    allocation_obj.put("value_type", Constants.match_rule.getString("value_type"));
                }

                allocation_obj.put("allocation_method", Constants.match_rule.getString("allocation_method"));
                allocation_obj.put("target_selection", Constants.match_rule.getString("target_selection"));
                allocation_obj.put("target_type", Constants.match_rule.getString("target_type"));

                discount_applications.put(allocation_obj);

                orderObject.put("discount_applications", discount_applications);

                // discount_codes mirrors the application entry. In the non-percentage branch the
                // amount here stays a string, while the application above holds a parsed float.
                JSONArray discount_codes = new JSONArray();

                JSONObject object_obj = new JSONObject();
                object_obj.put("code", Constants.match_rule.getString("title"));

                if (Constants.match_rule.getString("value_type").equals("percentage")) {
                    object_obj.put("amount", discount);
                    object_obj.put("type", "fixed_amount");
                } else {
                    object_obj.put("amount", Constants.match_rule.getString("value").replace("-", ""));
                    object_obj.put("type", Constants.match_rule.getString("value_type"));
                }
                discount_codes.put(object_obj);
                orderObject.put("discount_codes", discount_codes);

            } else {
                // The exclusive discount uses its own field names. Its type is compared against
                // "Percentage" with a capital P, and allocation_method is fixed to "across".
                if (Constants.exclusive_discount != null) {
                    allocation_obj.put("type", "discount_code");
                    allocation_obj.put("code", Constants.exclusive_discount.getString("discount_name"));

                    String amount_text = Constants.exclusive_discount.getString("discount_amount").replace("-", "");

                    // With no discount billing row, discount is still 0, so a percentage exclusive
                    // discount sends value 0.
                    if (Constants.exclusive_discount.getString("discount_type").equals("Percentage")) {
                        allocation_obj.put("value", discount);
                        allocation_obj.put("value_type", "fixed_amount");
                    } else {
                        allocation_obj.put("value", Float.parseFloat(amount_text));
                        allocation_obj.put("value_type", Constants.exclusive_discount.getString("discount_type"));
                    }

                    allocation_obj.put("allocation_method", "across");
                    allocation_obj.put("target_selection", Constants.exclusive_discount.getString("applied_to"));
                    allocation_obj.put("target_type", Constants.exclusive_discount.getString("discount_application"));

                    discount_applications.put(allocation_obj);

                    orderObject.put("discount_applications", discount_applications);

                    JSONArray discount_codes = new JSONArray();

                    JSONObject object_obj = new JSONObject();
                    object_obj.put("code", Constants.exclusive_discount.getString("discount_name"));

                    if (Constants.exclusive_discount.getString("discount_type").equals("Percentage")) {
                        object_obj.put("amount", discount);
                        object_obj.put("type", "fixed_amount");
                    } else {
                        object_obj.put("amount", Constants.exclusive_discount.getString("discount_amount").replace("-", ""));
                        object_obj.put("type", Constants.exclusive_discount.getString("discount_type"));
                    }
                    discount_codes.put(object_obj);
                    orderObject.put("discount_codes", discount_codes);
                }
            }

            orderObject.put("email", user.getEmail());

            // One line item per shared cart row. Both id and product_id carry the product id, and
            // quantity also fills fulfillable_quantity.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                JSONObject lineItemsObject = new JSONObject();

                lineItemsObject.put("id", cartData.getProduct_id());
                lineItemsObject.put("sku", cartData.getSelectVariant().getSku());

                // A product "Shirt" with variant "Large" is named "Shirt - Large". A variant
                // titled "Default Title" uses the product name alone.
                if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
                    lineItemsObject.put("name", cartData.getProduct_name());
                } else {
                    lineItemsObject.put("name", cartData.getProduct_name() + " - " + cartData.getSelectVariant().getTitle());
                }

                lineItemsObject.put("grams", "");
                // The price text is parsed to a float; a non-numeric price throws
                // NumberFormatException, which is not caught here.
                lineItemsObject.put("price", Float.parseFloat(cartData.getProductPrice()));
                lineItemsObject.put("title", cartData.getProduct_name());
                lineItemsObject.put("vendor", cartData.getVendor());
                lineItemsObject.put("quantity", cartData.getProductQuantity());
                lineItemsObject.put("product_id", cartData.getProduct_id());
                lineItemsObject.put("variant_id", cartData.getSelectVariant().getVariantId());
                lineItemsObject.put("variant_title", cartData.getSelectVariant().getTitle());
                lineItemsObject.put("requires_shipping", true);
                lineItemsObject.put("fulfillment_status", null);
                lineItemsObject.put("fulfillable_quantity", cartData.getProductQuantity());

                // Per-item discount checks run in order: collections, then product ids, then
                // variant ids. Only a collection match records the product in itemIds, which makes
                // the later checks skip the item. A product-id match does not record it, so a
                // following variant match rewrites total_discount.
                if (Constants.match_rule != null && discountExist) {
                    ArrayList<String> itemIds = new ArrayList<>();
                    // The item qualifies if any of its collection ids appears in the rule's list.
                    // The loop breaks at the first hit.
                    if (!Constants.match_rule.isNull("entitled_collection_ids")) {
                        JSONArray listArray = Constants.match_rule.getJSONArray("entitled_collection_ids");
                        for (int i = 0; i < listArray.length(); i++) {
                            if (cartData.getCollectionsArrayList().contains(listArray.getString(i))) {

                                // fixed_amount puts the rule value as the item's total_discount as
                                // is, not multiplied by quantity. A value_type that is neither
                                // fixed_amount nor percentage adds no discount but still records
                                // the item in itemIds.
                                if (Constants.match_rule.getString("value_type").equals("fixed_amount")) {

                                    float discount_val = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));

                                    lineItemsObject.put("total_discount", discount_val);
                                } else {
                                    if (Constants.match_rule.getString("value_type").equals("percentage")) {

                                        float discount_percentage = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));
                                        float productPrice = Float.parseFloat(cartData.getProductPrice());

                                        float totalPrice = productPrice * cartData.getProductQuantity();

                                        // Percentage discount is price × quantity × percent / 100.
                                        // For example, price 1500, quantity 2 and value "-10.0"
                                        // give 3000 × 10 / 100 = 300. discount_application_index 0
                                        // points at the single entry in discount_applications.
                                        double actual_price = totalPrice * discount_percentage / 100;

                                        lineItemsObject.put("total_discount", actual_price);

                                        JSONArray discount_allocations = new JSONArray();
                                        JSONObject allocation_object = new JSONObject();
                                        allocation_object.put("amount", actual_price);
                                        allocation_object.put("discount_application_index", 0);

                                        discount_allocations.put(allocation_object);
                                        lineItemsObject.put("discount_allocations", discount_allocations);
                                    }
                                }

                                itemIds.add(cartData.getProduct_id());
                                break;
                            }
                        }

                    }
                    if (!Constants.match_rule.isNull("entitled_product_ids")) {
                        JSONArray listArray = Constants.match_rule.getJSONArray("entitled_product_ids");
                        for (int i = 0; i < listArray.length(); i++) {

                            // Entitled product ids are compared as strings with the cart row's
                            // product id.
                            if (listArray.getString(i).equals(cartData.getProduct_id())) {
                                if (!itemIds.contains(cartData.getProduct_id())) {
                                    if (Constants.match_rule.getString("value_type").equals("fixed_amount")) {

                                        float discount_val = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));

                                        lineItemsObject.put("total_discount", discount_val);
                                    } else {
                                        if (Constants.match_rule.getString("value_type").equals("percentage")) {

                                            float discount_percentage = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));
                                            float productPrice = Float.parseFloat(cartData.getProductPrice());

                                            float totalPrice = productPrice * cartData.getProductQuantity();

                                            double actual_price = totalPrice * discount_percentage / 100;

                                            lineItemsObject.put("total_discount", actual_price);

                                            JSONArray discount_allocations = new JSONArray();
                                            JSONObject allocation_object = new JSONObject();
                                            allocation_object.put("amount", actual_price);
                                            allocation_object.put("discount_application_index", 0);

                                            discount_allocations.put(allocation_object);
                                            lineItemsObject.put("discount_allocations", discount_allocations);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if (!Constants.match_rule.isNull("entitled_variant_ids")) {
                        JSONArray listArray = Constants.match_rule.getJSONArray("entitled_variant_ids");
                        for (int i = 0; i < listArray.length(); i++) {
                            // Variant matching compares the selected variant id. The percentage
                            // branch here uses the variant's compare-at price, not the product
                            // price: compare-at 2000, quantity 1 and 10 percent give 200.
                            if (listArray.getString(i).equals(cartData.getSelectVariant().getVariantId())) {
                                if (!itemIds.contains(cartData.getProduct_id())) {
                                    if (Constants.match_rule.getString("value_type").equals("fixed_amount")) {

                                        float discount_val = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));

                                        lineItemsObject.put("total_discount", discount_val);
                                    } else {
                                        if (Constants.match_rule.getString("value_type").equals("percentage")) {
                                            float discount_percentage = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));
                                            float productPrice = Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice());

                                            float totalPrice = productPrice * cartData.getProductQuantity();
                                            double actual_price = totalPrice * discount_percentage / 100;

                                            lineItemsObject.put("total_discount", actual_price);

                                            JSONArray discountAllocations = new JSONArray();
                                            JSONObject allocationObject = new JSONObject();
                                            allocationObject.put("amount", actual_price);
                                            allocationObject.put("discount_application_index", 0);

                                            discountAllocations.put(allocationObject);
                                            lineItemsObject.put("discount_allocations", discountAllocations);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }

                } else {
                    // Exclusive discounts match only by product_list. They compare types "Fixed
                    // Amount" and "Percentage" and parse discount_amount without stripping "-".
                    if (Constants.exclusive_discount != null) {
                        if (!Constants.exclusive_discount.isNull("product_list")) {
                            JSONArray listArray = Constants.exclusive_discount.getJSONArray("product_list");
                            for (int i = 0; i < listArray.length(); i++) {
                                if (listArray.getString(i).equals(cartData.getProduct_id())) {
                                    if (Constants.exclusive_discount.getString("discount_type").equals("Fixed Amount")) {

                                        float discount_val = Float.parseFloat(Constants.exclusive_discount.getString("discount_amount"));

                                        lineItemsObject.put("total_discount", discount_val);
                                    } else {
                                        if (Constants.exclusive_discount.getString("discount_type").equals("Percentage")) {

                                            float discount_percentage = Float.parseFloat(Constants.exclusive_discount.getString("discount_amount"));
                                            float productPrice = Float.parseFloat(cartData.getProductPrice());

                                            float totalPrice = productPrice * cartData.getProductQuantity();

                                            double actual_price = totalPrice * discount_percentage / 100;

                                            lineItemsObject.put("total_discount", actual_price);

                                            JSONArray discount_allocations = new JSONArray();
                                            JSONObject allocation_object = new JSONObject();
                                            allocation_object.put("amount", actual_price);
                                            allocation_object.put("discount_application_index", 0);

                                            discount_allocations.put(allocation_object);
                                            lineItemsObject.put("discount_allocations", discount_allocations);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                // Every tag of every item goes into one order-wide tags array, with no duplicate
                // removal across items.
                lineItems.put(lineItemsObject);
                for (String string : cartData.getTagDataArrayList()) {
                    tagsArray.put(string);
                }
            }

            orderObject.put("line_items", lineItems);
            // location_id defaults to an empty string and is replaced by the id of addressData
            // only when addressData is non-null.
            orderObject.put("location_id", "");

            if (addressData != null) {
                orderObject.put("location_id", addressData.getId());
            }

            // The card-related payment details are always sent as empty strings.
            payment_details.put("avs_result_code", "");
            payment_details.put("credit_card_bin", "");
            payment_details.put("cvv_result_code", "");
            payment_details.put("credit_card_number", "");
            payment_details.put("credit_card_company", "");

            orderObject.put("payment_details", payment_details);

            // The payment terms amount copies current_total_price. This get throws JSONException
            // if no netPayable row set it.
            paymentTerms.put("amount", orderObject.get("current_total_price"));
            paymentTerms.put("currency", "PKR");

            String selectedDate = "";

            // The first selected delivery date supplies due_in_days and the due_at text. If none
            // is selected, due_in_days is absent and due_at stays empty.
            for (DeliveryDateData deliveryDateData : Constants.getDeliveryDateDataArrayList()) {
                if (deliveryDateData.isSelected()) {
                    paymentTerms.put("due_in_days", deliveryDateData.getDay());
                    selectedDate = deliveryDateData.getDeliveryTime();
                    break;
                }
            }

            orderObject.put("note", delivery_instruction);

            JSONObject paymentSchedule = new JSONObject();
            paymentSchedule.put("amount", orderObject.get("current_total_price"));
            paymentSchedule.put("due_at", selectedDate);
            paymentSchedule.put("currency", "PKR");
            paymentSchedule.put("issued_at", orderObject.getString("created_at"));
            paymentSchedule.put("completed_at", "");

            // payment_schedules is set to a single JSON object, not an array.
            paymentTerms.put("payment_schedules", paymentSchedule);

            orderObject.put("payment_terms", paymentTerms);

            String paymentGateway = "";

            // The selected payment row supplies gateway and financial_status. If several are
            // selected the last one wins; if none is selected both stay empty.
            for (PaymentData paymentData : paymentDataArrayList) {
                gatewayArray.put(paymentData.getPaymentName());
                if (paymentData.isSelected()) {
                    financial_status = paymentData.getStatus();
                    paymentGateway = paymentData.getPaymentName();
                }
            }

            orderObject.put("fulfillment_status", null);
            orderObject.put("gateway", paymentGateway);

            orderObject.put("financial_status", financial_status);

            // The top-level phone is sent only for logged-in users; guests still have a phone
            // inside both addresses.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                orderObject.put("phone", user.getPhone_number());
            }

            orderObject.put("presentment_currency", "PKR");
            orderObject.put("processing_method", "direct");

            // The shipping address repeats the billing address field for field from the same first
            // saved address.
            shippingAddress.put("zip", address_data.getPostalCode());
            shippingAddress.put("city", address_data.getCityName());
            shippingAddress.put("name", user.getFirst_name() + " " + user.getLast_name());
            shippingAddress.put("phone", user.getPhone_number());
            shippingAddress.put("country", address_data.getCountryName());
            shippingAddress.put("address1", address_data.getStreetAddress());
            shippingAddress.put("address2", address_data.getStreetAddressOptional());
            shippingAddress.put("latitude", address_data.getLatitude());
            shippingAddress.put("last_name", user.getLast_name());
            shippingAddress.put("longitude", address_data.getLongitude());
            shippingAddress.put("first_name", user.getFirst_name());
            shippingAddress.put("country_code", "PK");

            orderObject.put("shipping_address", shippingAddress);

            // subtotal_price and, below, total_price copy the current_ values set from the billing
            // rows.
            orderObject.put("subtotal_price", orderObject.get("current_subtotal_price"));

            // The source tag is appended after all item tags, so it is always the last tag.
            tagsArray.put(source_name);

            orderObject.put("tags", tagsArray);

            orderObject.put("source_name", "app");
            orderObject.put("inventory_behaviour", "decrement_ignoring_policy");

            // A single zero-rate tax line is sent, and total_tax is the string "0.00".
            JSONObject taxLineObject = new JSONObject();

            taxLineObject.put("rate", 0.0);
            taxLineObject.put("price", 0.0);
            taxLineObject.put("title", "");
            taxLineObject.put("channel_liable", true);

            taxLineArray.put(taxLineObject);
            orderObject.put("tax_lines", taxLineArray);

            orderObject.put("total_price", orderObject.get("current_total_price"));

            // One local delivery line whose price and discounted price both equal the delivery
            // billing value, or 0 when it is "Free" or absent.
            JSONObject shippingLineObject = new JSONObject();

            shippingLineObject.put("code", "PK");
            shippingLineObject.put("title", "Local Delivery");
            shippingLineObject.put("source", "");
            shippingLineObject.put("price", shipping_price);
            shippingLineObject.put("discounted_price", shipping_price);

            shippingLinesArray.put(shippingLineObject);

            orderObject.put("shipping_lines", shippingLinesArray);

            // total_discounts is the billed discount, or 0 when there is no discount row.
            orderObject.put("total_discounts", discount);

            orderObject.put("total_tax", "0.00");

            // user_id is added only for logged-in users.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                orderObject.put("user_id", UserHelper.getCurrentUser().getUser_id());
            }

            mainJsonObject.put("order", orderObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copies made for the lambda below, which needs effectively final locals.
        String finalFinancial_status = financial_status;
        JSONObject finalOrder = mainJsonObject;
        // A "paid" status skips the network request. The view receives the built payload and user
        // directly, and Constants is not reset here.
        if (financial_status.equals("paid")) {
            checkoutMvpView.onHideProgress();
            checkoutMvpView.onResponse(finalFinancial_status, finalOrder, user);
        } else {
            // All other statuses, including an empty one, post the order on a new thread. View
            // callbacks below run on that worker thread.
            new Thread(() -> {

                URL url;
                HttpURLConnection connection = null;

                try {
                    url = new URL("https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/orders.json");

                    connection = (HttpURLConnection) url.openConnection();

                    // 15 000 ms limits for both connecting and reading the response.
                    connection.setReadTimeout(15 * 1000);
                    connection.setConnectTimeout(15 * 1000);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("X-Shopify-Access-Token", RestApiClient.shop_access_token);
                    connection.setUseCaches(false);
                    connection.setDoOutput(true);

                    // The request body is the order JSON text encoded as UTF-8 bytes.
                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    wr.write(String.valueOf(finalOrder).getBytes(StandardCharsets.UTF_8));

                    InputStream in = null;
                    int status = 200;
                    // getInputStream throws IOException on HTTP error statuses, and the error
                    // stream is read instead. When it succeeds, status keeps its initial 200, so
                    // any success code such as 201 takes the success branch.
                    try {
                        in = connection.getInputStream();
                    } catch (IOException e) {
                        if (connection instanceof HttpURLConnection) {
                            status = connection.getResponseCode();
                            if (status != 200) {
                                in = connection.getErrorStream();
                            }
                        }
                    }

                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        // Lines are joined with '\r', which JSON parsing treats as whitespace.
                        sb.append(line).append('\r');
                    }

                    br.close();

                    // The returned order, if present and non-null, is handed to
                    // Constants.parseOrderObject. Then the selected address and entered user are
                    // reset, and the view gets the sent payload rather than the response.
                    if (status == 200) {

                        JSONObject jobj = new JSONObject(sb.toString());

                        if (jobj.has("order")) {
                            if (!jobj.isNull("order")) {
                                JSONObject order = jobj.getJSONObject("order");
                                Constants.parseOrderObject(order);
                            }

                        }
                        Constants.selectedAddress = null;
                        Constants.enterUser = new User();
                        checkoutMvpView.onHideProgress();
                        checkoutMvpView.onResponse(finalFinancial_status, finalOrder, user);

                    } else {
                        // A non-JSON error body makes this throw, which falls to the generic catch
                        // below.
                        JSONObject jobj = new JSONObject(sb.toString());

                        String error = "";
                        // Errors may sit under order_set.errors and under top-level errors, each
                        // an object of message arrays. The last message of the last key wins, and
                        // top-level errors override order_set ones.
                        if (!jobj.isNull("order_set")) {
                            JSONObject jsonObject = jobj.getJSONObject("order_set");
                            if (!jsonObject.isNull("errors")) {
                                // retrieve the errors object from the response
                                JSONObject errorsObject = jsonObject.getJSONObject("errors");

                                // iterate over the keys of the errors object
                                Iterator<String> keys = errorsObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONArray errormessages = errorsObject.getJSONArray(key);
                                    // keep the last error message
                                    for (int i = 0; i < errormessages.length(); i++) {
                                        error = errormessages.get(i).toString();
                                    }

                                }
                            }
                        }

                        if (!jobj.isNull("errors")) {
                            // retrieve the errors object from the response
                            JSONObject errorsObject = jobj.getJSONObject("errors");

                            // iterate over the keys of the errors object
                            Iterator<String> keys = errorsObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                JSONArray errormessages = errorsObject.getJSONArray(key);
                                // keep the last error message
                                for (int i = 0; i < errormessages.length(); i++) {
                                    error = errormessages.get(i).toString();
                                }

                            }
                        }


                        // With no message found, the HTTP status is turned into text through
                        // Constants.getReturnError; a 422 with no errors body becomes
                        // getReturnError("422").
                        if (error.isEmpty()) {
                            checkoutMvpView.onFailure(Constants.getReturnError(status +""));
                        } else {
                            checkoutMvpView.onFailure(error);
                        }
                        checkoutMvpView.onHideProgress();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    checkoutMvpView.onHideProgress();
                    checkoutMvpView.onFailure("There was an error communicating with the server. Please try again");
                } finally {
                    // Disconnects the connection for every outcome, including failures before the
                    // request was sent.
                    if (connection != null) connection.disconnect();
                }

            }).start();
        }
    }

    /**
     * Reads price_rule_id from the given discount JSON and fetches that price rule on a new
     * thread. The raw body goes to onDiscountBill together with the original JSON and code. A
     * missing id leaves it empty, so the request goes to "price_rules/.json".
     */
    public void setDiscountOnBill(JSONObject jsonObject, String discountCode) {

        String price_rule_id = "";
        try {
            price_rule_id = jsonObject.getString("price_rule_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String finalPrice_rule_id = price_rule_id;
        String url = "https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/";

        new Thread(() -> {

            URL urlPath;
            HttpURLConnection connection = null;

            try {
                urlPath = new URL(url + "price_rules/" + finalPrice_rule_id + ".json");

                connection = (HttpURLConnection) urlPath.openConnection();

                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("X-Shopify-Access-Token", RestApiClient.shop_access_token);
                connection.setUseCaches(false);

                InputStream in = null;
                int status = 200;
                // Same stream handling as the order post: an HTTP error makes getInputStream
                // throw, and the error stream and real status are used instead.
                try {
                    in = connection.getInputStream();
                } catch (IOException e) {
                    if (connection instanceof HttpURLConnection) {
                        status = connection.getResponseCode();
                        if (status != 200) {
                            in = connection.getErrorStream();
                        }
                    }
                }

                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line).append('\r');
                }

                br.close();

                // Only status 200 passes the raw body on. onHideProgress follows either branch, so
                // the view must not expect progress to stay visible inside onDiscountBill.
                if (status == 200) {

                    checkoutMvpView.onDiscountBill(sb.toString(), jsonObject, discountCode);

                } else {
                    checkoutMvpView.onFailure(Constants.getReturnError(status +""));
                }
                checkoutMvpView.onHideProgress();

            } catch (final Exception e) {
                e.printStackTrace();
                checkoutMvpView.onFailure("There was an error communicating with the server. Please try again.");
                checkoutMvpView.onHideProgress();
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }

    /**
     * Fetches a single discount by id through the Retrofit client. The base URL and token come
     * from the same static fields used by the other requests.
     */
    public void checkUsageLimit(String discountID) {

        String url = "https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/";

        Call<JsonElement> call = RestApiClient.getClient(url).getSingleDiscount("application/json", RestApiClient.shop_access_token, discountID);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Retrofit leaves body() null for unsuccessful responses, so error statuses go to
                // getReturnError. With a body, the code and JSON text go to onDiscountLimit, and
                // hiding progress is left to the view.
                if (response.body() != null) {
                    checkoutMvpView.onDiscountLimit(response.code(), response.body().toString(), discountID);
                } else {
                    checkoutMvpView.onFailure(Constants.getReturnError(response.code() +""));
                    checkoutMvpView.onHideProgress();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures report the throwable's localized message, which can be null,
                // and then hide progress.
                checkoutMvpView.onFailure(t.getLocalizedMessage());
                checkoutMvpView.onHideProgress();
            }
        });
    }
}
