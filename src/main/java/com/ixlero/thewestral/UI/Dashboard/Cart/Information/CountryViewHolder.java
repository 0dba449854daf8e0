/*
 * Draws one country row in the city row layout, showing the name and a radio icon swapped and
 * tinted by the selected flag; taps are wired by CountryAdapter.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.CountryData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemCityBinding;

public class CountryViewHolder extends  RecyclerView.ViewHolder{
     ItemCityBinding itemView;
     Context context;
    public CountryViewHolder(@NonNull ItemCityBinding itemView,Context context) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
    }

    public void bind(CountryData countryData, int position) {
        itemView.itemNameTv.setText(countryData.getCountry_name());
        // Image and tint change together: selected rows get the selected icon in the second
        // primary color, others the unselected icon in border grey.
        if(countryData.isSelected()){
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
            itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.second_primary_color));
        }else {
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
            itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.border_grey_color));
        }
    }
}
