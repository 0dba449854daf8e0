/*
 * Styles one super category row by its selected flag. bind first applies fixed resource colors and
 * backgrounds. selectionColor then overrides them with colors from the side_bar object in
 * Constants.app_colors when that object exists. A missing color key stops the override part-way,
 * leaving whatever was already applied.
 */
package com.ixlero.thewestral.UI.Dashboard.Home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSuperCategoryBinding;

import org.json.JSONException;

public class SuperCategoryHolder extends RecyclerView.ViewHolder {

    ItemSuperCategoryBinding itemView;
    Context context;
    SuperCategoryAdapter.SuperCategoryListener listener;

    public SuperCategoryHolder(ItemSuperCategoryBinding binding, Context context, SuperCategoryAdapter.SuperCategoryListener listener) {
        super(binding.getRoot());
        itemView = binding;
        this.context = context;
        this.listener = listener;
    }

    public void bind(SuperCategoryData data, int i) {

        itemView.navName.setText(data.getCategory_name());

        // This is the resource fallback: white text on right_secondary_corner when selected, and
        // no background with black text otherwise.
        if (data.isSelected()) {
            itemView.navName.setTextColor(context.getResources().getColor(R.color.white));
            itemView.getRoot().setBackgroundResource(R.drawable.right_secondary_corner);
        } else {
            itemView.getRoot().setBackgroundResource(0);
            itemView.navName.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Runs after the fallback, so side_bar colors win whenever they are present.
        selectionColor(data.isSelected());
    }

    private void selectionColor(boolean isSelected) {

        try {
            // Corner radius in pixels, taken from the _30sdp dimension.
            int radius = context.getResources().getDimensionPixelSize(R.dimen._30sdp);

            if (isSelected) {
                // Without a usable side_bar entry, a selected row keeps the right_secondary_corner
                // background and white text set in bind.
                if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("selected_link_color")));
                    // Radii come in pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners, so only the right-hand corners are rounded.
                    shape.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
                    itemView.getRoot().setBackground(shape);
                    itemView.navName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("selected_text_color")));

                }
            } else {
                // Clears any background left from a selected state, repeating bind's step so this
                // method works on its own.
                itemView.getRoot().setBackgroundResource(0);
                if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")) {
                    // For unselected rows only the text color is themed.
                    itemView.navName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("link_color")));
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as a missing selected_link_color key, is printed and ignored;
            // the row keeps whatever styling was applied before the failure.
            e.printStackTrace();
        }
    }
}
