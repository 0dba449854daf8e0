/*
 * Shows a plain list of strings, one TextView row each, inflated from detail_layout. FAQViewHolder
 * uses it as the inner list of an FAQ entry.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.R;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {

    ArrayList<String> stringArrayList;

    public DetailAdapter(ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_layout , parent , false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        String datum = stringArrayList.get(position);
        holder.applyTextView2.setText(datum);

    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    /**
     * Looks up the TextView once for each inflated row, so binding only has to set text.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView applyTextView2;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

            // detail_layout must contain a view with the id applyTextView2, or this lookup returns
            // null.
            applyTextView2 = itemView.findViewById(R.id.applyTextView2);
        }
    }
}
