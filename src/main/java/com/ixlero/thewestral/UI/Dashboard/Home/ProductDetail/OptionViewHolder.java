/*
 * Draws one selectable option chip for a product: its label, a rounded background whose fill and
 * border follow the option's available and selected flags, and a line overlay while the option is
 * sold. Available options first get built-in selected or unselected styling, then selectionColor
 * may repaint them from the shared app color JSON. Unavailable options are drawn grey and never
 * reach the JSON theme. The sold overlay is decided separately after either path.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSizeBinding;

import org.json.JSONException;

public class OptionViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ItemSizeBinding itemView;
    OptionAdapter.OptionItemListener listener;
    /**
     * Grey level used for all three of red, green and blue, giving the border and text of
     * unavailable options one neutral shade.
     */
    int color = 192;

    public OptionViewHolder(ItemSizeBinding itemView, Context context, OptionAdapter.OptionItemListener listener){
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }

    public void bind(ProductData productData,int headerPosition,OptionHeader optionHeader,OptionData optionData,int position){
        itemView.itemText.setText(optionData.getName());
        // A new drawable is built on every bind and every branch sets it as the background, so a
        // recycled view never keeps the previous option's look.
        GradientDrawable drawable = new GradientDrawable();
        if (optionData.isAvailable()) {
            if (optionData.isSelected()) {
                drawable.setColor(Color.parseColor("#FCF2C0"));
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
                // setStroke takes its width in pixels, so this border is 2 pixels wide on every
                // screen density.
                drawable.setStroke(2, context.getResources().getColor(R.color.second_primary_color));
                itemView.getRoot().setBackground(drawable);
            } else {
                drawable.setColor(context.getResources().getColor(R.color.white));
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
                drawable.setStroke(2, context.getResources().getColor(R.color.dark_grey));
                itemView.getRoot().setBackground(drawable);
            }
            // Text is reset to black here because a recycled view may still carry the grey text of
            // an unavailable option.
            itemView.itemText.setTextColor(context.getResources().getColor(R.color.black));
            // Server-provided theme colors override the defaults when present
            selectionColor(optionData.isSelected());

        } else {
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
            drawable.setStroke(2, Color.rgb(color, color, color));
            itemView.getRoot().setBackground(drawable);
            itemView.itemText.setTextColor(Color.rgb(color, color, color));
        }
        // Sold is checked apart from availability, so the line can show on an available chip as
        // well as on a greyed one.
        if (optionData.isSold()) {
            itemView.redLineIv.setVisibility(View.VISIBLE);
        } else {
            itemView.redLineIv.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints the chip only when Constants.app_colors has a non-null "product" entry; otherwise
     * bind's default styling stays. Background, border and text each read their own key, with a
     * separate set of three keys for the selected and unselected states.
     */
    public void selectionColor(boolean isSelected) {
        try {
            if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                GradientDrawable drawable = new GradientDrawable();
                if (isSelected) {
                    // The product object is looked up again for each key; if any key is missing,
                    // JSONException is thrown before setBackground, and bind's drawable stays on
                    // screen.
                    drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_background_selected")));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border_selected")));
                    // Text color is set directly on the label, while fill and border only take
                    // effect once the drawable is applied below.
                    itemView.itemText.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text_selected")));
                } else {
                    drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_background")));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border")));
                    itemView.itemText.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text")));

                }
                itemView.getRoot().setBackground(drawable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
}
