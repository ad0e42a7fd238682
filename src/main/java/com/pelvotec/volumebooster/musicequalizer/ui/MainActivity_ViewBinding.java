/*
 * Wires MainActivity's ButterKnife fields. The constructor looks up each required view in source,
 * checks its type, assigns it to the activity and attaches debounced click listeners for the four
 * @OnClick methods. It then loads the five bound strings from the resources of source's context. A
 * missing view or a wrong type fails inside the constructor through Utils, naming the field or
 * method. unbind clears the fields and listeners once and throws if called again.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.view.TabsNavigation;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private MainActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners, including the two
   * that have no field on the activity.
   */
  private View layoutAdHomeView;
  private View layoutAdExitView;
  private View toolbarTriggerView;
  private View pressExitView;

  @UiThread public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation,
        "field 'tabNavigation'", TabsNavigation.class);
    target.ivToolbarIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_icon,
        "field 'ivToolbarIcon'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title,
        "field 'tvToolbarTitle'", TextView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container,
        "field 'toolbarContainer'", RelativeLayout.class);
    target.ivBackgroundVisual = Utils.findRequiredViewAsType(source, R.id.iv_background_visual,
        "field 'ivBackgroundVisual'", AppCompatImageView.class);
    // This view is both a field and a click target, so it is fetched once with findRequiredView
    // and then type-checked with castView; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.layout_ad_home, "field 'layoutAdHome' and method 'onLayoutAdHomeClick'");
    target.layoutAdHome = Utils.castView(view, R.id.layout_ad_home, "field 'layoutAdHome'", ViewGroup.class);
    layoutAdHomeView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLayoutAdHomeClick();
      }
    });
    target.adHomeContainer = Utils.findRequiredViewAsType(source, R.id.ad_home_container,
        "field 'adHomeContainer'", ViewGroup.class);
    target.animAdLoading = Utils.findRequiredViewAsType(source, R.id.anim_ad_loading,
        "field 'animAdLoading'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.layout_ad_exit, "field 'layoutAdExit' and method 'onLayoutAdExitClick'");
    target.layoutAdExit = Utils.castView(view, R.id.layout_ad_exit, "field 'layoutAdExit'", RelativeLayout.class);
    layoutAdExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLayoutAdExitClick();
      }
    });
    target.layoutAdExitContent = Utils.findRequiredViewAsType(source, R.id.layout_ad_exit_content,
        "field 'layoutAdExitContent'", ViewGroup.class);
    target.adExitContainer = Utils.findRequiredViewAsType(source, R.id.ad_exit_container, "field 'adExitContainer'", RelativeLayout.class);
    // anim_toolbar_trigger has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.anim_toolbar_trigger, "method 'onToolbarAdClicked'");
    toolbarTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onToolbarAdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_press_exit, "method 'onTvPressExitClicked'");
    pressExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTvPressExitClicked();
      }
    });
    // Strings come from the context of the source view, which here is the activity's own
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strEqualizer = res.getString(R.string.equalizer);
    target.strVisualizer = res.getString(R.string.visualizer);
    target.strAppName = res.getString(R.string.app_name);
    target.strProfile = res.getString(R.string.profile);
    target.strSettings = res.getString(R.string.settings);
  }

  @Override @CallSuper public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast instead of detaching listeners from already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabNavigation = null;
    target.ivToolbarIcon = null;
    target.tvToolbarTitle = null;
    target.toolbarContainer = null;
    target.ivBackgroundVisual = null;
    target.layoutAdHome = null;
    target.adHomeContainer = null;
    target.animAdLoading = null;
    target.layoutAdExit = null;
    target.layoutAdExitContent = null;
    target.adExitContainer = null;

    // Listeners are detached through the saved view references, because the activity's fields were
    // just cleared.
    layoutAdHomeView.setOnClickListener(null);
    layoutAdHomeView = null;
    layoutAdExitView.setOnClickListener(null);
    layoutAdExitView = null;
    toolbarTriggerView.setOnClickListener(null);
    toolbarTriggerView = null;
    pressExitView.setOnClickListener(null);
    pressExitView = null;
  }
}
