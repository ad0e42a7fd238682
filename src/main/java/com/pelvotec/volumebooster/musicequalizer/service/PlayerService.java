/*
 * Runs background music playback for a folder of songs with one MediaPlayer, driven by EventBus
 * events from the app and by intent actions from its own notification buttons. A FolderPosition
 * event picks the folder and index, and play, pause, next, previous, seek and stop all act on that
 * shared player and position. Play, pause, seek and stop post an EventPlayingInfo, which also
 * refreshes a foreground notification. Loading is asynchronous: playSong resets the player and
 * calls prepareAsync, onPrepared starts it, and mPreparing is reported as true in between. Next
 * and previous follow the shuffle and repeat preferences, an Equalizer on the player's audio
 * session follows the stored equalizer preferences, and errors post a retry event after a delay.
 */
package com.pelvotec.volumebooster.musicequalizer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Eq;
import com.pelvotec.volumebooster.musicequalizer.model.Folder;
import com.pelvotec.volumebooster.musicequalizer.model.Song;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BufferingUpdateEvent;
import unnamed.EqualizerChangedEvent;
import unnamed.PlaybackStoppedEvent;
import unnamed.PlayingActionEvent;
import unnamed.PlaylistEndedEvent;
import unnamed.PlaybackRetryEvent;
import unnamed.EventPlayingInfo;
import unnamed.RequestPlayingInfoEvent;
import unnamed.IntHolder;
import unnamed.FolderPosition;
import unnamed.EqualizerCache;

