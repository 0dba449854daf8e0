/*
 * Builds a scrollable sub-collection page from one category's JSON page settings and routes taps
 * on its rows to product lists, product detail and the cart. initViews walks the "blocks" array
 * once and turns each block into a SliderHeader row. Each row's header id is the block's index,
 * and its type number picks the adapter's layout. Product blocks instead enqueue a storefront
 * GraphQL query and join the list later on the UI thread, after which the whole list is re-sorted
 * by header id. The adapter, this fragment's click callbacks and the event-bus handlers all share
 * collectionDataArrayList, while navigation hands its data to the next screen through the static
 * Constants.sliderHeader. A map dialog and the location helpers write the picked coordinates into
 * Constants fields before a product is added to the cart.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.Storefront.Collection;
import com.shopify.buy3.Storefront.CollectionQuery;
import com.shopify.buy3.Storefront.MoneyV2Query;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.graphql.support.ID;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.FragmentSubCollectionBinding;
import com.ixlero.thewestral.views_customwidgets.CircleAnimationUtil;
import com.ixlero.thewestral.views_customwidgets.SingleShotLocationProvider;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's ProductListener and SlideHeaderInterface, the back arrow's click listener
 * and the map dialog's OnMapReadyCallback. The host activity must implement DrawerLocker, which
 * onAttach enforces.
 */
public class SubCollectionFragment extends Fragment implements View.OnClickListener, ProductListener, OnMapReadyCallback, SlideHeaderInterface {

