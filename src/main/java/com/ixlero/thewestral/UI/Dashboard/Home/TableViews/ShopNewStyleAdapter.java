/*
 * Supplies the horizontal category items for one shop row. Each SuperCategoryData in the list
 * becomes a NewStyleHolder that shows a name and a Glide-loaded image. The holder is a non-static
 * inner class, so its click handler reads the adapter's header. It reports that header, the tapped
 * category and its index through SlideHeaderInterface.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemShopNewBinding;

import java.util.ArrayList;

import org.json.JSONException;

public class ShopNewStyleAdapter extends RecyclerView.Adapter<ShopNewStyleAdapter.NewStyleHolder>{
    Context context;
    SlideHeaderInterface headerInterface;
    SliderHeader header;
    /**
     * The list is kept by reference, and both the item count and binding read it directly.
     */
    ArrayList<SuperCategoryData> categoryDataArrayList;

    public ShopNewStyleAdapter(Context context, SliderHeader header, ArrayList<SuperCategoryData> categoryDataArrayList,
                               SlideHeaderInterface headerInterface){
        this.context = context;
        this.header = header;
        this.categoryDataArrayList = categoryDataArrayList;
        this.headerInterface = headerInterface;
    }

    @NonNull
    @Override
    public NewStyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent but not attached to it, since RecyclerView
        // attaches item views itself.
        ItemShopNewBinding binding = ItemShopNewBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new NewStyleHolder(binding,context,headerInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull NewStyleHolder holder, int position) {
        holder.bind(categoryDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // An empty category list gives zero items and an empty row.
        return categoryDataArrayList.size();
    }

    class NewStyleHolder extends RecyclerView.ViewHolder{
        ItemShopNewBinding itemView;
        SlideHeaderInterface headerInterface;
        Context context;

        public NewStyleHolder(ItemShopNewBinding itemView, Context context, SlideHeaderInterface headerInterface) {
            super(itemView.getRoot());
            this.itemView = itemView;
            this.context = context;
            this.headerInterface = headerInterface;
        }

        public void bind(SuperCategoryData data, int position){
            itemView.categoryName.setText(data.getCategory_name());
            // The image reference goes straight to Glide. DiskCacheStrategy.ALL keeps both the
            // downloaded source and the decoded result on disk.
            Glide.with(context)
                    .load(data.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.categoryImg);
            changeColors();
            itemView.getRoot().setOnClickListener(v->{
               // header is the adapter's field. position is the index within this row's category
               // list, not within the home list.
               headerInterface.onHeaderCategoryClick(header,data,position);
            });
        }

        public void changeColors(){
            try{
                // Category names use the product_name_text colour, the same key that product cards
                // use for product names.
                if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                    itemView.categoryName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("product_name_text")));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
}
