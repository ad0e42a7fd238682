/*
 * Shows the keep-app warning card. It inflates layout_guide_keepapp, binds the warning icon and
 * schedules a flash animation on that icon. The view has no click handling, and the animation is
 * started once per construction and never restarted later.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideKeepAppView extends LinearLayout {

    @BindView(R.id.iv_warning)
    AppCompatImageView ivWarning;

    public GuideKeepAppView(Context context) {
        super(context);
        initViews();
    }

    public GuideKeepAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideKeepAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideKeepAppView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_keepapp, this);
        ButterKnife.bind(this);

        // Starts 3000 ms after construction and runs for 1000 ms. It needs ivWarning, so it has to
        // come after ButterKnife.bind.
        ViewAnimator
                .animate(ivWarning)
                .flash()
                .duration(1000)
                .startDelay(3000)
                .start();
    }

}
