/*
 * Draws one city row with its name and a radio icon chosen from the selected flag, and forwards
 * taps to the CityAdapter listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.CityData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemCityBinding;

public class CityViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ItemCityBinding itemView;
    CityAdapter.ItemListener listener;
    public CityViewHolder(@NonNull ItemCityBinding itemView,Context context, CityAdapter.ItemListener listener) {
        super(itemView.getRoot());
        this.context=context;
        this.itemView=itemView;
        this.listener=listener;
    }

    public void bind(CityData cityData, int position) {
             itemView.itemNameTv.setText(cityData.getCity_name());
        // Both branches set the image, which matters because a recycled view would otherwise keep
        // the icon of an earlier city.
        if(cityData.isSelected()){
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
        }else {
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
        }
        // The click listener is reset on each bind so it carries this city and position, not those
        // of a row the view showed before.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelect(cityData,position);
            }
        });
    }
}
