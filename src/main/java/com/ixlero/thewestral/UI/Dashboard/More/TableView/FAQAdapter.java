/*
 * Lists FAQ entries as expandable rows, with one FAQViewHolder for each FaqsData. Whether a row is
 * open is read from each entry's selected flag and is not stored in the adapter. A row therefore
 * changes only when that flag changes and the adapter is notified. Taps go to an FAQClick receiver
 * together with the row's position.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.FaqsData;
import com.ixlero.thewestral.databinding.ItemFaqBinding;

import java.util.ArrayList;

public class FAQAdapter extends RecyclerView.Adapter<FAQViewHolder> {
    Context context;
    ArrayList<FaqsData> faqArrayArrayList;
    FAQClick faqClick;

    public FAQAdapter(Context context, ArrayList<FaqsData> faqArrayArrayList, FAQClick faqClick) {
        this.context = context;
        this.faqArrayArrayList = faqArrayArrayList;
        this.faqClick = faqClick;
    }

    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFaqBinding binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FAQViewHolder(binding, context, faqClick);
    }

    @Override
    public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {
        holder.bind(faqArrayArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return faqArrayArrayList.size();
    }

    /**
     * Replaces the list reference and redraws every row. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setData(ArrayList<FaqsData> faqArrayArrayList) {
        this.faqArrayArrayList = faqArrayArrayList;
        notifyDataSetChanged();
    }


    public interface FAQClick {
        /**
         * Receives the tapped entry and the adapter position it was bound at.
         */
        void onFAQClick(FaqsData faqs, int position);
    }
}
