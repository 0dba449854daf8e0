/*
 * Styles one filter item chip with rounded corners. A selected item gets a theme-colored fill with
 * white text. An unselected item gets a white fill, a theme-colored border and black text.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FilterItems;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemFilterOneBinding;

public class FilterItemHolder extends RecyclerView.ViewHolder {
    ItemFilterOneBinding itemView;
    Context context;
    public FilterItemHolder(ItemFilterOneBinding itemView,Context context){
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
    }

    public void bind(FilterItems filterItems){
        itemView.itemText.setText(filterItems.getItem_name());
        // A fresh drawable on each bind keeps a recycled view from carrying over the previous
        // item's look; the selected branch sets no stroke, so only unselected chips get a border.
        GradientDrawable drawable=new GradientDrawable();
        if(filterItems.isSelected()){
            drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
            itemView.getRoot().setBackground(drawable);
            // White text is needed here for contrast on the theme-colored fill; the other branch
            // resets it to black for recycled views.
            itemView.itemText.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
            // setStroke takes pixels, so the outline is 2 pixels wide whatever the screen density.
            drawable.setStroke(2,context.getResources().getColor(R.color.App_theme_color));
            itemView.getRoot().setBackground(drawable);

            itemView.itemText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
}
