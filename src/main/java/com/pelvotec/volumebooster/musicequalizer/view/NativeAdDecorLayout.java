/*
 * Native ad container that, after the base class populates the ad, loads a fixed decorative
 * drawable into a bottom image through Glide. Any failure during that load, such as the decor view
 * being absent or of another type, is swallowed so the ad still shows.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

public class NativeAdDecorLayout extends NativeAdLayout {

    public NativeAdDecorLayout(Context context) {
        super(context);
    }

    public NativeAdDecorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdDecorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public NativeAdDecorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void show() {
        // Runs first, so the ad is populated and visible before the decoration is loaded.
        super.show();
        try {
            Glide.with(getContext())
                    .load(R.drawable.bg_ad_bottom)
                    .into(((RoundedImageView) findViewById(R.id.iv_ad_decor_bottom)));
        } catch (Exception e) {
            // ignore
        }
    }
}
