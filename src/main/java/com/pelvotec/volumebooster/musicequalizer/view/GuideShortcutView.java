/*
 * Shows the create-shortcut card until the user has used it once. Construction always inflates and
 * binds the layout, then reads pref_shortcut_guide_clicked through Hawk. When the flag is true the
 * card is GONE; otherwise it is made visible and the large shortcut icon is loaded into
 * ivGuideIcon. Tapping the create text stores the flag, asks AppUtils to create the shortcut and
 * fades the card out.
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
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.orhanobut.hawk.Hawk;

import unnamed.AppUtils;

public class GuideShortcutView extends RelativeLayout {

    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;

    @BindView(R.id.iv_guide_icon)
    AppCompatImageView ivGuideIcon;

    @BindView(R.id.tv_create_shortcut)
    TextView tvCreateShortcut;

    public GuideShortcutView(Context context) {
        super(context);
        initViews();
    }

    public GuideShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_shortcut, this);
        ButterKnife.bind(this);

        // Unlike the rating card, this flag is never reset here, so once it is true every later
        // instance stays hidden. A missing key counts as false.
        if (Hawk.get("pref_shortcut_guide_clicked", false)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            Glide.with(getContext())
                    .load(R.drawable.ic_shortcut_large)
                    .into(ivGuideIcon);
        }
    }


    @OnClick(R.id.tv_create_shortcut)
    void onCreateShortcutClicked() {
        // Written first, so the next construction already hides the card while this one is still
        // fading.
        Hawk.put("pref_shortcut_guide_clicked", true);
        AppUtils.createShortcut(getContext());
        // Fades alpha from 1 to 0 over 500 ms; GONE is set only in onStop, after the fade ends.
        ViewAnimator.animate(this)
                .alpha(1f, 0)
                .duration(500)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        setVisibility(GONE);
                    }
                })
                .start();
    }


}
