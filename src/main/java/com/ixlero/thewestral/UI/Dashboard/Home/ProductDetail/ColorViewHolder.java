/*
 * Draws one colour row of the shared item_selection layout and reports taps to the ColorAdapter
 * listener. The row shows the colour name, hides the price label and sets the radio icon from the
 * data's selected flag.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.ColorData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemSelectionBinding;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    ItemSelectionBinding itemView;
    Context context;
    ColorAdapter.ColorItemListener listener;

    public ColorViewHolder(ItemSelectionBinding itemView, Context context, ColorAdapter.ColorItemListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every visual part is reset on each bind, both icon branches included, so a recycled row
     * never keeps the look of an earlier colour.
     */
    public void bind(ColorData colorData, int position){
        itemView.sizeNameTv.setText(colorData.getColor_name());
        // GONE removes the price label from the layout, since colours carry no price in this row.
        itemView.sizePriceTv.setVisibility(View.GONE);

        if (colorData.isSelected()){
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
        }else{
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
        }

        // The colour and position captured here are those of this bind, and they are replaced on
        // the next bind of a recycled row.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColor(colorData, position);
            }
        });
    }
}
