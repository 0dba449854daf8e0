/*
 * Binds a horizontal row of products and lets the user change cart quantities from each card.
 * onBindViewHolder passes each ProductData and headerIndex to SellingProductHolder.bind. It then
 * attaches add, minus and plus click handlers, which edit the product's cart fields and the
 * holder's quantity counter and report through ProductListener. Reaching the stock limit opens an
 * error dialog. Pressing minus at quantity 1 opens a remove confirmation, which deletes the
 * product's entry from the cart list in Constants and posts a CartUpdate on GlobalBus. All
 * listeners are set again on each bind, so a recycled holder acts on the product it currently
 * shows.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSellProductsBinding;

import java.util.ArrayList;

public class SlideProductAdapter extends RecyclerView.Adapter<SellingProductHolder> {

    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Index of the header row this strip belongs to. SlideProductHolder passes its own adapter
     * position, and this adapter forwards it unchanged to bind and onAdd.
     */
    int headerIndex;

    public SlideProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @Override
    public SellingProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSellProductsBinding itemBinding = ItemSellProductsBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new SellingProductHolder(itemBinding,context,listener);
    }

    @Override
    public void onBindViewHolder(SellingProductHolder holder, int position) {
        ProductData data = productDataArrayList.get(position);
        holder.bind(headerIndex,data,position);
        // Availability is compared with the string "true", so any other value leaves the button
        // without effect.
        holder.itemView.addToCartTv.setOnClickListener(view ->{
            if(data.getAvailableForSale().equals("true")){
                // Only products without variants get their cart flag and a quantity of 1 set here,
                // and their card redrawn. Variant products are left to the listener, which
                // receives the same arguments in both cases.
                if(!data.isVariantAvailable()){
                    data.setCartAvailable(true);
                    data.setCartQuantity(1);
                    notifyItemChanged(position);
                }
                listener.onAdd(holder.itemView.productImg,data,position,headerIndex);
            }
        });

        holder.itemView.minusTv.setOnClickListener(view ->{

            if(data.getAvailableForSale().equals("true")){
                // The count never goes below 1 here. From 2, a press sets 1 and fires onMinus with
                // false; at 1, a press opens the removal confirmation instead.
                if(holder.quantity > 1){
                    holder.quantity--;
                    holder.itemView.quantityTv.setText(""+holder.quantity);
                    data.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg,data,position,false);
                }else {
                    deleteCartItem(data,position);
                }
            }

        });

        holder.itemView.plusTv.setOnClickListener(view ->{
            if(data.getAvailableForSale().equals("true")) {
                // Plus acts only on products without variants. It caps the count at the first
                // variant's quantityAvailable, parsed from a string: with "3" available, presses
                // go 1 to 2 to 3, and the next one opens the error dialog.
                if (!data.isVariantAvailable()) {
                    VariantData variantData = data.getVariantDataArrayList().get(0);
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        holder.quantity++;
                        holder.itemView.quantityTv.setText("" + holder.quantity);
                        data.setCartQuantity(holder.quantity);
                        listener.onPlus(holder.itemView.productImg, data, position);
                    } else {
                        errorDialog("Maximum quantity reached",
                                "No more "+data.getProduct_name()+" are available for sale. Thank you");
                    }
                }
            }
        });
    }

    /**
     * Shows a one-button dialog with the given title and message, sized and placed the same way as
     * the confirmation in deleteCartItem.
     */
    private void errorDialog(String title,String message) {
        final Dialog dialog= new Dialog(context);
        View view1= LayoutInflater.from(context).inflate(R.layout.error_content_layout,null);
        dialog.setContentView(view1);
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView question = view1.findViewById(R.id.textView);
        TextView valueTv = view1.findViewById(R.id.textView2);
        question.setText(title);
        valueTv.setText(message);
        TextView yes_btn = view1.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(v->{
            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wmlp= dialog.getWindow().getAttributes();
        wmlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        // The integer division runs first, so a display 1080 px wide gives 1080/100 = 10, times 85
        // = 850 px.
        wmlp.width =(width/100)*85;
        wmlp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(wmlp);
        dialog.show();
    }

    /**
     * Asks the user to confirm removal. On YES, the product leaves the shared cart and its card
     * returns to the not-in-cart state; on NO, only the dialog closes.
     */
    private void deleteCartItem(ProductData data,int position) {
        final Dialog dialog= new Dialog(context);
        View view1= LayoutInflater.from(context).inflate(R.layout.alert_content_layout,null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView question = view1.findViewById(R.id.textView);
        TextView valueTv = view1.findViewById(R.id.textView2);
        valueTv.setText("Are you sure to remove this product to cart?");
        question.setText("Delete Product");

        TextView yes_btn = view1.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = view1.findViewById(R.id.no_btn);
        no_btn.setText("NO");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_btn.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
        gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_btn.setBackground(gradientDrawable1);

        yes_btn.setOnClickListener(v->{
            // Only the first cart entry with a matching product id is removed. The break right
            // after the removal stops the for-each loop from advancing over the list it just
            // changed.
            for(CartData cartData : Constants.getCartDataArrayList()) {
                if(cartData.getProduct_id().equals(data.getProduct_id())){
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // The quantity goes back to 1 rather than 0, so a later add starts counting from one;
            // notifyItemChanged then rebinds the card from these fields.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(position);
            // Posting CartUpdate on GlobalBus lets other subscribers refresh after the shared cart
            // list changed.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });
        no_btn.setOnClickListener(v->{
            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wmlp= dialog.getWindow().getAttributes();
        wmlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.width =(width/100)*85;
        wmlp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(wmlp);
        dialog.show();
    }



    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
