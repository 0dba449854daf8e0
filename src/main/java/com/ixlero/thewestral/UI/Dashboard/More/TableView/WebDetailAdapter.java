/*
 * Feeds a list of WebDetailData rows into a RecyclerView. Each holder gets one inflated
 * ItemWebTabBinding, along with the shared context and TabDetailListener. The list is held by
 * reference, so binding reads whatever that list holds at that moment.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.WebDetailData;
import com.ixlero.thewestral.databinding.ItemWebTabBinding;

import java.util.ArrayList;

public class WebDetailAdapter extends RecyclerView.Adapter<WebDetailViewHolder>{

    Context context;
    ArrayList<WebDetailData> webDetailDataArrayList;
    TabDetailListener listener;
    public WebDetailAdapter(Context context, ArrayList<WebDetailData> webDetailDataArrayList, TabDetailListener listener) {
        this.context=context;
        this.webDetailDataArrayList=webDetailDataArrayList;
        this.listener=listener;
    }

    @NonNull
    @Override
    public WebDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWebTabBinding binding = ItemWebTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WebDetailViewHolder(binding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull WebDetailViewHolder holder, int position) {
        // The total count goes to the holder alongside the position so it can tell whether this is
        // the last row and hide its divider.
        holder.bind(webDetailDataArrayList.get(position),position,getItemCount());
    }

    @Override
    public int getItemCount() {
        return webDetailDataArrayList.size();
    }
}
