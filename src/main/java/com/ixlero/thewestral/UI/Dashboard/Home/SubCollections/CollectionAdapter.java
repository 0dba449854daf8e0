/*
 * Renders a mixed list of SliderHeader rows, picking a different layout and view holder for each
 * row from the row's getType value. getItemViewType turns each row's type into a view type, and
 * onCreateViewHolder builds the holder for that view type. onBindViewHolder then switches on the
 * row's type again and casts the holder, so all three switches must list the same types and pair
 * them with the same holder class. The row list, the SuperCategoryData given to some holders and
 * the isClose flag given to the video holder are shared adapter state. setData swaps the list and
 * flag and redraws everything, while an alert row's delete button removes its own row from the
 * list.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.AlertTypeHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.HeaderShopBrandHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.HeaderShopCategoryHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ShopNewHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner.BannerOneHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner.BannerThreeHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner.BannerTwoHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.category.CategoryOneHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductFourHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductOneHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductOneVerticalHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductThreeHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductTwoHolder;
import com.ixlero.thewestral.databinding.HeaderShopCategoryBinding;
import com.ixlero.thewestral.databinding.ItemAlertTypeBinding;
import com.ixlero.thewestral.databinding.ItemBannerOneBinding;
import com.ixlero.thewestral.databinding.ItemBannerTwoBinding;
import com.ixlero.thewestral.databinding.ItemCollectionBinding;
import com.ixlero.thewestral.databinding.ItemCollectionProductsBinding;
import com.ixlero.thewestral.databinding.ItemSlideProductsBinding;
import com.ixlero.thewestral.databinding.ItemSliderHeaderBinding;
import com.ixlero.thewestral.databinding.ItemVideoTypeBinding;

import java.util.ArrayList;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows, held by reference. The alert delete click removes entries from this same list
     * object, so whoever passed it in sees the removal too; setData replaces the reference
     * outright.
     */
    ArrayList<SliderHeader> collectionDataArrayList;
    Context context;
    SlideHeaderInterface listener;
    ProductListener productListener;
    /**
     * Handed only to the grid holder (type 4) and the three collection holders (types 15, 16 and
     * 17); the other holders bind from the row alone.
     */
    SuperCategoryData categoryData;
    /**
     * Stays false until setData is called, and is read only when binding a video row (type 999).
     */
    boolean isClose;
    /**
     * Keeps the list, listeners and category as given; isClose keeps its default of false.
     */
    public CollectionAdapter(Context context, SuperCategoryData categoryData, ArrayList<SliderHeader> collectionDataArrayList, SlideHeaderInterface listener, ProductListener productListener) {
        this.context = context;
        this.categoryData = categoryData;
        this.collectionDataArrayList = collectionDataArrayList;
        this.listener = listener;
        this.productListener = productListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is whatever getItemViewType returned, so it is one of the listed row types or
        // -1. Each case inflates a fresh binding against parent without attaching it, as
        // RecyclerView requires.
        switch (viewType) {
            case 0: {
                ItemSliderHeaderBinding binding = ItemSliderHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CollectionBannerHolder(binding, context, listener);
            }
            case 1: {
                ItemCollectionProductsBinding binding = ItemCollectionProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CollectionProductHolder(binding, context, listener, productListener);
            }
            case 2: {
                HeaderShopCategoryBinding binding = HeaderShopCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeaderShopCategoryHolder(binding, context, listener);
            }
            case 3: {
                HeaderShopCategoryBinding binding = HeaderShopCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeaderShopBrandHolder(binding, context, listener);
            }
            case 4: {
                ItemCollectionProductsBinding binding = ItemCollectionProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CollectionProductGrid(binding, context, listener, productListener);
            }
            case 5: {
                HeaderShopCategoryBinding binding = HeaderShopCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ShopNewHolder(binding, context, listener);
            }
            case 6: {
                ItemBannerOneBinding binding = ItemBannerOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BannerOneHolder(binding, context, listener);
            }
            case 7: {
                ItemBannerTwoBinding binding = ItemBannerTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BannerTwoHolder(binding, context, listener);
            }
            case 8: {
                ItemBannerTwoBinding binding = ItemBannerTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BannerThreeHolder(binding, context, listener);
            }
            case 10: {
                ItemSlideProductsBinding binding = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductOneHolder(binding, context, listener, productListener);
            }
            case 11: {
                ItemSlideProductsBinding binding = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductOneVerticalHolder(binding, context, listener, productListener);
            }
            // Types 12 and 18 share one holder class, as do 13 and 333 below and 19 and 20 further
            // down. RecyclerView still pools them under separate view types, so a holder made for
            // a 12 row is not reused for an 18 row.
            case 12:
            case 18: {
                ItemSlideProductsBinding binding = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductTwoHolder(binding, context, listener, productListener);
            }
            case 13:
            case 333: {
                ItemSlideProductsBinding binding = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductThreeHolder(binding, context, listener, productListener);
            }
            case 14: {
                HeaderShopCategoryBinding binding = HeaderShopCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CategoryOneHolder(binding, context, listener);
            }
            case 15: {
                ItemCollectionBinding binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CollectionViewHolder(binding, context, listener);
            }
            case 16: {
                ItemCollectionBinding binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CollectionTwoViewHolder(binding, context, listener);
            }
            case 17: {
                ItemCollectionBinding binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CollectionThreeHolder(binding, context, listener);
            }
            case 19:
            case 20: {
                ItemSlideProductsBinding binding = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductFourHolder(binding, context, listener, productListener);
            }
            case 21: {
                ItemAlertTypeBinding binding = ItemAlertTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AlertTypeHolder(binding, context, listener);
            }
            case 999: {
                ItemVideoTypeBinding binding = ItemVideoTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SubVideoTypeHolder(binding, context, listener);
            }
            // Fallback for view type -1: an empty plain View in an anonymous holder. For example,
            // a row of type 9 gets -1 from getItemViewType and lands here. It then matches no case
            // in onBindViewHolder, so it shows as an empty row.
            default: {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read from the row again rather than from the holder. The casts below hold
        // because getItemViewType returned the same number for this position, so changing a type
        // in one switch without the others gives a ClassCastException here.
        SliderHeader collectionData = this.collectionDataArrayList.get(position);
        int viewType = collectionData.getType();

        switch (viewType) {
            case 0: {
                ((CollectionBannerHolder) holder).bind(collectionData, position);
                break;
            }
            case 1: {
                ((CollectionProductHolder) holder).bind(collectionData, position);
                break;
            }
            case 2: {
                ((HeaderShopCategoryHolder) holder).bind(collectionData, position);
                break;
            }
            case 3: {
                ((HeaderShopBrandHolder) holder).bind(collectionData, position);
                break;
            }
            // This case and types 15 to 17 also receive the adapter's categoryData.
            case 4: {
                ((CollectionProductGrid) holder).bind(categoryData, collectionData, position);
                break;
            }
            case 5: {
                ((ShopNewHolder) holder).bind(collectionData, position);
                break;
            }
            case 6: {
                ((BannerOneHolder) holder).bind(collectionData, position);
                break;
            }
            case 7: {
                ((BannerTwoHolder) holder).bind(collectionData, position);
                break;
            }
            case 8: {
                ((BannerThreeHolder) holder).bind(collectionData, position);
                break;
            }
            case 10: {
                ((ProductOneHolder) holder).bind(collectionData, position);
                break;
            }
            case 11: {
                ((ProductOneVerticalHolder) holder).bind(collectionData, position);
                break;
            }
            case 18:
            case 12:{
                ((ProductTwoHolder) holder).bind(collectionData, position);
                break;
            }
            case 13:
            case  333:{
                ((ProductThreeHolder) holder).bind(collectionData, position);
                break;
            }
            case 14: {
                ((CategoryOneHolder) holder).bind(collectionData, position);
                break;
            }
            case 15: {
                ((CollectionViewHolder) holder).bind(categoryData, collectionData, position);
                break;
            }
            case 16: {
                ((CollectionTwoViewHolder) holder).bind(categoryData, collectionData, position);
                break;
            }
            case 17: {
                ((CollectionThreeHolder) holder).bind(categoryData, collectionData, position);
                break;
            }
            case 19:
            case 20: {
                ((ProductFourHolder) holder).bind(collectionData, position);
                break;
            }
            case 21: {
                // Alert rows bind without a position; instead, the delete button looks up the
                // holder's position when it is tapped.
                AlertTypeHolder alertTypeHolder = (AlertTypeHolder) holder;
                alertTypeHolder.bind(collectionData);
                alertTypeHolder.itemView.delRowIv.setOnClickListener(view -> {
                    // the bound position goes stale once earlier rows are removed
                    int currentPosition = alertTypeHolder.getAdapterPosition();
                    // NO_POSITION (-1) comes back while the row is being removed or no longer
                    // belongs to the adapter. remove(-1) would throw, so the tap is ignored.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The row is removed from the shared list before notifyItemRemoved, so
                    // getItemCount already reports the smaller size when RecyclerView reacts.
                    // Example: with five rows, tapping the alert at index 2 leaves four, and the
                    // rows that were at 3 and 4 move to 2 and 3.
                    collectionDataArrayList.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                });
                break;
            }
            case 999: {
                ((SubVideoTypeHolder) holder).bind(isClose, collectionData);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        SliderHeader collectionData = this.collectionDataArrayList.get(position);
        switch (collectionData.getType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case  333:
                return 333;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            case 999:
                return 999;
            default:
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so the count shrinks as soon as an alert row is removed.
        return collectionDataArrayList.size();
    }


    /**
     * Swaps in a new list and close flag and rebinds every row. notifyDataSetChanged gives no item
     * animations, and video rows pick up the new flag when they are rebound.
     */
    public void setData(ArrayList<SliderHeader> collectionDataArrayList, boolean isClose) {
        this.collectionDataArrayList = collectionDataArrayList;
        this.isClose = isClose;
        notifyDataSetChanged();
    }
}
