/*
 * Binds one navigation row. The row shows either its name or an embedded list of super categories,
 * is colored by its selected flag, and reports taps through NavigationListener. Coloring happens
 * in two passes: bind first applies resource defaults, then selectionColor overrides them with
 * colors from the side_bar entry of Constants.app_colors when that entry exists and is not null.
 * initCategories fills the nested list from Constants on every bind.
 */
package com.ixlero.thewestral.UI.Dashboard.Navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.NavigationData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.SuperCategoryAdapter;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemNavigationBinding;

import org.json.JSONException;

public class NavigationViewHolder  extends RecyclerView.ViewHolder{

    ItemNavigationBinding itemView;
    Context context;
    NavigationAdapter.NavigationListener listener;

    SuperCategoryAdapter.SuperCategoryListener superCategoryListener;
    public NavigationViewHolder(@NonNull ItemNavigationBinding itemView, Context context, NavigationAdapter.NavigationListener listener,SuperCategoryAdapter.SuperCategoryListener superCategoryListener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
        this.superCategoryListener=superCategoryListener;
    }

    public void bind(NavigationData navigationData, int position) {
        itemView.navName.setText(navigationData.getNavigation_name());
        //for selection
        if (navigationData.isSelected()){
            itemView.navName.setTextColor(context.getResources().getColor(R.color.white));
            itemView.getRoot().setBackgroundResource(R.drawable.right_secondary_corner);
        }else{
            itemView.getRoot().setBackgroundResource(0);
            itemView.navName.setTextColor(context.getResources().getColor(R.color.black));
        }

        selectionColor(navigationData.isSelected());

        // The row whose id is "categories" hides its label and shows the nested categories list
        // instead. All other rows show the label and hide the list.
        if (navigationData.getNavigation_id().equals("categories")){
            itemView.navName.setVisibility(View.GONE);
            itemView.categoriesRv.setVisibility(View.VISIBLE);
        }else {
            itemView.navName.setVisibility(View.VISIBLE);
            itemView.categoriesRv.setVisibility(View.GONE);
        }

        // Runs for every row, including rows whose categories list is hidden, and builds a new
        // adapter each time.
        initCategories();


        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNavigate(navigationData,position);
            }
        });
    }

    /**
     * A missing key makes getJSONObject or getString throw JSONException, which is only printed.
     * Any step already applied stays in place. For example, a missing selected_text_color leaves
     * the new background with the white text from bind.
     */
    private void selectionColor(boolean selected) {
        try {
            int mRadius = context.getResources().getDimensionPixelSize(R.dimen._30sdp);
            if (selected){
                if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")){
                    GradientDrawable shape=new GradientDrawable();
                    shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("selected_link_color")));
                    // The eight values are x/y radius pairs for top-left, top-right, bottom-right
                    // and bottom-left. So only the right-hand corners are rounded, by _30sdp.
                    shape.setCornerRadii(new float[]{ 0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0 });
                    itemView.getRoot().setBackground(shape);

                    itemView.navName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("selected_text_color")));

                }

            }else{
                // An unselected row always loses its background, even without side_bar, so a
                // recycled holder that was selected is cleared.
                itemView.getRoot().setBackgroundResource(0);

                if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")){
                    itemView.navName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("link_color")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initCategories() {
        itemView.categoriesRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        SuperCategoryAdapter adapter=new SuperCategoryAdapter(context,Constants.getSuperCategoryDataArrayList(),superCategoryListener);
        itemView.categoriesRv.setAdapter(adapter);
    }
}
