/*
 * Shows super categories as a single-selection list. Tapping a row clears the selected flag on
 * every item, marks the tapped one, redraws all rows and then tells the SuperCategoryListener.
 * SuperCategoryHolder styles each row from that flag.
 */
package com.ixlero.thewestral.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.databinding.ItemSuperCategoryBinding;

import java.util.ArrayList;

public class SuperCategoryAdapter extends RecyclerView.Adapter<SuperCategoryHolder> {

    SuperCategoryListener listener;
    ArrayList<SuperCategoryData> superCategoryDataArrayList;
    Context context;

    /**
     * Replaces the list reference and rebinds every row; selection state comes with the new items.
     */
    public void setData(ArrayList<SuperCategoryData> superCategoryDataArrayList) {
        this.superCategoryDataArrayList = superCategoryDataArrayList;
        notifyDataSetChanged();
    }

    public SuperCategoryAdapter(Context context, ArrayList<SuperCategoryData> superCategoryDataArrayList, SuperCategoryListener listener) {
        this.context = context;
        this.superCategoryDataArrayList = superCategoryDataArrayList;
        this.listener = listener;
    }

    @Override
    public SuperCategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ItemSuperCategoryBinding binding = ItemSuperCategoryBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Holders receive the listener, but the click itself is wired in onBindViewHolder.
        return new SuperCategoryHolder(binding, context, listener);
    }

    public interface SuperCategoryListener {
        void onCategoryClick(SuperCategoryData data, int position);
    }

    @Override
    public void onBindViewHolder(SuperCategoryHolder categoryHolder, int i) {
        SuperCategoryData categoryData = superCategoryDataArrayList.get(i);
        categoryHolder.bind(categoryData, i);

        // The click listener is replaced on each bind and captures this bind's item and position.
        categoryHolder.itemView.getRoot().setOnClickListener(view -> {
            // Clearing every flag first keeps at most one item selected. For example, tapping row
            // 2 after row 0 leaves only row 2 selected.
            for (SuperCategoryData data : superCategoryDataArrayList)
                data.setSelected(false);

            categoryData.setSelected(true);
            // Rebinds all rows so the previously selected one loses its highlight; the listener is
            // called only after this.
            notifyDataSetChanged();
            listener.onCategoryClick(categoryData, i);
        });
    }

    @Override
    public int getItemCount() {
        return superCategoryDataArrayList.size();
    }
}
