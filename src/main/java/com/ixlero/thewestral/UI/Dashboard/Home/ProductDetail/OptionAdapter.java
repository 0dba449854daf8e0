/*
 * Lists the values of one product option group, such as sizes, and enforces a single selection
 * within that group. Taps are handled here rather than in OptionViewHolder, because choosing a
 * value must clear every other value in the list, record the name on the group header and redraw
 * all rows before the OptionItemListener is told. The index and header identify the group, so one
 * adapter instance is meant for one group.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.databinding.ItemSizeBinding;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    Context context;
    ProductData productData;
    /**
     * The group's index is passed back unchanged to the listener so the receiver knows which
     * option group changed.
     */
    int index;
    /**
     * The header is changed on each accepted tap, since its last selection is set to the chosen
     * value's name.
     */
    OptionHeader optionHeader;
    ArrayList<OptionData> optionDataArrayList;

    OptionItemListener listener;

    public OptionAdapter(Context context, ProductData productData, int index, OptionHeader optionHeader, ArrayList<OptionData> optionDataArrayList, OptionItemListener listener) {
        this.context = context;
        this.productData = productData;
        this.index = index;
        this.optionHeader = optionHeader;
        this.optionDataArrayList = optionDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<OptionData> optionDataArrayList){
        this.optionDataArrayList = optionDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSizeBinding binding = ItemSizeBinding
                .inflate(LayoutInflater.from(parent
                        .getContext()), parent, false);
        return new OptionViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        OptionData optionData= optionDataArrayList.get(position);
        holder.bind(productData, index, optionHeader, optionData, position);

        // This listener replaces any one the holder may set during bind, since it is attached
        // afterwards and the last one set is kept.
        holder.itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the value already selected, or on one marked unavailable, do nothing,
                // with no state change and no callback.
                if (!optionData.isSelected()&&optionData.isAvailable()) {
                    // Clearing every value and then marking the tapped one keeps at most one value
                    // selected: with S selected, a tap on M leaves only M selected and sets the
                    // header's last selection to M's name.
                    for (OptionData optionSizes1 : optionDataArrayList) {
                        optionSizes1.setSelected(false);
                    }

                    optionData.setSelected(true);
                    optionHeader.setLastSelection(optionData.getName());
                    // A full redraw is needed because both the old and the new selected rows
                    // change look.
                    notifyDataSetChanged();

                    // The listener is told only after the local state and the header have been
                    // updated, so it sees the new selection.
                    listener.onOption(index, optionHeader, optionData, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return optionDataArrayList.size();
    }

    public interface OptionItemListener{
        void onOption(int index, OptionHeader optionHeader, OptionData optionData, int position);
    }

}
