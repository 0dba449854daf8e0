/*
 * Shows products as RecyclerView rows and handles each row's add, minus and plus controls. The
 * adapter creates holders and lets the holder's bind fill the row from the product and the shared
 * cart list in Constants. It then attaches click handlers that change the holder's quantity and
 * the product's cart fields and report each change to the ProductListener. Stock limits and
 * removals go through small dialogs built from layout resources. A confirmed removal edits the
 * shared cart list, rebinds the row and posts a CartUpdate event on GlobalBus.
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
import com.ixlero.thewestral.databinding.ItemProductFourVerticalBinding;

import java.util.ArrayList;

public class ProductFourVerticalAdapter extends RecyclerView.Adapter<ProductFourVerticalHolder> {

    ArrayList<ProductData> productDataArrayList;
    Context context;
    ProductListener listener;
    /**
     * Passed unchanged to every holder bind and to onAdd, so the listener gets it with each add.
     */
    int headerIndex;

    public ProductFourVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductFourVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; passing the
        // parent still lets the item root's layout params apply.
        ItemProductFourVerticalBinding itemProductBinding = ItemProductFourVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ProductFourVerticalHolder(itemProductBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductFourVerticalHolder holder, int position) {
        ProductData productData = productDataArrayList.get(position);
        // bind must run before the handlers are set: it sets holder.quantity and the product's
        // cart fields from the shared cart list, and the handlers below read and change those
        // values.
        holder.bind(headerIndex, productData, position);

        // Handlers are set again on every bind and replace those of the row's previous product, so
        // each lambda acts on the product and position of this bind.
        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // Availability is a string flag, and only the exact text "true" enables the controls;
            // with any other value these taps do nothing.
            if (productData.getAvailableForSale().equals("true")) {
                // A product without variants joins the cart at once with quantity 1, and the row
                // is rebound to show the stepper. A variant product only forwards the tap. In both
                // cases onAdd is called.
                if (!productData.isVariantAvailable()) {
                    productData.setCartAvailable(true);
                    productData.setCartQuantity(1);
                    // The rebind calls bind again, and bind rereads the shared cart list, so the
                    // row's final state follows that list.
                    notifyItemChanged(position);
                }
                listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Above 1 the quantity drops by one in place. At 1, a further minus asks to remove
                // the product instead of reaching 0. Example: quantity 2 becomes 1 and onMinus
                // gets false; quantity 1 opens the delete dialog.
                if (holder.quantity > 1) {
                    holder.quantity--;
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
                // Plus only acts for products without variants, and for those the first variant
                // carries the stock count.
                if (!productData.isVariantAvailable()) {
                    VariantData variantData = productData.getVariantDataArrayList().get(0);
                    // The stock count is a string parsed as an int. Example: with
                    // quantityAvailable "3" and quantity 2, a tap raises the quantity to 3; the
                    // next tap opens the maximum quantity dialog.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        holder.quantity++;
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
     * Shows a one-button message dialog with the given title and text; OK only dismisses it.
     */
    private void errorDialog(String title, String desc) {
        Dialog dialog = new Dialog(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTxt = (TextView) dialogLayout.findViewById(R.id.textView);
        TextView descTxt = (TextView) dialogLayout.findViewById(R.id.textView2);
        TextView button = dialogLayout.findViewById(R.id.yes_btn);
        titleTxt.setText(title);
        descTxt.setText(desc);
        button.setText("OK");
        button.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 85 percent of the screen, with the integer division done first. Example: a
        // width of 1080 gives 1080/100 = 10, then 10*85 = 850 pixels.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Asks before removing the product from the cart; nothing changes unless YES is tapped.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title = (TextView) dialogLayout.findViewById(R.id.textView);
        TextView desc = (TextView) dialogLayout.findViewById(R.id.textView2);
        TextView yesBtn = dialogLayout.findViewById(R.id.yes_btn);
        desc.setText("Are you sure to remove this product to cart?");
        title.setText("Delete Product");
        yesBtn.setText("YES");
        TextView noBtn = dialogLayout.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        GradientDrawable addToCartDrawable = new GradientDrawable();
        addToCartDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        addToCartDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(addToCartDrawable);

        GradientDrawable noButtonDrawable = new GradientDrawable();
        noButtonDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        noButtonDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(noButtonDrawable);

        yesBtn.setOnClickListener(view1 -> {
            // Only the first cart entry with the same product id is removed. The break ends the
            // loop right after remove, so the for-each iterator never steps over the changed list.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Resets the product to its not-in-cart state before the rebind, which reads the cart
            // list again.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            Event.CartUpdate update = new Event.CartUpdate("");
            // Tells GlobalBus subscribers that the shared cart list changed.
            GlobalBus.getBus().post(update);
            dialog.dismiss();
        });

        noBtn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
