/*
 * Shows the equalizer guide card. Each constructor ends in initViews, which inflates
 * layout_guide_equalizer into this view, binds the background image and the adjust text with
 * ButterKnife, and loads the background drawable into the image through Glide. A tap on the adjust
 * text reaches onAdjustClicked through the binding's debounced click listener.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.GuideEqualizerClickedEvent;

public class GuideEqualizerView extends RelativeLayout {

    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;

    @BindView(R.id.tv_adjust)
    TextView tvAdjust;

    public GuideEqualizerView(Context context) {
        super(context);
        initViews();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Shared by all four constructors, so a card built in code gets the same children as one
     * inflated from XML.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_equalizer, this);
        // Must follow inflate, because binding looks up iv_background and tv_adjust among the
        // children just added and throws IllegalStateException if either id is missing.
        ButterKnife.bind(this);

        Glide.with(getContext())
                .load(R.drawable.bg_guide_equalizer)
                .into(ivBackground);
    }

    /**
     * Posts a new GuideEqualizerClickedEvent; bus subscribers decide what follows.
     */
    @OnClick(R.id.tv_adjust)
    void onAdjustClicked() {
        EventBus.getDefault().post(new GuideEqualizerClickedEvent());
    }

}
