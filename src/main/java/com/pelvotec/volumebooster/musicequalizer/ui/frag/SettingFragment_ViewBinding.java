/*
 * Connects SettingFragment's annotated fields and click handlers to the views in the inflated
 * settings layout. The constructor looks up each id in the source view, fails if a view is missing
 * or has the wrong type, and assigns it to the target's field. For each of the seven clickable
 * rows it installs a debouncing listener that calls the matching fragment method. It also keeps
 * its own reference to those rows so unbind can detach the listeners. unbind nulls every field it
 * set, on the target and here, and may run only once per binding.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where a null value marks the binding as already
   * released.
   */
  private SettingFragment target;

  /**
   * Each of these row references is kept only so unbind can remove the listener installed on that
   * row.
   */
  private View shortcutView;

  private View widgetView;

  private View smartlockView;

  private View privacyView;

  private View ratingView;

  private View feedbackView;

  private View aboutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.layout_setting_shortcut, "field 'layoutSettingShortcut' and method 'onLayoutSettingShortcutClicked'");
    target.layoutSettingShortcut = Utils.castView(view, R.id.layout_setting_shortcut, "field 'layoutSettingShortcut'", RelativeLayout.class);
    shortcutView = view;
    // The debouncing listener passes a click on to doClick but drops clicks that follow too
    // quickly, so a double tap fires the fragment handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingShortcutClicked();
      }
    });
    // The switch is only looked up and type-checked, and no listener is attached to it here.
    target.swSettingWidget = Utils.findRequiredViewAsType(source, R.id.sw_setting_widget, "field 'swSettingWidget'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_widget, "field 'layoutSettingWidget' and method 'onLayoutSettingWidgetClicked'");
    target.layoutSettingWidget = Utils.castView(view, R.id.layout_setting_widget, "field 'layoutSettingWidget'", RelativeLayout.class);
    widgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingWidgetClicked();
      }
    });
    target.swSettingSmartlock = Utils.findRequiredViewAsType(source, R.id.sw_setting_smartlock, "field 'swSettingSmartlock'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_smartlock, "field 'layoutSettingSmartlock' and method 'onLayoutSettingSmartlockClicked'");
    target.layoutSettingSmartlock = Utils.castView(view, R.id.layout_setting_smartlock, "field 'layoutSettingSmartlock'", RelativeLayout.class);
    smartlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingSmartlockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_privacy, "field 'layoutSettingPrivacy' and method 'onLayoutSettingPrivacyClicked'");
    target.layoutSettingPrivacy = Utils.castView(view, R.id.layout_setting_privacy, "field 'layoutSettingPrivacy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_rating, "field 'layoutSettingRating' and method 'onLayoutSettingRatingClicked'");
    target.layoutSettingRating = Utils.castView(view, R.id.layout_setting_rating, "field 'layoutSettingRating'", RelativeLayout.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingRatingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "field 'layoutSettingFeedback' and method 'onLayoutSettingFeedbackClicked'");
    target.layoutSettingFeedback = Utils.castView(view, R.id.layout_setting_feedback, "field 'layoutSettingFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_about, "field 'layoutSettingAbout' and method 'onLayoutSettingAboutClicked'");
    target.layoutSettingAbout = Utils.castView(view, R.id.layout_setting_about, "field 'layoutSettingAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSettingAboutClicked();
      }
    });
    // The ad container is bound as a plain field with no click handling, so it needs no stored
    // reference for unbind.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call, even if a step below
    // fails.
    this.target = null;

    // Nulling these fields drops the fragment's references to views from the destroyed layout.
    target.layoutSettingShortcut = null;
    target.swSettingWidget = null;
    target.layoutSettingWidget = null;
    target.swSettingSmartlock = null;
    target.layoutSettingSmartlock = null;
    target.layoutSettingPrivacy = null;
    target.layoutSettingRating = null;
    target.layoutSettingFeedback = null;
    target.layoutSettingAbout = null;
    target.adContainer = null;

    // Removing each listener detaches the anonymous class that holds target, so the row views no
    // longer reach the fragment.
    shortcutView.setOnClickListener(null);
    shortcutView = null;
    widgetView.setOnClickListener(null);
    widgetView = null;
    smartlockView.setOnClickListener(null);
    smartlockView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
