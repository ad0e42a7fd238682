/*
 * Copies the views with ids iv_logo and tv_app_info from source into an AboutDialog's fields, and
 * throws IllegalStateException if either is missing or of the wrong class. unbind nulls both
 * fields again and throws if it is called a second time.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotec.volumebooster.musicequalizer.R;

public class AboutDialog_ViewBinding implements Unbinder {
  private AboutDialog target;

  @UiThread
  public AboutDialog_ViewBinding(AboutDialog target, View source) {
    this.target = target;

    // ivLogo must be a LottieAnimationView or a subclass, since the lookup casts to that class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", LottieAnimationView.class);
    target.tvAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tvAppInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvAppInfo = null;

  }
}
