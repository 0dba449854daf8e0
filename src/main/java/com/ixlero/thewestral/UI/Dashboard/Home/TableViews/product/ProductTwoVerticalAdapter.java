/*
 * Adapter for a section's two-column product grid. Each item is bound by ProductTwoVerticalHolder,
 * and this adapter then wires its add, minus and plus buttons. Add and plus changes go to
 * ProductListener. Minus reports decrements above one; at one it asks for confirmation and, on
 * YES, removes the product from the shared cart list in Constants, resets it, and posts a
 * CartUpdate on GlobalBus. Product objects in the list are changed in place, and notifyItemChanged
 * rebinds the row so the holder picks up their new state. headerIndex is the section's position
 * and is passed through with add events.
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
import com.ixlero.thewestral.databinding.ItemProductTwoVerticalBinding;

import java.util.ArrayList;

public class ProductTwoVerticalAdapter extends RecyclerView.Adapter<ProductTwoVerticalHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    int headerIndex;
    public ProductTwoVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList,
                                     ProductListener listener, int headerIndex ) {
        this.context=context;
        this.productDataArrayList=productDataArrayList;
        this.listener=listener;
        this.headerIndex=headerIndex;
    }

    @NonNull
    @Override
    public ProductTwoVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProductTwoVerticalBinding itemView = ItemProductTwoVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductTwoVerticalHolder(itemView,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductTwoVerticalHolder holder, int position) {
        ProductData data=productDataArrayList.get(position);
        holder.bind(data,position);
        // Products without variants are marked as in the cart with quantity 1, and the row is
        // rebound so the stepper appears. Products with variants only trigger onAdd; their in-cart
        // state comes from the cart list at the next bind.
        holder.itemView.addToCartTv.setOnClickListener(view -> {
            if(data.getAvailableForSale().equals("true")) {
                if(!data.isVariantAvailable()) {
                    data.setCartAvailable(true);
                    data.setCartQuantity(1);
                    notifyItemChanged(position);
                }
                listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
            }
        });
        holder.itemView.minusTv.setOnClickListener(view -> {
            if(data.getAvailableForSale().equals("true")) {
                // holder.quantity starts from bind. For example, 3 becomes 2 and is reported with
                // onMinus(..., false). At 1, the quantity is not lowered to 0; the delete
                // confirmation opens instead.
                if (holder.quantity > 1) {
                    --holder.quantity;
                    holder.itemView.quantityTv.setText("" + holder.quantity);
                    data.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg, data, position, false);
                } else {
                    deleteCartItem(data,position);
                }
            }

        });
        holder.itemView.plusTv.setOnClickListener(view -> {
            if(data.getAvailableForSale().equals("true")) {
                // Only products without variants can be incremented here. The cap is the first
                // variant's quantityAvailable, parsed as an int: with "5" available and quantity
                // already at 5, the maximum-quantity dialog opens instead.
                if(!data.isVariantAvailable()) {
                    VariantData variantData = (VariantData) data.getVariantDataArrayList().get(0);
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        ++holder.quantity;
                        holder.itemView.quantityTv.setText("" + holder.quantity);
                        data.setCartQuantity(holder.quantity);
                        listener.onPlus(holder.itemView.productImg, data, position);
                    } else {
                        errorDialog("Maximum quantity reached", "No more " + data.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });
    }

    /**
     * Shows a one-button message dialog. Its width is 85% of the screen, computed with integer
     * division first: 1080 gives 10*85 = 850.
     */
    private void errorDialog(String title,String text) {
        Dialog dialog = new Dialog(context);
        View dialogView= LayoutInflater.from(context).inflate(R.layout.error_content_layout,null);
        dialog.setContentView(dialogView);
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv=dialogView.findViewById(R.id.textView);
        TextView textTv=dialogView.findViewById(R.id.textView2);
        titleTv.setText(title);
        textTv.setText(text);
        TextView yesBtn=dialogView.findViewById(R.id.yes_btn);
        yesBtn.setText("OK");

        yesBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        int width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width/100*85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Shows a YES/NO dialog, and only YES changes the cart.
     */
    private void deleteCartItem(ProductData data,int pos) {
        Dialog dialog = new Dialog(context);
        View view1= LayoutInflater.from(context).inflate(R.layout.alert_content_layout,null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title=view1.findViewById(R.id.textView);
        TextView text=view1.findViewById(R.id.textView2);
        text.setText("Are you sure to remove this product to cart?");
        title.setText("Delete Product");
        TextView yesBtn=view1.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn=view1.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
        gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(gradientDrawable1);

        yesBtn.setOnClickListener(view -> {
            // The loop breaks right after the removal; continuing to iterate the for-each over the
            // list it just changed would throw ConcurrentModificationException.
            for(CartData data1: Constants.getCartDataArrayList()){
                if(data1.getProduct_id().equals(data.getProduct_id())){
                    Constants.getCartDataArrayList().remove(data1);
                    break;
                }
            }
            // The product is reset to the same defaults bind uses for items not in the cart, and
            // the row is rebound so the add button returns.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(pos);
            // Posted with an empty string so bus subscribers can react to the changed cart.
            Event.CartUpdate update=new Event.CartUpdate("");
            GlobalBus.getBus().post(update);
            dialog.dismiss();
        });
        noBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        int width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width/100*85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
