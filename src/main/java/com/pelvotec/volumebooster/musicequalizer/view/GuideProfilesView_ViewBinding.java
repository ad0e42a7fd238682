/*
 * Ties GuideProfilesView to its one clickable child. tv_profile_change is looked up in source,
 * stored in the target and kept in clickableView, and its clicks are forwarded to
 * onChangedClicked. unbind clears the field, detaches the listener and drops both references.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideProfilesView_ViewBinding implements Unbinder {
  private GuideProfilesView target;

  private View clickableView;

  @UiThread
  public GuideProfilesView_ViewBinding(final GuideProfilesView target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view serves both the field and the click
    // method. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_profile_change, "field 'tvProfileChange' and method 'onChangedClicked'");
    target.tvProfileChange = Utils.castView(view, R.id.tv_profile_change, "field 'tvProfileChange'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideProfilesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfileChange = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
