/*
 * Rechecks the stock and prices of cart items against the Shopify Storefront API and reports the
 * outcome to a CartMvpView. stockCheck builds one nodes query from the items' product ids, and its
 * asynchronous callback turns each returned product into a ProductData with images, mp4 videos,
 * variants, option headers and a best-discount price. It then walks the cart list shared through
 * Constants, matches items by decoded product id, and rewrites their sold flag, discount flag and
 * prices in place. Each of the three completion paths calls onHideProgress before either
 * onResponse, with whether no item is sold and whether any price changed, or onFailure.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.SelectOptions;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.Cart.VideoData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class CartPresenter {
    /**
     * Receives every result of stockCheck; all calls to it happen inside the query callback, after
     * the request has finished.
     */
    CartMvpView cartMvpView;

    public CartPresenter(CartMvpView cartMvpView) {
        this.cartMvpView = cartMvpView;
    }

    /**
     * Only the ids come from the argument: the fetched products are matched against, and written
     * into, the shared list from Constants.getCartDataArrayList(). Items in that list whose
     * product was not fetched keep their current sold and price state. The method returns at once,
     * and results arrive later through cartMvpView.
     */
    public void stockCheck(ArrayList<CartData> cartDataArrayList) {
        List<ID> idList = new ArrayList<>();
        for (CartData cartData : cartDataArrayList) {
            // original_id is the full Shopify id string the API expects; the decoded product_id is
            // what the matching step compares. An empty argument still sends the query, and the
            // outcome then rests only on sold flags already in the cart list.
            idList.add(new ID(cartData.getOriginal_id()));
        }

        // A single nodes query fetches every cart product at once. Images, media, options and
        // variants are each capped at the first 250 entries, so anything past that is not seen by
        // the mapping below. Image URLs are requested through transformedSrc bounded to 1024 by
        // 1024 pixels.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .nodes(idList, ((q) -> q.onProduct(prod -> prod
                                .title()
                                .description()
                                .descriptionHtml()
                                .productType()
                                .tags()
                                .vendor()
                                .availableForSale()
                                .createdAt()
                                .handle()
                                .publishedAt()
                                .updatedAt()
                                .totalInventory()
                                .compareAtPriceRange((cr) -> cr
                                        .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                        .minVariantPrice(Storefront.MoneyV2Query::amount))
                                .priceRange((cr) -> cr
                                        .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                        .minVariantPrice(Storefront.MoneyV2Query::amount))
                                .images(args -> args
                                                .first(250),
                                        ic -> ic.edges(im -> im.node(i -> i.id()
                                                .transformedSrc(arg -> arg.maxWidth(1024).maxHeight(1024))
                                                .src()
                                                .originalSrc()))
                                )
                                .media(args -> args
                                                .first(250),
                                        med -> med.edges(e -> e.node(n -> n.onVideo(
                                                v -> v.sources(s -> s.url().format())))))
                                .options(ops -> ops
                                                .first(250),
                                        op -> op
                                                .name()
                                                .values())
                                .variants(args -> args
                                                .first(250),
                                        vn -> vn.edges(vcc -> vcc.node(vc -> vc
                                                .price()
                                                .title()
                                                .availableForSale()
                                                .compareAtPrice()
                                                .weight()
                                                .weightUnit()
                                                .sku()
                                                .quantityAvailable()
                                                .available()
                                                .requiresShipping()
                                                .currentlyNotInStock()
                                                .selectedOptions(o -> o
                                                        .name()
                                                        .value())
                                                .image(arg -> arg.maxWidth(1024).maxHeight(1024),
                                                        ((u) -> u.id().transformedSrc(arg -> arg.maxWidth(1024).maxHeight(1024))
                                                                .src()
                                                                .originalSrc()))
                                        )))))
                )
        );

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(rootQueryGraphCallResult -> {
            // Any result that is not a Success, such as a network or HTTP failure, goes to the
            // outer else and ends in onFailure.
            if (rootQueryGraphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) rootQueryGraphCallResult;
                // A response carrying GraphQL errors is treated as a whole failure; none of its
                // data is used.
                if (!success.getResponse().getHasErrors()) {
                    List<Storefront.Node> productNode = success.getResponse().getData().getNodes();
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();

                    for (Storefront.Node node : productNode) {
                        // Each node is cast to Storefront.Product, so every id passed in must
                        // resolve to a product; a node of another type would throw a
                        // ClassCastException inside the callback.
                        Storefront.Product product = (Storefront.Product) node;

                        //Product Details
                        ProductData productData = new ProductData();
                        // The raw id keeps the API's form, while the decoded form from
                        // Constants.decodeString is the key matched against each cart item's
                        // product id.
                        productData.setOriginal_id(product.getId().toString());
                        productData.setProduct_id(Constants.decodeString(product.getId().toString()));
                        productData.setProduct_name(product.getTitle());
                        productData.setProduct_desc(product.getDescription());
                        // Rating is not part of the query, so it is fixed at "0".
                        productData.setRating("0");
                        productData.setVendor(product.getVendor());
                        productData.setProductType(product.getProductType());
                        productData.setCreatedAt(Constants.dateTime(String.valueOf(product.getCreatedAt())));
                        productData.setUpdatedAt(Constants.dateTime(String.valueOf(product.getUpdatedAt())));
                        productData.setPublishAt(Constants.dateTime(String.valueOf(product.getPublishedAt())));
                        productData.setTagDataArrayList((ArrayList<String>) product.getTags());
                        // Booleans and counts are stored as strings, and later checks compare
                        // against the text "true".
                        productData.setAvailableForSale(product.getAvailableForSale().toString());
                        productData.setTotalInventory(String.valueOf(product.getTotalInventory()));
                        // Both prices start as the lowest variant price and are replaced only if
                        // some variant later shows a positive discount, so an undiscounted product
                        // has equal original and discount prices.
                        productData.setOriginalPrice(product.getPriceRange().getMinVariantPrice().getAmount());
                        productData.setDiscountPrice(product.getPriceRange().getMinVariantPrice().getAmount());
                        productData.setDiscount(false);
                        productData.setNewProduct(false);
                        // Fresh lists are assigned here because the loops below add to them
                        // directly through the fields.
                        productData.imageDataArrayList = new ArrayList<>();
                        productData.variantDataArrayList = new ArrayList<>();
                        productData.optionHeaderArrayList = new ArrayList<>();
                        productData.videoDataArrayList = new ArrayList<>();

                        // Only the last source of a video is kept, and only when it is mp4
                        for (Storefront.MediaEdge mediaEdge : product.getMedia().getEdges()) {
                            // Media that is not a video is skipped; the query only asked for video
                            // sources.
                            if (mediaEdge.getNode() instanceof Storefront.Video) {
                                Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                                if (video.getSources() != null) {
                                    // k tracks the position of the current source. Example:
                                    // sources [m3u8, mp4] keep the mp4 because it sits at k = 1 =
                                    // size − 1; sources [mp4, m3u8] keep nothing, since the mp4 is
                                    // at k = 0.
                                    int k = 0;
                                    for (Storefront.VideoSource videoSource : video.getSources()) {
                                        if (videoSource.getFormat().equals("mp4")) {
                                            if (k == video.getSources().size() - 1) {
                                                VideoData videoData = new VideoData();
                                                videoData.setVideo_format(videoSource.getFormat());
                                                videoData.setVideo_url(videoSource.getUrl());
                                                productData.getVideoDataArrayList().add(videoData);
                                            }
                                        }
                                        k += 1;
                                    }
                                }
                            }
                        }

                        //Product Images
                        for (Storefront.ImageEdge imageEdge : product.getImages().getEdges()
                        ) {
                            ImageData imageData = new ImageData();
                            imageData.setImage_id(Constants.decodeString(imageEdge.getNode().getId().toString()));
                            // transformedSrc is the URL bounded to 1024 by 1024 pixels as
                            // requested in the query.
                            imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                            productData.imageDataArrayList.add(imageData);
                        }
                        // The first image becomes the default product image; a product with no
                        // images would make get(0) throw an IndexOutOfBoundsException. The
                        // best-discount step below may replace it with a variant image.
                        productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());

                        // Holds one discount amount per variant, in the same order as
                        // variantDataArrayList, so an index into this list also picks the variant.
                        ArrayList<Float> availability_2 = new ArrayList<>();
                        //Variants
                        for (Storefront.ProductVariantEdge variant : product.getVariants().getEdges()
                        ) {
                            VariantData variantData = new VariantData();
                            variantData.setOriginalId(variant.getNode().getId().toString());
                            // The decoded variant id is what cart items' selected variants are
                            // compared with.
                            variantData.setVariantId(Constants.decodeString(variant.getNode().getId().toString()));
                            variantData.setTitle(variant.getNode().getTitle());
                            variantData.setSku(variant.getNode().getSku());
                            // The fields are swapped relative to Shopify: VariantData price takes
                            // Shopify's compareAtPrice, the pre-discount price, and VariantData
                            // compareAtPrice takes Shopify's price, the selling price. Every price
                            // comparison in the rest of the file relies on this swap.
                            if (variant.getNode().getCompareAtPrice() != null) {
                                variantData.setPrice(variant.getNode().getCompareAtPrice().toString());
                            }
                            variantData.setCompareAtPrice(variant.getNode().getPrice().toString());

                            // When no usable regular price was stored (empty or "0"), it is set to
                            // the selling price, which makes this variant's discount zero.
                            // Example: selling price 500 with no compare-at price gives both
                            // fields "500".
                            if (variantData.getPrice().isEmpty() || variantData.getPrice().equals("0")) {
                                variantData.setPrice(variantData.getCompareAtPrice());
                            }

                            // Each variant must carry an image, as its id and URL are read without
                            // a null check.
                            variantData.setImageId(Constants.decodeString(variant.getNode().getImage().getId().toString()));
                            variantData.setVariantImage(variant.getNode().getImage().getTransformedSrc());
                            variantData.setAvailableForSale(variant.getNode().getAvailableForSale().toString());
                            variantData.setAvailable(variant.getNode().getAvailable().toString());
                            variantData.setQuantityAvailable(variant.getNode().getQuantityAvailable().toString());

                            // A variant that is for sale with a quantity of zero or less is given
                            // a quantity of "99". Example: availableForSale "true" with quantity
                            // "-3" becomes "99", while "false" with "0" stays "0".
                            if (variantData.getAvailableForSale().equals("true") && Integer.parseInt(variantData.getQuantityAvailable()) <= 0) {
                                variantData.setQuantityAvailable("99");
                            }
                            variantData.setCurrentlyNotInStock(variant.getNode().getCurrentlyNotInStock().toString());
                            // Selected options are copied as name and value pairs, one
                            // SelectOptions per option the variant has.
                            variantData.selectOptionsArrayList = new ArrayList<>();
                            for (Storefront.SelectedOption selectedOptions : variant.getNode().getSelectedOptions()) {
                                SelectOptions selectOptions = new SelectOptions();
                                selectOptions.setName(selectedOptions.getName());
                                selectOptions.setValue(selectedOptions.getValue());
                                variantData.selectOptionsArrayList.add(selectOptions);
                            }

                            productData.variantDataArrayList.add(variantData);

                            float availability_1;
                            // Discount is regular price minus selling price, using the swapped
                            // fields. Example: regular "1200" and selling "900" give 300.0; a
                            // variant without a discount gives 0. Both strings must parse as
                            // floats or parseFloat throws.
                            availability_1 = Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice());
                            availability_2.add(availability_1);
                        }

                        //Checking for variant is available or not
                        if (productData.getVariantDataArrayList().size() != 0) {
                            if (productData.getVariantDataArrayList().size() == 1) {
                                productData.setVariantAvailable(!productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                            } else {
                                productData.setVariantAvailable(true);
                            }
                        }

                        // Pick the variant with the largest discount
                        if (availability_2.size() > 0) {
                            // Collections.max finds the largest discount and indexOf returns its
                            // first position, so ties go to the earliest variant. Example:
                            // discounts [0, 300, 300] pick index 1.
                            float availabilitySize = Collections.max(availability_2);
                            availability_2.indexOf(availabilitySize);
                            int discountPosition = availability_2.indexOf(availabilitySize);
                            // Only a strictly positive discount marks the product discounted; when
                            // every variant has zero or a negative difference, the prices from the
                            // price range stay.
                            if (availabilitySize > 0) {
                                productData.setDiscount(true);
                                // Product-level prices and image now follow the variant with the
                                // biggest discount: discountPrice is its selling price and
                                // originalPrice its regular price.
                                productData.setDiscountPrice(productData.getVariantDataArrayList().get(discountPosition).getCompareAtPrice());
                                productData.setOriginalPrice(productData.getVariantDataArrayList().get(discountPosition).getPrice());
                                productData.setProduct_image(productData.getVariantDataArrayList().get(discountPosition).getVariantImage());
                            }
                        }

                        //Options
                        for (Storefront.ProductOption options : product.getOptions()
                        ) {
                            // The "Title" option belongs to the placeholder variant and is left
                            // out, so products without real options end with an empty header list.
                            if (!options.getName().equals("Title")) {
                                OptionHeader optionHeader = new OptionHeader();
                                optionHeader.setHeader_id(Constants.decodeString(options.getId().toString()));
                                optionHeader.setHeaderName(options.getName());
                                optionHeader.optionDataArrayList = new ArrayList<>();
                                // Option values get ids "0", "1" and so on by their position in
                                // the returned value list, and each also records its header name.
                                int i = 0;
                                for (String string : options.getValues()
                                ) {
                                    OptionData optionData = new OptionData();
                                    optionData.setHeader_name(optionHeader.getHeaderName());
                                    optionData.setId(String.valueOf(i));
                                    optionData.setName(string);
                                    optionHeader.optionDataArrayList.add(optionData);
                                    i += 1;
                                }
                                productData.optionHeaderArrayList.add(optionHeader);
                            }
                        }
                        // Products are collected first and matched with the cart only after the
                        // whole response is mapped.
                        productDataArrayList.add(productData);
                    }

                    // Set when this pass changes any cart item's discount flag or stored prices,
                    // and passed to the view as the second onResponse argument.
                    boolean priceChange = false;
                    // Every fetched product is compared with every cart item, so several cart
                    // items of the same product, for example in different variants, are each
                    // updated.
                    for (ProductData productData : productDataArrayList) {
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                                // A product no longer for sale marks every matching item sold,
                                // whatever its variant.
                                if (productData.getAvailableForSale().equals("true")) {
                                    // Products with real variants are checked through the cart
                                    // item's selected variant; placeholder-only products use the
                                    // product-level prices instead.
                                    if (productData.isVariantAvailable()) {
                                        for (VariantData variantData : productData.getVariantDataArrayList()) {
                                            // If no variant matches the selected variant id, this
                                            // cart item is left unchanged.
                                            if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                // The sold flag follows the chosen variant, not the
                                                // product.
                                                if (variantData.getAvailableForSale().equals("true")) {
                                                    cartData.setSold(false);
                                                } else {
                                                    cartData.setSold(true);
                                                }

                                                // The product-level flag reflects the biggest
                                                // discount across all variants, not this variant;
                                                // the per-variant branches below set the flag again,
                                                // except when the discounted prices turn out
                                                // unchanged.
                                                if (cartData.isDiscount() != productData.isDiscount()) {
                                                    cartData.setDiscount(productData.isDiscount());
                                                    priceChange = true;
                                                }

                                                // Because of the swapped fields, discountPrice is
                                                // the variant's selling price and productPrice its
                                                // regular price.
                                                float discountPrice = Float.parseFloat(variantData.getCompareAtPrice());
                                                float productPrice = Float.parseFloat(variantData.getPrice());

                                                // A selling price below the regular price means the
                                                // variant is discounted now. Example: selling 900
                                                // and regular 1200 take this branch; 1200 and 1200
                                                // take the else.
                                                if (discountPrice < productPrice) {
                                                    // The stored selling and regular prices are both
                                                    // unchanged. The break leaves prices as they are
                                                    // and skips the priceChange = true below, although
                                                    // the discount flag may already have been updated
                                                    // above.
                                                    if (Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice()) == Float.parseFloat(variantData.getCompareAtPrice())
                                                            && Float.parseFloat(cartData.getSelectVariant().getPrice()) == Float.parseFloat(variantData.getPrice())) {
                                                        break;
                                                    }

                                                    // New prices are stored rounded to whole units with
                                                    // %.0f. Example: 1199.99 is stored as "1200".
                                                    cartData.setOriginalPrice(String.format("%.0f", productPrice));
                                                    cartData.getSelectVariant().setPrice(String.format("%.0f", productPrice));
                                                    cartData.setDiscountPrice(String.format("%.0f", discountPrice));
                                                    cartData.setProductPrice(String.format("%.0f", discountPrice));
                                                    cartData.getSelectVariant().setCompareAtPrice(String.format("%.0f", discountPrice));

                                                    // The matching entry in the cart item's own variant
                                                    // list gets the same values, so that list agrees
                                                    // with the selected variant.
                                                    for (VariantData variantData1 : cartData.getVariantDataArrayList()) {
                                                        if (variantData1.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                            variantData1.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                            variantData1.setPrice(cartData.getSelectVariant().getPrice());
                                                            break;
                                                        }
                                                    }

                                                    cartData.setDiscount(true);
                                                } else {
                                                    // The regular price is unchanged. Prices are
                                                    // rewritten in rounded form and the discount is
                                                    // cleared before leaving.
                                                    if (Float.parseFloat(cartData.getSelectVariant().getPrice()) == Float.parseFloat(variantData.getPrice())) {

                                                        cartData.setOriginalPrice(String.format("%.0f", productPrice));
                                                        cartData.setProductPrice(String.format("%.0f", productPrice));
                                                        cartData.getSelectVariant().setPrice(String.format("%.0f", productPrice));
                                                        cartData.setDiscountPrice(String.format("%.0f", discountPrice));
                                                        cartData.getSelectVariant().setCompareAtPrice(String.format("%.0f", discountPrice));

                                                        for (VariantData variantData1 : cartData.getVariantDataArrayList()) {
                                                            if (variantData1.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                                variantData1.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                                variantData1.setPrice(cartData.getSelectVariant().getPrice());
                                                                break;
                                                            }
                                                        }

                                                        cartData.setDiscount(false);
                                                        // This break ends the variant search without
                                                        // reaching priceChange = true, so only the discount
                                                        // flag sync above can report a change for this item.
                                                        break;
                                                    }

                                                    // The regular price moved, so the item is rewritten
                                                    // the same way and the change is reported below.
                                                    cartData.setOriginalPrice(String.format("%.0f", productPrice));
                                                    cartData.setProductPrice(String.format("%.0f", productPrice));
                                                    cartData.getSelectVariant().setPrice(String.format("%.0f", productPrice));
                                                    cartData.setDiscountPrice(String.format("%.0f", discountPrice));
                                                    cartData.getSelectVariant().setCompareAtPrice(String.format("%.0f", discountPrice));

                                                    for (VariantData variantData1 : cartData.getVariantDataArrayList()) {
                                                        if (variantData1.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                            variantData1.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                            variantData1.setPrice(cartData.getSelectVariant().getPrice());
                                                            break;
                                                        }
                                                    }

                                                    cartData.setDiscount(false);
                                                }
                                                // Reached from the discounted branch and from the
                                                // undiscounted branch with a new regular price; the
                                                // break stops the variant search once the selected
                                                // variant was handled.
                                                priceChange = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        if (productData.getAvailableForSale().equals("true")) {
                                            cartData.setSold(false);
                                        } else {
                                            cartData.setSold(true);
                                        }
                                        // Placeholder-only products take their discount state and
                                        // prices from the product level.
                                        if (cartData.isDiscount() != productData.isDiscount()) {
                                            cartData.setDiscount(productData.isDiscount());
                                            priceChange = true;
                                        }

                                        if (cartData.isDiscount()) {
                                            // Exact float equality of the stored and fetched
                                            // selling prices decides whether anything is
                                            // rewritten; equal values leave the item as it is.
                                            if (Float.parseFloat(cartData.getDiscountPrice()) != Float.parseFloat(productData.getDiscountPrice())) {

                                                // These values are copied unrounded, unlike in the
                                                // variant branch.
                                                cartData.setProductPrice(productData.getDiscountPrice());
                                                cartData.setDiscountPrice(productData.getDiscountPrice());
                                                cartData.setOriginalPrice(productData.getOriginalPrice());

                                                if (cartData.getSelectVariant() != null) {
                                                    // Only the placeholder variant mirrors product
                                                    // prices; in the swapped convention its price takes
                                                    // the regular price and compareAtPrice the selling
                                                    // price.
                                                    if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
                                                        cartData.getSelectVariant().setPrice(productData.getOriginalPrice());
                                                        cartData.getSelectVariant().setCompareAtPrice(productData.getDiscountPrice());
                                                    }
                                                }

                                                // The entry in the cart item's variant list with the
                                                // selected id takes the selected variant's values.
                                                for (VariantData variantData : cartData.getVariantDataArrayList()) {
                                                    if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                        variantData.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                        variantData.setPrice(cartData.getSelectVariant().getPrice());
                                                        break;
                                                    }
                                                }
                                                priceChange = true;
                                                cartData.setDiscount(true);
                                            }
                                        } else {
                                            // The cart price matches the product's regular price,
                                            // so the values are rewritten. Otherwise the update
                                            // below flags a change.
                                            if (Float.parseFloat(cartData.getProductPrice()) == Float.parseFloat(productData.getOriginalPrice())) {

                                                // For an undiscounted product the discount price
                                                // equals the original price, both being the lowest
                                                // variant price, so the stored selling and regular
                                                // values end up equal.
                                                cartData.setProductPrice(productData.getOriginalPrice());
                                                cartData.setDiscountPrice(productData.getDiscountPrice());
                                                cartData.setDiscount(false);

                                                if (cartData.getSelectVariant() != null) {
                                                    if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
                                                        cartData.getSelectVariant().setPrice(productData.getOriginalPrice());
                                                        cartData.getSelectVariant().setCompareAtPrice(productData.getDiscountPrice());
                                                    }
                                                }

                                                for (VariantData variantData : cartData.getVariantDataArrayList()) {
                                                    if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                        variantData.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                        variantData.setPrice(cartData.getSelectVariant().getPrice());
                                                        break;
                                                    }
                                                }
                                            } else {
                                                cartData.setProductPrice(productData.getOriginalPrice());
                                                cartData.setDiscountPrice(productData.getDiscountPrice());
                                                cartData.setDiscount(false);

                                                if (cartData.getSelectVariant() != null) {
                                                    if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
                                                        cartData.getSelectVariant().setPrice(productData.getOriginalPrice());
                                                        cartData.getSelectVariant().setCompareAtPrice(productData.getDiscountPrice());
                                                    }
                                                }

                                                for (VariantData variantData : cartData.getVariantDataArrayList()) {
                                                    if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                        variantData.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                        variantData.setPrice(cartData.getSelectVariant().getPrice());
                                                        break;
                                                    }
                                                }
                                                priceChange = true;
                                            }
                                        }
                                    }
                                } else {
                                    // The item is marked sold whether or not it has variants, and
                                    // its prices are left alone.
                                    cartData.setSold(true);
                                }
                            }
                        }
                    }

                    // True only when no cart item is sold out
                    boolean orderStatus = true;
                    // An empty cart list leaves orderStatus true.
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (cartData.isSold()) {
                            orderStatus = false;
                            break;
                        } else {
                            orderStatus = true;
                        }
                    }

                    // onResponse gets false as its first argument when any cart item is sold, and
                    // priceChange as its second.
                    cartMvpView.onHideProgress();
                    cartMvpView.onResponse(orderStatus, priceChange);
                } else {
                    // GraphQL errors end the same way as a failed request.
                    cartMvpView.onHideProgress();
                    cartMvpView.onFailure();
                }
            } else {
                cartMvpView.onHideProgress();
                cartMvpView.onFailure();
            }
            // The enqueue callback is a Kotlin function type, so the lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }
}
