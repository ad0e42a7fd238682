/*
 * Drives the music player end to end under Robolectric, using an in-memory media store holding
 * four music rows and one non-music ringtone. The tests exercise the player page, PlayerService
 * and the EventBus messages together. Each test starts from FreshProcess.reset, and setUp seeds
 * the store and the shadow media info. tearDown closes whatever activity or service controller the
 * test stored. startService also reads the service's private MediaPlayer, so a test must call it
 * before using playing(). Playback is compared as strings that join the shadow player's state with
 * its data source path.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.model.Folder;
import com.pelvotec.volumebooster.musicequalizer.service.PlayerService;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.VisualizerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.FolderPosition;
import unnamed.IntHolder;
import unnamed.MediaUtils;
import unnamed.PlayingActionEvent;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest {
  /**
   * Three paths share /sdcard/Music and one sits in /sdcard/Podcasts, so grouping by parent
   * directory gives a three-song folder and a one-song folder.
   */
  static final String[] SONGS = {"/sdcard/Music/a.mp3", "/sdcard/Podcasts/b.mp3", "/sdcard/Music/c.mp3", "/sdcard/Music/d.mp3"};
  /**
   * 240000 ms is four minutes, shown on the page as "4:00". The same length is given to each
   * shadow media info, so idling that long lets a song complete.
   */
  static final int DURATION = 240000;

  /** The device's media store: audio rows kept in memory under the "media" authority. */
  public static class MediaProvider extends ContentProvider {
    /**
     * Rows are kept in insertion order, and insert sets each row's _ID to its 1-based position.
     */
    final List<ContentValues> rows = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    /**
     * Builds a cursor with exactly the requested columns, taking each value from the row by column
     * name. A column that a row lacks reads as null.
     */
    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(columns);
      for (ContentValues row : rows) {
        // the app's one filter: "is_music != 0"
        if (selection != null && row.getAsInteger(Media.IS_MUSIC) == 0) continue;
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
        cursor.addRow(values);
      }
      return cursor;
    }

    /**
     * The row is added before its _ID is set, so the id equals the new list size: the first insert
     * gets 1 and the fifth gets 5.
     */
    @Override public Uri insert(Uri uri, ContentValues values) {
      rows.add(values);
      values.put(Media._ID, rows.size());
      return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  Application app = RuntimeEnvironment.getApplication();
  ServiceController<PlayerService> service;
  ActivityController<MainActivity> main;
  /**
   * Set by startService via reflection. playing() dereferences it, so it fails until a service has
   * been started.
   */
  MediaPlayer player;

  /**
   * Inserts five rows. Indexes 0 to 3 are SONGS with IS_MUSIC 1, and index 4 is a ringtone with
   * IS_MUSIC 0 that the music query drops. Titles and artists use the index, so SONGS[2] is "Song
   * 2". Each path also gets shadow media info with a zero prepare delay, so the shadow player can
   * prepare it.
   */
  @Before public void setUp() throws Exception {
    FreshProcess.reset();
    // The provider must be registered under "media" before the rows are inserted through the
    // resolver below.
    Robolectric.setupContentProvider(MediaProvider.class, "media");
    // The bound is <= rather than <, which adds one extra pass for the ringtone row.
    for (int i = 0; i <= SONGS.length; i++) {
      String path = i < SONGS.length ? SONGS[i] : "/sdcard/Ringtones/r.ogg";
      ContentValues row = new ContentValues();
      row.put(Media.DATA, path);
      row.put(Media.TITLE, "Song " + i);
      row.put(Media.ARTIST, "Artist " + i);
      row.put(Media.DURATION, DURATION);
      row.put(Media.IS_MUSIC, i < SONGS.length ? 1 : 0);
      app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, row);
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(DURATION, 0));
    }
  }

  @After public void tearDown() {
    if (main != null) main.pause().stop().destroy();
    if (service != null) service.destroy();
  }

  /**
   * Advances the main looper's clock by one second, so work posted by a click or event runs before
   * the next assertion.
   */
  void idle() {
    shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
  }

  PlayerService startService(Intent intent) {
    // The intent may be null, as in the tests that drive the service only through bus events.
    // Start id 1 is used here; a later command must use a new id.
    service = Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
    player = ReflectionHelpers.getField(service.get(), "mPlayer");
    return service.get();
  }

  /**
   * Opens MainActivity with the extra that navigates to the player screen. It then idles so the
   * fragments are attached before it searches for the VisualizerFragment's view.
   */
  View openPlayerPage() {
    main = Robolectric.buildActivity(MainActivity.class,
        new Intent(app, MainActivity.class).putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PLAYER")).setup();
    idle();
    for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
      if (f instanceof VisualizerFragment) return f.getView();
    }
    throw new AssertionError("no player page");
  }

  /**
   * Yields a string such as "STARTED /sdcard/Music/a.mp3". The path is read from the shadow
   * DataSource's private "dataSource" field.
   */
  String playing() {
    return shadowOf(player).getState() + " " + ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
  }

  /**
   * The position counts within the folder's own song list, not within SONGS.
   */
  String started(Folder folder, int position) {
    return ShadowMediaPlayer.State.STARTED + " " + folder.getSongs().get(position).getData();
  }

  /**
   * Posts the same FolderPosition event the service listens for, without going through the page.
   */
  void play(Folder folder, int position) {
    EventBus.getDefault().post(new FolderPosition().setFolder(folder).setPosition(position));
  }

  static String text(View page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  /**
   * With permission granted, the page itself requests PlayerService, and the test runs the service
   * with that request. The list first shows two folders, with Music holding 3 songs. Opening Music
   * gives 5 adapter items, and adapter position 2 plays the folder's song 1.
   */
  @Test public void playsChosenSongFromFolderThenNext() {
    shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
    View page = openPlayerPage();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
    startService(started);

    Folder music = MediaUtils.getAllFolderWithSongs(app).get(0);
    RecyclerView list = page.findViewById(R.id.recycler_playlist);
    assertEquals(2, list.getChildCount());
    assertEquals("Music", text(list.getChildAt(0), R.id.tv_folder_name));
    assertEquals("3 " + app.getString(R.string.songs), text(list.getChildAt(0), R.id.tv_nums_song));
    list.getChildAt(0).performClick();
    idle();
    assertEquals(5, list.getAdapter().getItemCount());
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    idle();

    // Music's songs are a, c and d in that order, so song 1 is /sdcard/Music/c.mp3, inserted at
    // index 2 and titled "Song 2".
    assertEquals(started(music, 1), playing());
    assertEquals("Song 2", text(page, R.id.tv_playing_song_name));
    assertEquals("Artist 2", text(page, R.id.tv_playing_song_desc));
    assertEquals("4:00", text(page, R.id.tv_playing_total));
    assertEquals(View.VISIBLE, page.findViewById(R.id.anim_control_pause).getVisibility());

    // Next moves from song 1 to song 2, which is d.mp3 titled "Song 3".
    page.findViewById(R.id.iv_control_next).performClick();
    idle();
    assertEquals(started(music, 2), playing());
    assertEquals("Song 3", text(page, R.id.tv_playing_song_name));
  }

  @Test public void failedPrepareShowsPausedState() {
    shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
    View page = openPlayerPage();
    startService(shadowOf(app).getNextStartedService());
    // a negative delay never ends the prepare by itself
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS[0]), new MediaInfo(DURATION, -1));
    RecyclerView list = page.findViewById(R.id.recycler_playlist);
    list.getChildAt(0).performClick();
    idle();
    // In this folder list, adapter position 1 selects song 0, which is SONGS[0].
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    idle();
    assertEquals(View.VISIBLE, page.findViewById(R.id.anim_control_pause).getVisibility());

    // Simulates the prepare failure. The two-second idle gives the page time to swap the pause
    // control for the play control.
    shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    assertEquals(View.VISIBLE, page.findViewById(R.id.anim_control_play).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.anim_control_pause).getVisibility());
  }

  @Test public void groupsMusicFilesByParentDirectory() {
    List<Folder> folders = MediaUtils.getAllFolderWithSongs(app);
    // The ringtone is absent because of the IS_MUSIC filter. Within Music the order is a, c, d, so
    // index 1 is SONGS[2] and index 2 is titled "Song 3".
    assertEquals("[Folder{name='Music', path='/sdcard/Music', songs=3}, "
        + "Folder{name='Podcasts', path='/sdcard/Podcasts', songs=1}]", folders.toString());
    assertEquals(SONGS[2], folders.get(0).getSongs().get(1).getData());
    assertEquals("Song 3", folders.get(0).getSongs().get(2).getTitle());
  }

  @Test public void nextAndPreviousFollowRepeatAtBothEnds() {
    startService(null);
    Folder music = MediaUtils.getAllFolderWithSongs(app).get(0);
    // Without repeat the ends hold: previous at 0 stays at 0, and next at 2 stays at 2. With
    // repeat they wrap: previous at 0 goes to 2, and next at 2 goes to 0.
    int[][] cases = { // repeat, start, action (3 next, 4 previous), expected position
        {0, 0, 4, 0}, {0, 0, 3, 1}, {0, 1, 4, 0}, {0, 2, 3, 2}, {1, 0, 4, 2}, {1, 2, 3, 0}};
    for (int[] c : cases) {
      Hawk.put("pref_player_repeat", c[0] == 1);
      play(music, c[1]);
      EventBus.getDefault().post(new PlayingActionEvent().setAction(c[2]));
      idle();
      // The case array is the failure message, so a failing row identifies itself.
      assertEquals(Arrays.toString(c), started(music, c[3]), playing());
    }
    // Repeat is still on from the last case, so once the last song runs its full length playback
    // wraps to song 0.
    play(music, 2);
    shadowOf(getMainLooper()).idleFor(DURATION, TimeUnit.MILLISECONDS);
    assertEquals(started(music, 0), playing());
    Hawk.put("pref_player_repeat", false);
    play(music, 2);
    // With repeat off, finishing the last song leaves the player IDLE instead of starting another
    // one.
    shadowOf(getMainLooper()).idleFor(DURATION + 1000, TimeUnit.MILLISECONDS);
    assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
  }

  @Test public void seekPercentMovesPlayerWhilePlaying() {
    startService(null);
    play(MediaUtils.getAllFolderWithSongs(app).get(0), 0);
    idle();
    // 25 percent of 240000 is 60000, which equals DURATION / 4.
    EventBus.getDefault().post(new IntHolder().setValue(25));
    shadowOf(getMainLooper()).idle();
    assertEquals(DURATION / 4, player.getCurrentPosition());
    // Once action 2 has been posted, the 75 percent seek is expected to leave the position at
    // 60000.
    EventBus.getDefault().post(new PlayingActionEvent().setAction(2));
    EventBus.getDefault().post(new IntHolder().setValue(75));
    shadowOf(getMainLooper()).idle();
    assertEquals(DURATION / 4, player.getCurrentPosition());
  }

  @Test public void notificationStopEndsPlaybackAndRemovesNotification() {
    PlayerService running = startService(null);
    // Folder 1 is Podcasts, whose only song is SONGS[1], titled "Song 1".
    play(MediaUtils.getAllFolderWithSongs(app).get(1), 0);
    idle();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(nm).getAllNotifications().size());
    assertNotEquals(NotificationManager.IMPORTANCE_NONE, nm.getNotificationChannel("CH_Volume").getImportance());
    Notification n = shadowOf(running).getLastForegroundNotification();
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("SCREEN_PLAYER", open.getStringExtra("EXTRA_NAVIGATE_TO"));

    // Inflates the big notification layout so its stop button can be clicked. The click starts the
    // service with ACTION_STOP, which the test delivers as start id 2.
    View big = n.bigContentView.apply(app, new FrameLayout(app));
    assertEquals("Song 1", text(big, R.id.tv_playing_song_name));
    big.findViewById(R.id.tv_control_stop).performClick();
    Intent stop = shadowOf(app).getNextStartedService();
    assertEquals("ACTION_STOP", stop.getAction());
    service.withIntent(stop).startCommand(0, 2);
    idle();
    assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
    assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    // Destroys the service here and clears the field so tearDown does not destroy it again.
    // Releasing the player moves it to END.
    service.destroy();
    service = null;
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
  }

  @Test public void withoutPermissionShowsPermissionPanel() {
    View page = openPlayerPage();
    assertEquals(View.VISIBLE, page.findViewById(R.id.layout_permission_container).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.layout_playlist_container).getVisibility());
    assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);

    // Delivers a denial (-1 is PackageManager.PERMISSION_DENIED) for request code 101. The button
    // then reads "go to settings" and opens this package's app details settings.
    main.get().onRequestPermissionsResult(101, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
    assertEquals(app.getString(R.string.go_to_settings), text(page, R.id.btn_allow));
    page.findViewById(R.id.btn_allow).performClick();
    Intent settings = shadowOf(main.get()).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
  }
}
