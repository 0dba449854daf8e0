/*
 * Supplies strings to a spinner-style widget with two layouts: the closed view uses the layout id
 * given to the constructor, the open list uses R.layout.dropdown_textview with a divider under
 * each item but the last. Both read text from the same list the parent ArrayAdapter was built
 * with.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlero.thewestral.R;

import java.util.ArrayList;

public class DropDownAdapter extends ArrayAdapter<String> {


    // Your custom values for the spinner
    private ArrayList<String>itemDataArrayList = new ArrayList<>();
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;


    public DropDownAdapter(@NonNull Context context, int textViewResourceId, ArrayList itemDataArrayList) {
        // The layout id goes in as the resource and 0 as the text field id, since both view
        // methods below build their own views.
        super(context, textViewResourceId, 0, itemDataArrayList);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = textViewResourceId;
        this.itemDataArrayList = itemDataArrayList;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View mView = mInflater.inflate(R.layout.dropdown_textview,parent,false);
        View lastChild = mView.findViewById(R.id.dropDivider);
        // Hides the divider on the final item, e.g. position 2 of three; INVISIBLE keeps its space
        // so every row keeps the same height.
        if(position == (getCount() -1)){
            lastChild.setVisibility(View.INVISIBLE);
        }
        TextView textViewLabel = (TextView) mView.findViewById(R.id.textViewLabel);
        textViewLabel.setText(itemDataArrayList.get(position) );
        return mView;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }


    private View createItemView(int position, View convertView, ViewGroup parent){
        // A new view is inflated on every call, and the layout must hold a TextView with id
        // R.id.text1.
        final View view = mInflater.inflate(mResource, parent, false);
        TextView offTypeLabel = (TextView) view.findViewById(R.id.text1);
        offTypeLabel.setText(itemDataArrayList.get(position));

        return view;
    }
}
