/*
 * Connects BoostActivity's fields to the views of its layout. The constructor finds each id under
 * source and assigns it; a missing view, or one of the wrong type, throws, naming the field in the
 * message. unbind nulls every field and may run only once.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class BoostActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings were already released.
   */
  private BoostActivity target;

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to the field's type, so a layout view of another
    // class fails here rather than later.
    target.adBannerContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_container, "field 'adBannerContainer'", ViewGroup.class);
    target.layoutBoostChannelsButtons = Utils.findRequiredViewAsType(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
    // Fields typed as plain View need only the lookup, not a cast.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.viewBackgroundUnder = Utils.findRequiredView(source, R.id.view_background_under, "field 'viewBackgroundUnder'");
    target.tvBoostingChannel = Utils.findRequiredViewAsType(source, R.id.tv_boosting_channel, "field 'tvBoostingChannel'", TextView.class);
    target.layoutBoostingText = Utils.findRequiredViewAsType(source, R.id.layout_boosting_text, "field 'layoutBoostingText'", LinearLayout.class);
    target.centerPoint = Utils.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
    target.layoutBoostingIcons = Utils.findRequiredViewAsType(source, R.id.layout_boosting_icons, "field 'layoutBoostingIcons'", LinearLayout.class);
    target.layoutBoostingContainer = Utils.findRequiredViewAsType(source, R.id.layout_boosting_container, "field 'layoutBoostingContainer'", RelativeLayout.class);
    target.layoutAnimContainer = Utils.findRequiredViewAsType(source, R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostActivity target = this.target;
    // A second unbind throws instead of silently nulling an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above even though clearing the fields
    // below continues.
    this.target = null;

    target.adBannerContainer = null;
    target.layoutBoostChannelsButtons = null;
    target.viewBackground = null;
    target.viewBackgroundUnder = null;
    target.tvBoostingChannel = null;
    target.layoutBoostingText = null;
    target.centerPoint = null;
    target.layoutBoostingIcons = null;
    target.layoutBoostingContainer = null;
    target.layoutAnimContainer = null;
    target.tvPercent = null;
  }
}
