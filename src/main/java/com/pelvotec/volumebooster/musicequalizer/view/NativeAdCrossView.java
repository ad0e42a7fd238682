/*
 * Card for a cross-promoted app whose action button opens the app's store page, or launches the
 * app if it is already installed. setPackageName returns the view so calls can be chained, and
 * must be called before the action is tapped.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.AppUtils;
import unnamed.StoreUtils;

public class NativeAdCrossView extends RelativeLayout {
    @BindView(R.id.iv_ad_banner)
    RoundedImageView ivAdBanner;

    @BindView(R.id.iv_ad_action_bg)
    RoundedImageView ivAdActionBg;

    @BindView(R.id.tv_ad_action)
    TextView tvAdAction;

    @BindView(R.id.tv_ad_body)
    TextView tvAdBody;
    /**
     * Used both for the installed check and for the store or launch call.
     */
    private String packageName;

    protected NativeAdCrossView(Context context) {
        super(context);
    }

    public NativeAdCrossView setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /**
     * Wired by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.tv_ad_action)
    void onAdActionClicked() {
        if (!AppUtils.isInstalled(getContext(), packageName)) {
            StoreUtils.openStorePage(getContext(), packageName);
        } else {
            AppUtils.launchApp(getContext(), packageName);
        }
    }
}
