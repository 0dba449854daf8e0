/*
 * Lists saved addresses as selectable cards, each showing a street line and an optional second
 * line. A selected card gets a green background and a filled radio icon. Binding also measures
 * each card's text and adds its height to the shared Constants.tableHeight. A tap hands the
 * address and its position to the AddressListener given at construction, and setData swaps in a
 * new list and rebinds every row.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.AddressWindowBinding;

import java.util.ArrayList;

public class DashboardAddressAdapter extends RecyclerView.Adapter<DashboardAddressAdapter.AddressViewHolder> {

    Context context;
    ArrayList<AddressData> addressDataArrayList;
    AddressListener listener;

    public DashboardAddressAdapter(Context context, ArrayList<AddressData> addressDataArrayList, AddressListener listener) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.listener = listener;
    }
    public void setData(ArrayList<AddressData> addressDataArrayList) {
        this.addressDataArrayList = addressDataArrayList;
        // Replaces the list reference and redraws all rows; without the notify call the
        // RecyclerView would keep showing the old rows and count.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddressWindowBinding view = AddressWindowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddressViewHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardAddressAdapter.AddressViewHolder holder, int position) {
        holder.bind(addressDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }

    /**
     * Callback for a tapped address card, receiving the bound AddressData and its adapter
     * position.
     */
    public interface AddressListener {
        public void onAddress(AddressData addressData, int pos);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        AddressWindowBinding itemView;
        Context context;
        AddressListener listener;

        public AddressViewHolder(@NonNull AddressWindowBinding itemView, Context context, AddressListener listener) {
            super(itemView.getRoot());
            this.itemView = itemView;
            this.context = context;
            this.listener = listener;
        }

        public void bind(AddressData data, int pos) {
            // Visibility is settled before measuring because the height sum below skips the second
            // line only when it is GONE.
            if (data.getStreetAddressOptional().isEmpty()) {
                itemView.address2Tv.setVisibility(View.GONE);
            } else {
                itemView.address2Tv.setVisibility(View.VISIBLE);
                itemView.address2Tv.setText(data.getStreetAddressOptional());
            }

            itemView.addressTv.setText(data.getStreetAddress());
            // measure(0, 0) passes UNSPECIFIED specs, so each TextView reports its natural height
            // before layout has run.
            itemView.addressTv.measure(0, 0);
            itemView.address2Tv.measure(0, 0);

            // Selection changes only the fill colour and radio icon; both branches build a fresh
            // rounded shape so a recycled card never keeps the other state's background.
            if (data.isSelected()) {
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._10sdp));
                shape.setColor(context.getResources().getColor(R.color.light_green));
                itemView.getRoot().setBackground(shape);
                itemView.selectedView.setImageResource(R.drawable.selected_radio);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._10sdp));
                shape.setColor(context.getResources().getColor(R.color.white));
                itemView.getRoot().setBackground(shape);
                itemView.selectedView.setImageResource(R.drawable.unselected_radio);
            }


            // Each bind adds this card's height to a static running total: the street line, plus
            // the second line when visible, plus _40sdp of padding. For example, 60 px, a hidden
            // second line and _40sdp resolving to 100 px add 160. Nothing here resets the total.
            Constants.tableHeight += itemView.addressTv.getMeasuredHeight() + (itemView.address2Tv.getVisibility() == View.GONE ? 0 : itemView.address2Tv.getMeasuredHeight()) + context.getResources().getDimensionPixelSize(R.dimen._40sdp);

            itemView.getRoot().setOnClickListener(view -> listener.onAddress(data,pos));
        }
    }
}
