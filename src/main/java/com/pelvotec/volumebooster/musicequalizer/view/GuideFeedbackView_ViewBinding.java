/*
 * Wires a GuideFeedbackView to its children. The constructor resolves iv_guide_icon and
 * tv_send_email by id from source into the target's fields and forwards clicks on the send-email
 * text to onSendEmailClicked. unbind nulls those fields and removes the listener.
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

import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideFeedbackView_ViewBinding implements Unbinder {
  private GuideFeedbackView target;

  private View clickableView;

  @UiThread
  public GuideFeedbackView_ViewBinding(final GuideFeedbackView target, View source) {
    this.target = target;

    View view;
    target.ivGuideIcon = Utils.findRequiredViewAsType(source, R.id.iv_guide_icon, "field 'ivGuideIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onSendEmailClicked'");
    target.tvSendEmail = Utils.castView(view, R.id.tv_send_email, "field 'tvSendEmail'", TextView.class);
    clickableView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step has
    // run on the main thread, and all such listeners share that one guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendEmailClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFeedbackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuideIcon = null;
    target.tvSendEmail = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
