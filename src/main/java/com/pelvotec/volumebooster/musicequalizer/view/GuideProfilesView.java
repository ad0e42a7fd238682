/*
 * Inflates layout_guide_profiles into itself and binds tv_profile_change, whose debounced listener
 * from the binding calls onChangedClicked. Unlike the other guide cards it loads no image and
 * reads no stored state, so how it looks depends only on the layout.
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

import com.pelvotec.volumebooster.musicequalizer.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.GuideProfileClickedEvent;

/**
 * Guide card for changing the sound profile. A click is published as a GuideProfileClickedEvent
 * for bus subscribers to handle.
 */
public class GuideProfilesView extends RelativeLayout {

    @BindView(R.id.tv_profile_change)
    TextView tvProfileChange;

    public GuideProfilesView(Context context) {
        super(context);
        initViews();
    }

    public GuideProfilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideProfilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideProfilesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor runs this after super, so XML-inflated and code-created cards get the same
     * child view and the same click wiring.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_profiles, this);
        // Must run after inflate, because binding throws IllegalStateException if
        // tv_profile_change is not yet a child.
        ButterKnife.bind(this);

    }

    /**
     * Posts a fresh GuideProfileClickedEvent on every click, so repeated clicks post repeated
     * events.
     */
    @OnClick(R.id.tv_profile_change)
    void onChangedClicked() {
        EventBus.getDefault().post(new GuideProfileClickedEvent());
    }


}
