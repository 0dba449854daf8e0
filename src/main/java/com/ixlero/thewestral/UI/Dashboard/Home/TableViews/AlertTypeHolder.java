/*
 * Draws an alert banner from a SliderHeader. The header name becomes the text and an optional text
 * colour is applied. The background is a rounded shape with a grey outline, filled with the
 * header's block colour.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemAlertTypeBinding;

public class AlertTypeHolder extends RecyclerView.ViewHolder {

    public ItemAlertTypeBinding itemView;
    Context context;

    public AlertTypeHolder(ItemAlertTypeBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
    }

    public void bind(SliderHeader sliderHeader) {
        itemView.displayTextTv.setText(sliderHeader.getHeader_name());
        // An empty text colour leaves the current colour in place; a non-empty one must be a
        // string Color.parseColor accepts, such as "#FF0000".
        if (!sliderHeader.getText_colour().isEmpty()) {
            itemView.displayTextTv.setTextColor(Color.parseColor(sliderHeader.getText_colour()));
        }
        GradientDrawable shape = new GradientDrawable();
        // The block colour has no empty check, so it must always be a valid colour string.
        shape.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
        shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
        shape.setStroke(2, context.getResources().getColor(R.color.dark_grey));
        itemView.getRoot().setBackground(shape);
    }
}
