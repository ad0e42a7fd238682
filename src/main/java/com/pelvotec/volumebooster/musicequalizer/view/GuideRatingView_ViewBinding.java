/*
 * Connects GuideRatingView to iv_background and tv_rate_5stars found in source, and forwards
 * debounced clicks on the rate text to onRatingClicked. unbind undoes every assignment.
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

public class GuideRatingView_ViewBinding implements Unbinder {
  private GuideRatingView target;

  private View clickableView;

  @UiThread
  public GuideRatingView_ViewBinding(final GuideRatingView target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    // Both lookups throw IllegalStateException, naming the field, if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_rate_5stars, "field 'tvRate5stars' and method 'onRatingClicked'");
    target.tvRate5stars = Utils.castView(view, R.id.tv_rate_5stars, "field 'tvRate5stars'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRatingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideRatingView target = this.target;
    // Throws on a second call because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvRate5stars = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
