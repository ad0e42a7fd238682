/*
 * Connects GuideShortcutView to three children found in source: the background, the icon and the
 * create-shortcut text. Debounced clicks on that text go to onCreateShortcutClicked. unbind nulls
 * the three fields, removes the listener and forgets the clickable view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideShortcutView_ViewBinding implements Unbinder {
  private GuideShortcutView target;

  private View clickableView;

  @UiThread
  public GuideShortcutView_ViewBinding(final GuideShortcutView target, View source) {
    this.target = target;

    View view;
    // These lookups run on every construction of the card, even when it then hides itself, so the
    // layout must always contain all three ids.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    target.ivGuideIcon = Utils.findRequiredViewAsType(source, R.id.iv_guide_icon, "field 'ivGuideIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_shortcut, "field 'tvCreateShortcut' and method 'onCreateShortcutClicked'");
    target.tvCreateShortcut = Utils.castView(view, R.id.tv_create_shortcut, "field 'tvCreateShortcut'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateShortcutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideShortcutView target = this.target;
    // The null check makes a second call throw here instead of reaching clickableView, which the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivGuideIcon = null;
    target.tvCreateShortcut = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
