/*
 * Binds a GuideVisualizerView to the views inside a given root view and routes taps on the
 * play-now text to the target's onPlayNowClicked handler. The constructor fills the target's
 * fields and installs the click listener. unbind clears them again and may be called only once.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideVisualizerView_ViewBinding implements Unbinder {
  private GuideVisualizerView target;

  /**
   * Kept so unbind can detach the click listener from the same view it was installed on, even
   * after the target's fields are nulled.
   */
  private View viewTvPlayNow;

  @UiThread
  public GuideVisualizerView_ViewBinding(GuideVisualizerView target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    target.ivGuideIcon = Utils.findRequiredViewAsType(source, R.id.iv_guide_icon, "field 'ivGuideIcon'", AppCompatImageView.class);
    // Looked up as a plain View first because the same view backs both the field and the click
    // binding. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_play_now, "field 'tvPlayNow' and method 'onPlayNowClicked'");
    target.tvPlayNow = Utils.castView(view, R.id.tv_play_now, "field 'tvPlayNow'", TextView.class);
    viewTvPlayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideVisualizerView target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivGuideIcon = null;
    target.tvPlayNow = null;

    viewTvPlayNow.setOnClickListener(null);
    viewTvPlayNow = null;
  }
}
