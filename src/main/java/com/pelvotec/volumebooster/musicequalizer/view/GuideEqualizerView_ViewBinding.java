/*
 * Connects a GuideEqualizerView to its inflated children. The constructor finds each view by id in
 * source, stores it in the target's fields and routes tv_adjust clicks to onAdjustClicked, and
 * unbind reverses every one of these steps.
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

public class GuideEqualizerView_ViewBinding implements Unbinder {
  private GuideEqualizerView target;

  private View clickableView;

  @UiThread
  public GuideEqualizerView_ViewBinding(final GuideEqualizerView target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    // The description string appears in the exception message if tv_adjust is absent. The same
    // view is kept in clickableView so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_adjust, "field 'tvAdjust' and method 'onAdjustClicked'");
    target.tvAdjust = Utils.castView(view, R.id.tv_adjust, "field 'tvAdjust'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdjustClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideEqualizerView target = this.target;
    // A second unbind fails fast, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvAdjust = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
