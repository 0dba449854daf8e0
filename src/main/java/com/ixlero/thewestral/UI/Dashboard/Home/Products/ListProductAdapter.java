/*
 * Binds a list of ProductData into ItemListProductsBinding rows and turns taps on each row into
 * cart changes. onCreateViewHolder builds a ProductListViewHolder. onBindViewHolder fills it and
 * wires four click handlers. These edit the row's ProductData in place, keep the holder's quantity
 * counter and quantity text in step, and report to the shared ProductListener. Taking the last
 * unit away opens a confirmation dialog, which edits the cart list in Constants and posts a
 * CartUpdate on GlobalBus. setData swaps the whole list and redraws every row.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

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
import com.ixlero.thewestral.databinding.ItemListProductsBinding;

import java.util.ArrayList;

/**
 * The list is held by reference, so the click handlers change the same ProductData objects that
 * the caller passed in.
 */
public class ListProductAdapter extends RecyclerView.Adapter<ProductListViewHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;

    public ListProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false so RecyclerView can add it itself. The
        // holder gets the adapter's context, not the parent's.
        ItemListProductsBinding binding = ItemListProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductListViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
        // Each handler below captures this productData and position at bind time. A later rebind,
        // such as the one notifyItemChanged triggers, replaces them with fresh values.
        ProductData productData = productDataArrayList.get(position);
        holder.bind(productData, position);

        holder.itemView.getRoot().setOnClickListener(view -> {
            // The tapped index goes into the shared Constants.verticalPosition before the listener
            // runs, so code reached from onProduct can read it.
            Constants.verticalPosition = position;
            listener.onProduct(holder.itemView.productImg, productData, position);
        });

        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // Availability is a string compared with "true", so any other text makes the tap do
            // nothing. A null return from getAvailableForSale would throw here.
            if (productData.getAvailableForSale().equals("true")) {
                // A product without variants is put in the cart at once with quantity 1, and the
                // row rebinds to show that state. A product with variants skips this step and only
                // calls onAdd.
                if (!productData.isVariantAvailable()) {
                    productData.setCartAvailable(true);
                    productData.setCartQuantity(1);
                    notifyItemChanged(position);
                }
                // The last argument to onAdd is fixed at 0 in this adapter.
                listener.onAdd(holder.itemView.productImg, productData, position, 0);
            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Quantity never drops below 1 here: 2 becomes 1 and calls onMinus, but a tap at 1
                // opens the delete dialog instead.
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

        holder.itemView.plusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                if (!productData.isVariantAvailable()) {
                    // Only products without variants can be raised. The limit is the first
                    // variant's quantityAvailable parsed as an int, so with "3" in stock the count
                    // goes 1, 2, 3 and the next tap shows the error dialog. A non-numeric value
                    // throws NumberFormatException, and an empty variant list throws on get(0).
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

    @SuppressLint({"UseCompatLoadingForDrawables"})
    private void errorDialog(String title, String msg) {
        // Shows a one-button dialog from error_content_layout with the given title and message; OK
        // only dismisses it.
        Dialog dialog = new Dialog(context);
        View popUpView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(popUpView);

        // The window background is replaced with an empty BitmapDrawable, so only the layout's own
        // background shows, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = popUpView.findViewById(R.id.textView);
        TextView detailsTv = popUpView.findViewById(R.id.textView2);
        detailsTv.setText(msg);
        titleTv.setText(title);
        TextView yesBtn = popUpView.findViewById(R.id.yes_btn);
        yesBtn.setText("OK");

        yesBtn.setOnClickListener(view -> dialog.dismiss());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = (wm.getDefaultDisplay().getWidth());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the display width, but the division runs first. A 1080 px display
        // gives 1080 / 100 = 10, then 10 * 85 = 850 px.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Asks before removing the product from the cart. NO only closes the dialog, leaving the
     * quantity at 1.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        View popUpView = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(popUpView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = popUpView.findViewById(R.id.textView);
        TextView detailsTv = popUpView.findViewById(R.id.textView2);
        detailsTv.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");
        TextView yesBtn = popUpView.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = popUpView.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        // Each button gets its own GradientDrawable instance, with the same theme color and corner
        // radius.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(context.getResources().getColor(R.color.App_theme_color));
        shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(shape);

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(context.getResources().getColor(R.color.App_theme_color));
        shape1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(shape1);

        yesBtn.setOnClickListener(view -> {
            // Removes only the first cart entry whose product id matches. The break right after
            // remove() stops the for-each loop from moving on over a list it has just changed.
            for (CartData itemData : Constants.getCartDataArrayList()) {
                if (itemData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(itemData);
                    break;
                }
            }
            // The product is reset to quantity 1 and marked out of the cart, then the row rebinds.
            // The CartUpdate event, sent with an empty string, tells GlobalBus subscribers that
            // the shared cart changed.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });

        noBtn.setOnClickListener(v -> dialog.dismiss());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = (wm.getDefaultDisplay().getWidth());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

    /**
     * The new list replaces the old reference without being copied. notifyDataSetChanged redraws
     * every row, since no finer change is known.
     */
    public void setData(ArrayList<ProductData> data) {
        this.productDataArrayList = data;
        notifyDataSetChanged();
    }
}
