/*
 * Binds the search-bar row of the home list. It gives the bar a rounded dark grey background and
 * shows the header's name as the search field's hint text.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemSearchHeaderBinding;

public class SearchHeaderHolder extends RecyclerView.ViewHolder{
    ItemSearchHeaderBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;

    public SearchHeaderHolder(ItemSearchHeaderBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
    }

    public void bind(SliderHeader header, int position){
        // A fresh drawable is built on each bind, filled with dark_grey and rounded by the _25sdp
        // dimension converted to pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        itemView.searchCl.setBackground(gradientDrawable);
        itemView.searchCategoryEt.setHint(header.getHeader_name());
    }
}
