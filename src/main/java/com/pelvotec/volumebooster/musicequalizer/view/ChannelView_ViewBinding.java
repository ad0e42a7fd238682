/*
 * Binds the four views that ChannelView's layout provides. Each one is looked up by id under
 * source and checked for its class before it is stored in the ChannelView's field. A missing id or
 * a wrong class makes Utils throw IllegalStateException during construction. unbind clears the
 * four fields and the stored target, and a second call throws.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class ChannelView_ViewBinding implements Unbinder {
  private ChannelView target;

  @UiThread
  public ChannelView_ViewBinding(ChannelView target, View source) {
    this.target = target;

    target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'ivChannelIcon'", AppCompatImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.ivChannelIconBg = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon_bg, "field 'ivChannelIconBg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the field can be nulled at once while the local is still used
    // to clear the views.
    ChannelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannelIcon = null;
    target.tvChannelName = null;
    target.layoutContainer = null;
    target.ivChannelIconBg = null;
  }
}
