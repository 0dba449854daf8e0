/*
 * Supplies the rows for a colour dropdown such as a Spinner, showing each ColorData's name both in
 * the closed view and in the open list. Both view methods read ColorData from the stored list by
 * position, while the row count comes from the base ArrayAdapter built on that same list. A new
 * row is inflated on every call instead of reusing convertView.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlero.thewestral.Data.Cart.ColorData;
import com.ixlero.thewestral.R;

import java.util.ArrayList;

public class ColorSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The initial empty list is always replaced in the constructor; every position passed in must
     * be within this list, since both view methods index it directly.
     */
    private ArrayList<ColorData> colorDataArrayList = new ArrayList<>();
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;

    /**
     * The raw ArrayList is given to ArrayAdapter as its items and also stored here, so getCount
     * and the lookups by position see the same list, which must hold ColorData objects or the
     * lookups throw ClassCastException.
     */
    public ColorSpinnerAdapter(@NonNull Context context, int resource, @NonNull ArrayList colorDataArrayList) {
        super(context, resource, 0, colorDataArrayList);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.colorDataArrayList = colorDataArrayList;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Open-list rows always use the dropdown_textview layout, whatever resource was passed to
        // the constructor.
        View view = mInflater.inflate(R.layout.dropdown_textview, parent, false);
        View dropdivider = view.findViewById(R.id.dropDivider);
        int count = getCount();
        // The divider is hidden only under the last row, for example at position 2 when there are
        // three colours, so no line shows below the end of the list.
        if (position == count - 1)
            dropdivider.setVisibility(View.INVISIBLE);
        TextView sectionCategory = view.findViewById(R.id.textViewLabel);
        ColorData status = colorDataArrayList.get(position);
        sectionCategory.setText(status.getColor_name());
        return view;
    }

    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        return createItemView(position, view, parent);
    }

    /**
     * convertView is ignored, so each call builds a new view from the constructor's layout.
     */
    private View createItemView(int position, View convertView, @NonNull ViewGroup parent) {
        // The layout from the constructor must contain a TextView with the id text1, or the text
        // cannot be set on it.
        View view = mInflater.inflate(mResource, parent, false);
        TextView state = view.findViewById(R.id.text1);
        ColorData status = colorDataArrayList.get(position);
        state.setText(status.getColor_name());
        return view;
    }

}
