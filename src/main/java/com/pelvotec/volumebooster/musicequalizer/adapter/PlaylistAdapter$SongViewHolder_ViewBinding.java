/*
 * Binds the song row views of a PlaylistAdapter to a SongViewHolder and later releases them. The
 * constructor looks up each view by id in the row's root view, and unbind nulls those fields once
 * before dropping the target.
 */
package com.pelvotec.volumebooster.musicequalizer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class PlaylistAdapter$SongViewHolder_ViewBinding implements Unbinder {
  private PlaylistAdapter.SongViewHolder target;

  @UiThread
  public PlaylistAdapter$SongViewHolder_ViewBinding(PlaylistAdapter.SongViewHolder target,
      View source) {
    this.target = target;

    target.tvSongDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvSongDuration'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvSongArtist = Utils.findRequiredViewAsType(source, R.id.tv_song_artist, "field 'tvSongArtist'", TextView.class);
    // The divider field is a plain View, so the untyped lookup is used and no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistAdapter.SongViewHolder target = this.target;
    // Calling unbind again after the target has been cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSongDuration = null;
    target.tvSongName = null;
    target.tvSongArtist = null;
    target.divider = null;
  }
}
