/*
 * Caps the height this RelativeLayout may take at 320 dp and leaves width measurement untouched.
 * The capped spec goes to RelativeLayout's own measuring, so children are laid out within the cap.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.DimensionUtils;

public class MaxHeightLayout extends RelativeLayout {
    public MaxHeightLayout(Context context) {
        super(context);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure pass from the current context.
        final int maxHeightPx = DimensionUtils.dpToPx(getContext(), 320);

        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int cappedHeightMeasureSpec = heightMeasureSpec;
        // Each mode keeps its meaning but never exceeds the cap. With a cap of 640 px, AT_MOST
        // 1000 becomes AT_MOST 640, EXACTLY 500 stays EXACTLY 500, and EXACTLY 900 becomes EXACTLY
        // 640.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                cappedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeightPx), MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.EXACTLY:
                cappedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeightPx), MeasureSpec.EXACTLY);
                break;
            // With no limit from the parent, the cap itself becomes an upper bound, so the layout
            // may still end up shorter than 320 dp.
            case MeasureSpec.UNSPECIFIED:
                cappedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
                break;
        }

        super.onMeasure(widthMeasureSpec, cappedHeightMeasureSpec);
    }
}
