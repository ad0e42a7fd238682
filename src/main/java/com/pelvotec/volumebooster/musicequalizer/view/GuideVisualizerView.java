/*
 * Inflates layout_guide_visualizer, binds its background, icon and play text, and loads two
 * drawables through Glide: the disk image into the icon and the effects image into the background.
 * Clicks on the play text reach onPlayNowClicked through ButterKnife's @OnClick binding.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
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

import unnamed.GuideVisualizerClickedEvent;

/**
 * Guide card promoting the visualizer. The play button publishes a GuideVisualizerClickedEvent
 * and leaves the handling to bus subscribers.
 */
public class GuideVisualizerView extends RelativeLayout {

    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;

    @BindView(R.id.iv_guide_icon)
    AppCompatImageView ivGuideIcon;

    @BindView(R.id.tv_play_now)
    TextView tvPlayNow;

    public GuideVisualizerView(Context context) {
        super(context);
        initViews();
    }

    public GuideVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideVisualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Each of the four constructors calls this after super, so the card gets identical children
     * whether it is built in code or from XML.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_visualizer, this);
        // Must come between inflate and the Glide calls, because the Glide targets are the bound
        // fields, which are null before binding.
        ButterKnife.bind(this);

        Glide.with(getContext())
                .load(R.drawable.bg_guide_visual_disk)
                .into(ivGuideIcon);

        Glide.with(getContext())
                .load(R.drawable.bg_guide_visual_effects)
                .into(ivBackground);
    }

    @OnClick(R.id.tv_play_now)
    void onPlayNowClicked() {
        // A new event object is posted for each click that reaches this method.
        EventBus.getDefault().post(new GuideVisualizerClickedEvent());
    }

}
