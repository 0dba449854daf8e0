/*
 * Binds each product of one home-screen block to a ProductOneViewHolder and handles that card's
 * cart buttons. The holder's bind builds the card and sets the quantity it shows. The click
 * handlers here then change that quantity, write it back into the ProductData and report it to the
 * ProductListener through onAdd, onMinus or onPlus. Removing the last unit goes through a
 * confirmation dialog that edits the shared cart list in Constants and posts a CartUpdate on the
 * GlobalBus. Every holder gets the same listener and the block's headerIndex, so an event can be
 * traced back to its block.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemProductOneBinding;

import java.util.ArrayList;

public class ProductOneAdapter extends RecyclerView.Adapter<ProductOneViewHolder>{
    Context context;
    /**
     * Stored as passed. The handlers write cart flags and quantities into these same ProductData
     * items, so the changes are there on later binds.
     */
    ArrayList<ProductData> productDataArrayList;
    /**
     * Position of the owning block in the outer list. It is passed to bind and onAdd so the
     * listener can tell which block a product belongs to.
     */
    int headerIndex;
    ProductListener listener;

    public ProductOneAdapter(Context context,ArrayList<ProductData> productDataArrayList,ProductListener listener,int headerIndex) {
        this.context=context;
        this.productDataArrayList=productDataArrayList;
        this.listener=listener;
        this.headerIndex=headerIndex;
    }

    @NonNull
    @Override
    public ProductOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated against the parent but not attached to it, which RecyclerView
        // requires; the holder also gets the adapter's context and listener.
        return new ProductOneViewHolder(ItemProductOneBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductOneViewHolder holder, int position) {
        // The click handlers below capture this productData and this position as they were at bind
        // time, and they act on those values when tapped.
        ProductData productData = productDataArrayList.get(position);
        holder.bind(headerIndex,productData,position);

        // Only items whose availability string equals "true" react. A product without variants
        // switches to the stepper at quantity 1 before the listener is told. A product with
        // variants only calls the listener, and its card is left as it is.
        holder.itemView.addToCartTv.setOnClickListener(v -> {
            if(productData.getAvailableForSale().equals("true")){
                if(!productData.isVariantAvailable()) {
                    productData.setCartAvailable(true);
                    productData.setCartQuantity(1);
                    // notifyItemChanged schedules a rebind. bind then recomputes the cart flags
                    // from the shared cart list, so the flags set just above are replaced at that
                    // point.
                    notifyItemChanged(position);
                }
                listener.onAdd(holder.itemView.productImg, productData, position,headerIndex);
            }
        });

        holder.itemView.minusTv.setOnClickListener(v -> {
            if(productData.getAvailableForSale().equals("true")){
            // Above 1 the count drops by one and is shown at once. At exactly 1, minus opens the
            // removal dialog instead, so the stepper never goes below 1.
            if(holder.quantity>1){
                holder.quantity--;
                holder.itemView.quantityTv.setText(holder.quantity+"");
                productData.setCartQuantity(holder.quantity);
                listener.onMinus(holder.itemView.productImg,productData,position,false);
            }else{
                deleteCartItem(productData,position);
            }
            }

        });

        holder.itemView.plusTv.setOnClickListener(v -> {
            if(productData.getAvailableForSale().equals("true")){
                // Only products without variants have a stepper, so plus does nothing for variant
                // products.
                if(!productData.isVariantAvailable()){
                    VariantData variantData=productData.getVariantDataArrayList().get(0);
                    // The limit is the first variant's quantityAvailable string parsed as an int.
                    // With "3", taps take the count 1→2→3, and the next tap shows the
                    // maximum-reached dialog.
                    if(holder.quantity<Integer.parseInt(variantData.getQuantityAvailable())){
                        holder.quantity++;
                        holder.itemView.quantityTv.setText(holder.quantity+"");
                        productData.setCartQuantity(holder.quantity);

                        listener.onPlus(holder.itemView.productImg,productData,position);
                    }else{
                       errorDialog("Maximum quantity reached","No more "+productData.getProduct_name()+" are available for sale. Thank you");
                    }
                }
            }
        });
    }

    /**
     * Shows a one-button message dialog built from error_content_layout; its OK button only
     * dismisses it.
     */
    private void errorDialog(String text1,String text2) {
        final Dialog dialog2 = new Dialog(context);
        LayoutInflater inflater2 = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View view2 = inflater2.inflate(R.layout.error_content_layout, null);
        dialog2.setContentView(view2);
        // An empty BitmapDrawable replaces the window background, so only the inflated layout's
        // own background is visible.
        dialog2.getWindow().setBackgroundDrawable(new BitmapDrawable());


         TextView titleTv = view2.findViewById(R.id.textView);
        TextView descTv = view2.findViewById(R.id.textView2);
        TextView yesBtn = view2.findViewById(R.id.yes_btn);

        titleTv.setText(text1);
        descTv.setText(text2);
        yesBtn.setText("OK");

        yesBtn.setOnClickListener(v -> {dialog2.dismiss();});

        WindowManager wm2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width2 = wm2.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp2 = dialog2.getWindow().getAttributes();
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the display, computed in integer steps: a 1080 px display gives 1080/100
        // = 10, times 85 = 850 px.
        lp2.width = ((width2 / 100) * 85);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        dialog2.getWindow().setAttributes(lp2);
        dialog2.show();
    }


    /**
     * Asks to confirm removal when minus is tapped at quantity 1. YES changes the shared cart
     * state; NO only closes the dialog.
     */
    private void deleteCartItem(ProductData productData,int position) {

        final Dialog dialog2 = new Dialog(context);
        LayoutInflater inflater2 = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View view2 = inflater2.inflate(R.layout.alert_content_layout, null);
        dialog2.setContentView(view2);
        dialog2.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view2.findViewById(R.id.textView);
        TextView subTitle = view2.findViewById(R.id.textView2);
        TextView yesBtn = view2.findViewById(R.id.yes_btn);
        TextView noBtn = view2.findViewById(R.id.no_btn);

        subTitle.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");
        yesBtn.setText("YES");
        noBtn.setText("NO");

         GradientDrawable drawable_red =new GradientDrawable();
        drawable_red.setColor(context.getResources().getColor(R.color.App_theme_color));
        drawable_red.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(drawable_red);

        GradientDrawable drawable_red2 =new GradientDrawable();
        drawable_red2.setColor(context.getResources().getColor(R.color.App_theme_color));
        drawable_red2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(drawable_red2);



        yesBtn.setOnClickListener(v -> {
            // Removes the first cart entry with the same product id. The break is needed because
            // going on with the for-each loop after removing from that list would throw
            // ConcurrentModificationException.
            for (CartData cartData: Constants.getCartDataArrayList()){
                if(cartData.getProduct_id().equals(productData.getProduct_id())){
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // The product returns to quantity 1 and not in cart, the same defaults bind uses when
            // no cart entry matches, and the card is rebound.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);

            // The event is posted only after the list has changed, so subscribers read the updated
            // cart.
            Event.CartUpdate cartUpdate=new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

            dialog2.dismiss();
        });
        noBtn.setOnClickListener(v -> dialog2.dismiss());
        WindowManager wm2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width2 = wm2.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp2 = dialog2.getWindow().getAttributes();
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.width = ((width2 / 100) * 85);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        dialog2.getWindow().setAttributes(lp2);

        dialog2.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
