/*
 * Resolves ShortcutActivity's nine view fields by id and attaches debounced click listeners. The
 * close icon calls onCloseClicked, and layout_boosted_result, which has no field, calls
 * onResultClicked. unbind clears the fields, removes both listeners, and throws if it is called a
 * second time.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.view.NativeAdLayout;

public class ShortcutActivity_ViewBinding implements Unbinder {
  private ShortcutActivity target;

  /**
   * Kept so that unbind can detach the close listener.
   */
  private View closeView;

  /**
   * Kept so that unbind can detach the result listener. This view exists here only for that
   * listener.
   */
  private View resultView;

  @UiThread
  public ShortcutActivity_ViewBinding(final ShortcutActivity target, View source) {
    this.target = target;

    target.ivBoostNormalOutside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
    target.ivBoostNormalInside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
    target.ivBoostVolumeIcon = Utils.findRequiredViewAsType(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
    target.layoutBoostNormal = Utils.findRequiredViewAsType(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
    target.layoutBoostingText = Utils.findRequiredViewAsType(source, R.id.layout_boosting_text, "field 'layoutBoostingText'", RelativeLayout.class);
    View view;
    // The close icon is found once, cast for its field and kept for its listener. A missing id or
    // a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.tvBoostedMessage = Utils.findRequiredViewAsType(source, R.id.tv_boosted_message, "field 'tvBoostedMessage'", TextView.class);
    target.layoutBoostBoosted = Utils.findRequiredViewAsType(source, R.id.layout_boost_boosted, "field 'layoutBoostBoosted'", RelativeLayout.class);
    target.adNativeFB = Utils.findRequiredViewAsType(source, R.id.ad_native_fb, "field 'adNativeFB'", NativeAdLayout.class);
    // Bound only for its click, so there is no cast and no target field.
    view = Utils.findRequiredView(source, R.id.layout_boosted_result, "method 'onResultClicked'");
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResultClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoostNormalOutside = null;
    target.ivBoostNormalInside = null;
    target.ivBoostVolumeIcon = null;
    target.layoutBoostNormal = null;
    target.layoutBoostingText = null;
    target.ivClose = null;
    target.tvBoostedMessage = null;
    target.layoutBoostBoosted = null;
    target.adNativeFB = null;

    // The listeners refer to the activity, so removing them drops that link from the views. Both
    // views must still be held here to do it.
    closeView.setOnClickListener(null);
    closeView = null;
    resultView.setOnClickListener(null);
    resultView = null;
  }
}
