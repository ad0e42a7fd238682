/*
 * Binds the four views of a NativeAdCrossView and routes taps on its action text to
 * onAdActionClicked. The constructor fills the fields and installs the listener. unbind clears
 * both, and a second call throws.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

public class NativeAdCrossView_ViewBinding implements Unbinder {
  private NativeAdCrossView target;

  /**
   * Held apart from target.tvAdAction so unbind can still detach the listener after the target's
   * fields are cleared.
   */
  private View viewTvAdAction;

  @UiThread
  public NativeAdCrossView_ViewBinding(NativeAdCrossView target, View source) {
    this.target = target;

    View view;
    target.ivAdBanner = Utils.findRequiredViewAsType(source, R.id.iv_ad_banner, "field 'ivAdBanner'", RoundedImageView.class);
    target.ivAdActionBg = Utils.findRequiredViewAsType(source, R.id.iv_ad_action_bg, "field 'ivAdActionBg'", RoundedImageView.class);
    // Found as a plain View because the same view backs both the field and the click handler.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ad_action, "field 'tvAdAction' and method 'onAdActionClicked'");
    target.tvAdAction = Utils.castView(view, R.id.tv_ad_action, "field 'tvAdAction'", TextView.class);
    viewTvAdAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdActionClicked();
      }
    });
    target.tvAdBody = Utils.findRequiredViewAsType(source, R.id.tv_ad_body, "field 'tvAdBody'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdCrossView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call fails at the null check above.
    this.target = null;

    target.ivAdBanner = null;
    target.ivAdActionBg = null;
    target.tvAdAction = null;
    target.tvAdBody = null;

    viewTvAdAction.setOnClickListener(null);
    viewTvAdAction = null;
  }
}
