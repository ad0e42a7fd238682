/*
 * Binds the five views of a PlaylistAdapter folder row to the fields of a FolderViewHolder and
 * later clears them. The constructor looks up each view by id inside the row's root view and
 * stores it on the holder. unbind nulls the same fields and drops the target, so each binding can
 * be released only once.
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

public class PlaylistAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  private PlaylistAdapter.FolderViewHolder target;

  @UiThread
  public PlaylistAdapter$FolderViewHolder_ViewBinding(PlaylistAdapter.FolderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.cbActive = Utils.findRequiredViewAsType(source, R.id.cb_active, "field 'cbActive'", AppCompatCheckBox.class);
    target.tvNumsSong = Utils.findRequiredViewAsType(source, R.id.tv_nums_song, "field 'tvNumsSong'", TextView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvFolderDesc = Utils.findRequiredViewAsType(source, R.id.tv_folder_desc, "field 'tvFolderDesc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistAdapter.FolderViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must unbind each
    // binding at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbActive = null;
    target.tvNumsSong = null;
    target.tvFolderName = null;
    target.tvFolderDesc = null;
    target.ivIcon = null;
  }
}
