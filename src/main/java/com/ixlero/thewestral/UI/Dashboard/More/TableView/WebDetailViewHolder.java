/*
 * Binds one WebDetailData row. It sets the name, then shows either a horizontal social media list
 * or a tab image depending on tab type, hides the divider under the last row, and reports row taps
 * to the TabDetailListener. The same listener also goes to the nested SocialMediaAdapter, so taps
 * inside the media list reach the same receiver.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.WebDetailData;
import com.ixlero.thewestral.databinding.ItemWebTabBinding;

public class WebDetailViewHolder extends RecyclerView.ViewHolder {

    ItemWebTabBinding itemView;
    Context context;
    TabDetailListener listener;

    public WebDetailViewHolder(@NonNull ItemWebTabBinding itemView, Context context, TabDetailListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }

    public void bind(WebDetailData detailData, int position, int itemCount) {
        itemView.tabName.setText(detailData.getTab_name());

        // Type "2" shows the media list. The image goes INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        if (detailData.getTab_type().equals("2")){
            itemView.mediaList.setVisibility(View.VISIBLE);
            itemView.tabImage.setVisibility(View.INVISIBLE);
            // A new layout manager and adapter are built on every bind, so a recycled holder never
            // shows the previous row's media.
            LinearLayoutManager manager=new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
            itemView.mediaList.setLayoutManager(manager);
            SocialMediaAdapter mediaAdapter=new SocialMediaAdapter(context,detailData.getSocialMediaListArrayList(),listener);
            itemView.mediaList.setAdapter(mediaAdapter);
        }else{
            itemView.mediaList.setVisibility(View.GONE);
            itemView.tabImage.setVisibility(View.VISIBLE);
        }

        // With itemCount 5, only position 4 hides the divider. Setting VISIBLE on every other row
        // resets a recycled holder that last showed the final row.
        if (position==itemCount-1){
            itemView.moreDivider.setVisibility(View.GONE);
        }else{
            itemView.moreDivider.setVisibility(View.VISIBLE);
        }


        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabDetail(detailData,position);
            }
        });
    }
}
