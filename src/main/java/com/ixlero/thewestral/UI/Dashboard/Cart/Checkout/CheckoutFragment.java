/*
 * Drives the checkout screen: it lists the buyer's contact and address details, the cart summary,
 * billing rows, payment choices and delivery options, and places the order once the slide gesture
 * completes. Totals come from initBilling, which takes the delivery fee from the shipping-zone
 * rates in Constants and walks the shared billing list to apply any discount row. Both discount
 * paths remove the old discount row, add a new one at index 1 and rerun initBilling: a local app
 * discount in checkAppDiscounts, or a remote price rule handled in onDiscountBill. Coupon state
 * lives in static Constants fields (preCouponValue, exclusive_discount, match_rule) that outlive
 * this screen and are cleared once an order is placed. Orders go through CheckoutPresenter, and
 * their outcome is handled in onResponse and onFailure. A "paid" outcome opens a WebView payment
 * page whose redirect is finished in paymentBack.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.DeliveryDateData;
import com.ixlero.thewestral.Data.Cart.PaymentData;
import com.ixlero.thewestral.Data.ContactInfo;
import com.ixlero.thewestral.Data.DeliveryCity;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Billing.BillingAdapter;
import com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress.DeliveryDateAdapter;
import com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress.SummaryProductAdapter;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentCheckoutBinding;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.ISlideChangeListener;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.ISlideListener;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.SlideLayout;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.renderers.ScaleRenderer;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.sliders.HorizontalSlider;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being a Fragment, the class answers clicks, payment-row and delivery-row selection, and
 * slide completion. As the CheckoutMvpView it also takes the presenter's order, discount and
 * failure results. Most of its state is shared through static Constants lists, so changes made
 * here are seen by other screens that read the same lists.
 */
