/*
 * Shows the shared cart list held in Constants, lets the user change quantities, swipe or confirm
 * deletions, and starts checkout. Every change to the list goes through setNetPayable for totals.
 * The list is then saved as JSON through UserHelper, either directly or when this fragment
 * receives its own Event.CartUpdate posted on GlobalBus. Checkout runs in order: a local check for
 * items marked Unavailable, then CartPresenter.stockCheck behind a non-cancelable loading dialog,
 * then the presenter's onResponse callback. That callback either reports sold-out or repriced
 * items or, once the minimum order amount is met, opens InformationFragment. Colors come from
 * Constants.app_colors when its sections are present.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Billing.BillingAdapter;
import com.ixlero.thewestral.UI.Dashboard.Cart.Information.InformationFragment;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentCartBinding;
import com.ixlero.thewestral.views_customwidgets.SwipeToDeleteCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class CartFragment extends Fragment implements View.OnClickListener, CartAdapter.CartListener,
        BillingAdapter.BillingInterface, CartMvpView {

    /**
     * Created in onCreateView; every method here reads views through it, so none of them may run
     * before onCreateView.
     */
    FragmentCartBinding cartBinding;
    /**
     * Rebuilt by each initCartAdapter call; setData on it refreshes the rows after presenter
     * responses and swipes.
     */
    CartAdapter cartAdapter;
    /**
     * Set by showLoadingDialog and closed only through loadingDismiss, because the dialog is
     * non-cancelable.
     */
    Dialog loadingDialog;
    CartPresenter cartPresenter;

    ArrayList<String> otherCityTags = new ArrayList<>();
    /**
     * Subtotal from the last setNetPayable run, taken before any billing discount or delivery row;
     * onResponse compares it with the minimum order amount.
     */
    float checkOrderAmount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cartBinding = FragmentCartBinding.inflate(inflater, container, false);
        // The presenter receives this fragment as its CartMvpView and answers through onResponse,
        // onHideProgress and onFailure.
        cartPresenter = new CartPresenter(this);

        // initViews also builds the adapter and totals, so the cart is drawn as soon as the view
        // exists.
        initViews();

        otherCityTags.add("other city");
        otherCityTags.add("Other City");
        otherCityTags.add("other City");
        otherCityTags.add("Other city");
        otherCityTags.add("other cities");
        otherCityTags.add("other Cities");
        otherCityTags.add("Other cities");
        otherCityTags.add("Other Cities");
        otherCityTags.add("othercities");
        otherCityTags.add("OtherCities");

        return cartBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the fragment returns to the foreground, so the isRegistered
        // check keeps the subscriber from being registered twice, which EventBus rejects with an
        // exception.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, while the binding still exists, stops bus events from reaching the
        // subscriber after its views are destroyed.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Receives every CartUpdate, including the ones this fragment posts itself after swipes and
     * confirmed deletions; that self-delivery is what saves those changes and redraws the empty or
     * filled layout.
     */
    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        // A "location_check" message clears the status of every cart item, so an earlier
        // "Unavailable" mark no longer blocks checkout in onClick.
        if (cartUpdate.getMessage().equals("location_check")) {
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (Constants.cityTag == null) {
                    Constants.cityTag = "";
                }
                cartData.setStatus("");
            }
        }
        // Saving before redrawing keeps the stored cart equal to the list being shown.
        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
        initViews();
        initCartAdapter();
        initBilling();
        setNetPayable();
    }

    /**
     * Wires clicks, switches between the empty-cart layout and the list layout based on the size
     * of the shared cart list, rebuilds the adapter and totals, then applies theme colors.
     */
    private void initViews() {

        cartBinding.getRoot().setOnClickListener(this);
        cartBinding.deleteIv.setOnClickListener(this);
        cartBinding.cartRv.setOnClickListener(this);
        cartBinding.reviewPaymentBtn.setOnClickListener(this);
        cartBinding.emptyCart.setOnClickListener(this);
        cartBinding.cartRv.setOnClickListener(this);
        // Returning false lets the touch continue to the RecyclerView so scrolling and swiping
        // still work; the listener only closes the side menu first.
        cartBinding.cartRv.setOnTouchListener((v, event) -> {
            closeMenu();
            return false;
        });

        // An empty list hides the list, totals, delete icon and checkout button and shows only the
        // empty-cart view; a non-empty list reverses exactly those visibilities.
        if (Constants.getCartDataArrayList().size() <= 0) {
            emptyCart();
        } else {
            cartBinding.deleteIv.setVisibility(View.VISIBLE);
            cartBinding.netPayableTv.setVisibility(View.VISIBLE);
            cartBinding.cartRv.setVisibility(View.VISIBLE);
            cartBinding.reviewPaymentBtn.setVisibility(View.VISIBLE);
            cartBinding.divider4.setVisibility(View.VISIBLE);
            cartBinding.totalLabelTv.setVisibility(View.VISIBLE);
            cartBinding.itemCountTv.setVisibility(View.VISIBLE);
            cartBinding.emptyCart.setVisibility(View.GONE);
        }

        initCartAdapter();
        initBilling();
        setNetPayable();

        // A missing color key throws JSONException, which aborts the rest of this block, so a bad
        // "header" section also leaves the "cart" colors unapplied. Color strings must be valid
        // for Color.parseColor, which throws IllegalArgumentException otherwise, and only
        // JSONException is caught here.
        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                cartBinding.cartHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                cartBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                // A header_margin greater than zero adds a fixed top margin to the list below the
                // header.
                if (Constants.header_margin > 0) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cartBinding.cartRv.getLayoutParams();
                    params.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    cartBinding.cartRv.setLayoutParams(params);
                }
            }
            if (Constants.app_colors.has("cart") && !Constants.app_colors.isNull("cart")) {
                cartBinding.totalLabelTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("net_total_text")));
                cartBinding.itemCountTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("item_count_text")));
                cartBinding.netPayableTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("payable_text")));
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("add_to_cart_background")));
                // Rounded background for the checkout button; when the "cart" section is absent,
                // the layout's own colors stay.
                gd.setCornerRadius((float) getResources().getDimensionPixelSize(R.dimen._25sdp));
                cartBinding.reviewPaymentBtn.setBackground(gd);
                cartBinding.reviewPaymentBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("add_to_cart_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a fresh vertical layout manager and an adapter over
     * Constants.getCartDataArrayList() with Constants.cartDesign, plus swipe-to-delete handling.
     */
    private void initCartAdapter() {
        cartBinding.cartRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        cartAdapter = new CartAdapter(getActivity(), Constants.cartDesign, Constants.getCartDataArrayList(), this);
        cartBinding.cartRv.setAdapter(cartAdapter);

        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The adapter position indexes the shared list directly, because the adapter was
                // built over that same list.
                final int position = viewHolder.getAdapterPosition();
                // The last remaining item is not removed by swiping
                if (Constants.getCartDataArrayList().size() > 1) {
                    Constants.getCartDataArrayList().remove(position);
                    cartAdapter.setData(Constants.getCartDataArrayList());
                    setNetPayable();
                    // The empty message is not "location_check", so when this event returns to
                    // getMessage it only saves the list and redraws.
                    Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                    GlobalBus.getBus().post(cartUpdate);
                } else {
                    cartAdapter.notifyItemChanged(position);
                }
            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(cartBinding.cartRv);
    }

    /**
     * Dispatches by comparing the clicked view with the bound views; root, list and empty-cart
     * taps only close the side menu.
     */
    @Override
    public void onClick(View view) {
        if (view == cartBinding.getRoot()) {
            closeMenu();
        } else if (view == cartBinding.deleteIv) {
            deleteCartItems(null);
        } else if (view == cartBinding.reviewPaymentBtn) {
            // While the side menu is open, a checkout tap only asks for the menu to close and
            // starts nothing.
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                // Items marked "Unavailable" for the current city block checkout before any
                // network call; getStatus must not return null here.
                boolean isAvailable = true;
                for (CartData data : Constants.getCartDataArrayList()) {
                    if (data.getStatus().equals("Unavailable")) {
                        isAvailable = false;
                        break;
                    }
                }
                if (isAvailable) {
                    // The loading dialog stays up until the presenter calls onHideProgress or
                    // onFailure.
                    showLoadingDialog();
                    cartPresenter.stockCheck(Constants.getCartDataArrayList());
                } else {
                    errorDialog("Unavailable", "Some of products in the cart are not available in " + Constants.cityTag + ". Please remove those products to proceed for checkout. Thank you");
                }
            }
        } else if (view == cartBinding.cartRv) {
            closeMenu();
        } else if (view == cartBinding.emptyCart) {
            closeMenu();
        }
    }

    /**
     * Posts CloseMenu on the bus only when the sliding menu is open, so taps with the menu closed
     * do nothing.
     */
    private void closeMenu() {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    /**
     * A null cartData means remove everything, and a non-null one removes that single item;
     * nothing changes until YES is tapped.
     */
    private void deleteCartItems(CartData cartData) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view.findViewById(R.id.textView);
        TextView messageTv = view.findViewById(R.id.textView2);
        if (cartData == null) {
            messageTv.setText("Are you sure to remove all products to cart?");
            titleTv.setText("Empty Cart");
        } else {
            messageTv.setText("Are you sure to remove this product to cart?");
            titleTv.setText("Delete Product");
        }

        TextView yesBtn = view.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");

        TextView noBtn = view.findViewById(R.id.no_btn);
        noBtn.setText("NO");
        // Default button look, replaced below when app_colors has a "general" section.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
        gd.setCornerRadius((float) getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(gd);

        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(getResources().getColor(R.color.dark_grey));
        gd1.setCornerRadius((float) getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(gd1);
        noBtn.setTextColor(getActivity().getResources().getColor(R.color.second_primary_color));

        // Both buttons take the same "general" background and text colors. A missing key throws
        // JSONException, which leaves the defaults in place, or leaves the backgrounds themed and
        // the text default when only "button_text" is missing.
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable gd2 = new GradientDrawable();
                gd2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gd2.setCornerRadius((float) getResources().getDimensionPixelSize(R.dimen._25sdp));
                yesBtn.setBackground(gd2);

                GradientDrawable gd3 = new GradientDrawable();
                gd3.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gd3.setCornerRadius((float) getResources().getDimensionPixelSize(R.dimen._25sdp));
                noBtn.setBackground(gd3);

                yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                noBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        yesBtn.setOnClickListener(v -> {
            // remove(Object) drops the first element equal to cartData; clearing the list instead
            // also shows the empty layout at once.
            if (cartData != null) {
                Constants.getCartDataArrayList().remove(cartData);
            } else {
                Constants.getCartDataArrayList().clear();
                emptyCart();
            }

            // Rebuilding the adapter redraws the list. The posted CartUpdate returns to
            // getMessage, which saves the list and shows the empty layout if the last item was
            // removed.
            initCartAdapter();
            setNetPayable();
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });

        noBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The width is 85 percent of the screen, computed with integer math: for 1080 px, 1080 /
        // 100 is 10, times 85 gives 850 px.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Only toggles visibility; it does not touch the cart list.
     */
    private void emptyCart() {
        cartBinding.deleteIv.setVisibility(View.GONE);
        cartBinding.netPayableTv.setVisibility(View.GONE);
        cartBinding.cartRv.setVisibility(View.GONE);
        cartBinding.reviewPaymentBtn.setVisibility(View.GONE);
        cartBinding.itemCountTv.setVisibility(View.GONE);
        cartBinding.totalLabelTv.setVisibility(View.GONE);
        cartBinding.divider4.setVisibility(View.GONE);
        cartBinding.emptyCart.setVisibility(View.VISIBLE);
    }

    /**
     * With the menu open a tap only closes it. Otherwise the cart row is copied into a new
     * ProductData and shown in a product detail screen stacked inside this fragment.
     */
    @Override
    public void onItemClick(CartData cartData, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            ProductData productData = new ProductData();
            productData.setIndex(position);
            productData.setOriginal_id(cartData.getOriginal_id());
            productData.setProduct_id(cartData.getProduct_id());
            productData.setProduct_name(cartData.getProduct_name());
            productData.setProduct_desc(cartData.getProduct_desc());
            productData.setProduct_image(cartData.getProduct_image());
            productData.setImage(cartData.getImage());
            productData.setRating(cartData.getRating());
            productData.setProductType(cartData.getProductType());
            productData.setVendor(cartData.getVendor());
            // A sold item is always passed on as not for sale, whatever its stored availability
            // value.
            if (cartData.isSold())
                productData.setAvailableForSale("false");
            else
                productData.setAvailableForSale(cartData.getAvailableForSale());
            productData.setNewProduct(cartData.isNewProduct());
            productData.setVariantAvailable(cartData.isVariantAvailable());
            productData.setRating(cartData.getRating());
            productData.setProductQuantity(String.valueOf(cartData.getProductQuantity()));
            productData.setDiscount(cartData.isDiscount());
            productData.setDiscountPrice(cartData.getDiscountPrice());
            productData.setOriginalPrice(cartData.getOriginalPrice());
            productData.setSelectVariant(cartData.getSelectVariant());
            // The detail price is the discounted price when the item is flagged discounted, else
            // the original price, turned into a string by concatenation with "".
            if (cartData.isDiscount()) {
                productData.setProductPrice("" + cartData.getDiscountPrice());
            } else {
                productData.setProductPrice("" + cartData.getOriginalPrice());
            }
            productData.setImageDataArrayList(cartData.getImageDataArrayList());
            productData.setVideoDataArrayList(cartData.getVideoDataArrayList());
            productData.setTagDataArrayList(cartData.getTagDataArrayList());
            productData.setVariantDataArrayList(cartData.getVariantDataArrayList());
            productData.setOptionHeaderArrayList(cartData.getOptionHeaderArrayList());
            productData.setOriginalCollectionsList(cartData.getOriginalCollectionsList());
            productData.setCollectionsArrayList(cartData.getCollectionsArrayList());


            // Added to the child manager inside cartFrame with back-stack name "cart", so Back
            // pops the detail and returns to the cart underneath.
            getChildFragmentManager()
                    .beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.cartFrame, new ProductDetailFragment(true, productData, true, ""))
                    .addToBackStack("cart")
                    .commit();
        }
    }

    /**
     * Recomputes totals from the current quantities and saves the list; nothing here changes a
     * quantity.
     */
    @Override
    public void onCartPlus(CartData cartData, int position) {
        setNetPayable();
        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
        DashboardActivity.showToastView();
    }

    /**
     * A true view flag sends the item to the delete confirmation instead of updating totals; false
     * behaves like onCartPlus.
     */
    @Override
    public void onCartMinus(CartData cartData, int position, boolean view) {
        if (view)
            deleteCartItems(cartData);
        else {
            setNetPayable();
            UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
            DashboardActivity.showToastView();
        }
    }

    private void notifyProducts() {
        new Handler().postDelayed(() -> {
            String screenName = "";

            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();

                    if (childFragmentManager.findFragmentByTag("SubDetail") != null && !childFragmentManager.isDestroyed()) {
                        screenName = "SubDetail";
                    }
                    if (childFragmentManager.findFragmentByTag("Product") != null && !childFragmentManager.isDestroyed()) {
                        screenName = "Product";
                    }
                    if (childFragmentManager.findFragmentByTag("CategorySearch") != null && !childFragmentManager.isDestroyed()) {
                        screenName = "CategorySearch";
                    }
                }
            }

            if (screenName.isEmpty())
                screenName = "Home";

            Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate(screenName);
            GlobalBus.getBus().post(homeTableUpdate);
        }, 50L);
    }

    private void initBilling() {
    }

    @Override
    public void onBillingItem(BillingData billingData, int position) {
        closeMenu();
    }

    /**
     * Sums price times quantity over the shared list: prices "100" ×2 and "50" ×1 give subtotal
     * 250 and "(3 items)". Every getProductPrice must parse as a float, or parseFloat throws
     * NumberFormatException.
     */
    private void setNetPayable() {
        float subTotal = 0, netPayable = 0;
        int productCount = 0;
        for (CartData cartData : Constants.getCartDataArrayList()) {
            productCount = productCount + cartData.getProductQuantity();
            subTotal = subTotal + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
        }
        netPayable = subTotal;
        // checkOrderAmount and the on-screen total are both taken here, before the billing rows
        // adjust netPayable, so neither includes discounts or delivery.
        checkOrderAmount = netPayable;
        // "%,.2f" uses the default locale's grouping: 1234.5 shows as "1,234.50" in an English
        // locale.
        cartBinding.netPayableTv.setText(Constants.app_currency + " " + String.format("%,.2f", netPayable));
        cartBinding.itemCountTv.setText("(" + productCount + " items)");

        // Billing rows adjust a running total in list order, so a "netPayable" row only reflects
        // the discount and delivery rows before it.
        for (BillingData billingData : Constants.getBillingDataArrayList()) {
            if (billingData.getBilling_type().equals("subTotal")) {
                billingData.setBilling_label(String.format("%.02f", subTotal));
            }
            if (billingData.getBilling_type().equals("discount")) {
                // Fixed and shipping discounts subtract billing_value as is. Percentage discounts
                // take value percent of the running total when all_product_prices is "all", or of
                // the given amount otherwise: with 250 and value 10, the discount is 25 and
                // netPayable becomes 225.
                switch (billingData.getDiscount_type()) {
                    case "fixed_amount":
                    case "shipping_line":
                        netPayable = netPayable - Float.parseFloat(billingData.getBilling_value());
                        break;
                    case "percentage":
                        float discount = 0;
                        float value = Float.parseFloat(billingData.getBilling_value());
                        if (billingData.getAll_product_prices().equals("all")) {
                            discount = (netPayable / 100) * value;
                        } else {
                            float all_product_prices = Float.parseFloat(billingData.getAll_product_prices());
                            discount = (all_product_prices / 100) * value;
                        }
                        billingData.setBilling_label(String.format("%.02f", discount));
                        netPayable = netPayable - discount;
                        break;
                }
            }
            // Delivery adds its value and shows it with two decimals, so "40" gives the label
            // "40.00".
            if (billingData.getBilling_type().equals("delivery")) {
                netPayable = netPayable + Float.parseFloat(billingData.getBilling_value());
                billingData.setBilling_label(String.format("%.02f", Float.parseFloat(billingData.getBilling_value())));
            }
            if (billingData.getBilling_type().equals("netPayable")) {
                billingData.setBilling_label(String.format("%.02f", netPayable));
            }
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so callers
     * never fail because of it; only the OK button closes it.
     */
    private void errorDialog(String title, String message) {
        try {
            Dialog dialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView scratch_title = view.findViewById(R.id.textView);
            scratch_title.setText(title);

            TextView scratch_message = view.findViewById(R.id.textView2);
            scratch_message.setText(message);

            TextView yesBtn = view.findViewById(R.id.yes_btn);
            yesBtn.setText("OK");
            yesBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Without a "general" section the button keeps the look from the layout.
            try {
                if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                    GradientDrawable gd2 = new GradientDrawable();
                    gd2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    gd2.setCornerRadius((float) getResources().getDimensionPixelSize(R.dimen._25sdp));
                    yesBtn.setBackground(gd2);
                    yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = width / 100 * 85;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A false value means sold-out items, and a true checkPrice means changed prices; only a true
     * value with a false checkPrice lets checkout go on. The work is posted to the UI thread and
     * skipped when the fragment has no activity.
     */
    @Override
    public void onResponse(boolean value, boolean checkPrice) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (!value) {
                    errorDialog("Items Sold Out", "Some of products in the cart are not available for sale. Please remove those products to proceed for checkout. Thank you");
                    // setData redraws the rows so they show the current state of the shared list.
                    cartAdapter.setData(Constants.getCartDataArrayList());
                } else {
                    if (checkPrice) {
                        errorDialog("Items Price Changed", "Prices of some of the products in the cart have changed. Kindly recheck the prices and proceed to checkout. Thank you");
                        cartAdapter.setData(Constants.getCartDataArrayList());
                        // Prices may have changed, so totals are recomputed and the updated list
                        // is saved.
                        setNetPayable();
                        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                    } else {


                        // The minimum is 0 when the key is missing or null, since isNull is true
                        // for both, and any non-negative subtotal passes it.
                        float order_amount = 0;
                        String order_message = "You have not reached the minimum order amount.";
                        try {
                            // A value that is not numeric makes parseFloat throw
                            // NumberFormatException, which this catch does not handle.
                            if (!Constants.app_json.isNull("minimum_order_amount"))
                                order_amount = Float.parseFloat(Constants.app_json.getString("minimum_order_amount"));
                            if (!Constants.app_json.isNull("minimum_order_message"))
                                order_message = Constants.app_json.getString("minimum_order_message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Compares against the subtotal from the last setNetPayable: a subtotal of
                        // 180 with a minimum of 200 shows the order message instead of opening the
                        // next screen.
                        if (checkOrderAmount >= order_amount) {
                            // InformationFragment is added to the activity's dashboardframe with a
                            // back-stack entry, so Back returns to the cart.
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                                    .add(R.id.dashboardframe, new InformationFragment())
                                    .addToBackStack(null)
                                    .commit();
                        } else {
                            errorDialog("Error", order_message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called by the presenter when the stock check ends, to close the loading dialog.
     */
    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * Also closes the loading dialog, which is non-cancelable and would otherwise stay on screen.
     */
    @Override
    public void onFailure() {
        loadingDismiss();
        errorDialog("Error", getString(R.string.error_msg));
    }

    /**
     * Non-cancelable and wrap-sized in the screen center, so it only closes through
     * loadingDismiss.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
