/*
 * Looks up four views in a source view tree by id, casts each to its declared type, and stores it
 * in a field of a ProfileBoostActivity. unbind later sets those fields back to null.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class ProfileBoostActivity_ViewBinding implements Unbinder {
  private ProfileBoostActivity target;

  @UiThread
  public ProfileBoostActivity_ViewBinding(ProfileBoostActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.layoutAnimContainer = Utils.findRequiredViewAsType(source, R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    target.layoutBoostingText = Utils.findRequiredViewAsType(source, R.id.layout_boosting_text, "field 'layoutBoostingText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileBoostActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null. The local
    // copy keeps the fields reachable while they are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAnimContainer = null;
    target.tvPercent = null;
    target.tvProfileName = null;
    target.layoutBoostingText = null;
  }
}
