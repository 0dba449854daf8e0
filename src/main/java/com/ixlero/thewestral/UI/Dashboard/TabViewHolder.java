/*
 * Binds a single bottom-tab view from a TabModel. bind first applies default styling from app
 * resources, such as a white or black icon tint, the dot line and the label visibility, and then
 * selectionColor overrides those colours from the "bottom_nav" object in Constants.app_colors when
 * that object is present. The cart badge appears only on the tab with id "3", and only while the
 * shared cart list is non-empty.
 */
package com.ixlero.thewestral.UI.Dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.TabModel;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemTabsBinding;

import org.json.JSONException;

/**
 * Draws one bottom-bar tab: its label, its icon, a cart-count badge and its selected or unselected
 * styling, and forwards taps on tabs that are not selected to the TabClick listener.
 */
public class TabViewHolder extends RecyclerView.ViewHolder {
    ItemTabsBinding itemView;
    Context context;
    TabRVAdapter.TabClick listener;

    public TabViewHolder(@NonNull ItemTabsBinding itemView, Context context, TabRVAdapter.TabClick listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(TabModel model, int position, int currentItem) {

        itemView.tabSelectTV.setText(model.getTab_name());
         itemView.tabSelectIV.setImageResource(model.getImage());


        // For example, with two cart entries the tab with id "3" shows a badge reading "2" and
        // every other tab hides its badge; with an empty cart, no tab shows one.
        if (Constants.getCartDataArrayList().size() > 0) {
            if (model.getTab_id().equals("3")){
                itemView.cartQuantity.setVisibility(View.VISIBLE);
                itemView.cartQuantity.setText("" + Constants.cartDataArrayList.size());
            }else {
                itemView.cartQuantity.setVisibility(View.GONE);
            }
        } else {
            itemView.cartQuantity.setVisibility(View.GONE);
        }


        // The selected tab shows its dot line and hides its text label; an unselected tab does the
        // reverse.
        if (model.isSelected()) {
            itemView.tabSelectIV.setBackgroundResource(R.drawable.secondary_rounded);
            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.dotLine.setVisibility(View.VISIBLE);
            itemView.tabSelectTV.setVisibility(View.GONE);
        } else {
            itemView.tabSelectIV.setBackgroundResource(0);
            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.black));
            itemView.dotLine.setVisibility(View.GONE);
            itemView.tabSelectTV.setVisibility(View.VISIBLE);
        }

        // Runs after the default styling so the theme colours, when configured, take precedence
        // over it.
        selectionColor(model.isSelected());

        itemView.getRoot().setOnClickListener(view -> {
            // Tapping the tab that is already selected does nothing, so the listener only sees
            // changes of tab.
            if (model.isSelected()){
              return;
            }
            listener.onTabClick(model, position);

        });


    }

    /**
     * Reads colours from the "bottom_nav" JSON object. A missing key throws JSONException, which
     * skips the rest of this method and leaves the defaults set by bind; for example, a missing
     * "cart_count" leaves the label text colour unset as well.
     */
    private void selectionColor(boolean selected) {

        try {
            if (selected) {
                if (Constants.app_colors.has("bottom_nav") && !Constants.app_colors.isNull("bottom_nav")){
                    // The icon background and the dot line each get their own GradientDrawable,
                    // built with the same colour and corner radius.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("selected_tab_background")));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._6sdp));
                    itemView.tabSelectIV.setBackground(drawable);

                    GradientDrawable drawable2 = new GradientDrawable();
                    drawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("selected_tab_background")));
                    drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._6sdp));
                    itemView.dotLine.setBackground(drawable2);

                    itemView.tabSelectIV.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("selected_tab_icon")));
                }
            } else {

                itemView.tabSelectIV.setBackgroundResource(0);
                if (Constants.app_colors.has("bottom_nav") && !Constants.app_colors.isNull("bottom_nav")){
                    itemView.tabSelectIV.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("icon_color")));
                }
            }

            // The badge and label colours are applied in both states, because the badge and the
            // label can appear whether or not the tab is selected.
            if (Constants.app_colors.has("bottom_nav") && !Constants.app_colors.isNull("bottom_nav")){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("selected_tab_background")));
                // A very large corner radius makes the badge background fully rounded.
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._120sdp));
                itemView.cartQuantity.setBackground(drawable);

                itemView.cartQuantity.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("cart_count")));
                itemView.tabSelectTV.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("bottom_nav").getString("text_color")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
