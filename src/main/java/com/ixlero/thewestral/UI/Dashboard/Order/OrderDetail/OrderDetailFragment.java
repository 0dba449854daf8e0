/*
 * Shows one order's details by fetching the order from the shop's admin REST API on a background
 * thread and copying its status, cancel data, note and tracking link into the passed-in order. It
 * then fills the product summary and billing lists on the UI thread. Product rows start collapsed
 * to the first item, and the view-more label toggles between that and the full list. Billing
 * labels are reformatted and a grand total recomputed before the billing adapter is bound, and a
 * tracking link from the first fulfillment opens in a full-screen web view dialog. The navigation
 * drawer is locked while the view exists, and on view destruction the order is posted on the
 * global event bus; a separate routine polls a rider-location endpoint and leaves the screen once
 * the server reports the order complete.
 */
package com.ixlero.thewestral.UI.Dashboard.Order.OrderDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Billing.BillingAdapter;
import com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress.SummaryProductAdapter;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentOrderDetailBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * View binding inflated in onCreateView; every view lookup in this class goes through it, so
     * it must not be used before onCreateView runs.
     */
    FragmentOrderDetailBinding orderDetailBinding;
    /**
     * The order being shown, shared and mutated in place: getOrderDetail and hitRiderLocations
     * overwrite its status, and onDestroyView posts the same instance on the bus.
     */
    OrderData orderData;
    /**
     * Holds only the most recently created loading dialog, because showLoadingDialog overwrites it
     * on each call and loadingDismiss closes only this one.
     */
    Dialog loadingDialog;
    /**
     * Display copies of the order's products; its size compared with the full product count tells
     * onClick whether the list is currently expanded or collapsed.
     */
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();
    SummaryProductAdapter summaryProductAdapter;
    DrawerLocker drawerLocker;
    /**
     * Created while the fragment is constructed, so the polling runnable is posted to the looper
     * of that thread.
     */
    Handler handler = new Handler();
    PicassoMarker customer_marker;
    PicassoMarker rider_marker;
    LatLng customer_lat;
    LatLng rider_lat;
    /**
     * Stays empty until the order response carries a tracking URL on its first fulfillment; the
     * track row is hidden while it is empty or the text "null".
     */
    String trackingUrl = "";
    int x=0;
    // Polls the rider location every 15 seconds.
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run sends the request and then reschedules itself on the same handler, so the
            // loop only ends when handler.removeCallbacks(runnable) is called.
            hitRiderLocations();
            handler.postDelayed(this, 15000);
        }
    };

    /**
     * The order is passed in directly; its original id drives the detail request and its other
     * fields fill the header before the response arrives.
     */
    public OrderDetailFragment(OrderData orderData) {
        this.orderData = orderData;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement DrawerLocker, since onCreateView and onDestroyView
            // lock and unlock the drawer through it; any other host fails here with a
            // ClassCastException.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locked here and unlocked in onDestroyView, so the drawer stays unavailable for the whole
        // life of this view.
        drawerLocker.lockDrawer();
        orderDetailBinding = FragmentOrderDetailBinding.inflate(inflater, container, false);
        // The loading dialog stays up until getOrderDetail's UI-thread callback dismisses it, on
        // success or on error.
        showLoadingDialog();
        // Light green is the default track-button background; it is replaced below only when the
        // app colour config has a "general" section.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.light_green));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._4sdp));
        orderDetailBinding.trackLayout.setBackground(gradientDrawable);
        if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            // A missing key in the "general" section throws JSONException, which leaves the light
            // green default in place.
            try {
                gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawable1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._4sdp));
                orderDetailBinding.trackLayout.setBackground(gradientDrawable1);
                orderDetailBinding.callLabel.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Starts the network fetch; the lists and header are filled only when its callback runs,
        // not before this method returns.
        getOrderDetail(orderData.getOriginal_id());

        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                orderDetailBinding.orderDetailHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                orderDetailBinding.orderIdLabel.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderDetailBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        drawerLocker.unlockDrawer();
        // The order may have changed status while this screen was open, so it is posted so that
        // bus subscribers receive the latest state.
        Event.OrderStatus event = new Event.OrderStatus(orderData);
        GlobalBus.getBus().post(event);

        Event.ParentUpdateView event1 = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(event1);
    }

    /**
     * Called only after the detail response is handled, so the header, address and click listeners
     * reflect the updated order.
     */
    private void initViews() {
        orderDetailBinding.orderIdLabel.setText("Order ID: " + orderData.getOrder_id());
        orderDetailBinding.orderDateTime.setText(orderData.getOrder_date() + ", " + orderData.getOrder_time());
        orderDetailBinding.address.setText(orderData.getOrder_address());
        orderDetailBinding.backDetailIv.setOnClickListener(this);
        orderDetailBinding.viewMoreLabel.setOnClickListener(this);
        orderDetailBinding.trackLayout.setOnClickListener(this);

        // Builds the collapsed summary: the loop breaks after the first product, so the list holds
        // at most one row.
        summaryDataArrayList = new ArrayList<>();
        for (ProductData productData : orderData.getProductDataArrayList()) {
            ProductData productData1 = new ProductData();
            productData1.setProduct_id(productData.getProduct_id());
            productData1.setProductQuantity(productData.getProductQuantity() + "");
            // The quantity prefixes the name, e.g. quantity 2 and name Shirt give the row "2x
            // Shirt".
            productData1.setProduct_name(productData.getProductQuantity() + "x " + productData.getProduct_name());
            // Row total is quantity × unit price, e.g. 2 × 150.5 = 301.0, shown with grouping and
            // two decimals as the currency followed by "301.00" (1234.5 would become "1,234.50").
            // A non-numeric quantity or price throws NumberFormatException.
            float netPrice = (Float.parseFloat(productData.getProductQuantity()) * Float.parseFloat(productData.getProductPrice()));
            productData1.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", netPrice));
            summaryDataArrayList.add(productData1);
            break;
        }
        // With a single product the collapsed list is already complete, so the view-more label is
        // hidden.
        if (orderData.getProductDataArrayList().size()==1) {
            orderDetailBinding.viewMoreLabel.setVisibility(View.GONE);
        }
    }

    private void initOrderProducts() {
        // Binds summaryDataArrayList, so initViews must run first to build it.
        orderDetailBinding.orderProductsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        summaryProductAdapter = new SummaryProductAdapter(getActivity(), summaryDataArrayList, true);
        orderDetailBinding.orderProductsRv.setAdapter(summaryProductAdapter);
        summaryProductAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the order's billing rows directly, so setNetPayable must run first for its rewritten
     * labels and grand total to appear.
     */
    private void initBilling() {
        orderDetailBinding.orderBillRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        BillingAdapter billingAdapter = new BillingAdapter(getActivity(), orderData.getBillingDataArrayList());
        orderDetailBinding.orderBillRv.setAdapter(billingAdapter);
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the billing rows in list order as a running total: subTotal resets it, discount
     * subtracts and delivery adds, and the netPayable row takes the running value at that point. A
     * netPayable row therefore needs to come after the others, e.g. subTotal 100, discount 10,
     * delivery 5 give "95.00". Rows of other types are left unchanged.
     */
    private void setNetPayable() {
        float netPayable = 0;
        for (BillingData billingData : orderData.getBillingDataArrayList()) {
            if (billingData.getBilling_type().equals("subTotal")) {
                netPayable = Float.parseFloat(billingData.getBilling_value());
                billingData.setBilling_label(String.format("%.02f", Float.parseFloat(billingData.getBilling_value())));
            }
            if (billingData.getBilling_type().equals("discount")) {
                netPayable = netPayable - Float.parseFloat(billingData.getBilling_value());
                billingData.setBilling_label(String.format("%.02f", Float.parseFloat(billingData.getBilling_value())));
            }
            if (billingData.getBilling_type().equals("delivery")) {
                netPayable = netPayable + Float.parseFloat(billingData.getBilling_value());
                billingData.setBilling_label(String.format("%.02f", Float.parseFloat(billingData.getBilling_value())));
            }
            if (billingData.getBilling_type().equals("netPayable")) {
                billingData.setBilling_name("Grand Total");
                billingData.setBilling_label(String.format("%.02f", netPayable));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding, so only these three views are handled
        // and any other click is ignored.
        if (view == orderDetailBinding.backDetailIv) {
            getActivity().onBackPressed();
        } else if (view == orderDetailBinding.viewMoreLabel) {
            // Equal sizes mean the full list is showing, so this branch collapses it back to the
            // first product only.
            if (summaryDataArrayList.size() == orderData.getProductDataArrayList().size()) {
                orderDetailBinding.viewMoreLabel.setText("View All");
                summaryDataArrayList = new ArrayList<>();
                for (ProductData productData : orderData.getProductDataArrayList()) {
                    ProductData productData1 = new ProductData();
                    productData1.setProduct_id(productData.getProduct_id());
                    productData1.setProductQuantity(productData.getProductQuantity() + "");
                    productData1.setProduct_name(productData.getProductQuantity() + "x " + productData.getProduct_name());
                    float netPrice = (Float.parseFloat(productData.getProductQuantity()) * Float.parseFloat(productData.getProductPrice()));
                    productData1.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", netPrice));
                    summaryDataArrayList.add(productData1);
                    break;

                }
            } else {
                // Expands to every product, rebuilding each row with the same name and price
                // formatting as initViews.
                summaryDataArrayList = new ArrayList<>();
                for (ProductData productData : orderData.getProductDataArrayList()) {
                    ProductData productData1 = new ProductData();
                    productData1.setProduct_id(productData.getProduct_id());
                    productData1.setProductQuantity(productData.getProductQuantity() + "");
                    productData1.setProduct_name(productData.getProductQuantity() + "x " + productData.getProduct_name());
                    float netPrice = (Float.parseFloat(productData.getProductQuantity()) * Float.parseFloat(productData.getProductPrice()));
                    productData1.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", netPrice));
                    summaryDataArrayList.add(productData1);
                }
                orderDetailBinding.viewMoreLabel.setText("View Less");
            }
            // The adapter receives a fresh list each time rather than having the existing one
            // edited in place.
            summaryProductAdapter.setData(summaryDataArrayList);

        } else if (view == orderDetailBinding.trackLayout) {
            trackOrder();
        }
    }

    /**
     * Opens the tracking URL in a full-screen dialog with JavaScript enabled, reusing the
     * size-chart layout for its web view, title and close button. The loading dialog is shown
     * while each page loads.
     */
    private void trackOrder() {
        Dialog sizeDialog = new Dialog(getActivity());
        sizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sizeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_size_chart, null);

        sizeDialog.setContentView(sizeView);
        sizeDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView close = sizeView.findViewById(R.id.exit_btn);
        TextView headerLabel = sizeView.findViewById(R.id.screen_title);
        // The web view needs a WebViewClient attached so that the page-start and page-finish
        // callbacks below fire and drive the loading dialog.
        WebView webView = sizeView.findViewById(R.id.size_html);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A redirect starts the page again; the dialog from the first start goes first.
                loadingDismiss();
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                // Closes the dialog opened in onPageStarted once the page has loaded.
                loadingDismiss();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        headerLabel.setText("Order ID: " + orderData.getOrder_id());
        webView.loadUrl(trackingUrl);
        close.setOnClickListener(v ->
                sizeDialog.dismiss()
        );

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;


        // MATCH_PARENT in both directions fills the screen, so the measured screen size above does
        // not affect this dialog's size.
        WindowManager.LayoutParams layoutParams = sizeDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = R.style.leftAnimation;
        sizeDialog.getWindow().setAttributes(layoutParams);
        sizeDialog.show();

    }

    /**
     * For a logged-in user the id is decoded with Constants.decodeString and anything after the
     * first "?" is dropped, e.g. "123?x" becomes "123". Otherwise the id is used as given. The
     * request runs on a new thread and all view work goes back through runOnUiThread.
     */
    public void getOrderDetail(String order_id) {
        String orderId = order_id;
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            String decodedId = Constants.decodeString(order_id);
            String[] split = decodedId.split("\\?");
            orderId = split[0];
        }
        // The id is copied into a variable that is never reassigned so the thread lambda can
        // capture it.
        String order = orderId;
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                String path = "https://" + ShopifyClient.shop_domain + "/admin/api/2022-07/orders/" + order + ".json";
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/json");
                // The shop access token from RestApiClient authenticates the request through this
                // header.
                conn.setRequestProperty("X-Shopify-Access-Token", RestApiClient.shop_access_token);
                conn.setUseCaches(false);
                InputStream inputStream = null;
                int status = 200;
                // getInputStream throws for error statuses, so the status is read only in the
                // catch, and the error stream supplies the body that is read below.
                try {
                    inputStream = conn.getInputStream();
                } catch (IOException ioe) {
                    if (conn instanceof HttpURLConnection) {
                        status = conn.getResponseCode();
                        if (status != HttpURLConnection.HTTP_OK) {
                            inputStream = conn.getErrorStream();
                        }
                    }
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(
                                inputStream));
                StringBuilder response = new StringBuilder();
                String currentLine;
                while ((currentLine = in.readLine()) != null)
                    response.append(currentLine).append('\r');
                in.close();

                // getActivity() is null once the screen is left, and then the answer is not shown.
                if (getActivity() == null) {
                    return;
                }
                // Any status other than 200 skips parsing and shows the error text that
                // Constants.getReturnError gives for that status code.
                if (status == HttpURLConnection.HTTP_OK) {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject order1 = jsonObject.getJSONObject("order");
                    getActivity().runOnUiThread(() -> {
                        try {
                            // A JSON null arrives from getString as the text "null", not as a Java
                            // null, which is why the checks below compare against "null".
                            String cancelled_at = order1.getString("cancelled_at");
                            if (cancelled_at != null) {
                                orderData.setCancelAt(cancelled_at);
                            }
                            String cancel_reason = order1.getString("cancel_reason");
                            if (cancel_reason != null && !cancel_reason.isEmpty()) {
                                orderData.setCancelReason(cancel_reason);
                            }
                            // Status mapping: "paid" gives Completed; "pending" gives Pending, or
                            // On Way when fulfillment_status is "fulfilled"; a financial_status of
                            // "fulfilled" gives On Way. Any other value leaves the previous
                            // status.
                            if (order1.has("financial_status") && !order1.isNull("financial_status")) {
                                if (order1.getString("financial_status").equals("paid")) {
                                    orderData.setOrder_status("Completed");
                                } else if (order1.getString("financial_status").equals("pending")) {
                                    orderData.setOrder_status("Pending");
                                    if (order1.getString("fulfillment_status").equals("fulfilled")) {
                                        orderData.setOrder_status("On Way");
                                    }
                                } else if (order1.getString("financial_status").equals("fulfilled")) {
                                    orderData.setOrder_status("On Way");
                                }
                            }
                            // Because && binds tighter than ||, the status is left alone when the
                            // cancel time is null, the reason is empty, or both are the text
                            // "null"; otherwise the order is marked Cancelled, overriding the
                            // status set above.
                            if (orderData.getCancelAt() == null || orderData.getCancelReason().isEmpty() || orderData.getCancelAt().equals("null") && orderData.getCancelReason().equals("null")) {

                            } else {
                                orderData.setOrder_status("Cancelled");
                            }
                            // Only the first fulfillment is checked for a tracking URL.
                            if (!order1.isNull("fulfillments")) {
                                JSONArray fulfillments = order1.getJSONArray("fulfillments");
                                if (fulfillments.length() > 0) {
                                    if (!fulfillments.getJSONObject(0).isNull("tracking_url")) {
                                        trackingUrl = fulfillments.getJSONObject(0).getString("tracking_url");

                                    }
                                }
                            }
                            if (trackingUrl.isEmpty() || trackingUrl.equals("null")) {
                                orderDetailBinding.trackRiderLayout.setVisibility(View.GONE);
                            } else {
                                orderDetailBinding.trackRiderLayout.setVisibility(View.VISIBLE);
                            }
                            // A missing "note" key throws here; the catch below only logs it, and
                            // the loading dismissal and list setup after the try still run.
                            if (order1.getString("note").isEmpty() || order1.isNull("note") || order1.getString("note").equals("null")) {
                                orderDetailBinding.orderNoteLayout.setVisibility(View.GONE);
                            } else {
                                orderDetailBinding.orderNote.setText(order1.getString("note"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // These calls depend on order: initViews builds the summary list that
                        // initOrderProducts binds, and setNetPayable rewrites the billing labels
                        // before initBilling binds them.
                        loadingDismiss();
                        initViews();
                        initOrderProducts();
                        setNetPayable();
                        initBilling();
                    });
                } else {
                    int finalStatus = status;
                    getActivity().runOnUiThread(() -> {
                        loadingDismiss();
                        errorDialog(Constants.getReturnError(finalStatus + ""));
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    loadingDismiss();
                    errorDialog(getString(R.string.error_msg));
                });
            } finally {
                // Runs on every path, including the early return when the activity is gone, so the
                // connection is always released.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();

    }


    /**
     * Sends one request immediately and schedules the first repeat 15 seconds later; after that
     * the runnable keeps rescheduling itself.
     */
    private void getOrderMapData() {
        handler.postDelayed(runnable, 15000);
        hitRiderLocations();
    }

    /**
     * Sends the order id to the map-data endpoint and reads its "data" object. When order_complete
     * is "1" it stops polling, marks the order Completed, posts it on the bus and leaves the
     * screen. Otherwise it stores the delivery point and the rider's latest point.
     */
    private void hitRiderLocations() {
        RestApiClient.getClient(RestApiClient.base_url).getOrderMapData(RestApiClient.api_key, RestApiClient.secret_key, "android", orderData.getOrder_id()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Only a "status" of "1" is handled; any other value and network failures
                    // leave the state unchanged until the next poll.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (!jsonObject1.isNull("order_complete")) {
                            if (jsonObject1.getString("order_complete").equals("1")) {
                                handler.removeCallbacks(runnable);
                                orderData.setOrder_status("Completed");
                                Event.OrderStatus orderStatus = new Event.OrderStatus(orderData);
                                GlobalBus.getBus().post(orderStatus);
                                getActivity().onBackPressed();
                            }
                        } else {
                            // Coordinates default to 0,0 when either value of a pair is null.
                            String delivery_lat = "0";
                            String delivery_long = "0";
                            if (!jsonObject1.isNull("delivery_lat") && !jsonObject1.isNull("delivery_long")) {
                                delivery_lat = jsonObject1.getString("delivery_lat");
                                delivery_long = jsonObject1.getString("delivery_long");
                            }
                            customer_lat = new LatLng(Double.parseDouble(delivery_lat), Double.parseDouble(delivery_long));
                            if (customer_marker == null) {
                                Picasso.get().load(R.drawable.map_point).resize(60, 60).into(customer_marker);
                            }

                            if (!jsonObject1.isNull("journey")) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("journey");
                                if (jsonArray.length() > 0) {
                                    // The last entry of the journey array is taken as the rider's
                                    // current position.
                                    JSONObject objectJSONObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    String latitude = "0";
                                    String longitude = "0";
                                    if (!objectJSONObject.isNull("latitude") && !objectJSONObject.isNull("longitude")) {
                                        latitude = objectJSONObject.getString("latitude");
                                        longitude = objectJSONObject.getString("longitude");
                                    }

                                    rider_lat = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                }
                            }
                            x = x +1;

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a yes/no confirmation; yes opens the phone dialer with a preset number through
     * ACTION_DIAL, and a missing dialer app shows a toast instead of crashing.
     */
    private void contactDialog() {
        final Dialog contactDialog = new Dialog(getActivity());
        View contactView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);

        contactDialog.setContentView(contactView);
        contactDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        TextView headerLabel = contactView.findViewById(R.id.textView);
        headerLabel.setText("Call");
        TextView messageLabel = contactView.findViewById(R.id.textView2);
        messageLabel.setText("Are you sure you want to call Rider?");
        TextView yesBtn = contactView.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = contactView.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        GradientDrawable yesBtnDrawable = new GradientDrawable();
        yesBtnDrawable.setColor(getResources().getColor(R.color.App_theme_color));
        yesBtnDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(yesBtnDrawable);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.App_theme_color));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(drawable);

        yesBtn.setOnClickListener(view -> {
            Intent call = new Intent(Intent.ACTION_DIAL);
            call.setData(Uri.parse("tel:" + "000-00000000"));

            try {
                startActivity(call);
            } catch (ActivityNotFoundException activityException) {
                Toast.makeText(getActivity(), "Phone Call failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            contactDialog.dismiss();
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactDialog.dismiss();
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;


        WindowManager.LayoutParams layoutParams = contactDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, e.g. a width of 1080 gives (1080 / 100) × 85 = 10 × 85 =
        // 850 pixels, slightly under 85 percent.
        layoutParams.width = (screenWidth / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contactDialog.getWindow().setAttributes(layoutParams);

        contactDialog.show();
    }


    /**
     * Creates a new non-cancelable dialog on every call and stores it in loadingDialog, so back
     * presses cannot close it and only loadingDismiss removes it.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);

        loadingDialog.setContentView(view);
        loadingDialog.getWindow()
                .setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int width = metrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Safe to call when no dialog exists or it is already hidden; it acts only on the dialog
     * currently stored in the field.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the given message in a single-button dialog titled "Error", sized like the contact
     * dialog at about 85 percent of the screen width.
     */
    private void errorDialog(String error) {
        final Dialog errorDialog = new Dialog(getActivity());
        View contactView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);

        errorDialog.setContentView(contactView);
        errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        TextView headerLabel = contactView.findViewById(R.id.textView);
        headerLabel.setText("Error");
        TextView messageLabel = contactView.findViewById(R.id.textView2);
        messageLabel.setText(error);
        TextView yesBtn = contactView.findViewById(R.id.yes_btn);
        yesBtn.setText("OK");

        yesBtn.setOnClickListener(view -> {
            errorDialog.dismiss();
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;


        WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same integer arithmetic as the contact dialog, e.g. a width of 720 gives 7 × 85 = 595
        // pixels.
        layoutParams.width = (screenWidth / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        errorDialog.getWindow().setAttributes(layoutParams);

        errorDialog.show();
    }

    @Subscribe
    public void getMessage(Event.OrderStatus orderStatus) {
    }
}
