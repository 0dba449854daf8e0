/*
 * Binds a type 0 filter group: its name, an up or down arrow for its expanded state, and a nested
 * list of the group's items as chips. The chips wrap left-aligned across rows and show only while
 * the group is expanded. Each bind builds a new FilterItemAdapter over the group's item list, so
 * chip selections are kept in that list. A tap on the row goes to the FilterHeaderListener with
 * the group and its position.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FilterData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemFilterOvalBinding;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until the first bind; its null check makes the spacing decoration get added once per
     * holder, not once per bind.
     */
    FilterItemAdapter filterItemAdapter;
    ItemFilterOvalBinding itemView;
    Context context;
    FilterAdapter.FilterHeaderListener listener;

    public FilterViewHolder(ItemFilterOvalBinding itemView, Context context, FilterAdapter.FilterHeaderListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(FilterData filterData, int position) {
        itemView.filterNameTv.setText(filterData.getFilter_name());
        // The selected flag of the group acts as its expanded state, driving both the arrow and
        // whether the chip list is shown.
        if (filterData.isSelected()) {
            itemView.filterIv.setImageResource(R.drawable.up_arrow);
            itemView.filterItemsRv.setVisibility(View.VISIBLE);
        } else {
            itemView.filterIv.setImageResource(R.drawable.down_arrow);
            itemView.filterItemsRv.setVisibility(View.GONE);
        }
        // A new layout manager replaces the old one on every bind, including rebinds of a recycled
        // holder.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        itemView.filterItemsRv.setLayoutManager(flowLayoutManager);
        // Spacing decoration is added only on the first bind so it doesn't stack up on rebinds
        if (filterItemAdapter==null) {
            itemView.filterItemsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every chip gets equal right and bottom gaps, which spaces chips within a row
                    // and separates one row from the next.
                    outRect.set(0, 0, context.getResources().getDimensionPixelOffset(R.dimen._4sdp), context.getResources().getDimensionPixelOffset(R.dimen._4sdp));
                }
            });
        }
        // A new adapter per bind shows the current group's items; the selection flags live on
        // those items, so they carry over to the new adapter.
        filterItemAdapter = new FilterItemAdapter(context, filterData, filterData.getFilterItemsArrayList());
        itemView.filterItemsRv.setAdapter(filterItemAdapter);
        // Taps on the row root only report to the listener; expanding or collapsing happens when
        // the group is bound again with a changed selected flag.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onFilterHeader(filterData, position);
        });
    }
}
