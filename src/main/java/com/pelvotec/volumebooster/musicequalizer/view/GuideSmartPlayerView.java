/*
 * Shows the smart player activation card. Its background and activate text are bound by
 * GuideSmartPlayerView_ViewBinding, which routes clicks on the text to onActivateClicked.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.orhanobut.hawk.Hawk;

public class GuideSmartPlayerView extends RelativeLayout {

    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;

    @BindView(R.id.tv_activate)
    TextView tvActivate;

    /**
     * Sets both pref_smartlock_confirmed and pref_smartlock_enabled to true, then fades the card
     * from alpha 1 to 0 over 500 ms and hides it in onStop.
     */
    @OnClick(R.id.tv_activate)
    void onActivateClicked() {
        Hawk.put("pref_smartlock_confirmed", true);
        Hawk.put("pref_smartlock_enabled", true);
        ViewAnimator.animate(this)
                .alpha(1f, 0f)
                .duration(500)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        setVisibility(GONE);
                    }
                })
                .start();
    }

    protected GuideSmartPlayerView() {
        super(null);
    }

}