    /**
     * Host activity, cast in onAttach. onDestroyView unlocks the drawer through it and the
     * UnlockDrawer handler locks it.
     */
    DrawerLocker drawerLocker;
    FragmentSubCollectionBinding collectionBinding;
    /**
     * Created in initSubCategories, which has to run before initViews because initViews and every
     * product query callback call setData on it.
     */
    CollectionAdapter collectionAdapter;
    /**
     * Set by onMapReady and cleared when the map dialog is dismissed. The location callbacks move
     * the camera only while this is non-null.
     */
    GoogleMap googleMap;
    /**
     * MapView of the currently open map dialog. It is null before the first dialog and again after
     * dismissal.
     */
    MapView mMapView;
    /**
     * Rows shown by the adapter, meant to sit in block order. onCreateView replaces it with a
     * fresh list, and the click handlers scan it for the first row whose type matches the tapped
     * row.
     */
    ArrayList<SliderHeader> collectionDataArrayList = new ArrayList<>();
    /**
     * Page being shown. It supplies the title and the JSON page settings parsed in initViews, and
     * it is handed to the adapter.
     */
    SuperCategoryData categoryData;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    /**
     * The page is passed straight into the constructor rather than through arguments. Each later
     * onCreateView reads it from this field.
     */
    public SubCollectionFragment(SuperCategoryData categoryData) {
        this.categoryData = categoryData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        collectionBinding = FragmentSubCollectionBinding.inflate(inflater, container, false);

        // Returning false leaves the touch unconsumed, so the views inside the frame still receive
        // it. The listener only posts CloseMenu first when the side menu is open.
        collectionBinding.frame.setOnTouchListener((v, event) -> {
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });

        // The root must be focusable in touch mode and hold focus. Without that, the key listener
        // below never receives the back key.
        collectionBinding.getRoot().setFocusableInTouchMode(true);
        collectionBinding.getRoot().requestFocus();
        collectionBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is handled, so one press acts once. Returning true consumes the key,
            // so the activity's default back handling does not also run for this event.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // When Constants.viewPagerCount is 0, the adapter gets setData with true and the
                // activity's back handling runs, as the back arrow does. Otherwise a
                // BackAllScreens event carrying "0" is posted instead.
                if (Constants.viewPagerCount == 0) {
                    collectionAdapter.setData(collectionDataArrayList, true);
                    getActivity().onBackPressed();
                } else {
                    Event.BackAllScreens backAllScreens = new Event.BackAllScreens("0", true, null);
                    GlobalBus.getBus().post(backAllScreens);
                }

                return true;
            } else {
                return false;
            }
        });


        // Starting from an empty list matters when the view is rebuilt, for example after
        // returning from the back stack. initViews only appends, so reusing the old list would
        // show every block twice.
        collectionDataArrayList = new ArrayList<>();
        // The adapter must exist first, because initViews and the product query callbacks call
        // setData on it.
        initSubCategories();
        initViews();
        return collectionBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }

    }

    @Override
    public void onDestroyView() {
        // Both events are posted while this fragment is still registered, so its own handlers
        // receive them as well. The ParentUpdateView handler is empty and the HomeTableUpdate
        // handler ignores "Home", so neither posting changes this page.
        super.onDestroyView();
        drawerLocker.unlockDrawer();
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
        Event.HomeTableUpdate tableUpdate = new Event.HomeTableUpdate("Home");
        GlobalBus.getBus().post(tableUpdate);
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }


    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
        drawerLocker.lockDrawer();
    }

    @Subscribe
    public void getMessage(Event.ParentUpdateView parentUpdateView) {

    }

    @Subscribe
    public void getMessage(Event.HomeTableUpdate tableUpdate) {
        if (tableUpdate.getMessage().equals("SubDetail")) {
            updateTableView();
        } else if (tableUpdate.getMessage().equals("closePLayer")) {
            collectionAdapter.setData(collectionDataArrayList, true);
        }
    }

    /**
     * Hops to the UI thread because bus events are delivered on the poster's thread, and does
     * nothing once the fragment has no activity. Rows of type 999 are the video_banner rows built
     * in initViews; they are skipped, so notifyItemChanged rebinds only the other rows. For
     * example, rows of types 21, 999 and 7 notify positions 0 and 2 only.
     */
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (int i = 0; i < collectionDataArrayList.size(); i++) {
                    if (collectionDataArrayList.get(i).getType() != 999) {
                        collectionAdapter.notifyItemChanged(i);
                    }
                }
            });
        }
    }

    /**
     * Each block becomes a row whose header id is its index in the blocks array, and the
     * product-query callbacks sort on that id. A JSONException from any block, such as a missing
     * required key, ends the loop at that block. Rows already added stay, queries already enqueued
     * still run, and the header colours and first setData below still execute.
     */
    private void initViews() {
        collectionBinding.backIv.setOnClickListener(this);
        collectionBinding.collectionName.setText(categoryData.getCategory_name());

        try {
            // category_page_setting must hold a JSON object with a "blocks" array. Otherwise the
            // parse fails at once and the page shows only its title, header colours and an empty
            // list.
            JSONObject collectionImageObj = new JSONObject(categoryData.getCategory_page_setting());
            JSONArray jsonArray = collectionImageObj.getJSONArray("blocks");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                // A block_type not listed in this switch is skipped without adding a row, and its
                // index is simply missing from the header ids.
                switch (obj.getString("block_type")) {
                    case "announcement":
                        // Announcement rows use type 21. The colours default to white background
                        // and black text, and each is replaced only when its key exists and is not
                        // JSON null. "content" is required.
                        SliderHeader sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setType(21);
                        sliderHeader.setBlock_colour("#ffffff");
                        if (obj.has("background_color") && !obj.isNull("background_color")) {
                            sliderHeader.setBlock_colour(obj.getString("background_color"));
                        }

                        sliderHeader.setText_colour("#000000");
                        if (obj.has("text_color") && !obj.isNull("text_color")) {
                            sliderHeader.setText_colour(obj.getString("text_color"));
                        }
                        sliderHeader.setHeader_name(obj.getString("content"));
                        // Inserted at the front instead of appended, so the announcement shows
                        // first until a product-query response re-sorts the list by header id and
                        // moves it to its configured position.
                        collectionDataArrayList.add(0, sliderHeader);
                        break;
                    case "video_banner":
                        // Video rows use type 999, and the block's "name" value is stored as the
                        // video URL. updateTableView never rebinds this type.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name("Video");
                        sliderHeader.setVideo_url(obj.getString("name"));
                        sliderHeader.setType(999);
                        collectionDataArrayList.add(sliderHeader);
                        break;
                    case "single_banner":
                        // A single banner becomes a type 7 row, the same number banner_2 uses,
                        // holding exactly one BannerData with an empty description. "image" and
                        // "type" are required.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name("");
                        sliderHeader.setType(7);

                        sliderHeader.bannerDataArrayList = new ArrayList<>();
                        BannerData data = new BannerData();
                        data.setImage(obj.getString("image"));

                        data.setDescription("");
                        if (obj.has("page_title") && !obj.isNull("page_title")) {
                            data.setPage_title(obj.getString("page_title"));
                        }
                        // Target rules: "simple" carries no target and "tag" carries the "tag"
                        // string. Any other type with an "id" first stores the raw id, then
                        // re-encodes it through Constants.encodeString with a kind name for
                        // category, vendor and product. Any other type keeps the raw id, and
                        // without an "id" key no base id is set.
                        if (!obj.getString("type").equals("simple")) {
                            if (obj.getString("type").equals("tag")) {
                                data.setTag(obj.getString("tag"));
                            } else {
                                if (obj.has("id")) {
                                    data.setBase_id(obj.getString("id"));
                                    switch (obj.getString("type")) {
                                        case "category":
                                            data.setBase_id(Constants.encodeString("Collection", obj.getString("id")));
                                            break;
                                        case "tag":
                                            data.setBase_id(Constants.encodeString("Tag", obj.getString("id")));
                                            break;
                                        case "vendor":
                                            data.setBase_id(Constants.encodeString("Vendor", obj.getString("id")));
                                            break;
                                        case "product":
                                            data.setBase_id(Constants.encodeString("Product", obj.getString("id")));
                                            break;
                                    }
                                }
                            }

                        }

                        if (obj.has("product_type") && !obj.isNull("product_type")) {
                            data.setProduct_type(obj.getString("product_type"));
                        }
                        // This type string is what onBannerClick switches on when the banner is
                        // tapped.
                        data.setType(obj.getString("type"));
                        sliderHeader.getBannerDataArrayList().add(data);
                        collectionDataArrayList.add(sliderHeader);
                        break;
                    case "shop_by_category":
                        // Shop-by-category rows are type 2, or type 5 when block_size is exactly
                        // "large". The block_size value itself is stored either way.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name(obj.getString("title"));
                        sliderHeader.setType(2);
                        sliderHeader.categoryDataArrayList = new ArrayList<>();

                        if (obj.has("block_size") && !obj.isNull("block_size")) {
                            sliderHeader.setBlock_size(obj.getString("block_size"));
                            if (obj.getString("block_size").equals("large")) {
                                sliderHeader.setType(5);
                            }
                        }

                        // Item ids work as follows. A tag item keeps its tag and uses its position
                        // j as id; for example, the third item with type "tag" gets category id
                        // "2". Any other item uses its "id" encoded as a collection, falling back
                        // to j when the key is missing. Every item needs "type", "name" and
                        // "icon", and its parent id points back at this block's header id.
                        JSONArray items_array = obj.getJSONArray("items");
                        for (int j = 0; j < items_array.length(); ++j) {
                            JSONObject item_obj = items_array.getJSONObject(j);
                            SuperCategoryData categoryData = new SuperCategoryData();
                            categoryData.setParent_id(sliderHeader.getHeader_id());
                            if (item_obj.getString("type").equals("tag")) {
                                categoryData.setTag(item_obj.getString("tag"));
                                categoryData.setCategory_id(String.valueOf(j));
                            } else {
                                if (item_obj.has("id")) {
                                    categoryData.setCategory_id(Constants.encodeString("Collection", item_obj.getString("id")));
                                } else {
                                    categoryData.setCategory_id(String.valueOf(j));
                                }
                            }
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                categoryData.setProductType(item_obj.getString("product_type"));
                            }
                            categoryData.setCategory_name(item_obj.getString("name"));
                            categoryData.setImage(item_obj.getString("icon"));
                            categoryData.setType(item_obj.getString("type"));
                            sliderHeader.categoryDataArrayList.add(categoryData);

                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;
                    case "shop_by_brands":
                        // Brand rows are type 3, with items parsed exactly as for shop_by_category
                        // but without block_size handling.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name(obj.getString("title"));
                        sliderHeader.setType(3);
                        sliderHeader.categoryDataArrayList = new ArrayList<>();

                        items_array = obj.getJSONArray("items");
                        for (int j = 0; j < items_array.length(); ++j) {
                            JSONObject item_obj = items_array.getJSONObject(j);
                            SuperCategoryData categoryData = new SuperCategoryData();
                            categoryData.setParent_id(sliderHeader.getHeader_id());
                            if (item_obj.getString("type").equals("tag")) {
                                categoryData.setTag(item_obj.getString("tag"));
                                categoryData.setCategory_id(String.valueOf(j));
                            } else {
                                if (item_obj.has("id")) {
                                    categoryData.setCategory_id(Constants.encodeString("Collection", item_obj.getString("id")));
                                } else {
                                    categoryData.setCategory_id(String.valueOf(j));
                                }
                            }
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                categoryData.setProductType(item_obj.getString("product_type"));
                            }

                            categoryData.setCategory_name(item_obj.getString("name"));
                            categoryData.setImage(item_obj.getString("icon"));
                            categoryData.setType(item_obj.getString("type"));
                            sliderHeader.categoryDataArrayList.add(categoryData);

                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;
                    case "category_type":
                        // Category-type rows are type 14, with optional block_size and
                        // block_colour and items parsed as in shop_by_category.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name(obj.getString("title"));
                        if (obj.has("block_size") && !obj.isNull("block_size")) {
                            sliderHeader.setBlock_size(obj.getString("block_size"));
                        }
                        if (obj.has("block_colour") && !obj.isNull("block_colour")) {
                            sliderHeader.setBlock_colour(obj.getString("block_colour"));
                        }
                        sliderHeader.setType(14);
                        sliderHeader.categoryDataArrayList = new ArrayList<>();

                        items_array = obj.getJSONArray("items");
                        for (int j = 0; j < items_array.length(); ++j) {
                            JSONObject item_obj = items_array.getJSONObject(j);
                            SuperCategoryData categoryData = new SuperCategoryData();
                            categoryData.setParent_id(sliderHeader.getHeader_id());
                            if (item_obj.getString("type").equals("tag")) {
                                categoryData.setTag(item_obj.getString("tag"));
                                categoryData.setCategory_id(String.valueOf(j));
                            } else {
                                if (item_obj.has("id")) {
                                    categoryData.setCategory_id(Constants.encodeString("Collection", item_obj.getString("id")));
                                } else {
                                    categoryData.setCategory_id(String.valueOf(j));
                                }
                            }
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                categoryData.setProductType(item_obj.getString("product_type"));
                            }

                            categoryData.setCategory_name(item_obj.getString("name"));
                            categoryData.setImage(item_obj.getString("icon"));
                            categoryData.setType(item_obj.getString("type"));
                            sliderHeader.categoryDataArrayList.add(categoryData);

                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;

                    case "banner":
                    case "banner_1":
                    case "banner_2":
                    case "banner_3":
                        // The four banner variants share one parser and differ only in row type:
                        // banner is 0, banner_1 is 6, banner_2 is 7 and banner_3 is 8. Every
                        // variant needs a "banners" array.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name("");
                        if (obj.getString("block_type").equals("banner")) {
                            sliderHeader.setType(0);
                        } else if (obj.getString("block_type").equals("banner_1")) {
                            sliderHeader.setType(6);
                        } else if (obj.getString("block_type").equals("banner_2")) {
                            sliderHeader.setType(7);
                        } else if (obj.getString("block_type").equals("banner_3")) {
                            sliderHeader.setType(8);
                        }

                        sliderHeader.bannerDataArrayList = new ArrayList<>();
                        items_array = obj.getJSONArray("banners");
                        for (int j = 0; j < items_array.length(); ++j) {
                            // Each banner requires "image", "title", "description" and "type",
                            // while "page_title" and "product_type" are optional and skipped when
                            // JSON null.
                            JSONObject item_obj = items_array.getJSONObject(j);
                            BannerData bannerData = new BannerData();
                            bannerData.setImage(item_obj.getString("image"));
                            bannerData.setTitle(item_obj.getString("title"));
                            if (item_obj.has("page_title") && !item_obj.isNull("page_title")) {
                                bannerData.setPage_title(item_obj.getString("page_title"));
                            }
                            bannerData.setDescription(item_obj.getString("description"));
                            // Same target rules as single_banner: no target for simple, a tag for
                            // tag, and otherwise the id, encoded for category, vendor and product.
                            if (!item_obj.getString("type").equals("simple")) {
                                if (item_obj.getString("type").equals("tag")) {
                                    bannerData.setTag(item_obj.getString("tag"));
                                } else {
                                    if (item_obj.has("id")) {
                                        bannerData.setBase_id(item_obj.getString("id"));
                                        switch (item_obj.getString("type")) {
                                            case "category":
                                                bannerData.setBase_id(Constants.encodeString("Collection", item_obj.getString("id")));
                                                break;
                                            case "tag":
                                                bannerData.setBase_id(Constants.encodeString("Tag", item_obj.getString("id")));
                                                break;
                                            case "vendor":
                                                bannerData.setBase_id(Constants.encodeString("Vendor", item_obj.getString("id")));
                                                break;
                                            case "product":
                                                bannerData.setBase_id(Constants.encodeString("Product", item_obj.getString("id")));
                                                break;
                                        }
                                    }
                                }
                            }
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                bannerData.setProduct_type(item_obj.getString("product_type"));
                            }
                            bannerData.setType(item_obj.getString("type"));
                            sliderHeader.bannerDataArrayList.add(bannerData);
                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;
                    case "style_1":
                        // Style 1 rows are type 15. Each item must carry "category_id", always
                        // encoded as a collection id, plus "name" and "icon". Product type and the
                        // cell and title colours are optional.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name(obj.getString("title"));
                        sliderHeader.setType(15);
                        sliderHeader.categoryDataArrayList = new ArrayList<>();
                        items_array = obj.getJSONArray("items");
                        for (int j = 0; j < items_array.length(); ++j) {
                            JSONObject item_obj = items_array.getJSONObject(j);
                            SuperCategoryData categoryData = new SuperCategoryData();
                            categoryData.setCategory_id(Constants.encodeString("Collection", item_obj.getString("category_id")));
                            categoryData.setCategory_name(item_obj.getString("name"));
                            categoryData.setImage(item_obj.getString("icon"));
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                categoryData.setProductType(item_obj.getString("product_type"));
                            }
                            if (item_obj.has("cell_colour") && !item_obj.isNull("cell_colour")) {
                                categoryData.setColor(item_obj.getString("cell_colour"));
                            }
                            if (item_obj.has("title_colour") && !item_obj.isNull("title_colour")) {
                                categoryData.setText_color(item_obj.getString("title_colour"));
                            }
                            sliderHeader.categoryDataArrayList.add(categoryData);

                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;

                    case "style_2":
                        // Style 2 rows are type 16, with items parsed as in style_1 minus the
                        // colours.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name(obj.getString("title"));
                        sliderHeader.setType(16);
                        sliderHeader.categoryDataArrayList = new ArrayList<>();
                        items_array = obj.getJSONArray("items");
                        for (int j = 0; j < items_array.length(); ++j) {
                            JSONObject item_obj = items_array.getJSONObject(j);
                            SuperCategoryData categoryData = new SuperCategoryData();
                            categoryData.setCategory_id(Constants.encodeString("Collection", item_obj.getString("category_id")));
                            categoryData.setCategory_name(item_obj.getString("name"));
                            categoryData.setImage(item_obj.getString("icon"));
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                categoryData.setProductType(item_obj.getString("product_type"));
                            }
                            sliderHeader.categoryDataArrayList.add(categoryData);

                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;
                    case "style_3":
                        // Style 3 rows are type 17, with items parsed as in style_2.
                        sliderHeader = new SliderHeader();
                        sliderHeader.setHeader_id(String.valueOf(i));
                        sliderHeader.setHeader_name(obj.getString("title"));
                        sliderHeader.setType(17);
                        sliderHeader.categoryDataArrayList = new ArrayList<>();
                        items_array = obj.getJSONArray("items");
                        for (int j = 0; j < items_array.length(); ++j) {
                            JSONObject item_obj = items_array.getJSONObject(j);
                            SuperCategoryData categoryData = new SuperCategoryData();
                            categoryData.setCategory_id(Constants.encodeString("Collection", item_obj.getString("category_id")));
                            categoryData.setCategory_name(item_obj.getString("name"));
                            categoryData.setImage(item_obj.getString("icon"));
                            if (item_obj.has("product_type") && !item_obj.isNull("product_type")) {
                                categoryData.setProductType(item_obj.getString("product_type"));
                            }
                            sliderHeader.categoryDataArrayList.add(categoryData);

                        }
                        collectionDataArrayList.add(sliderHeader);
                        break;


                    case "product_carousel":
                    case "product_grid":
                    case "product_carousel_1":
                    case "product_grid_1":
                    case "product_carousel_2":
                    case "product_grid_2":
                    case "product_carousel_3":
                    case "product_grid_3":
                    case "product_carousel_4":
                    case "product_grid_4":

                        // A product row is filled asynchronously. Type 1 is provisional, and the
                        // callback sets the real layout type once products arrive. The collection
                        // id is the block's "category_id" encoded as a collection.
                        SliderHeader productHeader = new SliderHeader();
                        productHeader.setHeader_id(String.valueOf(i));
                        productHeader.setHeader_name(obj.getString("title"));
                        productHeader.setType(1);
                        productHeader.setCategory_id(Constants.encodeString("Collection", obj.getString("category_id")));
                        // "sort_key" must be the exact name of a ProductCollectionSortKeys
                        // constant, because the query below resolves it with valueOf.
                        productHeader.setSortKey(obj.getString("sort_key"));
                        // "products_to_display" must parse as an integer. It becomes the query's
                        // first argument, so "8" asks for at most eight products.
                        String count_number = obj.getString("products_to_display");
                        productHeader.sliderDataArrayList = new ArrayList<>();
                        // Asks for the collection node by id and its first count products in the
                        // chosen order. Each product comes with prices, tags, up to 250
                        // collections, up to 250 images resized to at most 1024 px per side, video
                        // sources, options and variants with their selected options and images.
                        QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                                .node(new ID(productHeader.getCategory_id()),
                                        node -> node.onCollection(collectionQuery -> collectionQuery
                                                .products(arg -> {
                                                            arg.first(Integer.valueOf(count_number));
                                                            arg.sortKey(Storefront.ProductCollectionSortKeys.valueOf(productHeader.getSortKey()));
                                                        },
                                                        products -> products.edges(edges -> edges
                                                                .cursor()
                                                                .node(productsQuery -> productsQuery
                                                                        .title()
                                                                        .description()
                                                                        .descriptionHtml()
                                                                        .productType()
                                                                        .tags().vendor().availableForSale().createdAt().handle().publishedAt().updatedAt().totalInventory()
                                                                        .collections(param -> param.first(250), collectionConnectionQuery -> collectionConnectionQuery.edges(collectionEdgeQuery -> collectionEdgeQuery.node(CollectionQuery::title))).compareAtPriceRange(query12 -> query12.maxVariantPrice(MoneyV2Query::amount).minVariantPrice(MoneyV2Query::amount))
                                                                        .priceRange(query13 -> query13.maxVariantPrice(MoneyV2Query::amount)
                                                                                .minVariantPrice(MoneyV2Query::amount))
                                                                        .images(args -> args.first(250), a -> a.edges(c -> c.node(e -> e.id().transformedSrc(aDefault -> aDefault.maxWidth(1024).maxHeight(1024)).src().originalSrc())))
                                                                        .media(args -> args.first(250), a -> a.edges(c -> c.node(e -> e.onVideo(o -> o.sources(s -> s.url().format())))))
                                                                        .options(args -> args.first(250), options -> options.name().values())
                                                                        .variants(args -> args.first(250), a -> a
                                                                                .edges(c -> c.node(v -> v.price().title().availableForSale().compareAtPrice().weight().weightUnit()
                                                                                        .sku()
                                                                                        .quantityAvailable()
                                                                                        .available()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(option -> option.name().value())
                                                                                        .image(store -> store.maxWidth(1024).maxHeight(1024),
                                                                                                imgQry -> imgQry.id()
                                                                                                        .transformedSrc(dt -> dt.maxWidth(1024).maxHeight(1024))
                                                                                                        .src()
                                                                                                        .originalSrc()))
                                                                                )

                                                                        )

                                                                )
                                                        )

                                                )
                                        )

                                ));
                        // The callback runs off the UI thread. Only a Success without errors,
                        // while the fragment still has an activity, reaches the UI. A failed call,
                        // an error response or a detached fragment drops this block with no retry
                        // and no redraw.
                        Function1<GraphCallResult<QueryRoot>, Unit> queryRootUnit = result -> {
                            if (result instanceof GraphCallResult.Success) {
                                if (!((GraphCallResult.Success<QueryRoot>) result).getResponse().getHasErrors())
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            // When the node is null nothing is added, but the list
                                            // is still handed to the adapter again below.
                                            if (((GraphCallResult.Success<QueryRoot>) result).getResponse().getData().getNode() != null) {
                                                Collection collection = (Collection) ((GraphCallResult.Success<QueryRoot>) result).getResponse().getData().getNode();
                                                productHeader.getSliderDataArrayList().addAll(Constants.parseProducts(collection.getProducts().getEdges()));
                                                try {

                                                    // The layout type comes from the block type:
                                                    // product_carousel 1, product_grid 4,
                                                    // product_carousel_1 10, product_grid_1 11,
                                                    // product_carousel_2 13, product_grid_2 333,
                                                    // product_carousel_3 12, product_grid_3 18,
                                                    // product_carousel_4 19, product_grid_4 20. obj is
                                                    // the loop's block, captured by the lambdas.
                                                    if (obj.getString("block_type").equals("product_carousel")) {
                                                        productHeader.setType(1);
                                                    } else if (obj.getString("block_type").equals("product_grid")) {
                                                        productHeader.setType(4);
                                                    } else if (obj.getString("block_type").equals("product_carousel_1")) {
                                                        productHeader.setType(10);
                                                    } else if (obj.getString("block_type").equals("product_grid_1")) {
                                                        productHeader.setType(11);
                                                    } else if (obj.getString("block_type").equals("product_carousel_2")) {
                                                        productHeader.setType(13);
                                                    } else if (obj.getString("block_type").equals("product_grid_2")) {
                                                        productHeader.setType(333);
                                                    } else if (obj.getString("block_type").equals("product_carousel_3")) {
                                                        productHeader.setType(12);
                                                    } else if (obj.getString("block_type").equals("product_grid_3")) {
                                                        productHeader.setType(18);
                                                    } else if (obj.getString("block_type").equals("product_carousel_4")) {
                                                        productHeader.setType(19);
                                                    } else if (obj.getString("block_type").equals("product_grid_4")) {
                                                        productHeader.setType(20);
                                                    }

                                                    if (obj.has("product_type") && !obj.isNull("product_type")) {
                                                        productHeader.setProduct_type(obj.getString("product_type"));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // A collection that returns no products adds no row,
                                                // so its block is absent from the page.
                                                if (productHeader.getSliderDataArrayList().size() > 0) {
                                                    collectionDataArrayList.add(productHeader);
                                                }
                                                // Keep the blocks in their configured order
                                                try {
                                                    // Responses arrive in any order, so the whole list
                                                    // is bubble-sorted by numeric header id after each
                                                    // one. For example, blocks banner(0),
                                                    // product_grid(1) and style_1(2) give [0, 2]
                                                    // synchronously. The response appends 1 to make [0,
                                                    // 2, 1], and one swap gives [0, 1, 2]. A header id
                                                    // that fails to parse prints its exception and
                                                    // leaves that pair as it was.
                                                    for (int k = 0; k < collectionDataArrayList.size() - 1; k++) {
                                                        for (int j1 = 0; j1 < collectionDataArrayList.size() - k - 1; j1++) {
                                                            try {
                                                                if (Integer.parseInt(collectionDataArrayList.get(j1).getHeader_id()) > Integer.parseInt(collectionDataArrayList.get(j1 + 1).getHeader_id())) {
                                                                    Collections.swap(collectionDataArrayList, j1, j1 + 1);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Runs for every successful, error-free response while
                                            // attached, including the null-node case, after any
                                            // row has been added and sorted.
                                            collectionAdapter.setData(collectionDataArrayList, false);
                                        });
                                    }

                            }
                            return Unit.INSTANCE;
                        };
                        // enqueue returns at once and the loop moves on. Each product block sends
                        // its own request, and the responses may land in any order.
                        ShopifyClient.getGraphClient().queryGraph(query).enqueue(queryRootUnit);
                        break;


                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The header bar colours come from the "header" object in Constants.app_colors. When
            // that object is present, both "background_color" and "text_color" are required, and
            // each must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                collectionBinding.constraintLayout2.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                collectionBinding.collectionName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This first draw holds only the synchronous blocks. Product rows appear one by one as
        // their responses arrive.
        collectionAdapter.setData(collectionDataArrayList, false);
    }

    private void initSubCategories() {
        // Vertical list. The fragment passes itself as both callback arguments, so every row
        // interaction comes back to the methods below.
        collectionBinding.subCategoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        collectionAdapter = new CollectionAdapter(getActivity(), categoryData, collectionDataArrayList, this, this);
        collectionBinding.subCategoryRv.setAdapter(collectionAdapter);
    }


    @Override
    public void onClick(View view) {
        if (view == collectionBinding.backIv) {
            collectionAdapter.setData(collectionDataArrayList, true);
            getActivity().onBackPressed();
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
        }
    }


    @Override
    public void onHeaderClick(SliderHeader header, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    @Override
    public void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int position) {
        Constants.sliderHeader = new SliderHeader();

        switch (bannerData.getType()) {
            // Simple banners have no target, so tapping them does nothing.
            case "simple":
                break;
            case "tag":
                // For a tag banner, the page title becomes the list title, and the tag becomes the
                // value under status "tag", sorted by relevance.
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus(bannerData.getType());
                Constants.sliderHeader.setValue(bannerData.getTag());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onItemClick(sliderHeader);
                break;
            case "product":
                // Product banners are opened with add rather than replace, so this page keeps its
                // view under the detail screen. The base id is the encoded product id built in
                // initViews.
                ProductDetailFragment productDetailFragment = new ProductDetailFragment(false, null, false, bannerData.getBase_id());
                getParentFragmentManager().beginTransaction().add(R.id.frame, productDetailFragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case "vendor":
                // For a vendor banner, status becomes "vendor" with relevance sorting, and the
                // list title comes from the banner's page title.
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus(bannerData.getType());
                // The product list searches "vendor:<value>": the vendor name, not its encoded id
                Constants.sliderHeader.setValue(Constants.decodeString(bannerData.getBase_id()));
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onItemClick(sliderHeader);
                break;
            case "category":
                // For a category banner, the header id carries the encoded collection id and the
                // optional product type narrows the list. No value is set on this path.
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus(bannerData.getType());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                Constants.sliderHeader.setHeader_id(bannerData.getBase_id());
                Constants.sliderHeader.setProduct_type(bannerData.getProduct_type());
                onItemClick(sliderHeader);
                break;
        }
    }

    @Override
    public void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData category, int position) {
        // Unlike the other handlers, this one writes into the existing shared
        // Constants.sliderHeader instead of a new object. Any field not set below keeps whatever
        // value an earlier screen left there.
        Constants.sliderHeader.setHeader_name(category.getCategory_name());
        // A tag tile lists its tag's products, as on Home; category and style tiles list their
        // sub-category.
        boolean isTag = "tag".equals(category.getType());
        // For example, a tag tile with tag "sale" gets status "tag" and value "sale", while a
        // category tile gets status "category" and value "sub_category".
        Constants.sliderHeader.setStatus(isTag ? "tag" : "category");
        Constants.sliderHeader.setValue(isTag ? category.getTag() : "sub_category");
        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
        Constants.sliderHeader.setHeader_id(category.getCategory_id());
        Constants.sliderHeader.setProduct_type(category.getProductType());
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        // Fills the sibling list from the first row whose type matches the tapped row. Each copy
        // keeps the id and name, and stores the source's product type in its type field. With two
        // blocks of the same type, the first block's items are always used.
        for (SliderHeader header : collectionDataArrayList) {
            if (header.getType() == sliderHeader.getType()) {
                for (SuperCategoryData superCategoryData : header.getCategoryDataArrayList()) {
                    SuperCategoryData categoryData1 = new SuperCategoryData();
                    categoryData1.setCategory_id(superCategoryData.getCategory_id());
                    categoryData1.setCategory_name(superCategoryData.getCategory_name());
                    categoryData1.setType(superCategoryData.getProductType());
                    Constants.sliderHeader.categoryDataArrayList.add(categoryData1);
                }
                break;
            }
        }

        // Replace plus back stack destroys this page's view, so returning rebuilds it through
        // onCreateView from an empty list and re-runs every product query.
        getParentFragmentManager().beginTransaction().replace(R.id.frame, new ProductFragment(false, false), "Product")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAllProductsClick(SliderHeader sliderHeader, int position) {
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(sliderHeader.getHeader_name());
        Constants.sliderHeader.setSortKey(sliderHeader.getSortKey());
        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");
        Constants.sliderHeader.setHeader_id(sliderHeader.getCategory_id());
        Constants.sliderHeader.setProduct_type(sliderHeader.getProduct_type());
        Constants.sliderHeader.setSliderDataArrayList(sliderHeader.getSliderDataArrayList());
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        // The sibling categories come from the first row sharing the product row's type. That row
        // is the product row itself or an earlier product row of the same layout, so the list
        // holds whatever categories that row carries.
        for (SliderHeader header : collectionDataArrayList) {
            if (header.getType() == sliderHeader.getType()) {
                for (SuperCategoryData superCategoryData : header.getCategoryDataArrayList()) {
                    SuperCategoryData categoryData1 = new SuperCategoryData();
                    categoryData1.setCategory_id(superCategoryData.getCategory_id());
                    categoryData1.setCategory_name(superCategoryData.getCategory_name());
                    categoryData1.setType(superCategoryData.getProductType());
                    Constants.sliderHeader.categoryDataArrayList.add(categoryData1);
                }
                break;

            }
        }

        getParentFragmentManager().beginTransaction().replace(R.id.frame, new ProductFragment(false, true), "Product")
                .addToBackStack(null)
                .commit();

    }

    /**
     * Shared tail of the banner taps. It relies on the caller having already filled
     * Constants.sliderHeader, adds sibling categories from the first row of the tapped row's type,
     * and opens the product list by replace.
     */
    private void onItemClick(SliderHeader sliderHeader) {
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SliderHeader header : collectionDataArrayList) {
            if (header.getType() == sliderHeader.getType()) {
                for (SuperCategoryData superCategoryData : header.getCategoryDataArrayList()) {
                    SuperCategoryData categoryData1 = new SuperCategoryData();
                    categoryData1.setCategory_id(superCategoryData.getCategory_id());
                    categoryData1.setCategory_name(superCategoryData.getCategory_name());
                    categoryData1.setType(superCategoryData.getProductType());
                    Constants.sliderHeader.categoryDataArrayList.add(categoryData1);
                }
                break;
            }
        }
        getParentFragmentManager().beginTransaction().replace(R.id.frame, new ProductFragment(false, false), "Product")
                .addToBackStack(null)
                .commit();
    }


    @Override
    public void onProduct(ImageView imageView, ProductData productData, int position) {
        getParentFragmentManager().beginTransaction().replace(R.id.frame, new ProductDetailFragment(false, productData, false, ""))
                .addToBackStack(null)
                .commit();

    }


    @Override
    public void onAdd(ImageView imageView, ProductData productData, int position, int type) {
        if (productData.isVariantAvailable()) {
            getParentFragmentManager().beginTransaction().replace(R.id.frame, new ProductDetailFragment(false, productData, false, ""))
                    .addToBackStack(null)
                    .commit();
        } else {
            cartAnimation(imageView,productData);
        }

    }

    @Override
    public void onPlus(ImageView imageView, ProductData productData, int position) {
        for (CartData data : Constants.getCartDataArrayList()) {
            if (data.getProduct_id().equals(productData.getProduct_id())) {
                data.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }


        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        DashboardActivity.showToastView();
    }

    @Override
    public void onMinus(ImageView imageView, ProductData productData, int quantity, boolean isProductRemoved) {
        for (CartData data : Constants.getCartDataArrayList()) {
            if (data.getProduct_id().equals(productData.getProduct_id())) {
                data.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        DashboardActivity.showToastView();
    }

    /**
     * Adds a product to the cart with quantity 1 using its first variant, so the variant list must
     * not be empty, then plays the fly-to-cart animation.
     */
    private void cartAnimation(ImageView imageView, ProductData productData) {
        VariantData selectVariantData = productData.getVariantDataArrayList().get(0);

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
        // The unit price is the smaller of compare-at price and price, and both must parse as
        // floats. For example, compare-at "12.50" and price "10" give 10.0, stored as product
        // price "10.0" and total 10.0. Equal values take the price.
        float price = Float.parseFloat(selectVariantData.getCompareAtPrice());
        float price2 = Float.parseFloat(selectVariantData.getPrice());
        if (price < price2) {
            cartData.setProductPrice("" + price);
            cartData.setTotalPrice(price);

        } else {
            cartData.setProductPrice("" + price2);
            cartData.setTotalPrice(price2);
        }

        cartData.setOriginalPrice(productData.getOriginalPrice());

        cartData.setSelectVariant(selectVariantData);
        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());
        cartData.optionHeaderArrayList = new ArrayList<>();

        // Option headers and option values are rebuilt as new objects, so later selection changes
        // on the cart entry's options do not alter the product's own option objects, or the
        // reverse.
        for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
            OptionHeader tempOption = new OptionHeader();
            tempOption.setHeader_id(optionHeader.getHeader_id());
            tempOption.setHeaderName(optionHeader.getHeaderName());
            tempOption.setLastSelection(optionHeader.getLastSelection());
            tempOption.optionDataArrayList = new ArrayList<>();
            for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                OptionData tempOptionData = new OptionData();
                tempOptionData.setId(optionData.getId());
                tempOptionData.setName(optionData.getName());
                tempOptionData.setHeader_name(optionData.getHeader_name());
                tempOptionData.setSelected(optionData.isSelected());
                tempOptionData.setAvailable(optionData.isAvailable());
                tempOption.optionDataArrayList.add(tempOptionData);
            }
            cartData.optionHeaderArrayList.add(tempOption);
        }
        // Appended as a new entry, and CartUpdate is posted before the animation starts, so
        // listeners see the cart change without waiting for the animation.
        Constants.getCartDataArrayList().add(cartData);

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        // Flies a copy of the tapped image to collectionBinding.view over 500 ms. All four
        // listener callbacks are empty, so nothing depends on the animation finishing.
        new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(imageView).setMoveDuration(500).setDestView(collectionBinding.view).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).startAnimation();


    }


    /**
     * Shows a map dialog for picking a delivery point, sized with integer division first. A 1080 ×
     * 2340 screen gives 2340 / 100 * 75 = 1725 px high and 1080 / 100 * 90 = 900 px wide. Continue
     * then stores the address and adds the product to the cart.
     */
    private void mapDialog(ImageView imageView, ProductData productData) {
        Dialog dialog = new Dialog(getActivity());
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        // The location request starts before the map exists. Fixes update the Constants
        // coordinates at once, but they move the camera only after onMapReady has set googleMap.
        getCurrentLocation();

        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog receives no lifecycle calls on its own, so onCreate and
        // onResume are forwarded by hand before getMapAsync, which later calls onMapReady on this
        // fragment.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);


        TextView continue_btn = view.findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(view1 -> {
            // Continue acts only when latitude and longitude are both strictly positive. Zero or
            // negative values leave the dialog open with nothing saved. On success it stores the
            // address, builds selectedAddress from the Constants address fields, dismisses,
            // rebinds the rows and adds the product.
            if (Constants.latitude > 0.00 && Constants.longitude > 0) {
                Constants.StoreAddress(getActivity());
                Constants.selectedAddress = new AddressData();
                Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
                Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
                Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
                Constants.selectedAddress.setCityName(Constants.city);
                Constants.selectedAddress.setCountryName(Constants.country);
                dialog.dismiss();
                updateTableView();
                cartAnimation(imageView, productData);
            }
        });

        // Clearing the map references on dismissal stops later location fixes from moving the
        // camera of a map that is gone.
        dialog.setOnDismissListener(dialog1 -> {
            mMapView = null;
            googleMap = null;
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size in pixels, which the 75% height and 90% width below are computed from.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = (height / 100) * 75;
        layoutParams.width = (width / 100) * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Three sources write Constants.latitude and longitude and zoom the camera to 16 when a map
     * exists: the single-shot request, the last known location, and the ongoing locationListener
     * updates.
     */
    private void getCurrentLocation() {
        try {

            // This request is made before the permission check below, so it is issued whatever
            // that check finds.
            SingleShotLocationProvider.requestSingleUpdate(getActivity(), location -> {
                LatLng latLng = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            });

            // Without either fine or coarse location permission, the method stops here after the
            // single-shot request.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location myLocation = null;
            boolean gps_enabled = false;
            boolean network_enabled = false;
            myLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates arrive at most every 120000 ms (two minutes) and after at least 10 m of
            // movement, delivered to locationListener.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 120000, 10, locationListener);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);


            // The last-known fix is overwritten in order: GPS first, then network if enabled, then
            // GPS again if enabled. With both providers enabled the GPS reading wins, and if it is
            // null no last-known fix is applied.
            if (network_enabled) {
                myLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 120000, 10, locationListener);
            }
            if (gps_enabled) {
                myLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 120000, 10, locationListener);
            }

            if (myLocation != null) {
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                Constants.latitude = myLocation.getLatitude();
                Constants.longitude = myLocation.getLongitude();
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            }

        } catch (Exception e) {
            // Any failure, such as a SecurityException or a provider missing on the device, is
            // printed and ignored, leaving the coordinates as they were.
            e.printStackTrace();
        }

    }

    /**
     * Stores each new fix in the Constants coordinates and zooms the camera to it at 16 when a map
     * is showing. The provider and status callbacks are left empty.
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            try {
                LatLng sydney = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMaxZoomPreference(21);
        // Once set, the map centre becomes the picked point. Every camera move, whether a drag or
        // a location fix's animation, overwrites the Constants coordinates that Continue checks.
        googleMap.setOnCameraMoveListener(() -> {
            CameraPosition camera = googleMap.getCameraPosition();
            Constants.latitude = camera.target.latitude;
            Constants.longitude = camera.target.longitude;
        });

    }

    /**
     * Shows a title, a message and an OK button that only dismisses. The width is 85% of the
     * screen after integer division, so 1080 px gives 1080 / 100 * 85 = 850 px, and the height
     * wraps its content.
     */
    private void errorDialog(String heading_title, String description_msg) {
        Dialog dialog = new Dialog(getActivity());
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView title = view.findViewById(R.id.textView);
        TextView description = view.findViewById(R.id.textView2);
        title.setText(heading_title);
        description.setText(description_msg);

        TextView ok_btn = view.findViewById(R.id.yes_btn);
        ok_btn.setText("OK");
        ok_btn.setOnClickListener(view1 -> dialog.dismiss());


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }




}
