package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.ViewFinder;

public class BoostActivity_ViewBinding implements Unbinder {
  private BoostActivity target;

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type. The description string names
    // the field in that error.
    target.adBannerContainer = ViewFinder.findRequiredViewAsType(source, R.id.ad_banner_container, "field 'adBannerContainer'", ViewGroup.class);
    target.layoutBoostChannelsButtons = ViewFinder.findRequiredViewAsType(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
    target.viewBackground = ViewFinder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.viewBackgroundUnder = ViewFinder.findRequiredView(source, R.id.view_background_under, "field 'viewBackgroundUnder'");
    target.tvBoostingChannel = ViewFinder.findRequiredViewAsType(source, R.id.tv_boosting_channel, "field 'tvBoostingChannel'", TextView.class);
    target.layoutBoostingText = ViewFinder.findRequiredViewAsType(source, R.id.layout_boosting_text, "field 'layoutBoostingText'", LinearLayout.class);
    target.centerPoint = ViewFinder.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
    target.layoutBoostingIcons = ViewFinder.findRequiredViewAsType(source, R.id.layout_boosting_icons, "field 'layoutBoostingIcons'", LinearLayout.class);
    target.layoutBoostingContainer = ViewFinder.findRequiredViewAsType(source, R.id.layout_boosting_container, "field 'layoutBoostingContainer'", RelativeLayout.class);
    target.layoutAnimContainer = ViewFinder.findRequiredViewAsType(source, R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
    target.tvPercent = ViewFinder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostActivity target = this.target;
    // A second unbind throws. Target is cleared before the fields, so any repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBannerContainer = null;
    target.layoutBoostChannelsButtons = null;
    target.viewBackground = null;
    target.viewBackgroundUnder = null;
    target.tvBoostingChannel = null;
    target.layoutBoostingText = null;
    target.centerPoint = null;
    target.layoutBoostingIcons = null;
    target.layoutBoostingContainer = null;
    target.layoutAnimContainer = null;
    target.tvPercent = null;
  }
}
