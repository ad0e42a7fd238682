/*
 * Binds the five views of a ProfileAdapter row to an ItemViewHolder and later clears them. The
 * constructor finds each view by id in the row's root view and assigns it to the holder. unbind
 * nulls those fields and drops the target, and it throws if called a second time.
 */
package com.pelvotec.volumebooster.musicequalizer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class ProfileAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ItemViewHolder target;

  @UiThread
  public ProfileAdapter$ItemViewHolder_ViewBinding(ProfileAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", AppCompatImageView.class);
    target.cbProfileActive = Utils.findRequiredViewAsType(source, R.id.cb_profile_active, "field 'cbProfileActive'", AppCompatCheckBox.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    target.tvProfileDesc = Utils.findRequiredViewAsType(source, R.id.tv_profile_desc, "field 'tvProfileDesc'", TextView.class);
    // The divider is kept as a plain View, so the untyped lookup is enough.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAdapter.ItemViewHolder target = this.target;
    // This guard makes unbind usable once per binding, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileIcon = null;
    target.cbProfileActive = null;
    target.tvProfileName = null;
    target.tvProfileDesc = null;
    target.viewDivider = null;
  }
}
