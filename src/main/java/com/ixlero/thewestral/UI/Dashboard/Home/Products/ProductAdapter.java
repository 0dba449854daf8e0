/*
 * Shows a product list in one of five row designs chosen by app_prod_design, and turns taps on
 * each row into cart changes. getItemViewType maps the design to a view type, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder casts back to that holder, binds
 * the data and wires add, minus and plus handlers. These handlers edit ProductData in place and
 * call the shared ProductListener. Taking the last unit away opens a confirmation dialog, which
 * edits the cart list in Constants and posts a CartUpdate on GlobalBus. One design value and one
 * headerIndex apply to every row.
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
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.HalfVerticalHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductFourVerticalHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductThreeVerticalHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product.ProductTwoVerticalHolder;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemProductFourVerticalBinding;
import com.ixlero.thewestral.databinding.ItemProductThreeVerticalBinding;
import com.ixlero.thewestral.databinding.ItemProductTwoVerticalBinding;
import com.ixlero.thewestral.databinding.ItemProductsBinding;
import com.ixlero.thewestral.databinding.ItemVerticalSellBinding;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * app_prod_design selects one layout for all rows: 1 to 4 pick their own holder, and any other
     * value falls back to design 0. headerIndex is passed unchanged to some holders' bind and to
     * every onAdd call.
     */
    int app_prod_design, headerIndex;

    public ProductAdapter(Context context, int app_prod_design, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.app_prod_design = app_prod_design;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 and any unknown type share the default branch, so they produce a
        // ProductViewHolder. Every holder receives the adapter's context and listener.
        switch (viewType) {
            case 0:
            default: {
                ItemProductsBinding binding = ItemProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductViewHolder(binding, context, listener);
            }
            case 1: {
                ItemVerticalSellBinding binding = ItemVerticalSellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HalfVerticalHolder(binding, context, listener);
            }
            case 2: {
                ItemProductTwoVerticalBinding binding = ItemProductTwoVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductTwoVerticalHolder(binding, context, listener);
            }
            case 3: {
                ItemProductThreeVerticalBinding binding = ItemProductThreeVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductThreeVerticalHolder(binding, context, listener);
            }
            case 4: {
                ItemProductFourVerticalBinding binding = ItemProductFourVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductFourVerticalHolder(binding, context, listener);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This switch reads app_prod_design, not the view type. The casts below match only because
        // getItemViewType derives the type from the same field; design 3, for example, creates and
        // then casts a ProductThreeVerticalHolder. The field must stay fixed while holders exist
        // for the casts to hold.
        ProductData productData = productDataArrayList.get(position);
        switch (app_prod_design) {
            case 0:
            default: {
                // Design 0 and unknown values go through bindViews. Designs 1 to 4 wire the same
                // three handlers inline against their own holder type.
                ProductViewHolder holder = (ProductViewHolder) viewHolder;
                holder.bind(headerIndex, productData, position);
                bindViews(holder, productData, position);
                break;
            }
            case 1: {
                HalfVerticalHolder holder = (HalfVerticalHolder) viewHolder;
                // headerIndex reaches bind only for designs 0, 1 and 4; designs 2 and 3 bind
                // without it.
                holder.bind(headerIndex, productData, position);
                holder.itemView.addToCartTv.setOnClickListener(view -> {
                    // Availability is a string compared with "true", so any other text makes the
                    // tap do nothing, and a null return would throw.
                    if (productData.getAvailableForSale().equals("true")) {
                        // A product without variants goes into the cart at once with quantity 1,
                        // and the row rebinds. A product with variants only calls onAdd.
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
                        // Quantity never drops below 1 here: 2 becomes 1 and calls onMinus, but a
                        // tap at 1 opens the delete dialog.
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
                            // The stock limit is the first variant's quantityAvailable parsed as
                            // an int. With "2" in stock, taps go 1 to 2, and the next tap shows
                            // the error. Products with variants ignore plus entirely.
                            VariantData variantData = productData.getVariantDataArrayList().get(0);
                            if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                holder.quantity = holder.quantity + 1;
                                holder.itemView.quantityTv.setText("" + holder.quantity);
                                productData.setCartQuantity(holder.quantity);
                                listener.onPlus(holder.itemView.productImg, productData, position);
                            } else {
                                // This errorDialog takes only the message; its title is fixed
                                // inside the method.
                                errorDialog("No more " + productData.getProduct_name() + " are available for sale. Thank you");
                            }
                        }
                    }
                });
                break;
            }
            case 2: {
                ProductTwoVerticalHolder holder = (ProductTwoVerticalHolder) viewHolder;
                // Same three handlers as design 1; this holder's bind takes no headerIndex.
                holder.bind(productData, position);
                holder.itemView.addToCartTv.setOnClickListener(view -> {
                    if (productData.getAvailableForSale().equals("true")) {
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
                            VariantData variantData = productData.getVariantDataArrayList().get(0);
                            if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                holder.quantity = holder.quantity + 1;
                                holder.itemView.quantityTv.setText("" + holder.quantity);
                                productData.setCartQuantity(holder.quantity);
                                listener.onPlus(holder.itemView.productImg, productData, position);
                            } else {
                                errorDialog("No more " + productData.getProduct_name() + " are available for sale. Thank you");
                            }
                        }
                    }
                });
                break;
            }
            case 3: {
                ProductThreeVerticalHolder holder = (ProductThreeVerticalHolder) viewHolder;
                // Same handlers again; like design 2, bind takes no headerIndex.
                holder.bind(productData, position);
                holder.itemView.addToCartTv.setOnClickListener(view -> {
                    if (productData.getAvailableForSale().equals("true")) {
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
                            VariantData variantData = productData.getVariantDataArrayList().get(0);
                            if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                holder.quantity = holder.quantity + 1;
                                holder.itemView.quantityTv.setText("" + holder.quantity);
                                productData.setCartQuantity(holder.quantity);
                                listener.onPlus(holder.itemView.productImg, productData, position);
                            } else {
                                errorDialog("No more " + productData.getProduct_name() + " are available for sale. Thank you");
                            }
                        }
                    }
                });
                break;
            }
            case 4: {
                ProductFourVerticalHolder holder = (ProductFourVerticalHolder) viewHolder;
                // Like design 1, this holder's bind receives headerIndex.
                holder.bind(headerIndex, productData, position);
                holder.itemView.addToCartTv.setOnClickListener(view -> {
                    if (productData.getAvailableForSale().equals("true")) {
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
                            VariantData variantData = productData.getVariantDataArrayList().get(0);
                            if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                holder.quantity = holder.quantity + 1;
                                holder.itemView.quantityTv.setText("" + holder.quantity);
                                productData.setCartQuantity(holder.quantity);
                                listener.onPlus(holder.itemView.productImg, productData, position);
                            } else {
                                errorDialog("No more " + productData.getProduct_name() + " are available for sale. Thank you");
                            }
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Wires add, minus and plus for the default ProductViewHolder. The rules match the four inline
     * branches of onBindViewHolder, so a change to cart behavior has to be made in all five
     * places.
     */
    private void bindViews(ProductViewHolder holder, ProductData productData, int position) {
        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // A tap does nothing unless availability is exactly the string "true".
            if (productData.getAvailableForSale().equals("true")) {
                // Without variants, the product enters the cart at quantity 1, and
                // notifyItemChanged rebinds the row so the holder reads the new state. onAdd is
                // called in both cases, with the adapter's headerIndex.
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
                // holder.quantity is the holder's own counter, and the product's cart quantity is
                // set equal to it after each step. At 1 the tap opens the delete dialog instead of
                // reaching 0.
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
                    // Only products without variants can be raised, and the limit comes from the
                    // first variant. For example, quantity 5 with "5" available opens the error
                    // dialog. A non-numeric value throws NumberFormatException, and an empty
                    // variant list throws on get(0).
                    VariantData variantData = productData.getVariantDataArrayList().get(0);
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        holder.quantity = holder.quantity + 1;
                        holder.itemView.quantityTv.setText("" + holder.quantity);
                        productData.setCartQuantity(holder.quantity);
                        listener.onPlus(holder.itemView.productImg, productData, position);
                    } else {
                        errorDialog("No more " + productData.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    private void errorDialog(String msg) {
        Dialog dialog = new Dialog(context);
        View popUpView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(popUpView);

        // The empty BitmapDrawable replaces the default window background, so only the layout's
        // own background is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = popUpView.findViewById(R.id.textView);
        TextView detailsTv = popUpView.findViewById(R.id.textView2);
        detailsTv.setText(msg);
        titleTv.setText("Maximum quantity reached");
        TextView yesBtn = popUpView.findViewById(R.id.yes_btn);
        yesBtn.setText("OK");

        yesBtn.setOnClickListener(view -> dialog.dismiss());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = (wm.getDefaultDisplay().getWidth());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The division happens before the multiplication. A 720 px display gives 720 / 100 = 7,
        // then 7 * 85 = 595 px, a little under 85%.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Confirms removal when minus is tapped at quantity 1. NO closes the dialog and leaves the
     * product in the cart.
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
            // Only the first cart entry with a matching product id is removed. Breaking right
            // after remove() keeps the for-each loop from moving on over the list it just changed.
            for (CartData itemData : Constants.getCartDataArrayList()) {
                if (itemData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(itemData);
                    break;
                }
            }
            // The product is reset to quantity 1 and marked out of the cart before the row
            // rebinds. The empty-string CartUpdate on GlobalBus tells other subscribers that the
            // shared cart changed.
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
    public int getItemViewType(int position) {
        switch (app_prod_design) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows and no handlers are bound.
        return productDataArrayList.size();
    }

    /**
     * The new list replaces the old reference without being copied, and every row is redrawn. The
     * design and headerIndex stay as set in the constructor.
     */
    public void setData(ArrayList<ProductData> data) {
        this.productDataArrayList = data;
        notifyDataSetChanged();
    }
}
