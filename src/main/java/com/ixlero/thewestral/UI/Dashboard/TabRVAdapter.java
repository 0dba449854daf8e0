/*
 * Backs the dashboard's bottom tab bar with a list of TabModel items, each drawn by a
 * TabViewHolder that reports taps through the TabClick callback. Selection lives in each model's
 * selected flag: setSelection rewrites the flags so that only the tab at the given index is
 * selected, getSelected reads them back, and either method or setData redraws every tab.
 */
package com.ixlero.thewestral.UI.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.TabModel;
import com.ixlero.thewestral.databinding.ItemTabsBinding;

import java.util.ArrayList;

public class TabRVAdapter extends RecyclerView.Adapter<TabViewHolder> {

    Context context;
    ArrayList<TabModel> tabModelArrayList;
    /**
     * Passed unchanged to every bind; it is not updated by setSelection.
     */
    int currentItem;
    TabClick listener;

    public void setData(ArrayList<TabModel> tabModelArrayList) {
        this.tabModelArrayList = tabModelArrayList;
        notifyDataSetChanged();
    }

    /**
     * Marks only the tab at selectedPosition as selected; an index outside the list, such as -1,
     * leaves every tab unselected.
     */
    public void setSelection(int selectedPosition) {
        int index = 0;
        for (TabModel tabModel : tabModelArrayList) {
            tabModel.setSelected(index == selectedPosition);
            index++;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the name of the first selected tab, or null when none is selected.
     */
    public String getSelected() {
        for (TabModel tabModel : tabModelArrayList) {
            if (tabModel.isSelected()) {
                return tabModel.getTab_name();
            }
        }
        return null;
    }


    public interface TabClick {
        void onTabClick(TabModel tabModel, int position);
    }

    public TabRVAdapter(Context context, ArrayList<TabModel> tabModelArrayList, int currentItem, TabClick listener) {
        this.context = context;
        this.tabModelArrayList = tabModelArrayList;
        this.currentItem = currentItem;
        this.listener = listener;

    }


    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTabsBinding itemTabsBinding = ItemTabsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TabViewHolder(itemTabsBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {


        holder.bind(tabModelArrayList.get(position), position, currentItem);

    }

    @Override
    public int getItemCount() {
        return tabModelArrayList.size();
    }
}
