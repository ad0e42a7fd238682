/*
 * Resolves ResultActivity's thirteen view fields from a source view by id and connects clicks on
 * the toolbar back icon to onToolbarBackClicked. unbind clears every field, removes that listener,
 * and throws if it is called twice.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.view.NativeAdCollapseLayout;
import com.pelvotec.volumebooster.musicequalizer.view.NativeAdDecorLayout;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View toolbarBackView;

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    // The field is a plain View, so no cast is needed and the untyped lookup is enough.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.ivBoostedTick = Utils.findRequiredViewAsType(source, R.id.iv_boosted_tick, "field 'ivBoostedTick'", AppCompatImageView.class);
    target.tvBoostedPercent = Utils.findRequiredViewAsType(source, R.id.tv_boosted_percent, "field 'tvBoostedPercent'", TextView.class);
    target.layoutBoostedText = Utils.findRequiredViewAsType(source, R.id.layout_boosted_text, "field 'layoutBoostedText'", LinearLayout.class);
    target.layoutBoostedContainer = Utils.findRequiredViewAsType(source, R.id.layout_boosted_container, "field 'layoutBoostedContainer'", RelativeLayout.class);
    View view;
    // The back icon is both a field and a click target. It is looked up once, cast for the field
    // and kept for unbinding, and the message names both uses for any error.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarIcon' and method 'onToolbarBackClicked'");
    target.ivToolbarIcon = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarIcon'", AppCompatImageView.class);
    toolbarBackView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on one another, so
    // a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarBackClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", RelativeLayout.class);
    target.layoutBoostedMoreContainer = Utils.findRequiredViewAsType(source, R.id.layout_boosted_more_container, "field 'layoutBoostedMoreContainer'", LinearLayout.class);
    target.tvBoostedMessage = Utils.findRequiredViewAsType(source, R.id.tv_boosted_message, "field 'tvBoostedMessage'", TextView.class);
    target.adNativeFb1 = Utils.findRequiredViewAsType(source, R.id.ad_native_fb_1, "field 'adNativeFb1'", NativeAdDecorLayout.class);
    target.adNativeFb2 = Utils.findRequiredViewAsType(source, R.id.ad_native_fb_2, "field 'adNativeFb2'", NativeAdCollapseLayout.class);
    target.animArrowUp = Utils.findRequiredViewAsType(source, R.id.anim_arrow_up, "field 'animArrowUp'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // Throws if bindings were already cleared, so a second unbind is caught at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.ivBoostedTick = null;
    target.tvBoostedPercent = null;
    target.layoutBoostedText = null;
    target.layoutBoostedContainer = null;
    target.ivToolbarIcon = null;
    target.tvToolbarTitle = null;
    target.toolbarContainer = null;
    target.layoutBoostedMoreContainer = null;
    target.tvBoostedMessage = null;
    target.adNativeFb1 = null;
    target.adNativeFb2 = null;
    target.animArrowUp = null;

    // Detaching the listener stops a late click from reaching the activity after its fields are
    // null.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
