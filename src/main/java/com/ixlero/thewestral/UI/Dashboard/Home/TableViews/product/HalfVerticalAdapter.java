/*
 * Shows products as cards and turns taps on each card's add, minus and plus controls into changes
 * to the product's cart fields, edits to the shared cart list in Constants, and calls to a
 * ProductListener. onBindViewHolder lets HalfVerticalHolder.bind draw the card, which also reads
 * the cart list to set the product's cart quantity and flag. It then attaches click handlers that
 * work on the same ProductData and on the holder's quantity counter. No handler does anything
 * unless the product's available-for-sale string is exactly "true". Stock limits and removals go
 * through two centred dialogs built in code, and confirming a removal posts a CartUpdate event on
 * GlobalBus.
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
import com.ixlero.thewestral.databinding.ItemVerticalSellBinding;

import java.util.ArrayList;

public class HalfVerticalAdapter extends RecyclerView.Adapter<HalfVerticalHolder> {

    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Position of the section this list belongs to; it is passed unchanged to bind and to onAdd.
     */
    int headerIndex;

    public HalfVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int index) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = index;
    }

    @NonNull
    @Override
    public HalfVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVerticalSellBinding binding = ItemVerticalSellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HalfVerticalHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull HalfVerticalHolder holder, int position) {
        ProductData productData = productDataArrayList.get(position);
        holder.bind(headerIndex, productData, position);
        // Each handler captures the productData and position of this bind, and a later bind of the
        // same holder replaces them.
        holder.itemView.addToCartTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Only products without variants are marked as in the cart here, with quantity 1.
                // bind recomputes these flags from the shared cart list, and the rebind requested
                // by notifyItemChanged runs in a later layout pass, after onAdd below has
                // returned. So the flags survive only if the product is in that list by then.
                if (!productData.isVariantAvailable()) {
                    productData.setCartAvailable(true);
                    productData.setCartQuantity(1);
                    notifyItemChanged(position);
                }
                // Every available product reaches onAdd, with or without variants, together with
                // its image view.
                listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
            }
        });
        holder.itemView.minusTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                // holder.quantity was copied from the cart quantity in bind. At 1, a minus tap
                // asks to remove the item rather than going to 0. Example: 3 becomes 2, the label
                // and productData follow, and onMinus gets false as its last argument.
                if (holder.quantity > 1) {
                    holder.quantity = holder.quantity - 1;
                    holder.itemView.quantityTv.setText("" + holder.quantity);
                    productData.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg, productData, position, false);
                } else {
                    deleteCartItem(productData, position);
                }
            }
        });
        holder.itemView.plusTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                // For products with variants a plus tap does nothing here. The cap is the first
                // variant's quantity available, parsed as an int: with stock "5" the count can go
                // from 1 to 5, and a tap at 5 opens the error dialog.
                if (!productData.isVariantAvailable()) {
                    VariantData variantData = productData.getVariantDataArrayList().get(0);
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        holder.quantity = holder.quantity + 1;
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
     * Builds and shows a one-button dialog from error_content_layout with the given title and
     * message; OK only dismisses it.
     */
    private void errorDialog(String title, String message) {
        Dialog errorDialog = new Dialog(context);
        View errorDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.error_content_layout, null);
        errorDialog.setContentView(errorDialogView);
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows behind
        // the content.
        errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = errorDialogView.findViewById(R.id.textView);
        TextView messageTv = errorDialogView.findViewById(R.id.textView2);
        titleTv.setText(title);
        messageTv.setText(message);
        TextView okBtn = errorDialogView.findViewById(R.id.yes_btn);
        okBtn.setText("OK");
        okBtn.setOnClickListener(v -> errorDialog.dismiss());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = errorDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, so the width is cut to whole hundreds before taking 85 per
        // cent: 1080 px gives 10 * 85 = 850 px.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        errorDialog.getWindow().setAttributes(params);
        errorDialog.show();
    }

    /**
     * Asks for confirmation before taking the product out of the cart; nothing changes unless YES
     * is tapped.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog deleteDialog = new Dialog(context);
        View deleteDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_content_layout, null);
        deleteDialog.setContentView(deleteDialogView);
        deleteDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = deleteDialogView.findViewById(R.id.textView);
        TextView messageTv = deleteDialogView.findViewById(R.id.textView2);
        messageTv.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");
        TextView yesTv = deleteDialogView.findViewById(R.id.yes_btn);
        yesTv.setText("YES");
        TextView noTv = deleteDialogView.findViewById(R.id.no_btn);
        noTv.setText("NO");
        GradientDrawable yesBG = new GradientDrawable();
        yesBG.setColor(context.getResources().getColor(R.color.App_theme_color));
        yesBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesTv.setBackground(yesBG);
        GradientDrawable noBG = new GradientDrawable();
        noBG.setColor(context.getResources().getColor(R.color.App_theme_color));
        noBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        noTv.setBackground(noBG);
        yesTv.setOnClickListener(v -> {
            // Only the first cart entry with the same product id is removed. The break ends the
            // walk right after the removal, so the loop never advances over the list it has just
            // changed.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Puts the product back in the state bind gives items not in the cart (quantity 1,
            // flag false), then rebinds the row so ADD TO CART replaces the stepper. The empty
            // CartUpdate tells other GlobalBus subscribers to refresh.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            Event.CartUpdate event = new Event.CartUpdate("");
            GlobalBus.getBus().post(event);
            deleteDialog.dismiss();
        });
        noTv.setOnClickListener(v -> deleteDialog.dismiss());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same 85 per cent width rule as in errorDialog.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        deleteDialog.getWindow().setAttributes(params);
        deleteDialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

}
