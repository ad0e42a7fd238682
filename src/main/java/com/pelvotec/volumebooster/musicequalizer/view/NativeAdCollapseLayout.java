/*
 * Native ad container whose media area can be enlarged by a show-more control once the ad has been
 * populated. show first runs the base population and only then wires the control, since the lookup
 * needs the populated ad views in place.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.DimensionUtils;

public class NativeAdCollapseLayout extends NativeAdLayout {

    public NativeAdCollapseLayout(Context context) {
        super(context);
    }

    public NativeAdCollapseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdCollapseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public NativeAdCollapseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void show() {
        super.show();

        try {
            findViewById(R.id.native_ad_show_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The control hides itself, so the media area can be expanded only once per
                    // population.
                    v.setVisibility(GONE);
                    View mediaContainer = findViewById(R.id.native_ad_media_container);
                    if (mediaContainer != null) {
                        // Changing the layout params height alone has no effect until the next
                        // layout pass, which requestLayout schedules.
                        mediaContainer.getLayoutParams().height = DimensionUtils.dpToPx(getContext(), 200);
                        mediaContainer.requestLayout();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
