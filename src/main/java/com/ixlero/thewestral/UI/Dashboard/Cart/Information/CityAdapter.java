/*
 * Lists CityData rows in a RecyclerView through CityViewHolder, passing its context and
 * ItemListener to each holder so a tap on any city reaches one listener. Selection state lives in
 * each CityData and is only drawn here; this adapter changes no flags itself.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.CityData;
import com.ixlero.thewestral.databinding.ItemCityBinding;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
    Context context;
    ArrayList<CityData>cityDataArrayList;
    ItemListener listener;

    public CityAdapter(Context context, ArrayList<CityData> cityDataArrayList,ItemListener listener) {
        this.context = context;
        this.cityDataArrayList = cityDataArrayList;
        this.listener=listener;
    }
    /**
     * Replaces the list reference and redraws all rows; after selection flags change elsewhere,
     * this or a notify call is needed for the radio icons to update.
     */
    public void setData(ArrayList<CityData>cityDataArrayList){
        this.cityDataArrayList=cityDataArrayList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCityBinding itemCityBinding=ItemCityBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new CityViewHolder(itemCityBinding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.bind(cityDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return cityDataArrayList.size();
    }
    /**
     * Receives the tapped city and the position it was bound at.
     */
    public interface ItemListener {
        void onItemSelect(CityData cityData,int position);
    }
}
