/*
 * Feeds a ViewPager with one page per product image, loading each URL with Glide and sending image
 * taps to an ImagePagerListener with the product. instantiateItem builds and adds each page view
 * and returns that same view as the page key, which isViewFromObject compares and destroyItem
 * removes. No adapter state is saved or restored.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;

import java.util.ArrayList;

/**
 * The image list is held by reference, so getCount changes if the caller changes the list, and the
 * pager only learns of it if told by a data-change notification.
 */
public  class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private ArrayList<ImageData> integerArrayList;
    private final LayoutInflater inflater;
    ProductData productData;

    ImagePagerListener listener;

    /**
     * The same callback type is reused by CarouselAdapter, NewSliderAdapter and
     * NewSliderViewHolder for taps on an image.
     */
    public interface ImagePagerListener{
        void onImageTab(ProductData productData, ImageData sliderData);
    }

    public ImagePagerAdapter(Context context, ProductData productData, ArrayList<ImageData> integerArrayList, ImagePagerListener listener) {
        this.integerArrayList =  integerArrayList;
        this.context = context;
        this.productData = productData;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the view itself, so removing it is all the cleanup a page needs.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return integerArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching, because bind adds it to the container itself.
        View view1 = inflater.inflate(R.layout.item_slider, container, false);

        // bind must run before the return, as it both loads the image and adds the view to the
        // container the pager expects to hold the page.
        bind(container, view1, integerArrayList.get(position));

        return view1;
    }

    private void bind(ViewGroup container, View view1, ImageData sliderData) {
        ImageView imageView = (ImageView) view1.findViewById(R.id.dashboard_img);

        // An empty URL skips the load and leaves the image the layout defines. The URL must not be
        // null, since isEmpty is called on it.
        if(!sliderData.getImage_url().isEmpty()){
            Glide.with(context)
                    .load(sliderData.getImage_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        // Each new page is inserted at child index 0 of the container, so child order does not
        // follow page order; pages are matched through the returned view instead.
        container.addView(view1, 0);
        // The tap is set on the ImageView, not the whole page, so only taps on the image reach the
        // listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onImageTab(productData,sliderData);
            }
        });
    }

    @Override
    public boolean isViewFromObject(View view1, Object object) {
        // A view is treated as a page's view only if it is the exact object instantiateItem
        // returned.
        return view1.equals(object);
    }

    /**
     * With nothing restored and null saved, pages are rebuilt from the current list after the
     * pager is recreated.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
