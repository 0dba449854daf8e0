/*
 * Shows the current user's orders in a RecyclerView, filled from one of two sources: for logged-in
 * users the presenter fetches pages and answers through the OrderMvpView callbacks, and for guests
 * a JSON copy is read and written through UserHelper. Either path fills the shared Constants order
 * list, rebuilds filterOrdersArrayList from it according to switch1, passes that to the adapter
 * and then sets the empty-state views. Bus events for login changes, returning to all screens and
 * order status changes rerun these paths. Scrolling to the end asks for the next page, gated by
 * Constants.loading, and row taps open a detail screen or a local rating dialog.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Order.OrderDetail.OrderDetailFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentOrderBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Serves as the presenter's view, the adapter's row listener and the root view's click listener;
 * the presenter gets this fragment in onCreateView.
 */
public class OrderFragment extends Fragment implements OrderAdapter.OrderListener, View.OnClickListener, OrderMvpView {

    boolean isUserScrolling;
    OrderPresenter orderPresenter;
    OrderAdapter orderAdapter;
    /**
     * Last rating chosen in the rate dialog, as the string form of the RatingBar float, so 4.0f
     * becomes "4.0"; it starts at "1" and keeps its value from one dialog to the next until the
     * bar reports a change.
     */
    String orderRating = "1";
    /**
     * Set by the switch's touch listener and cleared by its change listener, so a check change is
     * handled only right after a touch.
     */
    Boolean isTouched = false;
    /**
     * What the adapter shows: either a shallow copy of the whole shared order list or that list
     * without orders whose status is "Cancelled", depending on switch1; each refresh builds a new
     * list rather than editing this one.
     */
    ArrayList<OrderData> filterOrdersArrayList = new ArrayList<>();
    FragmentOrderBinding orderBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        orderBinding = FragmentOrderBinding.inflate(inflater, container, false);

        // Opens the load-more gate that onScrolled closes and onResponse reopens. The shared list
        // field is nulled and then read back through the getter, which every later read in this
        // class also goes through.
        Constants.loading = true;
        orderPresenter = new OrderPresenter(this);
        Constants.orderDataArrayList = null;
        Constants.getOrderDataArrayList();

        // Animates the bottom spinner that is shown while a further page loads.
        Glide.with(getActivity())
                .load(R.drawable.spinner_loading)
                .into(orderBinding.spinnerLoading);

        // initOrders has to run before initViews, because the guest branch of initViews calls
        // setData on the adapter that initOrders creates.
        initOrders();
        initViews();

        return orderBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checking first keeps a second resume from registering this fragment twice; unregistering
        // in onDestroyView stops events from reaching a fragment whose views are gone.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {

