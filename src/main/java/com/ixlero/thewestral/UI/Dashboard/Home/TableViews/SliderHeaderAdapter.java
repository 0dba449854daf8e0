/*
 * Drives the home screen's vertical list, where each SliderHeader becomes one section whose layout
 * is chosen by its numeric type code. getItemViewType passes listed codes through as view types
 * and turns any other code into -1. onCreateViewHolder inflates a binding and builds the holder
 * for that code, and onBindViewHolder casts the holder back by the same code before calling its
 * bind. The three switches must list the same codes with the same holder classes, or binding a row
 * throws ClassCastException. Holders share the adapter's context, SlideHeaderInterface and
 * ProductListener, and setData swaps in a new list and close flag.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner.BannerOneHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner.BannerThreeHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner.BannerTwoHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.category.CategoryOneHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductFourHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductOneHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductOneVerticalHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductThreeHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductTwoHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.video.VideoTypeHolder;
import com.ixlero.thewestral.databinding.HeaderShopCategoryBinding;
import com.ixlero.thewestral.databinding.ItemAlertTypeBinding;
import com.ixlero.thewestral.databinding.ItemBannerOneBinding;
import com.ixlero.thewestral.databinding.ItemBannerTwoBinding;
import com.ixlero.thewestral.databinding.ItemSlideProductsBinding;
import com.ixlero.thewestral.databinding.ItemSliderHeaderBinding;
import com.ixlero.thewestral.databinding.ItemVideoTypeBinding;

import java.util.ArrayList;

public class SliderHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference, so the alert row's delete also removes entries from the list the caller
     * passed in.
     */
    ArrayList<SliderHeader> sliderHeaderArrayList;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    /**
     * Used only by the video holder. It stays false until setData sets it, because the constructor
     * never assigns it.
     */
    boolean isClose;
    public SliderHeaderAdapter(Context context, ArrayList<SliderHeader> sliderHeaderArrayList,
                               SlideHeaderInterface headerInterface,ProductListener listener) {
        this.context = context;
        this.sliderHeaderArrayList = sliderHeaderArrayList;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    // View types are the header type codes returned by getItemViewType
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Several codes share one layout but not one holder. Codes 2, 3, 5 and 14 all inflate
        // HeaderShopCategoryBinding, and 1, 4, 10, 11, 12, 13, 18, 19, 20 and 333 all inflate
        // ItemSlideProductsBinding, so each row's behaviour is set by its holder class alone.
        switch (viewType) {
            case 999:
                // Each inflate passes false for attaching to the parent, because RecyclerView adds
                // the item view itself.
                ItemVideoTypeBinding itemVideoType = ItemVideoTypeBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new VideoTypeHolder(itemVideoType,context,headerInterface);
            case 6:
                ItemBannerOneBinding itemBannerOne = ItemBannerOneBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new BannerOneHolder(itemBannerOne,context,headerInterface);
            case 7:
                ItemBannerTwoBinding itemBannerTwo = ItemBannerTwoBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new BannerTwoHolder(itemBannerTwo,context,headerInterface);
            case 8:
                // Code 8 reuses the ItemBannerTwoBinding layout, but wraps it in
                // BannerThreeHolder.
                ItemBannerTwoBinding itemBannerThree = ItemBannerTwoBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new BannerThreeHolder(itemBannerThree,context,headerInterface);
            case 14:
                HeaderShopCategoryBinding headerShopCategoryBinding = HeaderShopCategoryBinding.
                        inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new CategoryOneHolder(headerShopCategoryBinding,context,headerInterface);
            case 2:
                HeaderShopCategoryBinding headerShopCategoryBinding2 = HeaderShopCategoryBinding.
                        inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new HeaderShopCategoryHolder(headerShopCategoryBinding2,context,headerInterface);
            case 3:
                HeaderShopCategoryBinding headerShopCategoryBinding3 = HeaderShopCategoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new HeaderShopBrandHolder(headerShopCategoryBinding3,context,headerInterface);
            case 10:
                ItemSlideProductsBinding itemSlideProducOne = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new ProductOneHolder(itemSlideProducOne,context,headerInterface,listener);
            // 12 and 18 build the same holder, as do 13 and 333, and 19 and 20; onBindViewHolder
            // pairs these codes the same way.
            case 12:
            case 18:
                ItemSlideProductsBinding itemSlideProducTwo = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new ProductTwoHolder(itemSlideProducTwo,context,headerInterface,listener);
            case 11:
                ItemSlideProductsBinding itemSlideProductVertical = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new ProductOneVerticalHolder(itemSlideProductVertical,context,headerInterface,listener);
            case 333:
            case 13:
                ItemSlideProductsBinding itemSlideProducThree = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new ProductThreeHolder(itemSlideProducThree,context,headerInterface,listener);
            case 19:
            case 20:
                ItemSlideProductsBinding itemSlideProducFour = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new ProductFourHolder(itemSlideProducFour,context,headerInterface,listener);
            case 4:
                ItemSlideProductsBinding itemSlideProducFive = ItemSlideProductsBinding.
                        inflate(LayoutInflater.from(parent.getContext()),
                                parent, false);
                return new ProductVerticalHolder(itemSlideProducFive,context,headerInterface,listener);
            case 21:
                ItemAlertTypeBinding itemAlertTypeBinding = ItemAlertTypeBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new AlertTypeHolder(itemAlertTypeBinding,context,headerInterface);
            case 5:
                HeaderShopCategoryBinding shopNewBinding = HeaderShopCategoryBinding.
                        inflate(LayoutInflater.from(parent.getContext()),
                                parent, false);
                return new ShopNewHolder(shopNewBinding,context,headerInterface);
            case 0:
                ItemSliderHeaderBinding itemSliderHeaderBinding = ItemSliderHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new SliderHeaderHolder(itemSliderHeaderBinding,context,headerInterface);
            case 1:
                ItemSlideProductsBinding itemSlideProducts = ItemSlideProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new SlideProductHolder(itemSlideProducts,context,headerInterface,listener);
            default:
        }
        // getItemViewType returns -1 for unlisted types, and no case matches -1, so they get an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The type is read again from the data rather than from the holder. This works
                // only because getItemViewType returned this same code for this position, so a
                // SliderHeader's type must not change without a notify call.
                SliderHeader sliderHeader = sliderHeaderArrayList.get(position);
                switch (sliderHeader.getType()) {
                    case 999:
                        ((VideoTypeHolder)holder).bind(isClose,sliderHeader);
                        break;
                    case 6:
                        ((BannerOneHolder)holder).bind(sliderHeader,position);
                        break;
                    case 7:
                        ((BannerTwoHolder)holder).bind(sliderHeader,position);
                        break;
                    case 8:
                        ((BannerThreeHolder)holder).bind(sliderHeader,position);
                        break;
                    case 14:
                        ((CategoryOneHolder)holder).bind(sliderHeader,position);
                        break;
                    case 2:
                        ((HeaderShopCategoryHolder)holder).bind(sliderHeader,position);
                        break;
                    case 3:
                        ((HeaderShopBrandHolder)holder).bind(sliderHeader,position);
                        break;
                    case 10:
                        ((ProductOneHolder)holder).bind(sliderHeader,position);
                        break;
                    case 12:
                        ((ProductTwoHolder)holder).bind(sliderHeader,position);
                        break;
                    case 11:
                        ((ProductOneVerticalHolder)holder).bind(sliderHeader,position);
                        break;
                    case 19:
                    case 20:
                        ((ProductFourHolder)holder).bind(sliderHeader,position);
                        break;
                    case 333:
                    case 13:
                        ((ProductThreeHolder)holder).bind(sliderHeader,position);
                        break;
                    // 18 is bound through ProductTwoHolder, matching how onCreateViewHolder built
                    // it together with 12.
                    case 18:
                        ((ProductTwoHolder)holder).bind(sliderHeader,position);
                        break;
                    case 4:
                        ((ProductVerticalHolder)holder).bind(sliderHeader,position);
                        break;
                    case 5:
                        ((ShopNewHolder)holder).bind(sliderHeader,position);
                        break;
                    case 0:
                        ((SliderHeaderHolder)holder).bind(sliderHeader,position);
                        break;
                    case 1:
                        ((SlideProductHolder)holder).bind(sliderHeader,position);
                        break;
                    case 21:
                        // The alert row is bound without a position, and its delete handler is
                        // attached here instead.
                        AlertTypeHolder alertTypeHolder = (AlertTypeHolder)holder;
                        alertTypeHolder.bind(sliderHeader);
                        alertTypeHolder.itemView.delRowIv.setOnClickListener(view -> {
                            // The position is read at click time because earlier removals shift
                            // later rows, and a bind-time index could remove the wrong section.
                            // NO_POSITION means the holder no longer stands for any item, so the
                            // click is ignored.
                            int currentPosition = alertTypeHolder.getAdapterPosition();
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                sliderHeaderArrayList.remove(currentPosition);
                                // notifyItemRemoved updates just this row and shifts the later
                                // positions, without rebinding the whole list.
                                notifyItemRemoved(currentPosition);
                            }
                        });
                        break;
                    // Unlisted types fall through with nothing to bind, which matches the empty
                    // holder created for -1, so that holder is never cast.
                    default:
                }
    }

    @Override
    public int getItemViewType(int position) {
        // A code that is not listed below, such as 9 or 15, goes to the default branch and ends up
        // as -1.
        SliderHeader sliderHeader = sliderHeaderArrayList.get(position);
        switch (sliderHeader.getType()) {
            case 333:
                return 333;
            case 999:
                return 999;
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
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            default:
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, because size() is called on it directly.
        return sliderHeaderArrayList.size();
    }

    /**
     * Replaces the whole list and the video close flag; notifyDataSetChanged then rebinds every
     * visible row against the new list.
     */
    public void setData(ArrayList<SliderHeader> sliderHeaderArrayList,boolean isClose){
        this.sliderHeaderArrayList = sliderHeaderArrayList;
        this.isClose = isClose;
        notifyDataSetChanged();
    }
}
