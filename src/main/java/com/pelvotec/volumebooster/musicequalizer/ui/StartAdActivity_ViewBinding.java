/*
 * Binds StartAdActivity's close button, ad container, countdown label and two decoration images
 * from a source view. It routes close clicks to onCloseClicked through a debouncing listener. It
 * keeps the close view so unbind can detach that listener once the activity fields are cleared.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class StartAdActivity_ViewBinding implements Unbinder {
  private StartAdActivity target;

  private View viewBtnClose;

  @UiThread
  public StartAdActivity_ViewBinding(final StartAdActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click handler; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivWaveAds = Utils.findRequiredViewAsType(source, R.id.iv_wave_ads, "field 'ivWaveAds'", AppCompatImageView.class);
    target.ivAdDecor = Utils.findRequiredViewAsType(source, R.id.iv_ad_decor, "field 'ivAdDecor'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAdActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.container = null;
    target.tvCountdown = null;
    target.ivWaveAds = null;
    target.ivAdDecor = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
