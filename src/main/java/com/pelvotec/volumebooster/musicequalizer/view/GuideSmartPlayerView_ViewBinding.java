/*
 * Attaches GuideSmartPlayerView's background image and activate text, found in source, to the
 * target, and forwards debounced clicks on the text to onActivateClicked. unbind clears both
 * fields and the listener, and may run only once per binding.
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

public class GuideSmartPlayerView_ViewBinding implements Unbinder {
  private GuideSmartPlayerView target;

  private View clickableView;

  @UiThread
  public GuideSmartPlayerView_ViewBinding(final GuideSmartPlayerView target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    // If tv_activate is missing or is not a TextView, these calls throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_activate, "field 'tvActivate' and method 'onActivateClicked'");
    target.tvActivate = Utils.castView(view, R.id.tv_activate, "field 'tvActivate'", TextView.class);
    clickableView = view;
    // The listener reaches the target through the final parameter. unbind removes it from
    // clickableView, so the view no longer refers to the card through it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideSmartPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvActivate = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
