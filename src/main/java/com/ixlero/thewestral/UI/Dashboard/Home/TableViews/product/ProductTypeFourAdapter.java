/*
 * Adapts a list of ProductData to ProductFourViewHolder cells and wires each cell's add-to-cart,
 * minus and plus controls. A tap updates the product's cart fields and the holder's quantity, then
 * reports to the ProductListener, passing the headerIndex given at construction where the callback
 * takes it. A minus tap at quantity 1 opens a confirmation dialog, which removes the product from
 * the shared cart list in Constants and posts a CartUpdate event on GlobalBus. The plus control
 * caps the quantity at the first variant's available stock and shows an error dialog when the cap
 * is reached.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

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
import com.ixlero.thewestral.databinding.ItemProductFourBinding;

import java.util.ArrayList;

public class ProductTypeFourAdapter extends RecyclerView.Adapter<ProductFourViewHolder> {

    Context context;
    /**
     * The list is held by reference and read directly by getItemCount and onBindViewHolder, so
     * changes to it show only after a notify call.
     */
    ArrayList<ProductData> productDataArrayList;

    ProductListener listener;

    /**
     * Passed unchanged to holder.bind and listener.onAdd.
     */
    int headerIndex;

    public ProductTypeFourAdapter(Context context, ArrayList<ProductData> productDataArrayList,
                                  ProductListener listener,int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductFourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with attachToParent false because RecyclerView attaches the view
        // itself. The holder gets the adapter's context and listener.
        ItemProductFourBinding itemView = ItemProductFourBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductFourViewHolder(itemView, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductFourViewHolder holder, int position) {
        ProductData data = productDataArrayList.get(position);

        holder.bind(headerIndex, data, position);

        // Handlers are replaced on each bind, so they capture this bind's product and position.
        holder.itemView.addToCartTv.setOnClickListener(v -> {
           // A product without variants is marked in the cart at quantity 1 and its cell is
           // rebound at once. A product with variants is left unchanged, but both kinds are
           // reported through onAdd.
           if(data.getAvailableForSale().equals("true")){
               if(!data.isVariantAvailable()){
                   data.setCartAvailable(true);
                   data.setCartQuantity(1);
                   notifyItemChanged(position);
               }
               listener.onAdd(holder.itemView.productImg,data,position,headerIndex);
           }
        });

        holder.itemView.minusTv.setOnClickListener(v -> {
            if(data.getAvailableForSale().equals("true")){
                // Above 1, the step down is applied locally and reported with onMinus. At 1, the
                // quantity never drops to 0; the delete confirmation opens instead.
                if (holder.quantity > 1) {
                    holder.quantity = holder.quantity - 1;
                    holder.itemView.quantityTv.setText("" + holder.quantity);
                    data.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg, data, position,false);
                } else {
                    deleteCartItem(data,position);
                }
            }
        });

        holder.itemView.plusTv.setOnClickListener(v -> {
            if(data.getAvailableForSale().equals("true")){
                // Only products without variants step up here, and the first variant's
                // quantityAvailable, parsed as an integer, is the ceiling. With stock "3", taps
                // from 1 reach 3, and the next tap opens the error dialog.
                if(!data.isVariantAvailable()){
                    VariantData variantData = (VariantData) data.getVariantDataArrayList().get(0);
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        holder.quantity = holder.quantity + 1;
                        holder.itemView.quantityTv.setText("" + holder.quantity);
                        data.setCartQuantity(holder.quantity);
                        listener.onPlus(holder.itemView.productImg, data, position);
                    }else {
                        errorDialog("Maximum quantity reached","No more "+data.getProduct_name()+" are available for sale. Thank you");
                    }
                }
            }
        });

    }

    private void errorDialog(String title, String content) {
        Dialog dialog = new Dialog(context);
        View view = (LayoutInflater.from(context)).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        // An empty BitmapDrawable replaces the dialog window's default background, so only the
        // inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView text1 = (TextView) view.findViewById(R.id.textView);
        TextView text2 = (TextView) view.findViewById(R.id.textView2);
        text2.setText(content);
        text1.setText(title);

        TextView yes_btn = (TextView) view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dividing first truncates the width. A 1080 px display gives 1080/100 = 10, times 85 =
        // 850 px.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    private void deleteCartItem(ProductData data, int position) {
        Dialog dialog = new Dialog(context);
        View view = (LayoutInflater.from(context)).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView text1 = (TextView) view.findViewById(R.id.textView);
        TextView text2 = (TextView) view.findViewById(R.id.textView2);
        text2.setText("Are you sure to remove this product to cart?");
        text1.setText("Delete Product");

        TextView yes_btn = (TextView) view.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = (TextView) view.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        GradientDrawable yes_btn_drawable = new GradientDrawable();
        yes_btn_drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        yes_btn_drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_btn.setBackground(yes_btn_drawable);

        GradientDrawable no_btn_drawable = new GradientDrawable();
        no_btn_drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        no_btn_drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_btn.setBackground(no_btn_drawable);

        yes_btn.setOnClickListener(v -> {
            // Only the first cart entry with this product id is removed. The break is required
            // because removing from the list inside its for-each loop would make the next
            // iteration throw ConcurrentModificationException.
            for(CartData cartData: Constants.getCartDataArrayList()){
                if(cartData.getProduct_id().equals(data.getProduct_id())){
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // The product is reset to its not-in-cart state and its cell is rebound. CartUpdate is
            // then posted on GlobalBus for that event's subscribers.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(position);
            GlobalBus.getBus().post(new Event.CartUpdate(""));
            dialog.dismiss();
        });

        no_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }


}
