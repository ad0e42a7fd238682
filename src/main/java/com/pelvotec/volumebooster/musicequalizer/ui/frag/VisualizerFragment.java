/*
 * Drives the player screen: it shows either a storage permission prompt or the folder playlist and
 * now-playing panel, and reaches the player only through the default EventBus. It posts requests
 * (RequestPlayingInfoEvent on resume, FolderPosition to start a folder entry, IntHolder to seek,
 * PlayingActionEvent carrying an action code from the control buttons). The @Subscribe methods
 * repaint the panel from the replies, but only while the fragment is registered between onStart
 * and onStop. A single Handler advances the shown position once a second between player events,
 * and a single ViewAnimator spins the cover while a song is shown. Shuffle and repeat are stored
 * Hawk flags that show as icon alpha.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.adapter.PlaylistAdapter;
import com.pelvotec.volumebooster.musicequalizer.model.Folder;
import com.pelvotec.volumebooster.musicequalizer.model.Song;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BufferingUpdateEvent;
import unnamed.EventPlayingInfo;
import unnamed.FolderPosition;
import unnamed.IntHolder;
import unnamed.MediaUtils;
import unnamed.PlaybackRetryEvent;
import unnamed.PlaybackStoppedEvent;
import unnamed.PlayingActionEvent;
import unnamed.PlaylistEndedEvent;
import unnamed.RefreshEvent;
import unnamed.RequestPlayingInfoEvent;
import unnamed.TimeUtils;
import unnamed.TitledFragment;

public class VisualizerFragment extends TitledFragment implements PlaylistAdapter.FolderClickListener {
    @BindView(R.id.iv_playlist_chooser)
    AppCompatImageView ivPlaylistChooser;
    @BindView(R.id.layout_playlist_container)
    RelativeLayout layoutPlaylistContainer;
    @BindView(R.id.layout_playing_error)
    LinearLayout layoutPlayingError;
    @BindView(R.id.layout_playing_container)
    RelativeLayout layoutPlayingContainer;
    @BindView(R.id.tv_playing_current)
    TextView tvPlayingCurrent;
    @BindString(R.string.timer_duration_holder)
    String timerDurationHolder;
    @BindString(R.string.timer_zero)
    String timerZero;
    @BindView(R.id.tv_playing_total)
    TextView tvPlayingTotal;
    @BindView(R.id.layout_controllers)
    RelativeLayout layoutControllers;
    @BindView(R.id.anim_control_play)
    AppCompatImageView animControlPlay;
    @BindView(R.id.anim_control_pause)
    AppCompatImageView animControlPause;
    @BindView(R.id.tv_playing_song_name)
    TextView tvPlayingSongName;
    @BindView(R.id.tv_playing_song_desc)
    TextView tvPlayingSongDesc;
    @BindView(R.id.iv_playing_cover)
    ImageView ivPlayingCover;
    @BindView(R.id.layout_permission_container)
    RelativeLayout layoutPermissionContainer;
    @BindView(R.id.btn_allow)
    TextView btnAllow;

    @BindView(R.id.bubble_thumb_seekbar)
    CrystalSeekbar seekbarPlaying;
    @BindView(R.id.iv_control_prev)
    AppCompatImageView ivControlPrev;
    @BindView(R.id.iv_control_next)
    AppCompatImageView ivControlNext;
    @BindView(R.id.iv_control_shuffle)
    AppCompatImageView ivControlShuffle;
    @BindView(R.id.iv_control_repeat)
    AppCompatImageView ivControlRepeat;
    @BindView(R.id.recycler_playlist)
    RecyclerView recyclerPlaylist;

    /**
     * Holds the running cover spin. Each startCoverRotation replaces it, stopCoverRotation cancels
     * it, and it stays null until the first song is shown.
     */
    private ViewAnimator animator;

    /**
     * Created with the fragment and bound to the looper of the thread that builds it. The progress
     * Runnable runs there, and stopProgressUpdates clears every pending message on it.
     */
    Handler handler = new Handler();

    public static VisualizerFragment newInstance(String title) {
        VisualizerFragment fragment = new VisualizerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visualizer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setupViews reads bound views, so it has to run after bind.
        setupViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events that arrive while the fragment is stopped are not delivered here, which is why
        // onResume asks for the current state again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the player side for an EventPlayingInfo, which onEventPlayingInfo uses to redraw
        // the panel after the fragment returns.
        EventBus.getDefault().post(new RequestPlayingInfoEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the spin before unbinding so the animator no longer drives the released cover
        // view.
        stopCoverRotation();
        unbinder.unbind();
    }

    @Override
    public String getTitle() {
        return getArguments().getString("EXTRA_TITLE");
    }

    /**
     * Fires when the user releases the thumb, and the value is posted unchanged as the seek
     * target. updateProgress places the thumb as a percentage of the duration.
     */
    OnSeekbarFinalValueListener seekbarFinalValueListener = new OnSeekbarFinalValueListener() {
        @Override
        public void finalValue(Number number) {
            Log.e("VisualizerFragment", "finalValue=" + number);
            seekTo(number.intValue());
        }
    };

    private void setupViews() {
        // The permission check runs first and, when storage access is missing, also sends the
        // system request.
        updatePermissionUi();
        updateShuffleState();
        updateRepeatState();

        Glide.with(getContext()).load(R.drawable.bg_cover_default).into(ivPlayingCover);

        seekbarPlaying.setOnSeekbarFinalValueListener(seekbarFinalValueListener);

        // The folder list is read again on every setupViews call, and that call runs again after a
        // return from the settings page or a refresh that finds the permission granted.
        List<Folder> playlist = MediaUtils.getAllFolderWithSongs(getContext());
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(getContext(), playlist, this);
        recyclerPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerPlaylist.setAdapter(playlistAdapter);
    }

    private void updatePermissionUi() {
        // Passing true means that building the views also asks for the permission when it is
        // missing.
        boolean enabled = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        layoutPermissionContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
        layoutPlaylistContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        layoutPlayingContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        ivPlaylistChooser.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /////////////////////////
    // UI for player state
    /////////////////////////

    private void showSongInfo(Folder folder, Song song) {
        //load cover image
        try {
            // Builds the album art URI from the song's album id. While loading, the default cover
            // is shown, and errors are printed rather than passed on.
            Uri uriCover = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), song.getAlbumId());
            Glide.with(getContext()).load(uriCover).placeholder(R.drawable.bg_cover_default).into(ivPlayingCover);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        startCoverRotation();
        tvPlayingSongName.setText(song.getTitle());
        tvPlayingSongDesc.setText(song.getArtist());
        tvPlayingTotal.setText(TimeUtils.formatDuration(song.getDuration()));
        layoutPlaylistContainer.setVisibility(View.GONE);
    }

    private void updateProgress(int currentPos, long duration) {
        tvPlayingCurrent.setText(TimeUtils.formatDuration(currentPos));
        tvPlayingTotal.setText(TimeUtils.formatDuration(duration));

        // Skipped when the duration is 0 or less so the division below cannot divide by zero.
        if (duration > 0L) {
            // Integer percent of the duration; for example, currentPos 45000 and duration 180000
            // give 45000*100/180000 = 25.
            long seekbarProgress = currentPos * 100 / duration;
            seekbarPlaying.setMinStartValue((int) seekbarProgress);
            seekbarPlaying.apply();
        }
    }

    void updateShuffleState() {
        // Defaults to false when nothing is stored. Full opacity marks the mode as on, and half
        // opacity marks it as off.
        Boolean isShuffle = Hawk.get("pref_player_shuffle", false);
        ivControlShuffle.setAlpha(isShuffle ? 1f : 0.5f);
    }

    void updateRepeatState() {
        Boolean isRepeat = Hawk.get("pref_player_repeat", false);
        ivControlRepeat.setAlpha(isRepeat ? 1f : 0.5f);
    }

    /////////////////////////
    // UI animations & appearance
    /////////////////////////

    private void startCoverRotation() {
        // Cancelling first keeps only one spin running, and each new song restarts the turn from 0
        // degrees.
        stopCoverRotation();
        // Makes one full turn every 30 seconds at constant speed and repeats until it is
        // cancelled.
        animator = ViewAnimator
                .animate(ivPlayingCover)
                .rotation(0f, 360f)
                .duration(30000L)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART)
                .start();
    }

    private void stopCoverRotation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    void resetPlaybackUi() {
        clearPlaybackState();
        tvPlayingCurrent.setText(timerZero);
        tvPlayingTotal.setText(timerDurationHolder);
        // Puts the thumb back at the start, and the following stopProgressUpdates keeps a pending
        // tick from overwriting the reset times.
        seekbarPlaying.setMinStartValue(0f);
        seekbarPlaying.apply();
        stopProgressUpdates();
    }


    private void showPlayingState() {
        animControlPlay.setVisibility(View.INVISIBLE);
        animControlPause.setVisibility(View.VISIBLE);
        // The seekbar accepts drags only in the playing state, because showPausedState disables it
        // again.
        seekbarPlaying.setEnabled(true);
    }

    private void showPausedState() {
        animControlPlay.setVisibility(View.VISIBLE);
        animControlPause.setVisibility(View.GONE);
        seekbarPlaying.setEnabled(false);
        // Pausing also halts the cover spin, and it starts again only when showSongInfo runs.
        stopCoverRotation();
    }

    void showPlaylist() {
        // Fades the now-playing panel out without hiding it, while the list is made visible,
        // slides in 20dp from the right and fades in. The chooser icon switches to the close image
        // when its own slide starts.
        ViewAnimator.animate(layoutPlayingContainer)
                .alpha(1f, 0f)
                .duration(200L)
                .start();
        layoutPlaylistContainer.setVisibility(View.VISIBLE);
        ViewAnimator.animate(layoutPlaylistContainer)
                .dp().translationX(20f, 0f)
                .alpha(0f, 1f)
                .duration(400L)
                .start();

        ViewAnimator.animate(ivPlaylistChooser)
                .alpha(0f, 1f)
                .dp().translationX(16f, -2f, 0f)
                .duration(400L)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        ivPlaylistChooser.setImageResource(R.drawable.bt_closeplaylist_selector);
                    }
                })
                .start();
    }

    void hidePlaylist() {
        ViewAnimator.animate(layoutPlayingContainer)
                .alpha(0f, 1f)
                .duration(400L)
                .start();
        // The list is set GONE only after its fade ends. Any exception at that point, such as one
        // raised after the views are unbound, is ignored.
        ViewAnimator.animate(layoutPlaylistContainer)
                .dp().translationX(0f, 20f)
                .alpha(1f, 0f)
                .duration(200L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        try {
                            layoutPlaylistContainer.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }
                }).start();

        ViewAnimator.animate(ivPlaylistChooser)
                .alpha(0f, 1f)
                .dp().translationX(-16f, 2f, 0f)
                .duration(400L)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        ivPlaylistChooser.setImageResource(R.drawable.ic_playlist_selector);
                    }
                })
                .start();
    }

    // advances the shown position once a second until the duration is reached
    private void startProgressUpdates(long currentPos, final long duration) {
        // A one-element array lets the Runnable advance the position it captured across repeated
        // runs.
        final long[] position = {currentPos};
        // Ends any earlier tick chain before this one starts, so only one ticker runs at a time.
        stopProgressUpdates();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Trace: starting at 178000 with a duration of 180000, the ticker shows 178000
                    // and reposts, then shows 179000 and reposts, then shows 180000 and stops
                    // because the next value, 181000, is past the duration.
                    updateProgress((int) position[0], duration);
                    position[0] += 1000L;
                    if (position[0] <= duration) {
                        handler.postDelayed(this, 1000L);
                    }
                } catch (Exception exp) {
                }
            }
        });
    }

    private void stopProgressUpdates() {
        // A null token removes every callback and message queued on this handler, not only the
        // tick.
        handler.removeCallbacksAndMessages(null);
    }

    ///////////////////////////////
    // Permission request & results
    // /////////////////////////////

    boolean hasPermission(String permission, boolean requestIfNot) {
        // Check permissions at runtime
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6.0, permissions are granted at install, so no runtime check is done.
            return true;
        }

        boolean result = ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;

        if (result) {
            return true;
        }

        if (requestIfNot) {
            // Returns false at once, because the user's answer arrives later. The code 101 is the
            // same value onActivityResult checks.
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    permission}, 101);
            return false;
        } else {
            // check rationale for permission
            boolean shouldShowRational = getActivity()
                    .shouldShowRequestPermissionRationale(permission);

            if (!shouldShowRational) {
                // user selected never-ask-again
                btnAllow.setText(R.string.go_to_settings);
                // This tag makes onAllowPermClicked open the app's settings page instead of
                // requesting the permission again.
                btnAllow.setTag("SETTING");
            }
            return false;
        }
    }

    @OnClick(R.id.btn_allow)
    public void onAllowPermClicked() {
        // The tag is set only by hasPermission, when the system says no rationale should be shown.
        if ("SETTING".equals(btnAllow.getTag())) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            // Coming back with code 101 reruns setupViews, which checks the permission again
            // whatever the user did in settings.
            startActivityForResult(intent, 101);
        } else {
            hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        }
    }

    @Subscribe
    public void onEventPermissionResult(RefreshEvent event) {
        // Passing false means a denial only updates the allow button and does not prompt again.
        boolean granted = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        if (granted) {
            setupViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            setupViews();
        }
    }

    /////////////////////////
    // Event handling from player
    /////////////////////////

    @Subscribe
    public void onEventPlayingInfo(EventPlayingInfo event) {
        Log.e("VisualizerFragment", "onEventPlayingInfo " + event.toString());

        // An event without a folder leaves the screen as it was.
        if (event.getFolder() == null) {
            return;
        }

        Folder folder = event.getFolder();
        Song song = event.getSong();

        clearPlaybackState();
        showSongInfo(folder, song);
        // Sets the times and thumb from the event first, and the branch below then decides whether
        // the ticker runs.
        updateProgress(event.getCurrentPos(), event.getDuration());
        if (event.isPreparing()) {
            // While preparing, the shown total comes from the song's own duration, and neither the
            // playing nor the paused controls are applied.
            tvPlayingTotal.setText(TimeUtils.formatDuration(event.getSong().getDuration()));
        } else if (event.isPlaying()) {
            showPlayingState();
            // Ticking restarts from the reported position, so each event corrects any drift from
            // the local one-second steps.
            startProgressUpdates(event.getCurrentPos(), event.getDuration());
        } else { // not playing
            showPausedState();
            stopProgressUpdates();
        }
    }

    @Subscribe
    public void onEventPlayingComplete(PlaylistEndedEvent event) {
        // Switches to the paused controls, then resets the times, thumb and ticker, and leaves the
        // playlist as it is.
        showPausedState();
        resetPlaybackUi();
    }

    @Subscribe
    public void onEventPlayingError(PlaybackRetryEvent event) {
        Log.e("VisualizerFragment", "onEventPlayingError " + event.toString());
        clearPlaybackError();
        showPausedState();
    }

    void clearPlaybackError() {
    }

    @Subscribe
    public void onEventNotPlaying(PlaybackStoppedEvent event) {
        showPausedState();
        resetPlaybackUi();
        // Unlike a finished playlist, a stop also brings the playlist back into view.
        showPlaylist();
    }

    @Subscribe
    public void onEventBufferingUpdated(BufferingUpdateEvent event) {

    }

    void clearPlaybackState() {
    }

    /////////////////////////
    // User interactions with UI
    /////////////////////////

    private void playFromPlaylist(Folder folder, int position) {
        showPlayingState();

        // Posts the folder and track index for the player to start, after the controls have
        // already switched to playing without waiting for a reply.
        FolderPosition folderPosition = new FolderPosition()
                .setFolder(folder)
                .setPosition(position);
        EventBus.getDefault().post(folderPosition);
    }

    private void seekTo(int pos) {
        // Posts the value as a seek request, and the shown position changes only when a later
        // EventPlayingInfo arrives.
        IntHolder holder = new IntHolder()
                .setValue(pos);
        EventBus.getDefault().post(holder);
    }

    @OnClick(R.id.anim_control_play)
    void onPlayClicked() {
        clearPlaybackState();
        showPlayingState();
        // Each control button posts its own integer action code to the player side.
        PlayingActionEvent action = new PlayingActionEvent().setAction(1);
        EventBus.getDefault().post(action);
    }

    @OnClick(R.id.anim_control_pause)
    void onPauseClicked() {
        showPausedState();
        PlayingActionEvent action = new PlayingActionEvent().setAction(2);
        EventBus.getDefault().post(action);
    }

    @OnClick(R.id.iv_control_prev)
    void onPrevClicked() {
        // Resets the times and thumb before the request, so the old song's progress is cleared
        // before the next info event arrives.
        resetPlaybackUi();
        showPlayingState();
        PlayingActionEvent action = new PlayingActionEvent().setAction(4);
        EventBus.getDefault().post(action);
    }

    @OnClick(R.id.iv_control_next)
    void onNextClicked() {
        resetPlaybackUi();
        showPlayingState();
        PlayingActionEvent action = new PlayingActionEvent().setAction(3);
        EventBus.getDefault().post(action);
    }

    @OnClick(R.id.iv_control_shuffle)
    void onShuffleClicked() {
        Boolean isShuffle = Hawk.get("pref_player_shuffle", false);
        // Flips the stored flag, which is false when nothing is stored, and then redraws the icon
        // from the stored value.
        Hawk.put("pref_player_shuffle", !isShuffle);
        updateShuffleState();
    }

    @OnClick(R.id.iv_control_repeat)
    void onRepeatClicked() {
        Boolean isRepeat = Hawk.get("pref_player_repeat", false);
        Hawk.put("pref_player_repeat", !isRepeat);
        updateRepeatState();
    }

    @OnClick(R.id.iv_playlist_chooser)
    public void onIconPlaylistClicked() {
        // Alpha 0 or GONE marks the list as hidden: hidePlaylist fades it to 0 and showPlaylist
        // fades it to 1, while showSongInfo only sets it GONE.
        if (layoutPlaylistContainer.getAlpha() == 0f || layoutPlaylistContainer.getVisibility() == View.GONE) {
            showPlaylist();
        } else {
            hidePlaylist();
        }
    }

    @Override
    public void onFolderClick(Folder folder, int position) {
        // Closes the list and then asks the player to start the chosen entry of that folder.
        hidePlaylist();
        playFromPlaylist(folder, position);
    }
}
