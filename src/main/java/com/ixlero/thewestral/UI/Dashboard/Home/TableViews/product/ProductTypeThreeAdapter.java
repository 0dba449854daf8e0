/*
 * Renders a list of ProductData as ItemProductThreeBinding rows and lets the user add a product to
 * the cart and change its quantity from each row. onBindViewHolder has the holder fill the row,
 * then attaches add, minus and plus click handlers. These act only when the product's
 * availableForSale text is "true". They change the ProductData and the holder's quantity in place,
 * then report to the ProductListener. Lowering the quantity below 1 opens a confirmation dialog;
 * on YES it edits the shared cart list in Constants and posts a CartUpdate event on GlobalBus.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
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
import com.ixlero.thewestral.databinding.ItemProductThreeBinding;

import java.util.ArrayList;
import java.util.Objects;

public class ProductTypeThreeAdapter extends RecyclerView.Adapter<ProductThreeViewHolder> {

    /**
     * Context for the dialogs, for theme resources and the window service, and passed to every
     * view holder, so it must be able to host a Dialog.
     */
    Context context;
    /**
     * Rows are read by position at bind time, and the click handlers change these ProductData
     * objects in place.
     */
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Section index handed unchanged to listener.onAdd, so the listener knows which home section
     * the tap came from.
     */
    int headerIndex;

    public ProductTypeThreeAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener productListener, int headerIndex) {
        this.context = context;
        this.productDataArrayList=productDataArrayList;
        this.listener=productListener;
        this.headerIndex=headerIndex;
    }

    @NonNull
    @Override
    public ProductThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemProductThreeBinding binding =ItemProductThreeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ProductThreeViewHolder(binding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductThreeViewHolder holder, int position) {

        ProductData productData= productDataArrayList.get(position);
        // Click handlers are set after every bind, replacing those captured for whatever item this
        // recycled holder showed before.
        holder.bind(productData,position);

        // A product without variants switches to the in-cart state with quantity 1 and rebinds its
        // row here. A product with variants skips that step and relies on onAdd alone. In both
        // cases onAdd fires if the product is for sale.
        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // The availableForSale value is compared as text, so any string other than exactly
            // "true" leaves the button inert.
            if(productData.getAvailableForSale().equals("true")){
                if(!productData.isVariantAvailable()){
                    productData.setCartAvailable(true);
                    productData.setCartQuantity(1);
                    notifyItemChanged(position);
                }
                listener.onAdd(holder.itemView.productImg,productData,position,headerIndex);
            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if(productData.getAvailableForSale().equals("true")){
                // The count stops at 1: from 3 a tap gives 2 and calls onMinus with false. At 1
                // the user is asked to delete the item instead of reaching 0.
                if (holder.quantity > 1) {
                    holder.quantity--;
                    holder.itemView.quantityTv.setText(holder.quantity + "");
                    productData.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg,productData,position,false);
                } else {
                    deleteCartItem(productData,position);
                }

            }
        });

        holder.itemView.plusTv.setOnClickListener(view -> {
            if(productData.getAvailableForSale().equals("true")){
                // For products with variants the plus button does nothing.
                if (!productData.isVariantAvailable()) {
                    // The first variant's quantityAvailable is the stock cap and is parsed on
                    // every tap. A non-numeric value throws NumberFormatException, and an empty
                    // variant list throws.
                    VariantData variantData = productData.getVariantDataArrayList().get(0);
                    // Example: with quantityAvailable "5", taps raise the count from 1 to 5, and a
                    // further tap shows the error dialog instead.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {

                        holder.quantity++;
                        holder.itemView.quantityTv.setText(holder.quantity + "");
                        productData.setCartQuantity(holder.quantity);
                        listener.onPlus(holder.itemView.productImg,productData,position);
                    } else {
                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }

        });
    }

    /**
     * Shows a one-button message dialog with the caller's title and text; its OK button only
     * dismisses it.
     */
    private void errorDialog(String title, String message) {
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(contentView);
        // An empty BitmapDrawable replaces the window background so only the inflated layout is
        // drawn; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new BitmapDrawable());

        TextView title_tv = contentView.findViewById(R.id.textView);
        title_tv.setText(title);
        TextView description_tv = contentView.findViewById(R.id.textView2);
        description_tv.setText(message);
        TextView ok_btn = contentView.findViewById(R.id.yes_btn);
        ok_btn.setText("OK");
        ok_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //base on device
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The division runs before the multiplication. A 1080-pixel-wide display gives 1080/100 =
        // 10, times 85 = 850 pixels.
        params.width = width / 100 * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Confirmation dialog for taking the product out of the cart; nothing changes unless YES is
     * tapped.
     */
    private void deleteCartItem(ProductData product_data, int position){
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(contentView);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new BitmapDrawable());

        TextView title_tv = contentView.findViewById(R.id.textView);
        TextView description_tv = contentView.findViewById(R.id.textView2);
        description_tv.setText("Are you sure to remove this product to cart?");
        title_tv.setText("Delete Product");

        TextView yes_btn = contentView.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = contentView.findViewById(R.id.no_btn);
        no_btn.setText("NO");
        //yes_btn
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_btn.setBackground(drawable);
        //no_btn
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
        drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_btn.setBackground(drawable1);

        yes_btn.setOnClickListener(v -> {
            // Only the first cart entry whose product id matches is removed. The break ends the
            // for-each right after remove, because iterating an ArrayList further after a
            // structural change throws ConcurrentModificationException.
            for(CartData data : Constants.getCartDataArrayList()){
                if(data.getProduct_id().equals(product_data.getProduct_id())){
                    Constants.getCartDataArrayList().remove(data);
                    break;
                }
            }
            // Quantity 1 with cartAvailable false returns the row to its not-in-cart state when
            // notifyItemChanged rebinds it.
            product_data.setCartQuantity(1);
            product_data.setCartAvailable(false);
            notifyItemChanged(position);
            // The CartUpdate event tells GlobalBus subscribers that the shared cart list changed.
            // This path does not call the ProductListener.
            Event.CartUpdate event = new Event.CartUpdate("");
            GlobalBus.getBus().post(event);
            dialog.dismiss();
        });

        no_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //base on device
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same integer sizing as the error dialog: width/100 is truncated before scaling by 85.
        params.width = width / 100 * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
