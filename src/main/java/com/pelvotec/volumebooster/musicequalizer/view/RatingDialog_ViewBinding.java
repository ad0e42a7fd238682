/*
 * Binds the background, logo and rating bar of a RatingDialog and routes its submit and later
 * buttons to the dialog's handlers. The constructor fills the fields and installs both listeners.
 * unbind clears them and throws if called again.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.willy.ratingbar.ScaleRatingBar;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  /**
   * The button views are held only here, since the dialog has no fields for them. unbind needs
   * them to detach the listeners.
   */
  private View viewBtnSubmit;

  private View viewBtnLater;

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    View view;
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ScaleRatingBar.class);
    // Looked up only for its click binding, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onLaterClicked'");
    viewBtnLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBg = null;
    target.imvLogo = null;
    target.ratingBar = null;

    // Listeners are removed through the stored views, because the target holds no references to
    // the buttons.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnLater.setOnClickListener(null);
    viewBtnLater = null;
  }
}
