/*
 * Binds one option group row on the product detail screen. It shows the group's heading and fills
 * a nested list with that group's options, laid out left-aligned in wrapping rows. Each bind
 * builds a fresh OptionAdapter and hands it the product, this row's position and the shared click
 * listener, so each option in the nested list carries its group's index.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemOptionHeaderBinding;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public class OptionHeaderHolder extends RecyclerView.ViewHolder {
    Context context;
    ItemOptionHeaderBinding itemView;
    /**
     * Null until the first bind; the null check in bind uses it to tell whether the spacing
     * decoration still has to be added.
     */
    OptionAdapter optionAdapter;
    OptionAdapter.OptionItemListener listener;

    public OptionHeaderHolder(ItemOptionHeaderBinding itemView, Context context, OptionAdapter.OptionItemListener listener) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    public void bind(ProductData productData, OptionHeader optionHeader, int position) {
        itemView.optionHeaderTv.setText(optionHeader.getHeaderName());
        // A new wrapping layout manager is set on every bind and replaces any earlier one on this
        // recycled view.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        itemView.optionsRv.setLayoutManager(flowLayoutManager);
        // Spacing decoration is added only on the first bind so it doesn't stack up on rebinds
        if (optionAdapter == null) {
            itemView.optionsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each option chip gets only a right and a bottom gap, which spaces chips
                    // within a row and separates the rows.
                    outRect.set(0, 0, context.getResources().getDimensionPixelOffset(R.dimen._6sdp), context.getResources().getDimensionPixelOffset(R.dimen._4sdp));
                }
            });
        }
        // position is this header's own adapter position, passed down as the header index of every
        // option in the group.
        optionAdapter = new OptionAdapter(context, productData, position, optionHeader, optionHeader.getOptionDataArrayList(), listener);
        itemView.optionsRv.setAdapter(optionAdapter);
    }
}