public class PlayerService extends Service implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Used for startForeground and for Picasso's album-art updates, so the art lands on the same
     * notification; it differs from VolumeBoosterService's ID, so the two notifications don't
     * replace each other.
     */
    private static final int NOTIFICATION_ID = 116699;

    /**
     * Created lazily on the player's audio session in updateEqualizer, and released in onDestroy
     * before the player.
     */
    private Equalizer mEqualizer;
    private MediaPlayer mPlayer;

    /**
     * Current playlist and index into its song list, set by onEventStartPlay and moved by playNext
     * and playPrevious; mPlayingSong holds the song at that index and, while null, keeps
     * updateNotification from building anything.
     */
    private Folder mFolder;
    private int mPosition;
    private Song mPlayingSong;

    /**
     * True between prepareAsync and onPrepared, or until onError ends a failed prepare.
     */
    private boolean mPreparing = false;
    /**
     * Set by stopPlayback and cleared only by playSong; while true, updateNotification returns
     * early and info requests are also answered with a stopped event.
     */
    private boolean mStopped = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Register event bus
        EventBus.getDefault().register(this);
        // Init player
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Init listeners
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        // Keep the CPU awake while playing
        mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        // Try to cache equalizers
        EqualizerCache.cacheEqualizers(this, mPlayer);
        // Init equalizer values
        updateEqualizer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("VolumePlayerService", "onStartCommand intent=" + intent);
        // START_STICKY below lets the system recreate the service with a null intent, which this
        // check skips; the action strings match the ones set on the notification buttons in
        // updateNotification.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_PLAY":
                    resumeSong();
                    break;
                case "ACTION_PAUSE":
                    pauseSong();
                    break;
                case "ACTION_NEXT":
                    playNext();
                    break;
                case "ACTION_PREV":
                    playPrevious();
                    break;
                case "ACTION_STOP":
                    stopPlayback();
                    break;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from reaching the player during teardown;
        // stopPlayback still needs the live player, so release comes last.
        EventBus.getDefault().unregister(this);
        stopPlayback();
        if (mEqualizer != null) mEqualizer.release();
        mPlayer.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe
    public void onEventStartPlay(FolderPosition event) {
        Log.e("VolumePlayerService", "onEventStartPlay");
        mFolder = event.folder;
        mPosition = event.position;
        mPlayingSong = mFolder.getSongs().get(mPosition);
        playSong(mPlayingSong);
    }

    @Subscribe
    public void onEventPlayingAction(PlayingActionEvent event) {
        // Without a playlist there is nothing to act on, so the sender is told playback is
        // stopped; codes 1 to 4 map to resume, pause, next and previous, and any other code is
        // ignored.
        if (mFolder == null || mFolder.getSongs() == null || mFolder.getSongs().isEmpty()) {
            postPlaybackStopped();
            return;
        }
        switch (event.getAction()) {
            case 1:
                resumeSong();
                break;
            case 2:
                pauseSong();
                break;
            case 3:
                playNext();
                break;
            case 4:
                playPrevious();
                break;
        }
    }

    @Subscribe
    public void onEventRequestPlayingInfo(RequestPlayingInfoEvent event) {
        if (mFolder == null || mFolder.getSongs() == null || mFolder.getSongs().isEmpty()) {
            postPlaybackStopped();
            return;
        }
        this.postPlayingInfo();
        // The info goes out first so receivers still get the song and position, then the stopped
        // event tells them the player was stopped rather than paused.
        if (mStopped) {
            postPlaybackStopped();
        }
    }

    @Subscribe
    public void onEventSeekTo(IntHolder event) {
        Log.e("VolumePlayerService", "onEventSeekTo " + event.getValue());
        // Seeking is ignored while paused or preparing. The value is a percentage of the duration:
        // 240000 ms at 25 gives 240000 * 25 / 100 = 60000 ms.
        if (mPlayer.isPlaying()) {
            int progressInPercent = event.getValue();
            int positionInMs = mPlayer.getDuration() * (progressInPercent) / 100;
            mPlayer.seekTo(positionInMs);
            this.postPlayingInfo();
        }
    }

    @Subscribe
    public void onEventEqualizerChanged(EqualizerChangedEvent event) {
        Log.e("VolumePlayerService", "onEventEqualizerChanged");
        updateEqualizer();
    }

    //region Posting events
    void postPlayingInfo() {
        // getDuration and getCurrentPosition can be negative when nothing is loaded, so both are
        // clamped to 0. Any exception, such as a null mFolder, skips both the event and the
        // notification refresh.
        try {
            boolean playing = mPlayer.isPlaying();
            int duration = mPlayer.getDuration() > 0 ? mPlayer.getDuration() : 0;
            int current = mPlayer.getCurrentPosition() > 0 ? mPlayer.getCurrentPosition() : 0;

            EventPlayingInfo info = new EventPlayingInfo()
                    .setFolder(mFolder)
                    .setSong(mFolder.getSongs().get(mPosition))
                    .setDuration(duration)
                    .setCurrentPos(current)
                    .setPlaying(playing)
                    .setPreparing(mPreparing);
            EventBus.getDefault().post(info);

            updateNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void postPlaylistEnded() {
        EventBus.getDefault().post(new PlaylistEndedEvent());

        updateNotification();
    }

    void retryAfterDelay() {
        // The Handler uses the calling thread's looper; after 1500 ms it only posts
        // PlaybackRetryEvent and refreshes the notification, leaving any replay to subscribers.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PlaybackRetryEvent());

                updateNotification();
            }
        }, 1500);
    }

    void postBufferingUpdate(int percent) {
        EventBus.getDefault().post(new BufferingUpdateEvent().setPercent(percent));
    }

    void postPlaybackStopped() {
        EventBus.getDefault().post(new PlaybackStoppedEvent());
    }
    //endregion

    private void playSong(Song song) {
        // A null song leaves the player reset and idle and just reports that state.
        if (song == null) {
            resetPlayer();
            this.postPlayingInfo();
            return;
        }
        try {
            mStopped = false;
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, whatever it was doing before.
            resetPlayer();
            mPlayer.setDataSource(song.getData());
            // prepareAsync returns at once and playback starts in onPrepared; mPreparing is set
            // afterwards so the info posted next reports loading.
            mPlayer.prepareAsync();

            mPreparing = true;
            this.postPlayingInfo();
        } catch (Exception e) {
            Log.e("VolumePlayerService", e.toString());
            // A failed load goes through onError, which clears mPreparing and schedules the retry
            // event, the same as a player-reported error.
            this.onError(mPlayer, 0, 0);
            e.printStackTrace();
        }
    }

    private void pauseSong() {
        Log.e("VolumePlayerService", "pauseSong | pos = " + mPosition);
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // Posted even when nothing was playing, so the UI and notification still resync.
        this.postPlayingInfo();
    }

    private void resumeSong() {
        try {
            Log.e("VolumePlayerService", "resumeSong | pos = " + mPosition + " mPlayingSong = " + mPlayingSong);
            // A position above 0 means a track is loaded and paused, so start resumes it in place;
            // otherwise (nothing played yet, or after stop or reset) the song at mPosition is
            // loaded from scratch. Exceptions, such as with no folder set, are swallowed.
            if (mPlayer.getCurrentPosition() > 0) {
                mPlayer.start();
                this.postPlayingInfo();
                return;
            }
            mPlayingSong = mFolder.getSongs().get(mPosition);
            playSong(mPlayingSong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playPrevious() {
        try {
            // On an empty song list either getPreviousPosition or get throws, and the catch ends
            // the call without playing anything.
            mPosition = getPreviousPosition();
            mPlayingSong = mFolder.getSongs().get(mPosition);
            Log.e("VolumePlayerService", "prevSong | pos = " + mPosition + " mPlayingSong = " + mPlayingSong);
            playSong(mPlayingSong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playNext() {
        try {
            // Same flow as playPrevious, using getNextPosition for the index.
            mPosition = getNextPosition();
            mPlayingSong = mFolder.getSongs().get(mPosition);
            Log.e("VolumePlayerService", "nextSong | pos = " + mPosition + " mPlayingSong = " + mPlayingSong);
            playSong(mPlayingSong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Eq
    private void updateEqualizer() {
        // The Equalizer is built only once. It is disabled when pref_equalizers_enabled__ is false
        // or no equalizer is activated, leaving the audio unchanged; otherwise each stored band
        // level is applied by index before enabling. Failures, such as the Equalizer constructor
        // throwing where the effect is unavailable, are swallowed.
        try {
            if (mEqualizer == null) {
                mEqualizer = new Equalizer(0, mPlayer.getAudioSessionId());
            }
            boolean enabled = Hawk.get("pref_equalizers_enabled__", false);
            if (!enabled) {
                mEqualizer.setEnabled(false);
                return;
            }
            Eq eq = Hawk.get("pref_equalizers_activating__");
            Log.d("VolumePlayerService", "updateEqualizer: eq=" + eq);
            if (eq == null) {
                mEqualizer.setEnabled(false);
                return;
            }
            // Update equalizer
            for (short i = 0; i < eq.getBandLevels().length; i++) {
                mEqualizer.setBandLevel(i, eq.getBandLevels()[i]);
            }
            mEqualizer.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    private int getPreviousPosition() {
        final boolean shuffle = Hawk.get("pref_player_shuffle", false);
        final boolean repeat = Hawk.get("pref_player_repeat", false);
        // Shuffle picks any index at random, possibly the current one. Otherwise, with 5 songs,
        // position 0 goes to 4 with repeat and stays at 0 without it, and position 3 goes to 2.
        if (shuffle) {
            return new Random().nextInt(mFolder.getSongs().size());
        } else if (repeat && (mPosition == 0)) {
            return mFolder.getSongs().size() - 1;
        } else if (mPosition != 0) {
            return mPosition - 1;
        } else {
            return mPosition;
        }
    }

    private int getNextPosition() {
        final boolean shuffle = Hawk.get("pref_player_shuffle", false);
        final boolean repeat = Hawk.get("pref_player_repeat", false);
        // With 5 songs, position 4 goes to 0 with repeat and stays at 4 without it, and position 2
        // goes to 3; handleCompletion relies on this staying put at the end.
        if (shuffle) {
            return new Random().nextInt(mFolder.getSongs().size());
        } else if (repeat && (mPosition == mFolder.getSongs().size() - 1)) {
            return 0;
        } else if (mPosition != mFolder.getSongs().size() - 1) {
            return mPosition + 1;
        } else {
            return mPosition;
        }
    }

    void resetPlayer() {
        mPlayer.reset();
    }

    void stopPlayback() {
        // Set first so that the updateNotification inside postPlayingInfo returns early instead of
        // re-posting the foreground notification that stopForeground then removes.
        mStopped = true;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
        }
        this.postPlayingInfo();
        this.postPlaybackStopped();
        stopForeground(true);
    }

    //region MediaPlayer Listeners
    void handleCompletion() {
        boolean shuffle = Hawk.get("pref_player_shuffle", false);
        boolean repeat = Hawk.get("pref_player_repeat", false);
        int nextPosition = getNextPosition();
        // With shuffle or repeat a next song always exists. Otherwise an unchanged index at the
        // last slot means the list is done: with 5 songs at index 4, nextPosition is 4, so the
        // player is reset and PlaylistEndedEvent is posted instead of replaying. playNext
        // recomputes the index itself; nextPosition only serves this test.
        if (shuffle || repeat) {
            playNext();
        } else if (mPosition == nextPosition && nextPosition == mFolder.getSongs().size() - 1) {
            resetPlayer();
            postPlaylistEnded();
        } else {
            playNext();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("VolumePlayerService", "onPrepared");
        // Cleared before posting so the info reports a started player, not a loading one.
        mPreparing = false;
        mPlayer.start();
        this.postPlayingInfo();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.postBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("VolumePlayerService", "onCompletion");
        handleCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("VolumePlayerService", "onError");
        // Returning true marks the error as handled, so onCompletion is not called for it. An error
        // also ends a pending prepare, so the retry follows either way.
        mPreparing = false;
        retryAfterDelay();
        return true;
    }
    //endregion

    //region Notification
    void updateNotification() {
        Log.e("VolumePlayerService", "updateNotification");
        // Nothing is shown once playback is stopped or before any song has been chosen.
        if (mStopped) return;
        if (mPlayingSong == null) return;
        // Create notification
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PLAYER");
        // Tapping the notification body opens MainActivity on the player screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, getRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Each button sends this service an intent whose action onStartCommand maps to resume,
        // pause, next, previous or stop.
        Intent playIntent = new Intent(this, PlayerService.class);
        playIntent.setAction("ACTION_PLAY");
        PendingIntent pendingPlayIntent = PendingIntent.getService(this, getRequestCode(), playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent pauseIntent = new Intent(this, PlayerService.class);
        pauseIntent.setAction("ACTION_PAUSE");
        PendingIntent pendingPauseIntent = PendingIntent.getService(this, getRequestCode(), pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("ACTION_NEXT");
        PendingIntent pendingNextIntent = PendingIntent.getService(this, getRequestCode(), nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent prevIntent = new Intent(this, PlayerService.class);
        prevIntent.setAction("ACTION_PREV");
        PendingIntent pendingPrevIntent = PendingIntent.getService(this, getRequestCode(), prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent stopIntent = new Intent(this, PlayerService.class);
        stopIntent.setAction("ACTION_STOP");
        PendingIntent pendingStopIntent = PendingIntent.getService(this, getRequestCode(), stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The art URI is the media store's album art entry for the song's album id.
        Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), mPlayingSong.getAlbumId());

        RemoteViews remoteViewsSmall = new RemoteViews(getPackageName(), R.layout.layout_notif_small);
        // The default cover shows until Picasso replaces it with loaded art.
        remoteViewsSmall.setImageViewResource(R.id.iv_playing_cover, R.drawable.bg_cover_default);
        remoteViewsSmall.setTextViewText(R.id.tv_playing_song_name, mPlayingSong.getTitle());
        remoteViewsSmall.setTextViewText(R.id.tv_playing_song_desc, mPlayingSong.getArtist());
        remoteViewsSmall.setOnClickPendingIntent(R.id.iv_control_play, pendingPlayIntent);
        remoteViewsSmall.setOnClickPendingIntent(R.id.iv_control_pause, pendingPauseIntent);
        remoteViewsSmall.setOnClickPendingIntent(R.id.iv_control_next, pendingNextIntent);
        // Update visibility of play/pause icon
        remoteViewsSmall.setViewVisibility(R.id.iv_control_pause, mPlayer.isPlaying() ? View.VISIBLE : View.GONE);
        remoteViewsSmall.setViewVisibility(R.id.iv_control_play, mPlayer.isPlaying() ? View.INVISIBLE : View.VISIBLE);

        RemoteViews remoteViewsBig = new RemoteViews(getPackageName(), R.layout.layout_notif_big);
        remoteViewsBig.setImageViewResource(R.id.iv_playing_cover, R.drawable.bg_cover_default);
        remoteViewsBig.setTextViewText(R.id.tv_playing_song_name, mPlayingSong.getTitle());
        remoteViewsBig.setTextViewText(R.id.tv_playing_song_desc, mPlayingSong.getArtist());
        remoteViewsBig.setOnClickPendingIntent(R.id.iv_control_play, pendingPlayIntent);
        remoteViewsBig.setOnClickPendingIntent(R.id.iv_control_pause, pendingPauseIntent);
        remoteViewsBig.setOnClickPendingIntent(R.id.iv_control_next, pendingNextIntent);
        remoteViewsBig.setOnClickPendingIntent(R.id.iv_control_prev, pendingPrevIntent);
        remoteViewsBig.setOnClickPendingIntent(R.id.tv_control_stop, pendingStopIntent);
        // Update visibility of play/pause icon
        remoteViewsBig.setViewVisibility(R.id.iv_control_pause, mPlayer.isPlaying() ? View.VISIBLE : View.GONE);
        remoteViewsBig.setViewVisibility(R.id.iv_control_play, mPlayer.isPlaying() ? View.INVISIBLE : View.VISIBLE);

        // Need to create Channel if the API VERSION is Oreo (26) or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // This service and VolumeBoosterService both post to the CH_Volume channel.
            CharSequence name = getString(R.string.app_name);
            // Create the channel object with the unique ID CH_Volume.
            NotificationChannel channel = new NotificationChannel("CH_Volume", name, NotificationManager.IMPORTANCE_LOW);
            // Register the channel with the system. We can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "CH_Volume")
                        .setContentTitle(getText(R.string.app_name))
                        .setContentText(getText(R.string.music_is_playing))
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_music_node)
                        .setCustomContentView(remoteViewsSmall)
                        .setCustomBigContentView(remoteViewsBig)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setDefaults(0);



        Notification notification = builder.build();

        try {
            // Picasso loads the art in the background, then sets it into the view and re-posts the
            // notification under NOTIFICATION_ID; the two calls cover the small and the big
            // layout.
            Picasso.with(this)
                    .load(albumArtUri)
                    .resize(200, 200)
                    .into(remoteViewsSmall, R.id.iv_playing_cover, NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Picasso.with(this)
                    .load(albumArtUri)
                    .resize(200, 200)
                    .into(remoteViewsBig, R.id.iv_playing_cover, NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown right away with the default cover, and it keeps the service in the foreground.
        startForeground(NOTIFICATION_ID, notification);
    }
    //endregion

    private int getRequestCode() {
        // The millisecond clock truncated to int; calls in the same millisecond get the same code,
        // but the intents built here differ by action or target, so they stay separate
        // PendingIntents.
        return (int) System.currentTimeMillis();
    }
}
