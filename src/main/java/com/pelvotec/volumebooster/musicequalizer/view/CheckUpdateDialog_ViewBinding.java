/*
 * Attaches debounced click handlers to the views with ids tv_update_now and tv_later, which
 * forward to CheckUpdateDialog's onUpdateNowClicked and onLaterClicked. No dialog fields are
 * assigned, only listeners. The two views are kept here so unbind can detach the listeners, which
 * also releases the anonymous classes' hold on the dialog.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class CheckUpdateDialog_ViewBinding implements Unbinder {
  private CheckUpdateDialog target;

  private View updateNowView;

  private View laterView;

  @UiThread
  public CheckUpdateDialog_ViewBinding(final CheckUpdateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_update_now, "method 'onUpdateNowClicked'");
    updateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateNowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_later, "method 'onLaterClicked'");
    laterView = view;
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
    // No local copy is needed because no fields on the dialog are cleared; a second call still
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateNowView.setOnClickListener(null);
    updateNowView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
