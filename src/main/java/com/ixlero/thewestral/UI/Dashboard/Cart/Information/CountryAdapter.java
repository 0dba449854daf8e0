/*
 * Lists CountryData rows in a RecyclerView with CountryViewHolder and keeps a single selection.
 * Unlike the city and address adapters, click handling lives here: a tap clears every flag in the
 * adapter's list, mirrors the choice by name into the list from
 * Constants.getCountryDataArrayList(), marks the tapped row, redraws, and only then tells the
 * CountryListener. The holder just draws whatever flags it is given.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.CountryData;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemCityBinding;

import java.util.ArrayList;

public class CountryAdapter extends  RecyclerView.Adapter<CountryViewHolder> {
    Context context;
    ArrayList<CountryData>countryDataArrayList;
    CountryListener listener;

    public CountryAdapter(Context context, ArrayList<CountryData> countryDataArrayList, CountryListener listener) {
        this.context = context;
        this.countryDataArrayList = countryDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<CountryData>countryDataArrayList) {
        this.countryDataArrayList = countryDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCityBinding itemCityBinding=ItemCityBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        // No listener goes to the holder because clicks are wired in onBindViewHolder.
        return new CountryViewHolder(itemCityBinding,context);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        holder.bind(countryDataArrayList.get(position),position);
        holder.itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps at most one country selected; tapping C while B is selected
                // leaves B false and C true.
                for (CountryData countryData:countryDataArrayList){
                    countryData.setSelected(false);
                }
                // Rows are paired by country name, not by object, so the two lists match even when
                // they hold separate objects.
                for (CountryData countryData:Constants.getCountryDataArrayList()){
                   if(countryDataArrayList.get(position).getCountry_name().equals(countryData.getCountry_name())) {
                       countryData.setSelected(true);
                   }else {
                       countryData.setSelected(false);
                   }
                }
                // Needed because the first loop cleared every flag in this list, including the
                // tapped row's.
                countryDataArrayList.get(position).setSelected(true);
                // Redraws all rows so the old and new radio icons update before the listener runs.
                notifyDataSetChanged();
                listener.onItem(countryDataArrayList.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryDataArrayList.size();
    }

     interface CountryListener{
        void onItem(CountryData countryData,int position);
    }
}
