/*
 * Wires a VisualizerFragment to its inflated layout. The constructor finds each required view
 * under source by id, stores it in the fragment's fields, gives eight of them click handlers that
 * forward to the fragment's on...Clicked methods, and copies two string resources into the
 * fragment. A missing id or a view of the wrong class makes Utils throw IllegalStateException
 * during construction, and the description string names the field or method involved. unbind nulls
 * the fragment's view fields and removes the listeners, and a second call throws.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.pelvotec.volumebooster.musicequalizer.R;

public class VisualizerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here means the bindings are already
   * gone.
   */
  private VisualizerFragment target;

  /**
   * This field and the seven View fields below hold the clickable views, so unbind can still reach
   * them to remove listeners after the fragment's own fields are nulled.
   */
  private View playlistChooserView;

  private View prevView;

  private View nextView;

  private View shuffleView;

  private View repeatView;

  private View playView;

  private View pauseView;

  private View allowPermView;

  /**
   * Must run on the UI thread with source already inflated and holding every id below; each click
   * view is found before its listener is set.
   */
  @UiThread
  public VisualizerFragment_ViewBinding(final VisualizerFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_playlist_chooser, "field 'ivPlaylistChooser' and method 'onIconPlaylistClicked'");
    // Searching from view itself still finds it, because View.findViewById returns the view when
    // its own id matches; this step then checks that it is an AppCompatImageView.
    target.ivPlaylistChooser = Utils.findRequiredViewAsType(view, R.id.iv_playlist_chooser, "field 'ivPlaylistChooser'", AppCompatImageView.class);
    playlistChooserView = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until its re-enable runnable posted to the main thread has run, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconPlaylistClicked();
      }
    });
    target.recyclerPlaylist = Utils.findRequiredViewAsType(source, R.id.recycler_playlist, "field 'recyclerPlaylist'", RecyclerView.class);
    target.layoutPlaylistContainer = Utils.findRequiredViewAsType(source, R.id.layout_playlist_container, "field 'layoutPlaylistContainer'", RelativeLayout.class);
    target.layoutPlayingContainer = Utils.findRequiredViewAsType(source, R.id.layout_playing_container, "field 'layoutPlayingContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_control_prev, "field 'ivControlPrev' and method 'onPrevClicked'");
    target.ivControlPrev = Utils.findRequiredViewAsType(view, R.id.iv_control_prev, "field 'ivControlPrev'", AppCompatImageView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_next, "field 'ivControlNext' and method 'onNextClicked'");
    target.ivControlNext = Utils.findRequiredViewAsType(view, R.id.iv_control_next, "field 'ivControlNext'", AppCompatImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_shuffle, "field 'ivControlShuffle' and method 'onShuffleClicked'");
    target.ivControlShuffle = Utils.findRequiredViewAsType(view, R.id.iv_control_shuffle, "field 'ivControlShuffle'", AppCompatImageView.class);
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShuffleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_repeat, "field 'ivControlRepeat' and method 'onRepeatClicked'");
    target.ivControlRepeat = Utils.findRequiredViewAsType(view, R.id.iv_control_repeat, "field 'ivControlRepeat'", AppCompatImageView.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClicked();
      }
    });
    // The field is filled from the id bubble_thumb_seekbar, whose name does not match the field's,
    // and the view must be a CrystalSeekbar.
    target.seekbarPlaying = Utils.findRequiredViewAsType(source, R.id.bubble_thumb_seekbar, "field 'seekbarPlaying'", CrystalSeekbar.class);
    target.tvPlayingCurrent = Utils.findRequiredViewAsType(source, R.id.tv_playing_current, "field 'tvPlayingCurrent'", TextView.class);
    target.tvPlayingTotal = Utils.findRequiredViewAsType(source, R.id.tv_playing_total, "field 'tvPlayingTotal'", TextView.class);
    target.layoutControllers = Utils.findRequiredViewAsType(source, R.id.layout_controllers, "field 'layoutControllers'", RelativeLayout.class);
    target.ivPlayingCover = Utils.findRequiredViewAsType(source, R.id.iv_playing_cover, "field 'ivPlayingCover'", ImageView.class);
    target.tvPlayingSongName = Utils.findRequiredViewAsType(source, R.id.tv_playing_song_name, "field 'tvPlayingSongName'", TextView.class);
    target.tvPlayingSongDesc = Utils.findRequiredViewAsType(source, R.id.tv_playing_song_desc, "field 'tvPlayingSongDesc'", TextView.class);
    // Play and pause are two separate views, each with its own handler, so the fragment decides
    // which one is visible.
    view = Utils.findRequiredView(source, R.id.anim_control_play, "field 'animControlPlay' and method 'onPlayClicked'");
    target.animControlPlay = Utils.findRequiredViewAsType(view, R.id.anim_control_play, "field 'animControlPlay'", AppCompatImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.anim_control_pause, "field 'animControlPause' and method 'onPauseClicked'");
    target.animControlPause = Utils.findRequiredViewAsType(view, R.id.anim_control_pause, "field 'animControlPause'", AppCompatImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPauseClicked();
      }
    });
    target.layoutPlayingError = Utils.findRequiredViewAsType(source, R.id.layout_playing_error, "field 'layoutPlayingError'", LinearLayout.class);
    // btnAllow is typed as TextView, so any TextView subclass in the layout, such as a Button,
    // passes the type check.
    view = Utils.findRequiredView(source, R.id.btn_allow, "field 'btnAllow' and method 'onAllowPermClicked'");
    target.btnAllow = Utils.findRequiredViewAsType(view, R.id.btn_allow, "field 'btnAllow'", TextView.class);
    allowPermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllowPermClicked();
      }
    });
    target.layoutPermissionContainer = Utils.findRequiredViewAsType(source, R.id.layout_permission_container, "field 'layoutPermissionContainer'", RelativeLayout.class);
    // The strings are read through the source view's Context, so they follow that context's
    // resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These two are plain Strings, not views, so unbind leaves them in place.
    target.timerZero = res.getString(R.string.timer_zero);
    target.timerDurationHolder = res.getString(R.string.timer_duration_holder);
  }

  /**
   * Call once, when the fragment's view goes away; afterwards the fragment's view fields are null,
   * so any code touching them must check first.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisualizerFragment target = this.target;
    // Guards against a second call: target is nulled right after, so repeat calls throw instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the view hierarchy be garbage collected while the fragment object itself
    // lives on.
    target.ivPlaylistChooser = null;
    target.recyclerPlaylist = null;
    target.layoutPlaylistContainer = null;
    target.layoutPlayingContainer = null;
    target.ivControlPrev = null;
    target.ivControlNext = null;
    target.ivControlShuffle = null;
    target.ivControlRepeat = null;
    target.seekbarPlaying = null;
    target.tvPlayingCurrent = null;
    target.tvPlayingTotal = null;
    target.layoutControllers = null;
    target.ivPlayingCover = null;
    target.tvPlayingSongName = null;
    target.tvPlayingSongDesc = null;
    target.animControlPlay = null;
    target.animControlPause = null;
    target.layoutPlayingError = null;
    target.btnAllow = null;
    target.layoutPermissionContainer = null;

    // Removing each listener drops the anonymous class's reference to target, so a detached view
    // that stays alive does not keep the fragment reachable.
    playlistChooserView.setOnClickListener(null);
    playlistChooserView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    playView.setOnClickListener(null);
    playView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    allowPermView.setOnClickListener(null);
    allowPermView = null;
  }
}
