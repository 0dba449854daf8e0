/*
 * The setters only store values and return this for chaining; startAnimation reads them all, so
 * the activity, target and destination must be set before it runs, while the duration defaults to
 * 1000 ms and the listener is optional. startAnimation draws the target into a bitmap, shows it as
 * a circle in an ImageView added to the decor view, and animates its position and scale together.
 */
package com.ixlero.thewestral.views_customwidgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * The "fly to cart" effect: a circular copy of the target view is laid over the activity's window
 * and moves, shrinking, onto the destination view over moveDuration ms. The copy is removed at the
 * end, and the listener hears the animation's start and end.
 */
public class CircleAnimationUtil {

    /**
     * Final scale on both axes, a tenth of the target's size.
     */
    private static final float END_SCALE = 0.1f;

    private Activity mContextActivity;
    private View mTarget;
    private View mDest;
    private int mMoveDuration = 1000;
    private Animator.AnimatorListener mAnimationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        mContextActivity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        mTarget = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        mMoveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        mDest = view;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        mAnimationListener = listener;
        return this;
    }

    public void startAnimation() {
        final ViewGroup decorView = (ViewGroup) mContextActivity.getWindow().getDecorView();

        // A view not laid out yet has size 0, and Bitmap.createBitmap rejects a zero dimension, so
        // at least one pixel is used.
        int width = Math.max(mTarget.getWidth(), 1);
        int height = Math.max(mTarget.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mTarget.draw(new Canvas(bitmap));
        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(mContextActivity.getResources(), bitmap);
        circle.setCircular(true);

        final ImageView copy = new ImageView(mContextActivity);
        copy.setImageDrawable(circle);
        // Adding to the decor view floats the copy above all of the activity's content.
        decorView.addView(copy, new FrameLayout.LayoutParams(width, height));

        int[] from = new int[2];
        int[] to = new int[2];
        // Both positions are in window coordinates, the same frame the decor view's children are
        // placed in, so they can be used as X and Y directly.
        mTarget.getLocationInWindow(from);
        mDest.getLocationInWindow(to);
        copy.setX(from[0]);
        copy.setY(from[1]);
        // Centres the copy on the destination; e.g. destination at x 900 and 100 wide, target 200
        // wide: 900 + 50 - 100 = 850. Scaling is about the view's centre pivot by default, so the
        // shrunk copy ends centred there.
        float endX = to[0] + mDest.getWidth() / 2f - width / 2f;
        float endY = to[1] + mDest.getHeight() / 2f - height / 2f;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(copy, View.X, endX),
                ObjectAnimator.ofFloat(copy, View.Y, endY),
                ObjectAnimator.ofFloat(copy, View.SCALE_X, END_SCALE),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, END_SCALE));
        animatorSet.setDuration(mMoveDuration);
        // Removes the overlay when the set ends, so no copy is left in the decor view.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.removeView(copy);
            }
        });
        // The caller's listener is attached to the whole set, so it hears one start and one end
        // for all four animations.
        if (mAnimationListener != null) {
            animatorSet.addListener(mAnimationListener);
        }
        animatorSet.start();
    }
}