        // Runs when the login state changes. View work is posted to the UI thread because the
        // event can arrive on the posting thread. A "true" message with a logged-in user reloads
        // from the presenter; any other message switches to guest mode and shows the stored order
        // list.
        Constants.orderDataArrayList = null;
        Constants.getOrderDataArrayList();

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                if (updateLoginInfo.getMessage().equals("true")) {

                    // With a "true" message but a user who is not logged in, the screen is left as
                    // it is.
                    if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                        Constants.loading = true;
                        // Rebuilds the layout manager and adapter, with the gate reopened, before
                        // asking the presenter for the first page.
                        initOrders();

                        orderPresenter.getOrders();

                        orderBinding.OrderSwipeRefresh.setEnabled(true);
                    }
                } else {

                    orderBinding.OrderSwipeRefresh.setEnabled(false);

                    // An empty stored string leaves the shared list as the getter returns it;
                    // otherwise the decoded JSON replaces it.
                    if (UserHelper.getOrderListStr().length() > 0) {
                        Constants.orderDataArrayList = new Gson().fromJson(UserHelper.getOrderListStr(), new TypeToken<ArrayList<OrderData>>() {
                        }.getType());
                    }

                    filterOrdersArrayList = new ArrayList<>();

                    // Checked keeps every order; unchecked drops only those whose status is
                    // exactly "Cancelled". For statuses Delivered, Cancelled and Pending, the
                    // unchecked list holds two rows.
                    if (orderBinding.switch1.isChecked()) {
                        filterOrdersArrayList = (ArrayList<OrderData>) Constants.getOrderDataArrayList().clone();
                    } else {
                        for (OrderData data : Constants.getOrderDataArrayList()) {
                            if (!data.getOrder_status().equals("Cancelled")) {
                                filterOrdersArrayList.add(data);
                            }
                        }
                    }
                    orderAdapter.setData(filterOrdersArrayList);

                    // The choice here depends on the size of the whole list, not the filtered one,
                    // and this branch sets the guest wording.
                    if (Constants.getOrderDataArrayList().size() > 0) {
                        orderBinding.cancelOrderCl.setVisibility(View.VISIBLE);
                        orderBinding.emptyCart.setVisibility(View.GONE);
                        orderBinding.ordersRv.setVisibility(View.VISIBLE);
                    } else {
                        orderBinding.cancelOrderCl.setVisibility(View.GONE);
                        orderBinding.emptyCart.setVisibility(View.VISIBLE);
                        orderBinding.textView.setText("Guest user! you need to login to view the orders history");
                        orderBinding.ordersRv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Subscribe
    public void getMessage(Event.BackAllScreens backAllScreens) {

        // Acts only when the selection is "1". A logged-in user gets the blocking loading dialog
        // and a reload. For a guest, the event's order, if there is one, is stored along with the
        // rest as JSON, which the guest paths read back later.
        if (backAllScreens.getSelection().equals("1")) {


            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                Constants.loading = true;

                showLoadingDialog();
                initOrders();

                orderBinding.OrderSwipeRefresh.setEnabled(true);
                orderPresenter.getOrders();
            } else {

                orderBinding.OrderSwipeRefresh.setEnabled(false);

                if (backAllScreens.getOrder() != null) {

                    // Index 0 puts the new order at the top of the list.
                    Constants.getOrderDataArrayList().add(0, backAllScreens.getOrder());
                    UserHelper.saveOrderList(new Gson().toJson(Constants.getOrderDataArrayList()));

                    filterOrdersArrayList = new ArrayList<>();

                    if (orderBinding.switch1.isChecked()) {
                        filterOrdersArrayList = (ArrayList<OrderData>) Constants.getOrderDataArrayList().clone();
                    } else {
                        for (OrderData data : Constants.getOrderDataArrayList()) {
                            if (!data.getOrder_status().equals("Cancelled")) {
                                filterOrdersArrayList.add(data);
                            }
                        }
                    }
                    orderAdapter.setData(filterOrdersArrayList);

                    if (Constants.getOrderDataArrayList().size() > 0) {
                        orderBinding.cancelOrderCl.setVisibility(View.VISIBLE);
                        orderBinding.emptyCart.setVisibility(View.GONE);
                        orderBinding.ordersRv.setVisibility(View.VISIBLE);
                    } else {
                        orderBinding.cancelOrderCl.setVisibility(View.GONE);
                        orderBinding.emptyCart.setVisibility(View.VISIBLE);
                        orderBinding.textView.setText("No Orders Yet");
                        orderBinding.ordersRv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Subscribe
    public void getMessage(Event.OrderStatus orderStatus) {

        // Replaces the first order whose id matches the incoming one; position counts along with
        // the loop, so set writes the same slot the loop stopped on. An unknown id leaves the list
        // unchanged, but the filter is still rebuilt.
        int position = 0;
        for (OrderData data : Constants.getOrderDataArrayList()) {
            if (data.getOrder_id().equals(orderStatus.getOrderData().getOrder_id())) {
                Constants.getOrderDataArrayList().set(position, orderStatus.getOrderData());
                break;
            }
            position++;
        }

        // Only guests rewrite the stored JSON, so their status change is kept locally.
        if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
            UserHelper.saveOrderList(new Gson().toJson(Constants.getOrderDataArrayList()));
        }

        filterOrdersArrayList = new ArrayList<>();

        if (orderBinding.switch1.isChecked()) {
            filterOrdersArrayList = (ArrayList<OrderData>) Constants.getOrderDataArrayList().clone();
        } else {
            for (OrderData data : Constants.getOrderDataArrayList()) {
                if (!data.getOrder_status().equals("Cancelled")) {
                    filterOrdersArrayList.add(data);
                }
            }
        }

        // Only the empty-state view is toggled here, by the filtered size, so an order turning
        // "Cancelled" can empty the visible list while the switch is off.
        if (filterOrdersArrayList.size() > 0) {
            orderBinding.emptyCart.setVisibility(View.GONE);
        } else {
            orderBinding.emptyCart.setVisibility(View.VISIBLE);
            orderBinding.textView.setText("No Orders Yet");
        }

        orderAdapter.setData(filterOrdersArrayList);
    }

    private void initViews() {

        // Taps on the background close the side menu through onClick.
        orderBinding.getRoot().setOnClickListener(this);

        orderBinding.OrderSwipeRefresh.setColorSchemeResources(R.color.second_primary_color, R.color.second_primary_color, R.color.second_primary_color, R.color.second_primary_color);

        // Returning false lets the RecyclerView still handle the touch, so one gesture both closes
        // the menu and scrolls.
        orderBinding.ordersRv.setOnTouchListener((v, event) -> {
            closeMenu();
            return false;
        });

        orderBinding.OrderSwipeRefresh.setOnRefreshListener(() -> {

            // Guests have refresh disabled, and this check also keeps the presenter from being
            // called for them.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {

                orderPresenter.getOrders();
            }
        });

        // Logged-in users load from the server; guests read the locally stored JSON list.
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {

            orderBinding.OrderSwipeRefresh.setEnabled(true);
            orderPresenter.getOrders();
        } else {

            orderBinding.OrderSwipeRefresh.setEnabled(false);

            if (UserHelper.getOrderListStr().length() > 0) {
                Constants.orderDataArrayList = new Gson().fromJson(UserHelper.getOrderListStr(), new TypeToken<ArrayList<OrderData>>() {
                }.getType());
            }

            filterOrdersArrayList = new ArrayList<>();

            if (orderBinding.switch1.isChecked()) {
                filterOrdersArrayList = (ArrayList<OrderData>) Constants.getOrderDataArrayList().clone();
            } else {
                for (OrderData data : Constants.getOrderDataArrayList()) {
                    if (!data.getOrder_status().equals("Cancelled")) {
                        filterOrdersArrayList.add(data);
                    }
                }
            }
            orderAdapter.setData(filterOrdersArrayList);

            // When orders exist the list is shown, and the empty view comes back if filtering
            // removed every order.
            if (Constants.getOrderDataArrayList().size() > 0) {
                orderBinding.cancelOrderCl.setVisibility(View.VISIBLE);
                orderBinding.emptyCart.setVisibility(View.GONE);
                orderBinding.ordersRv.setVisibility(View.VISIBLE);

                if (filterOrdersArrayList.size() > 0) {
                    orderBinding.emptyCart.setVisibility(View.GONE);
                } else {
                    orderBinding.emptyCart.setVisibility(View.VISIBLE);
                    orderBinding.textView.setText("No Orders Yet");
                }
            } else {
                orderBinding.cancelOrderCl.setVisibility(View.GONE);
                orderBinding.emptyCart.setVisibility(View.VISIBLE);
                orderBinding.textView.setText("No Orders Yet");
                orderBinding.ordersRv.setVisibility(View.GONE);
            }
        }

        // Only react to check changes made by the user, not programmatic ones
        orderBinding.switch1.setOnTouchListener((v, event) -> {
            isTouched = true;
            return false;
        });

        orderBinding.switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clearing the flag at once means only the first change after a touch is handled.
            if (isTouched) {
                isTouched = false;

                if (isChecked) {
                    filterOrdersArrayList = new ArrayList<>();
                    filterOrdersArrayList = (ArrayList<OrderData>) Constants.getOrderDataArrayList().clone();
                } else {
                    filterOrdersArrayList = new ArrayList<>();

                    for (OrderData item : Constants.getOrderDataArrayList()) {
                        if (!item.getOrder_status().equals("Cancelled")) {
                            filterOrdersArrayList.add(item);
                        }
                    }
                }

                if (filterOrdersArrayList.size() > 0) {
                    orderBinding.emptyCart.setVisibility(View.GONE);
                } else {
                    orderBinding.emptyCart.setVisibility(View.VISIBLE);
                    orderBinding.textView.setText("No Orders Yet");
                }
                orderAdapter.setData(filterOrdersArrayList);
            }
        });


        try {
            // Header colors come from the shared app_colors JSON. A missing or null header keeps
            // the layout's own colors, and a missing key inside it raises JSONException, which is
            // only logged.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                orderBinding.orderHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                orderBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void closeMenu() {
        // Posts a close request on the bus only while the side menu is open.
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    private void initOrders() {

        // One-element arrays let the anonymous scroll listener update these counters, since locals
        // captured by an inner class must be effectively final.
        final int[] pastVisibleItems = new int[1];
        final int[] visibleItemCount = new int[1];
        final int[] totalItemCount = new int[1];

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        orderBinding.ordersRv.setLayoutManager(layoutManager);

        // The adapter starts with the filter list as it is now; later refreshes hand over new
        // lists through setData.
        orderAdapter = new OrderAdapter(getActivity(), filterOrdersArrayList, this);
        orderBinding.ordersRv.setAdapter(orderAdapter);

        orderBinding.ordersRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Marks that the user has started dragging the list.
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Checks only while scrolling down. With 5 rows on screen, the first at position
                // 15 and 20 items in all, 5 + 15 >= 20, so the next page is requested. The gate
                // closes first so that later scroll events do nothing until onResponse reopens it.
                if (dy > 0) {
                    visibleItemCount[0] = layoutManager.getChildCount();
                    totalItemCount[0] = layoutManager.getItemCount();
                    pastVisibleItems[0] = layoutManager.findFirstVisibleItemPosition();

                    if (Constants.loading && visibleItemCount[0] + pastVisibleItems[0] >= totalItemCount[0]) {
                        Constants.loading = false;

                        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                            // The spinner also marks a request in flight: a page is asked for only
                            // while it is hidden, and onResponse, onFailure or onHideProgress
                            // hides it again.
                            if (orderBinding.spinnerLoading.getVisibility() == View.GONE) {
                                orderBinding.spinnerLoading.setVisibility(View.VISIBLE);
                                orderPresenter.loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onOrderListener(OrderData orderData, int position) {

        // While the menu is open a tap only closes it. Otherwise the detail screen is added on top
        // of this one and put on the back stack, so Back returns here with this list still in
        // place.
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, new OrderDetailFragment(orderData))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onReorder(OrderData orderData, int position) {

    }

    @Override
    public void onRateReview(OrderData order, int position) {

        // Opens the rating dialog for the tapped order.
        showRateReviewDialog(order);
    }

    /**
     * Shows a bottom dialog with the order's id, price and item count. On submit the rating is
     * written to the matching order in the filtered list and the adapter is refreshed. Both copies
     * are shallow, so the shared list holds the same objects and sees the new rating too. Nothing
     * goes to the presenter or to local storage.
     */
    private void showRateReviewDialog(OrderData order) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rate_review_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView backIv = view.findViewById(R.id.backRateIv);
        EditText editText = view.findViewById(R.id.review_text);
        RatingBar ratingBar = view.findViewById(R.id.rb);
        TextView orderId = view.findViewById(R.id.orderIdLabelTv);
        TextView orderPrice = view.findViewById(R.id.orderPriceLabelTv);
        TextView itemCountTv = view.findViewById(R.id.itemCountTv);
        TextView submitRating = view.findViewById(R.id.submitRating);

        orderId.setText("Order ID: " + order.getOrder_id());
        orderPrice.setText(Constants.app_currency + " " + order.getOrder_price());

        String str = order.getOrder_items() + " Items";
        itemCountTv.setText(str);

        // Tints layers 1 and 2 of the bar's drawable with the accent color, leaving layer 0 as it
        // is.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getActivity(), R.color.second_primary_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getActivity(), R.color.second_primary_color), PorterDuff.Mode.SRC_ATOP);

        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> orderRating = String.valueOf(rating));


        backIv.setOnClickListener(v -> dialog.dismiss());

        submitRating.setOnClickListener(v -> {
            // Only the first order with a matching id gets the rating.
            for (OrderData item : filterOrdersArrayList) {
                if (item.getOrder_id().equals(order.getOrder_id())) {
                    item.setRating(orderRating);
                    break;
                }
            }
            orderAdapter.setData(filterOrdersArrayList);

            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: on a screen 1080 pixels wide, 1080 / 100 = 10, and 10 × 95
        // gives 950, a little under 95%.
        layoutParams.width = width / 100 * 95;
        layoutParams.gravity = Gravity.BOTTOM;

        // The animation style is set on the window attributes before they are applied below.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == orderBinding.getRoot()) {
            closeMenu();
        }
    }

    @Override
    public void showProgress() {

        showLoadingDialog();
    }

    @Override
    public void onResponse(ArrayList<OrderData> orderDataArrayList, boolean isLoadmore) {

        // A first page replaces the shared list and a load-more page is appended to it. Reopening
        // the gate here lets the next scroll to the end ask for another page.
        if (!isLoadmore) {
            Constants.orderDataArrayList = null;
        }
        Constants.getOrderDataArrayList().addAll(orderDataArrayList);
        Constants.loading = true;
        filterOrdersArrayList = new ArrayList<>();

        if (orderBinding.switch1.isChecked()) {
            filterOrdersArrayList = (ArrayList<OrderData>) Constants.getOrderDataArrayList().clone();
        } else {
            for (OrderData data : Constants.getOrderDataArrayList()) {
                if (!data.getOrder_status().equals("Cancelled")) {
                    filterOrdersArrayList.add(data);
                }
            }
        }

        // Filtering runs on the calling thread; only the view changes are posted to the UI thread.
        loadingDismiss();

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                orderBinding.spinnerLoading.setVisibility(View.GONE);

                if (Constants.getOrderDataArrayList().size() > 0) {
                    orderBinding.cancelOrderCl.setVisibility(View.VISIBLE);
                    orderBinding.emptyCart.setVisibility(View.GONE);

                    if (filterOrdersArrayList.size() > 0) {
                        orderBinding.emptyCart.setVisibility(View.GONE);
                    } else {
                        orderBinding.emptyCart.setVisibility(View.VISIBLE);
                        orderBinding.textView.setText("No Orders Yet");
                    }
                } else {
                    orderBinding.cancelOrderCl.setVisibility(View.GONE);
                    orderBinding.emptyCart.setVisibility(View.VISIBLE);
                    orderBinding.textView.setText("No Orders Yet");
                }
                // The RecyclerView is made visible whatever the count, undoing the GONE that the
                // guest paths can set.
                orderBinding.ordersRv.setVisibility(View.VISIBLE);

                orderAdapter.setData(filterOrdersArrayList);
                // Stops the pull-to-refresh animation that a swipe started.
                orderBinding.OrderSwipeRefresh.setRefreshing(false);
            });
        }
    }

    Dialog loadingDialog;

    @Override
    public void onHideProgress() {
        if (getActivity() != null) {
            // Hides only the bottom spinner; the loading dialog stays until loadingDismiss.
            getActivity().runOnUiThread(() -> orderBinding.spinnerLoading.setVisibility(View.GONE));
        }
    }

    @Override
    public void onFailure(String str) {

        if (getActivity() != null) {
            // Clears the spinner, the loading dialog and the refresh indicator, then shows the
            // message in an error dialog titled "Error".
            getActivity().runOnUiThread(() -> {

                orderBinding.spinnerLoading.setVisibility(View.GONE);
                loadingDismiss();
                errorDialog("Error", str);

                orderBinding.OrderSwipeRefresh.setRefreshing(false);
            });
        }
    }

    private void showLoadingDialog() {
        // Each call builds a new dialog and points loadingDialog at it. The user cannot cancel it,
        // so it stays until loadingDismiss.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // Does nothing when no dialog exists yet or the latest one is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void errorDialog(String textview1, String textview2) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView txt_1 = view.findViewById(R.id.textView);
        txt_1.setText(textview1);

        TextView txt_2 = view.findViewById(R.id.textView2);
        txt_2.setText(textview2);

        TextView okBtn = view.findViewById(R.id.yes_btn);
        okBtn.setText("OK");
        okBtn.setOnClickListener(v -> dialog.dismiss());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division first: 1080 / 100 = 10, and 10 × 85 gives 850 pixels.
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
