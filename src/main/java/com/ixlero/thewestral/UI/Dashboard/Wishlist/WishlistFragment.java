/*
 * Shows the user's saved wishlist in a vertical list, and lets a tapped item open its detail
 * screen or go straight into the shared cart. The list is stored as a JSON string through
 * UserHelper and decoded with Gson into Constants.favouriteDataArrayList. initViews reloads it and
 * sets the empty state and header colours, then initWishList builds the adapter and
 * swipe-to-delete handler; both run when the view is created and again on each WishListUpdate
 * event, received only between onResume and onPause. While the sliding menu is open, every tap
 * only posts CloseMenu instead of acting.
 */
package com.ixlero.thewestral.UI.Dashboard.Wishlist;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentWishlistBinding;
import com.ixlero.thewestral.views_customwidgets.CircleAnimationUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class WishlistFragment extends Fragment implements WishListAdapter.WishListListener, View.OnClickListener {
    /**
     * Set in onCreateView; every other method reads it unguarded, so none of them may run before
     * the view is created.
     */
    FragmentWishlistBinding wishlistBinding;
    /**
     * Replaced on every initWishList call; the swipe handler reads this field, so it always pushes
     * data to the newest adapter.
     */
    WishListAdapter wishListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        wishlistBinding = FragmentWishlistBinding.inflate(inflater, container, false);
        // initViews must run first, because initWishList hands the adapter
        // Constants.getFavouriteDataArrayList() and that list should already be reloaded from
        // storage.
        initViews();
        initWishList();
        return wishlistBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing only while resumed means WishListUpdate events posted while the fragment is
        // paused are not delivered here, and nothing reloads the list on resume.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Subscribe
    public void getMessage(Event.WishListUpdate wishListUpdate) {
        initViews();
        initWishList();
    }

    private void initViews() {
        // The in-memory list is replaced only when the stored string has content; otherwise
        // whatever Constants already holds is shown.
        if (UserHelper.getWishListStr().length() > 0) {
            // Each reload assigns a new list object, so anything still holding the previous list
            // reference no longer sees later changes.
            Constants.favouriteDataArrayList = null;
            Constants.favouriteDataArrayList = new Gson().
                    fromJson(UserHelper.getWishListStr(),
                            new TypeToken<ArrayList<ProductData>>() {
                            }.getType());
        }
        wishlistBinding.getRoot().setOnClickListener(this);
        wishlistBinding.emptyWishList.setOnClickListener(this);
        // Returning false leaves the event to the RecyclerView, so scrolling and item taps still
        // work after the menu is asked to close.
        wishlistBinding.favouriteRv.setOnTouchListener((view, motionEvent) -> {
            closeMenu();
            return false;
        });
        // Chooses between the empty-state view and the list, so exactly one of them is visible.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            wishlistBinding.emptyWishList.setVisibility(View.GONE);
            wishlistBinding.favouriteRv.setVisibility(View.VISIBLE);
        } else {
            wishlistBinding.emptyWishList.setVisibility(View.VISIBLE);
            wishlistBinding.favouriteRv.setVisibility(View.GONE);
        }
        try {
            // Header colours are applied only when app_colors has a non-null "header" object with
            // colour strings.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                wishlistBinding.favouriteHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                wishlistBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                // A positive header_margin pushes the list down by the _12sdp dimension;
                // getActivity() must be attached here.
                if (Constants.header_margin>0) {
                    ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) wishlistBinding.favouriteRv.getLayoutParams();
                    cl.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    wishlistBinding.favouriteRv.setLayoutParams(cl);
                }

            }
        } catch (JSONException e) {
            // A missing colour key stops the styling at that point. For example, if
            // background_color is absent, the text colour is never set.
            e.printStackTrace();
        }
    }

    private void initWishList() {
        // Vertical and not reversed, so the first saved product is drawn at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        wishlistBinding.favouriteRv.setLayoutManager(linearLayoutManager);
        wishListAdapter = new WishListAdapter(getActivity(),
                Constants.getFavouriteDataArrayList(), this);
        wishlistBinding.favouriteRv.setAdapter(wishListAdapter);
        // Only onSwiped is supplied here; the allowed swipe directions come from
        // WishListSwipeToDelete.
        WishListSwipeToDelete wishListSwipeToDelete=new WishListSwipeToDelete(getActivity()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Order matters: remove the item from the shared list, persist it as JSON, refresh
                // the adapter, then initViews re-decodes the saved string. With three items and
                // position 1 swiped, two are saved and reloaded, and removing the last item shows
                // the empty view.
                int position = viewHolder.getAdapterPosition();
                Constants.getFavouriteDataArrayList().remove(position);
                UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
                wishListAdapter.setData(Constants.getFavouriteDataArrayList());
                initViews();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(wishListSwipeToDelete);
        itemTouchHelper.attachToRecyclerView(wishlistBinding.favouriteRv);
    }

    @Override
    public void onWishListParent(ProductData productData, View view) {
        // With the menu open, a tap on the row only closes the menu and opens nothing.
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // add keeps the wishlist under the detail screen, and the back stack entry lets Back
            // return to it.
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.wishListFrame, new ProductDetailFragment(true, productData, false, "")).addToBackStack("wishList").commit();
        }

    }

    @Override
    public void onWishListItem(ProductData productData, View view) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // Only a product with exactly one variant titled "Default Title" goes straight to the
            // cart, because it has no options to choose. Products with zero or several variants,
            // or another title, open the detail screen instead.
            if (productData.getVariantDataArrayList().size() == 1) {
                VariantData cartVariantDataSelected = productData.getVariantDataArrayList().get(0);
                if (cartVariantDataSelected.getTitle().equals("Default Title")) {
                    cartAnimation(view, productData, cartVariantDataSelected);
                } else {
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.wishListFrame, new ProductDetailFragment(true, productData, false, "")).addToBackStack(null).commit();
                }
            } else {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.wishListFrame, new ProductDetailFragment(true, productData, false, "")).addToBackStack(null).commit();
            }
        }
    }

    /**
     * Scans the cart for the same product_id and has three outcomes: add a new entry after an
     * animation, show an error when stock is used up, or raise the existing entry's quantity by
     * one.
     */
    private void cartAnimation(View view, ProductData productData, VariantData cartVariantDataSelected) {
        boolean productExist = false;
        boolean quantityFull = false;
        // Ends up as the index of the matching cart entry, because the break leaves the loop
        // before the increment.
        int dataIndex = 0;
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {

                // These product fields are overwritten even when the quantity turns out to be
                // full.
                cartData.setOriginal_id(productData.getOriginal_id());
                cartData.setProduct_id(productData.getProduct_id());
                cartData.setProduct_name(productData.getProduct_name());
                cartData.setProduct_desc(productData.getProduct_desc());
                cartData.setProduct_image(productData.getProduct_image());
                int qty = cartData.getProductQuantity() + 1;
                // Stock is read from the entry's current selected variant, and Integer.parseInt
                // throws if it isn't an integer string. Example: quantity 3 with "3" available
                // gives qty 4 > 3, so the add is refused.
                int totalQty = Integer.parseInt(cartData.getSelectVariant().getQuantityAvailable());
                if (qty > totalQty) {
                    // Already in the cart, but no more stock to add
                    productExist = true;
                    quantityFull = true;
                } else {
                    cartData.setProductQuantity(qty);
                    cartData.setRating(productData.getRating());
                    cartData.setProductType(productData.getProductType());
                    cartData.setVendor(productData.getVendor());
                    cartData.setAvailableForSale(productData.getAvailableForSale());
                    cartData.setDiscount(productData.isDiscount());
                    cartData.setNewProduct(productData.isNewProduct());
                    cartData.setVariantAvailable(productData.isVariantAvailable());
                    cartData.setDiscountPrice(productData.getDiscountPrice());
                    // The unit price is the smaller of compare-at price and price. For example,
                    // "80.0" and "100.0" store 80.0 as both product and total price.
                    // Float.parseFloat throws on a non-numeric string.
                    float comparePrice = Float.parseFloat(cartVariantDataSelected.getCompareAtPrice());
                    float price = Float.parseFloat(cartVariantDataSelected.getPrice());
                    if (comparePrice < price) {
                        cartData.setProductPrice("" + comparePrice);
                        cartData.setTotalPrice(comparePrice);
                    } else {
                        cartData.setProductPrice("" + price);
                        cartData.setTotalPrice(price);
                    }
                    cartData.setOriginalPrice(productData.getOriginalPrice());
                    cartData.setSelectVariant(cartVariantDataSelected);
                    cartData.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                    cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData.setCollectionsArrayList(productData.getCollectionsArrayList());
                    // Option headers and their options are rebuilt field by field as new objects,
                    // so the cart entry's selections are not the same objects as productData's.
                    cartData.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader header : productData.getOptionHeaderArrayList()) {
                        OptionHeader optionHeader = new OptionHeader();
                        optionHeader.setHeader_id(header.getHeader_id());
                        optionHeader.setHeaderName(header.getHeaderName());
                        optionHeader.setLastSelection(header.getLastSelection());
                        ArrayList<OptionData> dataArrayList = new ArrayList<>();
                        for (OptionData optionData : header.getOptionDataArrayList()) {
                            OptionData data = new OptionData();
                            data.setId(optionData.getId());
                            data.setName(optionData.getName());
                            data.setHeader_name(optionData.getHeader_name());
                            data.setSelected(optionData.isSelected());
                            data.setAvailable(optionData.isAvailable());
                            dataArrayList.add(data);
                        }
                        optionHeader.optionDataArrayList = dataArrayList;
                        cartData.optionHeaderArrayList.add(optionHeader);
                    }
                    // Writes the updated entry back at the position where it was found.
                    Constants.getCartDataArrayList().set(dataIndex, cartData);
                    productExist = true;
                }
                break;
            }
            dataIndex++;
        }
        // A new product flies from the tapped view to wishlistBinding.view over 500 ms. The cart
        // entry is added only in onAnimationEnd, so the cart list changes after the animation and
        // not at the tap.
        if (!productExist) {
            new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(view).setMoveDuration(500).setDestView(wishlistBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Built the same way as the update branch, but with quantity starting at 1.
                    CartData cartData = new CartData();
                    cartData.setOriginal_id(productData.getOriginal_id());
                    cartData.setProduct_id(productData.getProduct_id());
                    cartData.setProduct_name(productData.getProduct_name());
                    cartData.setProduct_desc(productData.getProduct_desc());
                    cartData.setProduct_image(productData.getProduct_image());
                    cartData.setProductQuantity(1);
                    cartData.setRating(productData.getRating());
                    cartData.setProductType(productData.getProductType());
                    cartData.setVendor(productData.getVendor());
                    cartData.setAvailableForSale(productData.getAvailableForSale());
                    cartData.setDiscount(productData.isDiscount());
                    cartData.setNewProduct(productData.isNewProduct());
                    cartData.setVariantAvailable(productData.isVariantAvailable());
                    cartData.setDiscountPrice(productData.getDiscountPrice());
                    float comparePrice = Float.parseFloat(cartVariantDataSelected.getCompareAtPrice());
                    float price = Float.parseFloat(cartVariantDataSelected.getPrice());
                    if (comparePrice < price) {
                        cartData.setProductPrice("" + comparePrice);
                        cartData.setTotalPrice(comparePrice);
                    } else {
                        cartData.setProductPrice("" + price);
                        cartData.setTotalPrice(price);
                    }
                    cartData.setOriginalPrice(productData.getOriginalPrice());
                    cartData.setSelectVariant(cartVariantDataSelected);
                    cartData.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                    cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData.setCollectionsArrayList(productData.getCollectionsArrayList());
                    cartData.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader header : productData.getOptionHeaderArrayList()) {
                        OptionHeader optionHeader = new OptionHeader();
                        optionHeader.setHeader_id(header.getHeader_id());
                        optionHeader.setHeaderName(header.getHeaderName());
                        optionHeader.setLastSelection(header.getLastSelection());
                        ArrayList<OptionData> dataArrayList = new ArrayList<>();
                        for (OptionData optionData : header.getOptionDataArrayList()) {
                            OptionData data = new OptionData();
                            data.setId(optionData.getId());
                            data.setName(optionData.getName());
                            data.setHeader_name(optionData.getHeader_name());
                            data.setSelected(optionData.isSelected());
                            data.setAvailable(optionData.isAvailable());
                            dataArrayList.add(data);
                        }
                        optionHeader.optionDataArrayList = dataArrayList;
                        cartData.optionHeaderArrayList.add(optionHeader);
                    }
                    Constants.getCartDataArrayList().add(cartData);
                    // Lets other subscribers refresh their cart display now that the list has
                    // grown.
                    Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                    GlobalBus.getBus().post(cartUpdate);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).startAnimation();
        } else if (quantityFull) {
            // No CartUpdate is posted here, because the quantity did not change.
            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
        } else {
            // The existing entry was raised by one, so only a toast and a cart refresh are needed.
            DashboardActivity.showToastView();
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
        }
    }

    @Override
    public void onClick(View view) {
        // The root, the empty-state view and the list all respond the same way, by closing the
        // menu if it is open.
        if (view == wishlistBinding.getRoot()) {
            closeMenu();
        } else if (view == wishlistBinding.emptyWishList) {
            closeMenu();
        } else if (view == wishlistBinding.favouriteRv) {
            closeMenu();
        }
    }

    private void closeMenu() {
        // Posts only when the menu is open, so taps with a closed menu send no event.
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    private void errorDialog(String header, String message) {
        // A plain Dialog with the error_content_layout view as its content; the empty
        // BitmapDrawable replaces the window's default background.
        final Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView headerTv = (TextView) view.findViewById(R.id.textView);
        TextView messageTv = (TextView) view.findViewById(R.id.textView2);
        headerTv.setText(header);
        messageTv.setText(message);
        TextView okbtn = (TextView) view.findViewById(R.id.yes_btn);
        okbtn.setText("OK");
        // OK only dismisses the dialog and changes nothing else.
        okbtn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens first, so the width is rounded down to whole hundredths: 1080
        // px gives 10 * 85 = 850, not 918.
        lp.width = (width / 100) * 85;
        // Centred horizontally, while the height wraps the content.
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
}
