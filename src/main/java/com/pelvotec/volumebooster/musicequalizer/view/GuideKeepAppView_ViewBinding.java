/*
 * Binds GuideKeepAppView's single child. The constructor fetches iv_warning from source as an
 * AppCompatImageView into the target, and unbind clears that field. There is no click wiring, so
 * no other view is held.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideKeepAppView_ViewBinding implements Unbinder {
  private GuideKeepAppView target;

  @UiThread
  public GuideKeepAppView_ViewBinding(GuideKeepAppView target, View source) {
    this.target = target;

    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideKeepAppView target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWarning = null;
  }
}
