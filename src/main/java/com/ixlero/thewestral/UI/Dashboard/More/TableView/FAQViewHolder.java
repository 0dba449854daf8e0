/*
 * Binds one FAQ row with its question text and a plus or minus icon, and fills a nested list with
 * the entry's answer strings. The row is open when the entry's selected flag is set. A tap on the
 * row reports the entry and its position to the FAQClick receiver and does not change anything
 * itself.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.FaqsData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemFaqBinding;

import java.util.ArrayList;

public class FAQViewHolder extends RecyclerView.ViewHolder {
    ItemFaqBinding itemView;
    Context context;
    FAQAdapter.FAQClick faqClick;
    /**
     * Replaced with a new adapter on every bind.
     */
    DetailAdapter detailAdapter;

    public FAQViewHolder(@NonNull ItemFaqBinding itemView, Context context, FAQAdapter.FAQClick faqClick) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.faqClick = faqClick;
    }

    public void bind(FaqsData faqsData, int position) {
        // The background is set on every bind, so the rounded grey style stays the same across
        // recycled rows.
        itemView.getRoot().setBackgroundResource(R.drawable.grey_rounded);
        itemView.applyTextView.setText(faqsData.getDescription());
        // Tints both the plus and the minus icon with second_primary_color.
        itemView.plusBtn.setColorFilter(context.getResources().getColor(R.color.second_primary_color));
        // A selected entry shows the minus icon and the answer list. Any other entry shows the
        // plus icon and hides the list with GONE, so the row takes up no space for it.
        if (faqsData.isSelected()) {
            itemView.plusBtn.setImageResource(R.drawable.minus_circle_faq);
            itemView.detailRecyclerView.setVisibility(View.VISIBLE);
        } else {
            itemView.plusBtn.setImageResource(R.drawable.plus_circle_faq);
            itemView.detailRecyclerView.setVisibility(View.GONE);
        }
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and can go out of date if items move
                // without a rebind.
                faqClick.onFAQClick(faqsData, position);
            }
        });

        // The layout manager and the adapter are both rebuilt on every bind, so the nested list
        // always holds this entry's strings even in a recycled row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        itemView.detailRecyclerView.setLayoutManager(linearLayoutManager);


        ArrayList<String> stringArrayList=faqsData.getStringArrayList();

        detailAdapter = new DetailAdapter(stringArrayList);

        itemView.detailRecyclerView.setAdapter(detailAdapter);
    }
}
