/*
 * Supplies navigation rows to a RecyclerView through NavigationViewHolders. Each holder gets two
 * listeners: one for taps on the row itself and one passed on to the nested super category list.
 * setData swaps the whole list and redraws every row, while onBindViewHolder hands each holder its
 * item and position.
 */
package com.ixlero.thewestral.UI.Dashboard.Navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.NavigationData;
import com.ixlero.thewestral.UI.Dashboard.Home.SuperCategoryAdapter;
import com.ixlero.thewestral.databinding.ItemNavigationBinding;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationViewHolder>{

    Context context;
    ArrayList<NavigationData> navigationDataArrayList;
    NavigationListener navigationListener;
    SuperCategoryAdapter.SuperCategoryListener listener;

    /**
     * Replaces the list reference rather than its contents. notifyDataSetChanged then rebinds
     * every visible row, so a change in which row is selected shows at once.
     */
    public void setData(ArrayList<NavigationData> navigationDataArrayList){
        this.navigationDataArrayList=navigationDataArrayList;
        notifyDataSetChanged();
    }
    public NavigationAdapter(Context context, ArrayList<NavigationData> navigationDataArrayList, NavigationListener navigationListener, SuperCategoryAdapter.SuperCategoryListener listener) {
        this.context=context;
        this.navigationDataArrayList=navigationDataArrayList;
        this.navigationListener=navigationListener;
        this.listener=listener;
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNavigationBinding binding = ItemNavigationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Both listeners are forwarded unchanged, so every row reports to the same two receivers.
        return new NavigationViewHolder(binding,context,navigationListener,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {
        holder.bind(navigationDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return navigationDataArrayList.size();
    }

    /**
     * A holder calls this when its row is tapped, passing that row's data and the position it was
     * bound at.
     */
    public interface NavigationListener{
        void onNavigate(NavigationData navigationData,int position);
    }
}
