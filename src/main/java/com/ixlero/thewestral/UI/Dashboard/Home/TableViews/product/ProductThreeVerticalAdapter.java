/*
 * Adapter for the grid form of a product section. Each cell is drawn by
 * ProductThreeVerticalHolder, and this class wires its add, minus and plus buttons. Cart quantity
 * lives in two places: the holder's quantity field drives the on-screen counter, and ProductData's
 * cart fields hold the state, which ProductListener receives on each change. Removing the last
 * unit opens a confirmation dialog. Confirming it deletes the matching entry from the shared
 * Constants cart list and posts a CartUpdate event on GlobalBus. Plus is capped by the first
 * variant's available stock, and going past the cap shows an error dialog instead.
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
import com.ixlero.thewestral.databinding.ItemProductThreeVerticalBinding;

import java.util.ArrayList;

public class ProductThreeVerticalAdapter extends RecyclerView.Adapter<ProductThreeVerticalHolder> {

    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Position of the owning section in the home list. It is passed to onAdd so the listener can
     * tell which section the tap came from.
     */
    int headerIndex;

    public ProductThreeVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductThreeVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProductThreeVerticalBinding itemBinding = ItemProductThreeVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductThreeVerticalHolder(itemBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductThreeVerticalHolder holder, int position) {

        // holder.bind runs first so that holder.quantity reflects the cart before any click lambda
        // reads it. The lambdas capture this position and productData, and they are set again on
        // every bind.
        ProductData productData = productDataArrayList.get(position);
        holder.bind(productData, position);

        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // The flag is a string, so only the exact text "true" counts as for sale. Every button
            // on a sold-out product does nothing.
            if (productData.getAvailableForSale().equals("true")) {
                // Only products without variants are switched to the in-cart stepper here,
                // starting at 1. For variant products the cell is left as is, and onAdd is still
                // called for both kinds.
                if (!productData.isVariantAvailable()) {
                    productData.setCartAvailable(true);
                    productData.setCartQuantity(1);
                    notifyItemChanged(position);
                }
                listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Example: at 3, one tap gives 2 and updates the label, the model and the
                // listener. At 1, the item is not lowered to 0; the user is asked whether to
                // remove it.
                if (holder.quantity > 1) {
                    --holder.quantity;
                    holder.itemView.quantityTv.setText("" + holder.quantity);
                    productData.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg, productData, position, false);
                } else {
                    deleteCartItem(productData, position);
                }
            }
        });

        holder.itemView.plusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Plus only acts on products without variants; it checks stock against the first
                // entry of the variant list.
                if (!productData.isVariantAvailable()) {
                    VariantData variantData = productData.getVariantDataArrayList().get(0);
                    // quantityAvailable is parsed with Integer.parseInt, so it must hold integer
                    // text. Example: with stock 5 and quantity 5, the tap shows the error dialog
                    // instead of raising the count.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        ++holder.quantity;
                        holder.itemView.quantityTv.setText("" + holder.quantity);
                        productData.setCartQuantity(holder.quantity);
                        listener.onPlus(holder.itemView.productImg, productData, position);
                    } else {
                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });

    }

    /**
     * Builds a one-button dialog from error_content_layout, with the title and message filled in
     * and OK closing it.
     */
    private void errorDialog(String head, String content) {
        final Dialog dis_dialog = new Dialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dis_dialog.setContentView(sheetView);
        // An empty drawable replaces the default window background, so only the inflated layout's
        // own background is drawn.
        dis_dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView heading = sheetView.findViewById(R.id.textView);
        heading.setText(head);
        TextView first_cont = sheetView.findViewById(R.id.textView2);
        first_cont.setText(content);
        TextView yes_btn = sheetView.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(view -> {
            dis_dialog.dismiss();
        });
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams param = dis_dialog.getWindow().getAttributes();
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division is applied before the multiplication. Example: width 1080 gives 1080 /
        // 100 = 10, then 10 * 85 = 850 px, slightly under a true 85%.
        param.width = width / 100 * 85;
        param.gravity = Gravity.CENTER_HORIZONTAL;
        dis_dialog.getWindow().setAttributes(param);
        dis_dialog.show();
    }

    /**
     * Asks for confirmation before removing the product from the cart. Only YES changes any state;
     * NO just closes the dialog.
     */
    private void deleteCartItem(ProductData productData, int position) {
        final Dialog dis_dialog = new Dialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dis_dialog.setContentView(sheetView);
        dis_dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView heading = sheetView.findViewById(R.id.textView);
        TextView first_cont = sheetView.findViewById(R.id.textView2);
        first_cont.setText("Are you sure to remove this product to cart?");
        heading.setText("Delete Product");
        TextView yes_btn = sheetView.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = sheetView.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        // Set background color
        GradientDrawable yesDrawable = new GradientDrawable();
        // YES and NO get the same theme-coloured pill background, using separate drawables so each
        // view owns its own.
        yesDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        yesDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_btn.setBackground(yesDrawable);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_btn.setBackground(drawable);

        yes_btn.setOnClickListener(view -> {
            // Removes only the first cart entry whose product id matches. The break stops the
            // for-each right after removal, which would otherwise throw
            // ConcurrentModificationException on the next step.
            for (CartData cartData : Constants.getCartDataArrayList()){
                if (cartData.getProduct_id().equals(productData.getProduct_id())){
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }

            // Quantity is reset to 1 rather than 0, so a later add starts from 1 again. The redraw
            // then shows the add button for this cell.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            // Tells subscribers elsewhere in the app that the shared cart list has changed. The
            // payload is an empty string.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

            dis_dialog.dismiss();
        });

        no_btn.setOnClickListener(view -> {
            dis_dialog.dismiss();
        });
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams param = dis_dialog.getWindow().getAttributes();
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.width = width / 100 * 85;
        param.gravity = Gravity.CENTER_HORIZONTAL;
        dis_dialog.getWindow().setAttributes(param);
        dis_dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