public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener , ISlideListener ,CheckoutMvpView {

    FragmentCheckoutBinding checkoutBinding;
    CheckoutPresenter checkoutPresenter;
    BillingAdapter billingAdapter;
    DeliveryDateAdapter dateAdapter;
    PaymentAdapter paymentAdapter;
    DrawerLocker drawerLocker;
    /**
     * The buyer whose first order address, at index 0, supplies the city, country and coordinates
     * used for contact rows, delivery options, shipping zones and payment. Every use calls get(0),
     * so the address list must not be empty.
     */
    User user;
    /**
     * Holds only the most recent loading dialog, because showLoadingDialog builds a new Dialog on
     * every call; loadingDismiss can reach only that latest one.
     */
    Dialog loadingDialog;
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();

    /**
     * message is shared by onDiscountBill, checkAppDiscounts and getShippingPrice; each check
     * overwrites it, and the last value written is the text the error dialog shows.
     */
    String orderNote = "", message = "";
    /**
     * itemSubTotal and allItems hold the cart or matched-item subtotal and unit count.
     * initBilling, onDiscountBill and checkAppDiscounts reset them, and getMatchProductsInDiscount
     * adds to allItems, so callers zero allItems before calling it.
     */
    float itemSubTotal = 0;
    int mYear, mMonth, mDay,allItems=0;
    /**
     * Set true when a coupon is applied without the user pressing apply (a carried-over or
     * auto-apply coupon); it suppresses the "applied successfully" dialog in both discount paths.
     */
    boolean isAutoApply = false;

    /**
     * Takes the checkout user directly rather than through fragment arguments; the object is used
     * as passed for every address and contact lookup.
     */
    public CheckoutFragment(User user) {
        this.user = user;
    }

    /**
     * The host activity must implement DrawerLocker, because a completed order calls unlockDrawer
     * on it. Any other activity makes the cast fail, and the ClassCastException is rethrown with
     * the activity name in the message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    /**
     * Builds the screen in a fixed order: the presenter exists before any init step, billing is
     * computed before payment and delivery rows, and extras runs last. It must stay last because
     * it starts a discount check that removes and re-adds the discount row and reruns initBilling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checkoutBinding = FragmentCheckoutBinding.inflate(inflater, container, false);
        checkoutPresenter = new CheckoutPresenter(this);
        initViews();
        initContactInfo();
        initSummaryProducts();
        initBilling();
        initPayment();
        initDeliveryDate();
        extras();
        return checkoutBinding.getRoot();
    }

    /**
     * Registration is guarded with isRegistered so that resuming again does not register twice;
     * the matching unregister is in onDestroyView, so the subscription stays active while paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Subscribe
    public void getMessage(Event.ParentUpdateView parentUpdateView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Wires click listeners, hides the delivery note when Constants.delivery_text is empty, draws
     * the slider's rounded track and applies colours from the app_colors JSON. Both keyName and
     * keyImage toggle the order note field, so either may be tapped.
     */
    private void initViews() {
        checkoutBinding.backCheckoutIv.setOnClickListener(this);
        checkoutBinding.editContactBtn.setOnClickListener(this);
        checkoutBinding.keyName.setOnClickListener(this);
        checkoutBinding.keyImage.setOnClickListener(this);
        checkoutBinding.keyImage.setColorFilter(getResources().getColor(R.color.second_primary_color));
        checkoutBinding.applyCodeTv.setOnClickListener(this);

        if(Constants.delivery_text.isEmpty())
        {
            checkoutBinding.deliveryText.setVisibility(View.GONE);
        }else {
            checkoutBinding.deliveryText.setText(Constants.delivery_text);

        }

        GradientDrawable roundedCornerDrawable = new GradientDrawable();

        roundedCornerDrawable.setColor(Color.parseColor("#655A7C")); // Set the background color
        roundedCornerDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp)); // Apply corner radius
        checkoutBinding.alphaView.setBackground(roundedCornerDrawable);

        // The slide-to-confirm control gets its renderer, horizontal slider, draggable child id
        // and a 0.95 threshold before the listener is added; onSlideFinished sends the result to
        // onSlideDone.
        checkoutBinding.slide2.setRenderer(new ScaleRenderer());
        checkoutBinding.slide2.setSlider(new HorizontalSlider());
        checkoutBinding.slide2.setChildId(R.id.slide_child);
        checkoutBinding.slide2.setThreshold(0.95f);
        checkoutBinding.slide2.addSlideChangeListener(new ISlideChangeListener() {
            @Override
            public void onSlideChanged(SlideLayout layout, float val) {
                // The label fades as the slide advances: alpha is 1 - val, so at val 0.4 it is 0.6
                // and at full slide it is 0.
                checkoutBinding.txtText.setAlpha(1 - val);

                // Each pair of tenths maps to one background colour while the track colour stays
                // fixed. The comparisons are strict, so values of exactly 0.1, 0.2 and so on up to
                // 0.9 match no branch, and the previous colours stay in place.
                if (val >= 0.0f && val < 0.1) {
                    sliderBackgroundColor("#B19CD8", "#655A7C");
                } else if (val > 0.1 && val < 0.2) {
                    sliderBackgroundColor("#B19CD8", "#655A7C");
                } else if (val > 0.2 && val < 0.3) {
                    sliderBackgroundColor("#BEA9DF", "#655A7C");

                } else if (val > 0.3 && val < 0.4) {
                    sliderBackgroundColor("#BEA9DF", "#655A7C");

                } else if (val > 0.4 && val < 0.5) {
                    sliderBackgroundColor("#CCB7E5", "#655A7C");

                } else if (val > 0.5 && val < 0.6) {
                    sliderBackgroundColor("#CCB7E5", "#655A7C");

                } else if (val > 0.6 && val < 0.7) {
                    sliderBackgroundColor("#D9C4EC", "#655A7C");

                } else if (val > 0.7 && val < 0.8) {
                    sliderBackgroundColor("#D9C4EC", "#655A7C");

                } else if (val > 0.8 && val < 0.9) {
                    sliderBackgroundColor("#E6D1F2", "#655A7C");
                } else if (val > 0.9 && val <= 1) {
                    sliderBackgroundColor("#E6D1F2", "#655A7C");
                }
            }

            @Override
            public void onSlideStart(SlideLayout layout) {

            }

            @Override
            public void onSlideFinished(SlideLayout layout, boolean isFinished) {
                onSlideDone(layout, isFinished);
            }
        });


        // Header colours come from app_colors "header"; a JSONException here, such as a missing
        // key, skips the remaining theming, including the "checkout" button block below.
        try {
            if (Constants.app_colors.has("header")  && !Constants.app_colors.isNull("header")) {
                checkoutBinding.checkoutHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                checkoutBinding.checkoutLabelTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));


                // With a positive header_margin, the content layout gets a top margin of the
                // _12sdp dimension. The cast assumes its layout params are ConstraintLayout
                // params.
                if (Constants.header_margin > 0) {
                    ConstraintLayout.LayoutParams layoutParamsConstraint = (ConstraintLayout.LayoutParams) checkoutBinding.coordinateLayout.getLayoutParams();
                    layoutParamsConstraint.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    checkoutBinding.coordinateLayout.setLayoutParams(layoutParamsConstraint);
                }
            }


            // The apply-code button gets a rounded background in the "checkout" button colour with
            // a _6sdp radius, plus its text colour, only when that object is present and not null.
            if (Constants.app_colors.has("checkout")  && !Constants.app_colors.isNull("checkout")) {


                    GradientDrawable roundedCornerDrawable1 = new GradientDrawable();

                    roundedCornerDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("checkout").getString("button_background"))); // Set the background color
                    roundedCornerDrawable1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._6sdp)); // Apply corner radius
                    checkoutBinding.applyCodeTv.setBackground(roundedCornerDrawable1);


                checkoutBinding.applyCodeTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("checkout").getString("button_text")));
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the read-only key/value list shown in the contact section from the user and the first
     * order address. Rows are added in display order: email, name, phone, address, city, optional
     * postal code, country.
     */
    private void initContactInfo() {
        ContactInfo contactInfo;
        ArrayList<ContactInfo> contactInfoArrayList = new ArrayList<>();

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Email");
        contactInfo.setKeyValue(user.getEmail());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Name");
        contactInfo.setKeyValue(user.getFull_name());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Phone");
        contactInfo.setKeyValue(user.getPhone_number());
        contactInfoArrayList.add(contactInfo);



        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Address Details");
        // When an optional street line exists it is put in front of the main one with ", ": "Flat
        // 2" and "12 Main St" give "Flat 2, 12 Main St". An empty optional line shows only the
        // main street.
        if(user.getOrderAddressDataArrayList().get(0).getStreetAddressOptional().isEmpty())
        {
            contactInfo.setKeyValue(user.getOrderAddressDataArrayList().get(0).getStreetAddress());
        }else {
            contactInfo.setKeyValue(user.getOrderAddressDataArrayList().get(0).getStreetAddressOptional()+", " +user.getOrderAddressDataArrayList().get(0).getStreetAddress());

        }
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("City");
        contactInfo.setKeyValue(user.getOrderAddressDataArrayList().get(0).getCityName());
        contactInfoArrayList.add(contactInfo);


        // The postal code row is added only for a non-empty code, so the list holds six or seven
        // rows.
        if(!user.getOrderAddressDataArrayList().get(0).getPostalCode().isEmpty())
        {
            contactInfo = new ContactInfo();
            contactInfo.setKeyName("Postal Code");
            contactInfo.setKeyValue(user.getOrderAddressDataArrayList().get(0).getPostalCode());
            contactInfoArrayList.add(contactInfo);
        }


        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Country");
        contactInfo.setKeyValue(user.getOrderAddressDataArrayList().get(0).getCountryName());
        contactInfoArrayList.add(contactInfo);

        checkoutBinding.contactInfoRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        ContactInfoAdapter infoAdapter = new ContactInfoAdapter(getActivity(), contactInfoArrayList);
        checkoutBinding.contactInfoRv.setAdapter(infoAdapter);

    }
    /**
     * Turns every cart line into a display row for the order summary; the list is rebuilt each
     * call, so earlier rows are dropped.
     */
    private void initSummaryProducts() {
        summaryDataArrayList = new ArrayList<>();

        for (CartData data : Constants.getCartDataArrayList()) {
            ProductData productData = new ProductData();
            productData.setProduct_id(data.getProduct_id());
            productData.setProductQuantity("" + data.getProductQuantity());
            // The name is prefixed with the quantity, giving "2x Shirt" for quantity 2.
            productData.setProduct_name(data.getProductQuantity() + "x " + data.getProduct_name());
            // The line total is quantity times the parsed unit price, formatted with thousands
            // grouping and two decimals. Quantity 3 at "1250.5" shows app_currency followed by
            // "3,751.50". A price string that is not numeric makes parseFloat throw
            // NumberFormatException.
            float itemPrice = data.getProductQuantity() * Float.parseFloat(data.getProductPrice());
            productData.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", itemPrice));
            summaryDataArrayList.add(productData);
        }
        checkoutBinding.summaryProductsRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        SummaryProductAdapter cartAdapter = new SummaryProductAdapter(getActivity(), summaryDataArrayList,false);
        checkoutBinding.summaryProductsRv.setAdapter(cartAdapter);
    }

    /**
     * Recomputes every billing row from the cart, the shipping zones and any discount row already
     * in Constants' billing list. It runs on creation and again after each discount check, so the
     * totals always reflect the current discount row.
     */
    private void initBilling() {
        // Counters are zeroed and rebuilt from the whole cart, discarding any entitled-items
        // subtotal left by a discount check; the loop just below sums every unit count and every
        // price times quantity.
        allItems =0;
        itemSubTotal = 0;

        float deliveryPrice = 0, subTotal = 0;
        for (CartData data : Constants.getCartDataArrayList()) {
            allItems += data.getProductQuantity();
            subTotal += (Float.parseFloat(data.getProductPrice()) * data.getProductQuantity());
        }
        itemSubTotal = subTotal;
        for (DeliveryCity city : Constants.getDeliveryCityArrayList()) {
            if (user.getOrderAddressDataArrayList().get(0).getCityName().equalsIgnoreCase(city.getCity())) {
                city.getPrice();
                city.getFree_delivery();
                break;
            }
        }


        try {
            // Destination country
            String country_detail = user.getOrderAddressDataArrayList().get(0).getCountryName();

            // A null zone list is replaced with an empty array, so both loops run zero times and
            // deliveryPrice stays 0, which the delivery row then shows as "Free".
            if (Constants.shopping_zones == null) {
                Constants.shopping_zones = new JSONArray();
            }
            // These bounds are not reset per rate or per zone; a rate without a minimum reuses the
            // minimum left by the previous rate (0 at first), and a rate without a maximum keeps
            // the previous maximum (1000000 at first).
            float min_order_subtotal = 0, max_order_subtotal = 1000000;
            boolean isShipping = false;

            // Only zones that list a country whose name exactly equals the address country
            // (case-sensitive) are scanned. Each price-based rate sets deliveryPrice to its price,
            // and the first rate whose range contains the subtotal ends every loop through the
            // zoneLoop label. Example: rates {min null, max 50, price 10} and {min 50, max null,
            // price 0} with a subtotal of 30: the first rate matches because 30 lies in [0, 50],
            // giving delivery 10.
            zoneLoop:
            for (int shippingZoneIndex = 0; shippingZoneIndex < Constants.shopping_zones.length(); shippingZoneIndex++) {
                JSONObject shipping_zone = Constants.shopping_zones.getJSONObject(shippingZoneIndex);
                JSONArray country_array = shipping_zone.getJSONArray("countries");
                for (int countryArrayIndex = 0; countryArrayIndex < country_array.length(); countryArrayIndex++) {
                    if (country_array.getJSONObject(countryArrayIndex).getString("name").equals(country_detail)) {
                        JSONArray price_based_shipping_rates = shipping_zone.getJSONArray("price_based_shipping_rates");
                        for (int priceBasedShippingRateIndex = 0; priceBasedShippingRateIndex < price_based_shipping_rates.length(); priceBasedShippingRateIndex++) {
                            // The JSON "min_order_subtotal" and "max_order_subtotal" values are
                            // compared as the text "null", so a rate object must carry these keys;
                            // a missing key throws and ends the scan in the catch below.
                            if (price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("min_order_subtotal").equals("null")) {
                                deliveryPrice = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("price"));
                                deliveryPrice = deliveryPrice == 0 ? 0 : deliveryPrice;
                                if (!price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal").equals("null")) {
                                    max_order_subtotal = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal"));
                                    if (subTotal >= min_order_subtotal && subTotal <= max_order_subtotal) {
                                        isShipping = true;
                                        break zoneLoop;
                                    }
                                }
                            } else {
                                min_order_subtotal = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("min_order_subtotal"));
                                if (!price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal").equals("null")) {
                                    max_order_subtotal = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal"));
                                }
                                deliveryPrice = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("price"));
                                deliveryPrice = deliveryPrice == 0 ? 0 : deliveryPrice;
                                if (subTotal >= min_order_subtotal && subTotal <= max_order_subtotal) {
                                    isShipping = true;
                                    break zoneLoop;
                                }
                            }
                            // Set for every rate scanned in a matching zone, even one whose range
                            // failed. The Rest of World fallback therefore runs only when no zone
                            // lists the address country or the matching zones have no rates. If no
                            // rate range fits, deliveryPrice keeps the price of the last rate
                            // scanned.
                            isShipping = true;
                        }
                    }
                }
            }
            // Fall back to the "Rest of World" zone when no zone rate was found
            if (!isShipping) {
                // Repeats the same rate scan on the zone named exactly "Rest of World". The first
                // fitting rate wins; if none fits, the last rate's price stays.
                restOfWorldLoop:
                for (int shippingZoneIndex = 0; shippingZoneIndex < Constants.shopping_zones.length(); shippingZoneIndex++) {
                    JSONObject shipping_zone = Constants.shopping_zones.getJSONObject(shippingZoneIndex);
                    if (shipping_zone.getString("name").equals("Rest of World")) {
                        JSONArray price_based_shipping_rates = shipping_zone.getJSONArray("price_based_shipping_rates");
                        for (int priceBasedShippingRateIndex = 0; priceBasedShippingRateIndex < price_based_shipping_rates.length(); priceBasedShippingRateIndex++) {
                            if (price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("min_order_subtotal").equals("null")) {
                                deliveryPrice = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("price"));
                                deliveryPrice = deliveryPrice == 0 ? 0 : deliveryPrice;
                                if (!price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal").equals("null")) {
                                    max_order_subtotal = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal"));
                                    if (subTotal >= min_order_subtotal && subTotal <= max_order_subtotal) {
                                        break restOfWorldLoop;
                                    }
                                }
                            } else {
                                min_order_subtotal = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("min_order_subtotal"));
                                if (!price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal").equals("null")) {
                                    max_order_subtotal = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("max_order_subtotal"));
                                }
                                deliveryPrice = Float.parseFloat(price_based_shipping_rates.getJSONObject(priceBasedShippingRateIndex).getString("price"));
                                deliveryPrice = deliveryPrice == 0 ? 0 : deliveryPrice;
                                if (subTotal >= min_order_subtotal && subTotal <= max_order_subtotal) {
                                    break restOfWorldLoop;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException leaves deliveryPrice at whatever the scan had set before the
            // failure, and billing goes on with that value.
            e.printStackTrace();
        }

        // Rows are processed in list order and netPayable is updated as they are met, so the
        // discount and delivery rows must come before the netPayable row for its label to include
        // them. Discount rows are inserted at index 1 for this reason.
        float netPayable = subTotal;
        for (BillingData data : Constants.getBillingDataArrayList()) {
            if (data.getBilling_type().equals("subTotal")) {
                data.setBilling_label(String.format("%.02f", subTotal));
            }
            if (data.getBilling_type().equals("discount")) {
                float discountBill = 0;
                switch (data.getDiscount_type()) {
                    // Percentage discounts apply to all_product_prices when a limit is enabled and
                    // above zero, otherwise to netPayable as it stands. Example: 10% of a
                    // netPayable of 2000 is (2000 / 100) * 10 = 200; with limit "Yes" and
                    // discount_limit 150 the discount becomes 150. The capped amount replaces the
                    // row's label.
                    case "percentage":
                        discountBill = Float.parseFloat(data.getBilling_value());
                        float currentBillWithDiscount = data.getIsAllowLimit().equals("Yes") && Float.parseFloat(data.getDiscount_limit()) > 0 ? (Float.parseFloat(data.getAll_product_prices()) / 100) : (netPayable / 100);
                        float userCouponDiscount = currentBillWithDiscount * discountBill;
                        if (data.getIsAllowLimit().equals("Yes") && userCouponDiscount > Float.parseFloat(data.getDiscount_limit()))
                            userCouponDiscount = Float.parseFloat(data.getDiscount_limit());
                        data.setBilling_label(String.format("%.02f", userCouponDiscount));
                        netPayable -= userCouponDiscount;
                        break;
                    // A shipping discount subtracts billing_value, which onDiscountBill set to the
                    // delivery row's value when the coupon was applied; the delivery row itself
                    // still adds its full fee.
                    case "shipping_line":
                        netPayable -= Float.parseFloat(data.getBilling_value());
                        break;
                    // Fixed discounts are capped only when the limit is enabled and positive: 500
                    // with a limit of 300 subtracts 300 and labels the row "300.00".
                    case "fixed_amount":
                        discountBill = Float.parseFloat(data.getBilling_value());
                        if (data.getIsAllowLimit().equals("Yes") && Float.parseFloat(data.getDiscount_limit()) > 0 && discountBill > Float.parseFloat(data.getDiscount_limit()))
                            discountBill = Float.parseFloat(data.getDiscount_limit());
                        data.setBilling_label(String.format("%.02f", discountBill));
                        netPayable -= discountBill;
                        break;
                }
            }
            // The fee adds to netPayable; a zero fee is stored as "0" and labelled "Free", any
            // other fee as its two-decimal string, and that value is what getShippingPrice and
            // shipping discounts read.
            if (data.getBilling_type().equals("delivery")) {
                netPayable += deliveryPrice;
                if (deliveryPrice == 0) {
                    data.setBilling_value("0");
                    data.setBilling_label("Free");
                } else {
                    data.setBilling_value(String.valueOf(deliveryPrice));
                    data.setBilling_label(String.format("%.02f", deliveryPrice));
                }
            }
            if (data.getBilling_type().equals("netPayable")) {
                data.setBilling_label(String.format("%.02f", netPayable));
            }
        }
        // The adapter is touched on the UI thread, and only while attached. The first call builds
        // the layout manager and adapter; later calls push the same shared list through setData.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (billingAdapter != null)
                    billingAdapter.setData(Constants.getBillingDataArrayList());
                else {
                    checkoutBinding.billingRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    billingAdapter = new BillingAdapter(getActivity(), Constants.getBillingDataArrayList());
                    checkoutBinding.billingRv.setAdapter(billingAdapter);
                }
            });
        }
    }

    /**
     * Seeds the shared payment list with a selected cash-on-delivery entry only when the list is
     * null or empty. A list filled on an earlier visit is reused with its existing selection.
     */
    private void initPayment() {
        PaymentData paymentData;
        paymentData = new PaymentData();
        paymentData.setPaymentId("1");
        paymentData.setPaymentName("Cash on Delivery");
        paymentData.setStatus("pending");
        paymentData.setSelected(true);

        PaymentData paymentData2 = new PaymentData();
        paymentData2.setPaymentId("2");
        paymentData2.setPaymentName("Card Machine on COD");
        paymentData2.setStatus("pending");

        PaymentData paymentData3 = new PaymentData();
        paymentData3.setPaymentId("3");
        paymentData3.setPaymentName("Credit/Debit Card");
        paymentData3.setStatus("paid");


        if (Constants.paymentDataArrayList == null) {
            Constants.paymentDataArrayList = new ArrayList<>();
            Constants.paymentDataArrayList.add(paymentData);
        } else if (Constants.paymentDataArrayList.size() == 0) {
            Constants.paymentDataArrayList.add(paymentData);
        }

        checkoutBinding.paymentRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        paymentAdapter = new PaymentAdapter(getActivity(), Constants.paymentDataArrayList, this);
        checkoutBinding.paymentRv.setAdapter(paymentAdapter);
    }

    /**
     * Rebuilds the delivery choices each time: the shared field is cleared, then entries are added
     * through its getter. The dated option is always added last, and the same-day and next-day
     * options appear only for a listed delivery city.
     */
    private void initDeliveryDate() {
        Constants.deliveryDateDataArrayList = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

        DeliveryDateData deliveryDateData1 = new DeliveryDateData();
        deliveryDateData1.setId("1");
        deliveryDateData1.setName("Same Day Delivery");
        deliveryDateData1.setDate("");
        deliveryDateData1.setDay("0");
        deliveryDateData1.setStatus("");
        // Same-day delivery time is now in the "yyyy-MM-dd'T'HH:mm:ssZ" pattern, where Z gives a
        // numeric zone offset such as +0500.
        deliveryDateData1.setDeliveryTime(format.format(Calendar.getInstance().getTime()));
        deliveryDateData1.setSelected(true);


        DeliveryDateData deliveryDateData2 = new DeliveryDateData();
        deliveryDateData2.setId("2");
        deliveryDateData2.setName("Next Day Delivery");
        deliveryDateData2.setDay("1");
        deliveryDateData2.setDate("");
        deliveryDateData2.setStatus("");
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, 1);
        deliveryDateData2.setDeliveryTime(format.format(currentDate.getTime()));
        deliveryDateData2.setSelected(false);


        // The dated option starts at today in dd/MM/yyyy, and that date is embedded in its display
        // name; the branches below may move it forward.
        DeliveryDateData deliveryDateData3 = new DeliveryDateData();
        deliveryDateData3.setId("3");
        currentDate = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        deliveryDateData3.setDate(dateFormat.format(currentDate.getTime()));
        deliveryDateData3.setName("Delivery on Date (" + deliveryDateData3.getDate() + ")");
        deliveryDateData3.setSelected(false);
        deliveryDateData3.setDay("5");
        deliveryDateData3.setDeliveryTime("");
        deliveryDateData3.setStatus("");

        // Only the time of day is compared: now is formatted to HH:mm and parsed back, so it sits
        // on the same base day as the parsed time_start and time_end. Example: start "10:00", end
        // "18:00": 18:00 counts (the end is inclusive), 18:01 does not. A parse failure leaves
        // isTime false.
        DateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        boolean isTime = false;
        try {
            date = dateFormat2.parse(dateFormat2.format(new Date()));
            Date dateStart = dateFormat2.parse(Constants.time_start);
            Date dateEnd = dateFormat2.parse(Constants.time_end);
            // Same day delivery only between the start and end time, inclusive
            if (date.before(dateStart)) {
                isTime = false;
            } else if (date.after(dateStart) || date.equals(dateStart)) {
                isTime = true;
            }
            if (isTime) {
                if (date.before(dateEnd)) {
                    isTime = true;
                } else if (date.after(dateEnd)) {
                    isTime = false;
                } else if (date.equals(dateEnd)) {
                    isTime = true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // A city counts when it equals any configured delivery city, ignoring case.
        boolean isCity = false;
        for (DeliveryCity city : Constants.getDeliveryCityArrayList()) {
            if (user.getOrderAddressDataArrayList().get(0).getCityName().equalsIgnoreCase(city.getCity())) {
                isCity = true;
                break;
            }
        }
        // In a listed city within the time window, same-day is selected and next-day is also
        // offered. Outside the window, next-day is selected and the dated option moves to tomorrow
        // with status "Next Day". currentDate was reset to now before this, so +1 means exactly
        // tomorrow.
        if (isCity) {
            if (isTime) {
                deliveryDateData1.setSelected(true);
                deliveryDateData2.setSelected(false);
                Constants.getDeliveryDateDataArrayList().add(deliveryDateData1);

            } else {
                deliveryDateData1.setSelected(false);
                deliveryDateData2.setSelected(true);
                currentDate.add(Calendar.DATE, +1);
                deliveryDateData3.setDate(dateFormat.format(currentDate.getTime()));
                deliveryDateData3.setName("Delivery on Date (" + deliveryDateData3.getDate() + ")");
                deliveryDateData3.setStatus("Next Day");

            }
            Constants.getDeliveryDateDataArrayList().add(deliveryDateData2);

        } else {
            // Outside the delivery cities, only the dated option is offered, already selected,
            // three days ahead and marked "Next Day". That status later makes the date picker
            // start three days out.
            deliveryDateData3.setSelected(true);
            currentDate.add(Calendar.DATE, +3);
            deliveryDateData3.setDate(dateFormat.format(currentDate.getTime()));
            deliveryDateData3.setName("Delivery on Date (" + deliveryDateData3.getDate() + ")");
            deliveryDateData3.setStatus("Next Day");
            if(Constants.deliveryTimeText.isEmpty())
            {
                checkoutBinding.standardDelivery.setVisibility(View.GONE);
            }else {
                checkoutBinding.standardDelivery.setVisibility(View.GONE);
                checkoutBinding.standardDelivery.setText(Constants.deliveryTimeText);

            }


        }
        Constants.getDeliveryDateDataArrayList().add(deliveryDateData3);

        checkoutBinding.deliveryDateRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        dateAdapter = new DeliveryDateAdapter(getActivity(), Constants.getDeliveryDateDataArrayList(), this);
        checkoutBinding.deliveryDateRv.setAdapter(dateAdapter);
    }

    /**
     * Runs the first discount check as soon as the screen is built. A coupon carried over in
     * preCouponValue is put back in the input and checked as a user code; otherwise the first
     * auto-apply app discount is looked for. isAutoApply is set in both cases, so no success
     * dialog appears. The loading dialog shown here is dismissed inside the discount flow.
     */
    private void extras() {
        if (!Constants.preCouponValue.isEmpty()) {
            checkoutBinding.discountCodeEt.setText(Constants.preCouponValue);
            showLoadingDialog();
            isAutoApply = true;
            checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());
        } else {
            showLoadingDialog();
            isAutoApply = true;
            checkAppDiscounts("autoCoupon", "");
        }
    }

    /**
     * Sets the parent view to color1 and redraws the slider track in color2 with the _25sdp
     * radius. The track is skipped while detached because getActivity() is null then.
     */
    private void sliderBackgroundColor(String color1, String color2) {
        checkoutBinding.parentView.setBackgroundColor(Color.parseColor(color1));

        if (getActivity() != null) {
            GradientDrawable roundedCornerDrawable = new GradientDrawable();

            roundedCornerDrawable.setColor(Color.parseColor(color2)); // Set the background color
            roundedCornerDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._25sdp)); // Apply corner radius
            checkoutBinding.alphaView.setBackground(roundedCornerDrawable);
        }
    }

    /**
     * Acts only on a completed slide. The slider is reset first, so it can be slid again if the
     * order fails. The loading dialog is shown before the presenter call, and the order note is
     * read from the field even when it is hidden. The order is built from the user,
     * Constants.selectedAddress and the shared payment list, and its result is handled in
     * onResponse or onFailure.
     */
    @Override
    public void onSlideDone(SlideLayout slideLayout, boolean isOpen) {
        if (isOpen) {
            slideLayout.reset();

            showLoadingDialog();
            orderNote = checkoutBinding.orderNoteText.getText().toString();
            String deliveryType = "";
            for (DeliveryDateData data : Constants.getDeliveryDateDataArrayList()) {
                if (data.isSelected()) {
                    if(data.getId().equals("3"))
                    {
                        deliveryType = data.getDate();
                    }else {
                        deliveryType = data.getName();
                    }
                    break;
                }
            }

            checkoutPresenter.onRestApiCheckout(user,Constants.selectedAddress, orderNote,Constants.paymentDataArrayList);

        }
    }

    /**
     * The back arrow and edit-contact button both simply go back. The label and arrow both toggle
     * the note field, swapping the up and down icons. Apply-code rejects empty input with a
     * dialog; otherwise it checks the typed code as a user action, with isAutoApply false so
     * success is announced, then hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v == checkoutBinding.backCheckoutIv) {
            getActivity().onBackPressed();
        } else if (v == checkoutBinding.editContactBtn) {
            getActivity().onBackPressed();
        } else if (v == checkoutBinding.keyName) {
            if (checkoutBinding.orderNoteText.getVisibility() == View.GONE) {
                checkoutBinding.orderNoteText.setVisibility(View.VISIBLE);
                checkoutBinding.keyImage.setImageResource(R.drawable.up);
            } else {
                checkoutBinding.orderNoteText.setVisibility(View.GONE);
                checkoutBinding.keyImage.setImageResource(R.drawable.down);
            }

        } else if (v == checkoutBinding.keyImage) {
            if (checkoutBinding.orderNoteText.getVisibility() == View.GONE) {
                checkoutBinding.orderNoteText.setVisibility(View.VISIBLE);
                checkoutBinding.keyImage.setImageResource(R.drawable.up);
            } else {
                checkoutBinding.orderNoteText.setVisibility(View.GONE);
                checkoutBinding.keyImage.setImageResource(R.drawable.down);
            }
        } else if (v == checkoutBinding.applyCodeTv) {
            if (checkoutBinding.discountCodeEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please Enter Discount Coupon");
            } else {
                showLoadingDialog();
                isAutoApply = false;
                checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());
                Constants.hideKeyboard(getActivity(), checkoutBinding.getRoot());
            }
        }
    }

    /**
     * Keeps a single selection: all entries are cleared before the chosen one is marked and the
     * adapter refreshed. A Firebase "add_payment_info" event records the payment name.
     */
    @Override
    public void onPayment(PaymentData data) {
        for (PaymentData paymentData : Constants.paymentDataArrayList) {
            paymentData.setSelected(false);
        }
        data.setSelected(true);
        paymentAdapter.setData(Constants.paymentDataArrayList);

        Bundle bundle = new Bundle();
        bundle.putString("payment_type", data.getPaymentName());
        bundle.putString("screen_name", "CheckoutFragment");
        BaseApp.mFirebaseAnalytics.logEvent("add_payment_info", bundle);
    }

    /**
     * Same single-selection rule for delivery choices. Picking the dated entry, id "3", also opens
     * the date picker, which can change its date and name.
     */
    @Override
    public void onDeliveryDateListener(DeliveryDateData data, int position) {
        for (DeliveryDateData deliveryDateData : Constants.getDeliveryDateDataArrayList()) {
            deliveryDateData.setSelected(false);
        }
        data.setSelected(true);
        dateAdapter.setData(Constants.getDeliveryDateDataArrayList());
        if (data.getId().equals("3")) {
            showDatePickerDialog(data);
        }
    }

    /**
     * Runs on the UI thread and clears the coupon state first, so the next checkout starts with no
     * coupon. A "paid" result opens the payment page with the response JSON and the first
     * address's latitude and longitude. Any other result is treated as a placed order and runs the
     * same analytics and cleanup as paymentBack.
     */
    @Override
    public void onResponse(String dialog, JSONObject responseObject, User user) {
        getActivity().runOnUiThread(() -> {
            Constants.preCouponValue = "";
            Constants.exclusive_discount = null;
            Constants.match_rule = null;
            if (dialog.equals("paid")) {
                showPayment(responseObject.toString(), user.getOrderAddressDataArrayList().get(0).getLatitude(), user.getOrderAddressDataArrayList().get(0).getLongitude());
            } else {
                errorDialog("Success", "Your order has been placed successfully");

                // Names and ids are joined with a trailing separator, so two items give "Shirt,
                // Cap, " and "11, 12, ".
                StringBuilder integers = new StringBuilder();
                StringBuilder integers2 = new StringBuilder();
                double netPayable = 0;
                for (CartData cartData : Constants.getCartDataArrayList()) {
                    integers.append(cartData.getProduct_name()).append(", ");
                    integers2.append(cartData.getProduct_id()).append(", ");
                }
                // The total is read back from the netPayable row's label, which initBilling
                // formatted with "%.02f".
                for (BillingData data : Constants.getBillingDataArrayList()) {
                    if (data.getBilling_type().equals("netPayable")) {
                        netPayable = Double.parseDouble(data.getBilling_label());
                    }
                }
                // Analytics run inside a catch-all, so a logging failure cannot stop the cart
                // clearing and navigation below. The Facebook purchase uses the currency code
                // "PKR", while the content parameter carries app_currency.
                try {

                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle params = new Bundle();
                    params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);


                    logger = AppEventsLogger.newLogger(getActivity());
                    params = new Bundle();
                    params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, Constants.getCartDataArrayList().size());
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, integers.toString());
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, integers2.toString());
                    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.app_currency);
                    logger.logPurchase(BigDecimal.valueOf(netPayable), Currency.getInstance("PKR"), params);


                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, integers2.toString());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, integers.toString());
                    bundle.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(Constants.getCartDataArrayList().size()));
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.app_currency);
                    bundle.putString("screen_name", "CheckoutFragment");
                    bundle.putString(FirebaseAnalytics.Param.PRICE, String.format("%.2f", netPayable));
                    BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cart is emptied before CartUpdate is posted, so subscribers see the empty
                // cart.
                Constants.getCartDataArrayList().clear();
                Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                GlobalBus.getBus().post(cartUpdate);
                drawerLocker.unlockDrawer();

                Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
                GlobalBus.getBus().post(parentUpdateView);

                // popBackStack is asynchronous, so getBackStackEntryCount does not drop during the
                // loop; it queues one pop for each entry present at the start.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }

                Constants.loading = true;
                Event.BackAllScreens backAllScreens;
                // Guests pass Constants.guestOrder along with the BackAllScreens event; signed-in
                // users pass null.
                if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                    backAllScreens = new Event.BackAllScreens("1", true, Constants.guestOrder);
                } else {
                    backAllScreens = new Event.BackAllScreens("1", true, null);
                }
                GlobalBus.getBus().post(backAllScreens);
            }
        });
    }

    /**
     * Checks a remote price rule, parsed from the response's "price_rule", against the cart,
     * dates, shipping and usage count. If it passes, a discount row goes in at index 1; if not, an
     * error with the current message is shown and the coupon state is cleared. It always ends by
     * rerunning initBilling and dismissing the loading dialog.
     */
    @Override
    public void onDiscountBill(String response, JSONObject userUsageCountObject, String couponValue) {
        try {
            JSONObject discountObject = new JSONObject(response);

            // The rule list is rebuilt with exactly one rule, and that rule becomes match_rule.
            // Clearing exclusive_discount keeps the local and remote discount sources from both
            // being active.
            Constants.price_rules = new JSONArray();
            Constants.match_rule = new JSONObject();
            Constants.price_rules.put(discountObject.getJSONObject("price_rule"));
            for (int l = 0; l < Constants.price_rules.length(); l++) {
                JSONObject match_rule = Constants.price_rules.getJSONObject(l);
                Constants.match_rule = match_rule;
                Constants.exclusive_discount = null;
                break;
            }
            // Only the first discount row is removed, and the break also avoids a
            // ConcurrentModificationException from removing inside the for-each.
            for (BillingData data : Constants.getBillingDataArrayList()) {
                if (data.getBilling_type().equals("discount")) {
                    Constants.getBillingDataArrayList().remove(data);
                    break;
                }
            }
            // Works out which prerequisite applies: subtotal range gives "price", otherwise
            // quantity range gives "quantity". A prerequisite quantity ratio then overrides with
            // "buy_x_quantity", and a prerequisite purchase amount overrides that with
            // "buy_x_price". With none of them the type is "apply" with a minimum of "0". isNull
            // is also true for absent keys, so missing fields act like nulls.
            String subtotal_range_type = "apply", min_price = "0";
            if (!Constants.match_rule.isNull("prerequisite_subtotal_range")) {
                JSONObject prerequisite_subtotal_range = Constants.match_rule.getJSONObject("prerequisite_subtotal_range");
                if (!prerequisite_subtotal_range.isNull("greater_than_or_equal_to")) {
                    subtotal_range_type = "price";
                    min_price = prerequisite_subtotal_range.getString("greater_than_or_equal_to");
                }
            } else if (!Constants.match_rule.isNull("prerequisite_quantity_range")) {
                JSONObject prerequisite_subtotal_range = Constants.match_rule.getJSONObject("prerequisite_quantity_range");
                if (!prerequisite_subtotal_range.isNull("greater_than_or_equal_to")) {
                    subtotal_range_type = "quantity";
                    min_price = prerequisite_subtotal_range.getString("greater_than_or_equal_to");
                }
            }
            String to_buy_quantity = "0";
            if (!Constants.match_rule.isNull("prerequisite_to_entitlement_quantity_ratio")) {
                JSONObject prerequisite_to_entitlement_quantity_ratio = Constants.match_rule.getJSONObject("prerequisite_to_entitlement_quantity_ratio");
                if (!prerequisite_to_entitlement_quantity_ratio.isNull("prerequisite_quantity")) {
                    subtotal_range_type = "buy_x_quantity";
                    min_price = prerequisite_to_entitlement_quantity_ratio.getString("prerequisite_quantity");
                }
                if (!prerequisite_to_entitlement_quantity_ratio.isNull("entitled_quantity")) {
                    to_buy_quantity = prerequisite_to_entitlement_quantity_ratio.getString("entitled_quantity");
                }
            }
            if (!Constants.match_rule.isNull("prerequisite_to_entitlement_purchase")) {
                JSONObject prerequisite_to_entitlement_purchase = Constants.match_rule.getJSONObject("prerequisite_to_entitlement_purchase");
                if (!prerequisite_to_entitlement_purchase.isNull("prerequisite_amount")) {
                    subtotal_range_type = "buy_x_price";
                    min_price = prerequisite_to_entitlement_purchase.getString("prerequisite_amount");
                }
            }

            // Both now and the rule dates are reformatted through "yyyy-MM-dd hh:mm:ss a" in the
            // default zone, so every comparison is to the second. A start equal to now counts as
            // started, and a null ends_at means no end.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
            Date currentDate = format.parse(format.format(calendar.getTime()));

            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date start_date = isoFormat.parse(Constants.match_rule.getString("starts_at"));
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat format1 = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
            start_date = format.parse(dayFormat.format(start_date) + " " + format1.format(start_date));
            Date end_date = null;
            if (!Constants.match_rule.isNull("ends_at")) {
                end_date = isoFormat.parse(Constants.match_rule.getString("ends_at"));
                end_date = format.parse(dayFormat.format(end_date) + " " + format1.format(end_date));
            }


            boolean isDate = false;
            message = "This coupon is not applicable at this time";
            // Coupon is valid from its start date up to its end date, if any
            if (currentDate.before(start_date)) {
                isDate = false;
            } else if (currentDate.after(start_date) || currentDate.equals(start_date)) {
                isDate = true;
            }

            if (isDate) {
                if (end_date != null) {
                    if (currentDate.before(end_date)) {
                        isDate = true;
                    } else if (currentDate.after(end_date)) {
                        isDate = false;
                    } else if (currentDate.equals(end_date)) {
                        isDate = true;
                    }
                } else {
                    isDate = true;
                }
            }

            // With target_selection "all" the whole cart is recounted. Any other selection
            // recomputes from the matched products for this requirement type, with allItems zeroed
            // because the helper adds to it. A null target_selection keeps the figures from the
            // last initBilling.
            if (isDate) {
                if (!Constants.match_rule.isNull("target_selection")) {
                    if (Constants.match_rule.getString("target_selection").equals("all")) {
                        allItems=0;
                        itemSubTotal = 0;
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            allItems += cartData.getProductQuantity();
                            itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                        }
                    } else {
                        allItems=0;
                        itemSubTotal = 0;
                        itemSubTotal = getMatchProductsInDiscount(subtotal_range_type,Constants.match_rule,null);
                    }
                }
                boolean isApply = false;
                float limitPrice = Float.parseFloat(min_price);
                // Each type compares its count or subtotal with the minimum and sets the message
                // on failure. Example: "price" with minimum "500" and a subtotal of 450 fails with
                // "...minimum 500.0 amount of order", because limitPrice is printed as a float.
                switch (subtotal_range_type) {
                    case "price":
                        if (itemSubTotal >= limitPrice) {
                            isApply = true;
                        } else {
                            isApply = false;
                            message = "This coupon code is applicable on minimum "+limitPrice+" amount of order";
                        }
                        break;
                    case "quantity":
                        if (allItems >= limitPrice) {
                            isApply = true;
                        } else {
                            isApply = false;
                            message = "This coupon code is applicable on buying "+ min_price+" items per order";
                        }
                        break;
                    case "buy_x_quantity":
                        if (allItems >= limitPrice) {
                            isApply = true;
                        } else {
                            isApply = false;
                            message = checkoutBinding.discountCodeEt.getText().toString() + " is applicable on buying minimum " + min_price + " prerequisite products";
                        }
                        break;
                    case "buy_x_price":
                        if (itemSubTotal >= limitPrice) {
                            isApply = true;
                        } else {
                            isApply = false;
                            message = checkoutBinding.discountCodeEt.getText().toString() + " is applicable on buying prerequisite products of " + Constants.app_currency + limitPrice;
                        }
                        break;
                    case "apply":
                        isApply = true;
                        break;
                }

                // For shipping targets, a set maximum shipping price makes getShippingPrice
                // decide, and its result replaces isApply whatever the switch above decided. The
                // entitled-country check can then only turn it off.
                if (Constants.match_rule.getString("target_type").equals("shipping_line")) {
                    // Shipping discount: check the delivery price range and the entitled countries
                    if (!Constants.match_rule.isNull("prerequisite_shipping_price_range") && !Constants.match_rule.getJSONObject("prerequisite_shipping_price_range").isNull("less_than_or_equal_to")) {
                        isApply = getShippingPrice(Constants.match_rule);
                    }
                    // A country id matches when countries_list has an entry with that id whose
                    // name equals the address country. Any single match sets the flag; the label
                    // breaks only the inner loop, so later ids are still scanned.
                    if (!Constants.match_rule.isNull("entitled_country_ids")) {
                        JSONArray countryIds = Constants.match_rule.getJSONArray("entitled_country_ids");
                        String countryStatus = "";
                        for (int j = 0; j < countryIds.length(); j++) {
                            outerLoop:
                            for (int i = 0; i < Constants.countries_list.length(); i++) {
                                if (Constants.countries_list.getJSONObject(i).getInt("id") == countryIds.getInt(j) && user.getOrderAddressDataArrayList().get(0).getCountryName().equals(Constants.countries_list.getJSONObject(i).getString("name"))) {
                                    countryStatus = "TRUE";
                                    break outerLoop;
                                }
                            }
                        }
                        if (!countryStatus.equals("TRUE")) {
                            isApply = false;
                            message = "This coupon code is not applicable in your country";
                        }
                    }
                }


                if (isApply) {
                    // The rule value is stored without its minus sign, so "-10.0" becomes "10.0".
                    // Every discount row gets billing id "4".
                    String discount_value = Constants.match_rule.getString("value").replace("-", "");
                    BillingData billingData = new BillingData();
                    billingData.setBilling_id("4");
                    billingData.setBilling_name(Constants.match_rule.getString("title"));
                    if (!Constants.match_rule.isNull("target_selection")) {
                        if (Constants.match_rule.getString("target_selection").equals("all")) {
                            billingData.setAll_product_prices("all");
                        } else if (Constants.match_rule.getString("target_selection").equals("entitled")) {
                            allItems=0;
                            float productItemSubtotal = getMatchProductsInDiscount("entitled_products",Constants.match_rule,null);
                            if (productItemSubtotal > 0) {
                                if (to_buy_quantity.isEmpty() || to_buy_quantity.equals("0")) {
                                    billingData.setAll_product_prices(String.valueOf(productItemSubtotal));
                                } else {
                                    if (allItems >= Integer.parseInt(to_buy_quantity)) {
                                        billingData.setAll_product_prices(String.valueOf(productItemSubtotal));
                                    } else {
                                        billingData.setAll_product_prices("0");
                                        message = checkoutBinding.discountCodeEt.getText().toString() + " is applicable on buying minimum "+to_buy_quantity+" entitled products";
                                    }
                                }
                            } else {
                                billingData.setAll_product_prices("0");
                                message = "This coupon code is not applicable for the products in cart";
                            }

                        }
                    }
                    // value_type is stored as given, so initBilling's switch changes the total
                    // only when it equals one of its case strings.
                    billingData.setDiscount_type(Constants.match_rule.getString("value_type"));
                    // A shipping discount's value becomes the delivery row's current billing
                    // value, so it cancels the whole fee shown at this moment, and its type is set
                    // to "shipping_line".
                    if (!Constants.match_rule.isNull("target_type") && Constants.match_rule.getString("target_type").equals("shipping_line")) {
                        for (BillingData data : Constants.getBillingDataArrayList()) {
                            if (data.getBilling_type().equals("delivery")) {
                                discount_value = data.getBilling_value();
                                break;
                            }
                        }
                        billingData.setDiscount_type("shipping_line");
                    }
                    billingData.setBilling_value(discount_value);
                    billingData.setBilling_label(String.format("%.02f", Float.parseFloat(discount_value)));
                    billingData.setBilling_type("discount");


                    // A product price of "0" marks that no entitled items qualified, which goes to
                    // the error branch with the message set above.
                    if (!billingData.getAll_product_prices().equals("0")) {
                        // A positive usage_limit needs the user's usage_count to be below it: a
                        // limit of "3" with a count of "3" gives the usage-limit error. A limit of
                        // zero or null applies no cap. On success the row goes in at index 1,
                        // right after the first billing row, and the typed code is kept as
                        // preCouponValue.
                        if (!Constants.match_rule.isNull("usage_limit")) {
                            if (Integer.parseInt(Constants.match_rule.getString("usage_limit")) > 0) {
                                if (Integer.parseInt(userUsageCountObject.getString("usage_count")) < Integer.parseInt(Constants.match_rule.getString("usage_limit"))) {
                                    Constants.getBillingDataArrayList().add(1, billingData);
                                    Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();

                                    if (!isAutoApply)
                                        errorDialog("Coupon", "The coupon " + Constants.preCouponValue + " was applied successfully!");
                                } else {
                                    errorDialog("Error", "The coupon code " + couponValue + " usage limit is over");
                                    Constants.preCouponValue = "";
                                    Constants.match_rule = null;
                                }
                            } else {
                                Constants.getBillingDataArrayList().add(1, billingData);
                                Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();
                                if (!isAutoApply)
                                    errorDialog("Coupon", "The coupon " + Constants.preCouponValue + " was applied successfully!");
                            }
                        } else {
                            Constants.getBillingDataArrayList().add(1, billingData);
                            Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();
                            if (!isAutoApply)
                                errorDialog("Coupon", "The coupon " + Constants.preCouponValue + " was applied successfully!");
                        }
                    } else {
                        errorDialog("Error", message);
                        Constants.preCouponValue = "";
                        Constants.match_rule = null;

                    }


                } else {
                    // The prerequisite or country check failed: the current message is shown and
                    // the coupon state is cleared so it is not applied again later.
                    errorDialog("Error", message);
                    Constants.preCouponValue = "";
                    Constants.match_rule = null;

                }
            } else {
                // The rule is not yet active or has expired, so the default timing message set
                // earlier is shown.
                errorDialog("Error", message);
                Constants.preCouponValue = "";
                Constants.match_rule = null;
            }

            // Totals are recomputed with or without the new row. If a JSON or date parse failure
            // throws, this is skipped and the billing list stays without a discount row, but
            // onHideProgress still runs.
            initBilling();
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        onHideProgress();
    }

    /**
     * Handles the code lookup result. HTTP 200 with a non-null "discount_code" object stores it in
     * Constants.singleDiscount and asks the presenter to apply it. Anything else shows an error
     * and dismisses the loading dialog.
     */
    @Override
    public void onDiscountLimit(int response, String couponValue, String type) {
        try {
            if (response == 200) {
                JSONObject responseObject = new JSONObject(couponValue);
                if (responseObject.has("discount_code") && !responseObject.isNull("discount_code")) {
                    Constants.singleDiscount = responseObject.getJSONObject("discount_code");
                    checkoutPresenter.setDiscountOnBill(Constants.singleDiscount, type);
                } else {
                    errorDialog("Error", checkoutBinding.discountCodeEt.getText().toString() + " is wrong coupon code");
                    loadingDismiss();
                }
            } else {
                // Non-200 codes are mapped to text by Constants.getReturnError.
                onFailure(Constants.getReturnError(String.valueOf(response)));
                loadingDismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(getString(R.string.error_msg));
            loadingDismiss();
        }
    }

    /**
     * Lets the presenter close the loading dialog without any other change.
     */
    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * Closes the loading dialog right away; the error dialog is shown on the UI thread because the
     * caller's thread is not known here.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        loadingDismiss();
        getActivity().runOnUiThread(() -> {
            errorDialog("Error", appErrorMessage);
        });
    }

    /**
     * Checks a local app discount: by exact code for "userCode", or the first entry with
     * auto_apply "Yes" for "autoCoupon". It checks the active flag, the date window and the
     * matching cart subtotal before adding a discount row at index 1. For user codes, anything
     * that does not apply is passed to the presenter's usage-limit check; for auto coupons it
     * clears the input instead.
     */
    private void checkAppDiscounts(String type, String couponItem) {
        try {
            // The old discount row is removed first, and only the first one; the break avoids a
            // ConcurrentModificationException during the for-each.
            for (BillingData data : Constants.getBillingDataArrayList()) {
                if (data.getBilling_type().equals("discount")) {
                    Constants.getBillingDataArrayList().remove(data);
                    break;
                }
            }
            boolean isMatch = false;
            message = "";
            // Codes compare exactly and case-sensitively. An auto-apply match also writes its code
            // into the input, which onDiscountBill later reads for its messages and
            // preCouponValue.
            if (type.equals("userCode")) {
                for (int i = 0; i < Constants.app_discounts.length(); i++) {
                    if (Constants.app_discounts.getJSONObject(i).getString("discount_code").equals(couponItem)) {
                        Constants.exclusive_discount = Constants.app_discounts.getJSONObject(i);
                        isMatch = true;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < Constants.app_discounts.length(); i++) {
                    if (Constants.app_discounts.getJSONObject(i).getString("auto_apply").equals("Yes")) {
                        Constants.exclusive_discount = Constants.app_discounts.getJSONObject(i);
                        isMatch = true;
                        checkoutBinding.discountCodeEt.setText(Constants.exclusive_discount.getString("discount_code"));
                        break;
                    }
                }
            }


            if (isMatch) {
                // Dates use "MM-dd-yyyy", so the check is by whole day, and start and end are both
                // inclusive: a discount whose start and end fall on the same day is valid all that
                // day.
                if (Constants.exclusive_discount.getString("active").equals("Yes")) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
                    Date currentDate = format.parse(format.format(calendar.getTime()));
                    Date start_date = format.parse(Constants.exclusive_discount.getString("start_date"));
                    Date end_date = format.parse(Constants.exclusive_discount.getString("end_date"));

                    boolean isDate = false;
                    if (currentDate.before(start_date)) {
                        isDate = false;
                    } else if (currentDate.after(start_date) || currentDate.equals(start_date)) {
                        isDate = true;
                    }

                    if (isDate) {
                        if (end_date != null) {
                            if (currentDate.before(end_date)) {
                                isDate = true;
                            } else if (currentDate.after(end_date)) {
                                isDate = false;
                            } else if (currentDate.equals(end_date)) {
                                isDate = true;
                            }
                        } else {
                            isDate = true;
                        }
                    } else {
                        message = "This coupon is not applicable at this time";
                    }
                    if (isDate) {
                        // "All" counts the whole cart. Otherwise collection matches are summed
                        // first, and product-list matches skip products already counted that way,
                        // so an item in both lists counts once. allItems is not changed here.
                        if (!Constants.exclusive_discount.isNull("applied_to")) {
                            if (Constants.exclusive_discount.getString("applied_to").equals("All")) {
                                itemSubTotal = 0;
                                for (CartData cartData : Constants.getCartDataArrayList()) {
                                    itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                }
                            } else {
                                itemSubTotal = 0;
                                ArrayList<String> product_id_tempArrayList = new ArrayList<>();
                                if (!Constants.exclusive_discount.isNull("collection_list")) {
                                    JSONArray collection_array = Constants.exclusive_discount.getJSONArray("collection_list");
                                    for (CartData cartData : Constants.cartDataArrayList) {
                                        for (int j = 0; j < collection_array.length(); j++) {
                                            if (cartData.getCollectionsArrayList().contains(collection_array.getString(j))) {
                                                itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                                product_id_tempArrayList.add(cartData.getProduct_id());
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!Constants.exclusive_discount.isNull("product_list")) {
                                    JSONArray product_array = Constants.exclusive_discount.getJSONArray("product_list");
                                    for (CartData cartData : Constants.cartDataArrayList) {
                                        for (int j = 0; j < product_array.length(); j++) {
                                            if (product_array.getString(j).equals(cartData.getProduct_id())) {
                                                if (!product_id_tempArrayList.contains(cartData.getProduct_id())) {
                                                    itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The amount is stored without its minus sign, as in the remote path.
                        String discount_value = Constants.exclusive_discount.getString("discount_amount").replace("-", "");

                        BillingData billingData = new BillingData();
                        billingData.setBilling_id("4");
                        billingData.setBilling_name(Constants.exclusive_discount.getString("discount_name"));
                        // Limit "Yes" stores the limit as a float string, with "" giving "0.0".
                        // Any other value stores "No". If the key is absent, neither is set.
                        if (Constants.exclusive_discount.has("limit_discount") && !Constants.exclusive_discount.isNull("limit_discount")) {
                            if (Constants.exclusive_discount.getString("limit_discount").equals("Yes")) {
                                billingData.setIsAllowLimit("Yes");
                                billingData.setDiscount_limit(String.valueOf((Constants.exclusive_discount.getString("discount_limit").equals("") ? 0 : Float.parseFloat(Constants.exclusive_discount.getString("discount_limit")))));
                            } else {
                                billingData.setIsAllowLimit("No");
                            }
                        }
                        billingData.setAll_product_prices(String.valueOf(itemSubTotal));
                        // Only "Percentage" gives a percentage row; every other discount_type is
                        // treated as a fixed amount.
                        if (Constants.exclusive_discount.getString("discount_type").equals("Percentage")) {
                            billingData.setDiscount_type("percentage");
                        } else {
                            billingData.setDiscount_type("fixed_amount");
                        }
                        billingData.setBilling_value(discount_value);
                        billingData.setBilling_label(String.format("%.02f", Float.parseFloat(discount_value)));
                        billingData.setBilling_type("discount");

                        // A positive matching subtotal adds the row and clears match_rule, so only
                        // this local discount is active. Only user codes are kept in
                        // preCouponValue and announced, and only when not auto-applied.
                        if (itemSubTotal > 0) {
                                loadingDismiss();
                                Constants.getBillingDataArrayList().add(1, billingData);
                                Constants.match_rule = null;
                            if (type.equals("userCode")) {
                                Constants.preCouponValue = couponItem;
                                if (!isAutoApply)
                                    errorDialog("Coupon", "The coupon " + Constants.preCouponValue + " was applied successfully!");
                            }
                        } else {
                                // No cart items match: a user code gets an error, while an auto
                                // coupon clears the input.
                                loadingDismiss();
                                if (type.equals("userCode")) {
                                    message = "This coupon code is not applicable for the products in cart";
                                    errorDialog("Error", "This coupon code is not applicable for the products in cart");
                                }
                                else
                                    checkoutBinding.discountCodeEt.getText().clear();
                            Constants.preCouponValue = "";
                            Constants.exclusive_discount = null;
                        }

                    } else {
                        // Outside its dates, a user code goes to the server usage-limit check. The
                        // old dialog is dismissed before a new one is made, because
                        // showLoadingDialog replaces the field and would leave the old one
                        // unreachable.
                        loadingDismiss();
                        if (type.equals("userCode")) {
                            showLoadingDialog();
                            checkoutPresenter.checkUsageLimit(couponItem);
                        }else {
                            checkoutBinding.discountCodeEt.getText().clear();
                        }
                        Constants.preCouponValue = "";
                        Constants.exclusive_discount = null;
                    }
                } else {
                    // An inactive discount takes the same route as an out-of-date one.
                    loadingDismiss();
                    if (type.equals("userCode")) {
                        showLoadingDialog();
                        checkoutPresenter.checkUsageLimit(couponItem);
                    }else {
                        checkoutBinding.discountCodeEt.getText().clear();
                    }
                    Constants.preCouponValue = "";
                    Constants.exclusive_discount = null;
                }
            } else {
                // No local match: user codes go to the presenter's usage-limit check, while auto
                // mode just clears the input.
                loadingDismiss();
                if (type.equals("userCode")) {
                    showLoadingDialog();
                    checkoutPresenter.checkUsageLimit(couponItem);
                }else {
                    checkoutBinding.discountCodeEt.getText().clear();
                }
                Constants.preCouponValue = "";
                Constants.exclusive_discount = null;
            }
            // Totals are rebuilt, with the new row if one was added. A JSON or date parse failure
            // skips this and only dismisses the dialog.
            initBilling();

        } catch (JSONException | ParseException e) {
            e.printStackTrace();
            loadingDismiss();
        }
    }

    /**
     * Returns the subtotal of cart items matched by a rule and adds their units to the field
     * allItems. Callers zero allItems first, and the local itemSubTotal hides the field of the
     * same name. With an empty type and null rule, it sums the third argument's product_list
     * without counting units. Buy-x types use prerequisite products and variants. Other types use
     * entitled collections, products and variants. A JSONException returns the partial sum.
     */
    public float getMatchProductsInDiscount(String type, JSONObject jsonObject,JSONObject jsonObject_codeArray) {
        float itemSubTotal =0;
        try {
            if (type.equals("") && jsonObject== null) {
                if (!jsonObject_codeArray.isNull("product_list")) {
                    JSONArray product_array = jsonObject_codeArray.getJSONArray("product_list");
                    for (int j = 0; j < product_array.length(); j++) {
                        for (CartData cartData : Constants.cartDataArrayList) {
                            if (product_array.getString(j).equals(cartData.getProduct_id())) {
                                itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                break;
                            }
                        }
                    }
                }
            } else {
                // For each prerequisite id, only the first cart line with that id is counted.
                // Variant matches are priced at the variant's compare-at price, not the line
                // price.
                if (type.equals("buy_x_quantity") || type.equals("buy_x_price")) {
                    if (!jsonObject.isNull("prerequisite_product_ids")) {
                        JSONArray collection_array = jsonObject.getJSONArray("prerequisite_product_ids");
                        for (int j = 0; j < collection_array.length(); j++) {
                            for (CartData cartData : Constants.cartDataArrayList) {
                                if (collection_array.getString(j).equals(cartData.getProduct_id())) {
                                    itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                    allItems += cartData.getProductQuantity();
                                    break;
                                }
                            }
                        }
                    }
                    if (!jsonObject.isNull("prerequisite_variant_ids")) {
                        JSONArray product_array = jsonObject.getJSONArray("prerequisite_variant_ids");
                        for (int j = 0; j < product_array.length(); j++) {
                            for (CartData cartData : Constants.cartDataArrayList) {
                                if (product_array.getString(j).equals(cartData.getSelectVariant().getVariantId())) {
                                    itemSubTotal += (Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice()) * cartData.getProductQuantity());
                                    allItems += cartData.getProductQuantity();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Collects products counted through a collection so the product and variant
                    // passes skip them. Example: a line of 2 at "100" in a listed collection that
                    // is also listed by id adds 200 once and 2 units. Variant matches are skipped
                    // only for products counted through a collection.
                    ArrayList<String> product_id_tempArrayList = new ArrayList<>();

                    if (!jsonObject.isNull("entitled_collection_ids")) {
                        JSONArray collection_array = jsonObject.getJSONArray("entitled_collection_ids");
                        for (CartData cartData : Constants.cartDataArrayList) {
                            for (int j = 0; j < collection_array.length(); j++) {
                                if (cartData.getCollectionsArrayList().contains(collection_array.getString(j))) {
                                    itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                    allItems += cartData.getProductQuantity();
                                    product_id_tempArrayList.add(cartData.getProduct_id());
                                    break;
                                }
                            }
                        }
                    }
                    if (!jsonObject.isNull("entitled_product_ids")) {
                        JSONArray product_array = jsonObject.getJSONArray("entitled_product_ids");
                        for (CartData cartData : Constants.cartDataArrayList) {
                            for (int j = 0; j < product_array.length(); j++) {
                                if (product_array.getString(j).equals(cartData.getProduct_id())) {
                                    if (!product_id_tempArrayList.contains(cartData.getProduct_id())) {
                                        itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                        allItems += cartData.getProductQuantity();
                                        break;
                                    }
                                }
                            }
                        }
                    }


                    if (!jsonObject.isNull("entitled_variant_ids")) {
                        JSONArray variant_array = jsonObject.getJSONArray("entitled_variant_ids");
                        for (CartData cartData : Constants.cartDataArrayList) {
                            for (int j = 0; j < variant_array.length(); j++) {
                                if (variant_array.getString(j).equals(cartData.getSelectVariant().getVariantId())) {
                                    if (!product_id_tempArrayList.contains(cartData.getProduct_id())) {
                                        itemSubTotal += (Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice()) * cartData.getProductQuantity());
                                        allItems += cartData.getProductQuantity();
                                        break;
                                    }
                                }
                            }
                        }
                    }


                    // For shipping targets, the whole cart is added on top of any entitled
                    // matches.
                    if (jsonObject.getString("target_type").equals("shipping_line")) {
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            allItems+=cartData.getProductQuantity();
                            itemSubTotal += (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                        }
                    }
                }
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        return  itemSubTotal;
    }

    /**
     * Passes when the delivery row's value is at or below the rule's maximum shipping price, which
     * defaults to 0 when absent. Example: delivery "150.0" with a maximum of "200" passes; "250.0"
     * fails and sets the message. With no delivery row it returns false, and a JSONException
     * returns true.
     */
    public boolean getShippingPrice(JSONObject jsonObject) {
        boolean isApply =false;
        try {

            float price = 0;
            if (!jsonObject.isNull("prerequisite_shipping_price_range") && !jsonObject.getJSONObject("prerequisite_shipping_price_range").isNull("less_than_or_equal_to")) {
                price = Float.parseFloat(jsonObject.getJSONObject("prerequisite_shipping_price_range").getString("less_than_or_equal_to"));
            }
            for (BillingData data : Constants.getBillingDataArrayList()) {
                if (data.getBilling_type().equals("delivery")) {
                    if (Float.parseFloat(data.getBilling_value()) <= price) {
                        isApply = true;
                    }else {
                        isApply = false;
                        message = "This coupon code is applicable if delivery charges is less than or equal to "+price+".";
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isApply = true;
        }
        return  isApply;
    }


    /**
     * The earliest selectable day is today, or three days ahead for an entry marked "Next Day";
     * the latest is five days from today. The picker starts on the earliest day.
     */
    private void showDatePickerDialog(DeliveryDateData data) {
        Calendar calendar = Calendar.getInstance();
        if (data.getStatus().equals("Next Day")) {
            calendar.add(Calendar.DATE, 3);
        }
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is zero-based: it is incremented for the display text and
                    // decremented again when set on the Calendar. The text is not zero-padded,
                    // giving "5/3/..." rather than the dd/MM/yyyy form used at first.
                    monthOfYear += 1;
                    data.setDate(dayOfMonth + "/" + (monthOfYear) + "/" + year);
                    data.setName("Delivery on Date (" + data.getDate() + ")");
                    int i = 0;
                    for (DeliveryDateData deliveryDateData : Constants.getDeliveryDateDataArrayList()) {
                        if (deliveryDateData.getId().equals(data.getId())) {

                            // The entry's delivery time takes the chosen date with the current
                            // time of day, in the same ISO pattern used for the other options.
                            deliveryDateData.setName(data.getName());
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.set(Calendar.YEAR, year);
                            calendar1.set(Calendar.MONTH, monthOfYear - 1);
                            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            deliveryDateData.setDeliveryTime(format.format(calendar1.getTime()));
                            Constants.getDeliveryDateDataArrayList().set(i, deliveryDateData);
                            break;
                        }
                        i++;
                    }
                    dateAdapter.setData(Constants.getDeliveryDateDataArrayList());
                }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 5);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        datePickerDialog.show();

    }

    /**
     * Creates a new non-cancelable dialog on each call and stores it in loadingDialog. The empty
     * BitmapDrawable clears the window background, and the window is sized to its content and
     * centred.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialoglayout = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialoglayout);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics displaymetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Closes only the dialog stored last, and only if it is showing; it does nothing when none was
     * ever created.
     */
    private void loadingDismiss() {
        if (loadingDialog != null)
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Serves both error and success messages. It does nothing once the fragment is detached and
     * otherwise builds the dialog on the UI thread. The OK button is styled from app_colors
     * "general" when present.
     */
    private void errorDialog(String title, String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog errorDialog = new Dialog(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View dialoglayout = inflater.inflate(R.layout.error_content_layout, null);
                    errorDialog.setContentView(dialoglayout);
                    errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    ((TextView) dialoglayout.findViewById(R.id.textView)).setText(title);
                    ((TextView) dialoglayout.findViewById(R.id.textView2)).setText(message);
                    TextView textBtn = (TextView) dialoglayout.findViewById(R.id.yes_btn);
                    textBtn.setText("OK");
                    textBtn.setOnClickListener(view -> errorDialog.dismiss());

                    try {
                        if (Constants.app_colors.has("general")  && !Constants.app_colors.isNull("general")) {
                            GradientDrawable roundedCornerDrawable = new GradientDrawable();

                            roundedCornerDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background"))); // Set the background color
                            roundedCornerDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp)); // Apply corner radius
                            textBtn.setBackground(roundedCornerDrawable);

                            textBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DisplayMetrics displaymetrics = new DisplayMetrics();

                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int width = displaymetrics.widthPixels;

                    WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The width divides before multiplying, so a 1080-pixel screen gives (1080 /
                    // 100) * 85 = 850 pixels rather than 918.
                    layoutParams.width = (width / 100) * 85;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    errorDialog.getWindow().setAttributes(layoutParams);
                    errorDialog.show();
                }
            });
        }
    }

    /**
     * Opens a full-screen dialog whose WebView posts a form-encoded body to
     * ShopifyClient.payment_url. The body holds the API credentials, the order JSON, "android" and
     * the coordinates, each URL-encoded as UTF-8. JavaScript is enabled and cache, history and
     * form data are cleared first, so no earlier payment page carries over.
     */
    public void showPayment(String data, String latti, String longi) {
        Dialog dialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.activity_payment, null);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        String url = ShopifyClient.payment_url;
        String postData = "";
        try {
            postData = "api_key=" + URLEncoder.encode(RestApiClient.api_key, "UTF-8")
                    + "&secret_key=" + URLEncoder.encode(RestApiClient.secret_key, "UTF-8")
                    + "&data=" + URLEncoder.encode(data, "UTF-8")
                    + "&device_type=" + URLEncoder.encode("android", "UTF-8")
                    + "&lat=" + URLEncoder.encode(latti, "UTF-8")
                    + "&long=" + URLEncoder.encode(longi, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        TextView label = (TextView) dialogLayout.findViewById(R.id.textView11);
        WebView webView = (WebView) dialogLayout.findViewById(R.id.webView);
        ImageView backIv = dialogLayout.findViewById(R.id.backIv);

        try {
            if (Constants.app_colors.has("header")  && !Constants.app_colors.isNull("header")) {
                label.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                label.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        backIv.setOnClickListener(view -> dialog.dismiss());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // The redirect is handled only when loading has reached 100 percent and the URL carries
        // both status and message. Uri decodes the query values. The dialog is closed right after
        // the handling starts, whether or not an order lookup is still running.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (view.getProgress() == 100) {
                    // The payment gateway redirects back with status and message in the query
                    if (url.contains("status=") && url.contains("message="))
                    {
                        Uri uri = Uri.parse(url);
                        String authority = uri.getAuthority();
                        String path = uri.getPath();
                        String scheme = uri.getScheme();
                        Set<String> args = uri.getQueryParameterNames();
                        String status = uri.getQueryParameter("status");
                        String message = uri.getQueryParameter("message");
                        String order_id = uri.getQueryParameter("order_id");


                        // Guests fetch the order by order_id and store it through
                        // Constants.parseOrderObject before paymentBack runs. A bad body or failed
                        // request shows the generic error. Signed-in users go straight to
                        // paymentBack with an empty order id.
                        if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                            showLoadingDialog();
                            RestApiClient.getClient(RestApiClient.base_url).getOrderDetail(RestApiClient.api_key, RestApiClient.secret_key, order_id)
                                    .enqueue(new Callback<JsonElement>() {

                                        @Override
                                        public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                                JSONObject order = jsonObject.getJSONObject("order");
                                                Constants.parseOrderObject(order);
                                                paymentBack(status, message, order_id);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                errorDialog("Error", getString(R.string.error_msg));
                                            }
                                            loadingDismiss();
                                        }

                                        @Override
                                        public void onFailure(final Call<JsonElement> call, final Throwable t) {
                                            loadingDismiss();
                                            errorDialog("Error", getString(R.string.error_msg));
                                        }
                                    });
                        } else {
                            paymentBack(status, message, "");
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
        //make url request by post type
        webView.postUrl(url, postData.getBytes());

        DisplayMetrics displaymetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The payment dialog fills the screen in both directions.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Status "1" is success: it shows the gateway message and runs the same analytics, cart
     * clearing, bus events, back-stack popping and BackAllScreens posting as a cash order in
     * onResponse. Any other status shows the gateway message under "Payment Gateway", and the cart
     * is left as it was.
     */
    public void paymentBack(String status, String message, String order_id) {
        if (status.equals("1")) {
            errorDialog("Success", message);

            StringBuilder integers = new StringBuilder();
            StringBuilder integers2 = new StringBuilder();
            double netPayable = 0;
            for (CartData cartData : Constants.getCartDataArrayList()) {
                integers.append(cartData.getProduct_name()).append(", ");
                integers2.append(cartData.getProduct_id()).append(", ");
            }
            for (BillingData data : Constants.getBillingDataArrayList()) {
                if (data.getBilling_type().equals("netPayable")) {
                    netPayable = Double.parseDouble(data.getBilling_label());
                }
            }
            try {

                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);


                logger = AppEventsLogger.newLogger(getActivity());
                params = new Bundle();
                params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, Constants.getCartDataArrayList().size());
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, integers.toString());
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, integers2.toString());
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.app_currency);
                // As in onResponse, the purchase is logged with the fixed currency code "PKR" and
                // the net payable parsed from the billing label.
                logger.logPurchase(BigDecimal.valueOf(netPayable), Currency.getInstance("PKR"), params);

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, integers2.toString());
                bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, integers.toString());
                bundle.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(Constants.getCartDataArrayList().size()));
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.app_currency);
                bundle.putString("screen_name", "CheckoutFragment");
                bundle.putString(FirebaseAnalytics.Param.PRICE, String.format("%.2f", netPayable));
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }


            Constants.getCartDataArrayList().clear();
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

            drawerLocker.unlockDrawer();

            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);

            // Pops one entry for each back-stack entry present at the start; the count stays fixed
            // during the loop because pops are queued.
            FragmentManager manager = getActivity().getSupportFragmentManager();
            for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                manager.popBackStack();
            }
            Constants.loading = true;
            Event.BackAllScreens backAllScreens;
            if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                backAllScreens = new Event.BackAllScreens("1", true, Constants.guestOrder);
            } else {
                backAllScreens = new Event.BackAllScreens("1", true, null);
            }
            GlobalBus.getBus().post(backAllScreens);
        } else {
            errorDialog("Payment Gateway", message);
        }
    }
}
