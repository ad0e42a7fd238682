/*
 * Binds DisableSmartPlayerDialog's two text buttons. Each one is looked up by id, checked to be a
 * TextView, stored in the dialog's field and given a debounced click listener that calls the
 * matching handler. The binder also keeps each view so unbind can remove the listeners after the
 * dialog's fields are nulled.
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

public class DisableSmartPlayerDialog_ViewBinding implements Unbinder {
  private DisableSmartPlayerDialog target;

  private View keepItView;

  private View goneItView;

  @UiThread
  public DisableSmartPlayerDialog_ViewBinding(final DisableSmartPlayerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_keep_it, "field 'tvKeepIt' and method 'onKeepItClicked'");
    // Searching from the found view works because findViewById matches a view against its own id
    // before looking at children.
    target.tvKeepIt = Utils.findRequiredViewAsType(view, R.id.tv_keep_it, "field 'tvKeepIt'", TextView.class);
    keepItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeepItClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gone_it, "field 'tvGoneIt' and method 'onGoneItClicked'");
    target.tvGoneIt = Utils.findRequiredViewAsType(view, R.id.tv_gone_it, "field 'tvGoneIt'", TextView.class);
    goneItView = view;
    // Debouncing keeps a quick double tap from calling onGoneItClicked, and so the dialog's
    // listener, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoneItClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableSmartPlayerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeepIt = null;
    target.tvGoneIt = null;

    // Detaching the listeners drops the references to target held by the anonymous classes.
    keepItView.setOnClickListener(null);
    keepItView = null;
    goneItView.setOnClickListener(null);
    goneItView = null;
  }
}
