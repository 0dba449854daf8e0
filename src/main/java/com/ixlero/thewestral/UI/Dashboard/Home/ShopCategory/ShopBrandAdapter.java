/*
 * Supplies a horizontal or grid list of SuperCategoryData items to ShopBrandViewHolder rows. Every
 * row receives the same SliderHeader and click interface, plus its own item and adapter position.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ShopCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemShopBrandBinding;

import java.util.ArrayList;

public class ShopBrandAdapter extends RecyclerView.Adapter<ShopBrandViewHolder> {
    Context context;
    SliderHeader header;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    SlideHeaderInterface headerInterface;
    public ShopBrandAdapter(Context context, SliderHeader header, ArrayList<SuperCategoryData> categoryDataArrayList,SlideHeaderInterface headerInterface) {
        this.context=context;
        this.header=header;
        this.categoryDataArrayList=categoryDataArrayList;
        this.headerInterface=headerInterface;
    }

    @Override
    public ShopBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        ItemShopBrandBinding binding = ItemShopBrandBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        // The stored context, not the parent's, is passed on for Glide loads in the holder.
        return new ShopBrandViewHolder(binding,context,headerInterface);
    }

    @Override
    public void onBindViewHolder(ShopBrandViewHolder holder, int position) {
        holder.bind(header,categoryDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference. Changes made to it elsewhere show here only after the
        // adapter is notified.
        return categoryDataArrayList.size();
    }
}
