/*
 * Checks volume profiles end to end. A profile chosen from the main screen's profile list or from
 * the VolumeBoosterService notification leads through ProfileBoostActivity to ResultActivity. The
 * test then reads the stream volumes from AudioManager, the activated profile saved in Hawk, and
 * the notification's indicator lights. Each test starts from FreshProcess.reset, and tearDown
 * closes any main activity or service controller stored in the fields. The helper started pulls
 * the next matching start request from an activity. boost runs ProfileBoostActivity for six
 * simulated seconds and returns the ResultActivity intent it started.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;
import com.pelvotec.volumebooster.musicequalizer.service.VolumeBoosterService;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.ProfileBoostActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.ResultActivity;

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

import unnamed.NotificationSettingChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
  /**
   * The order of this array matches the level arrays index by index, and assertLevels depends on
   * that pairing.
   */
  private static final int[] STREAMS = {AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION,
      AudioManager.STREAM_SYSTEM, AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM};
  // shares of maxes 7, 7, 7, 15, 7, truncated: music 0.4, 0.4, 0.4, 1.0, 0.7; game 0.2, 0.2, 0.2, 0.9, 0.7
  private static final int[] MUSIC_LEVELS = {2, 2, 2, 15, 4};
  /**
   * Worked example: 0.9 of a 15 maximum is 13.5, truncated to 13, and 0.2 of 7 is 1.4, truncated
   * to 1.
   */
  private static final int[] GAME_LEVELS = {1, 1, 1, 13, 4};

  /**
   * The id under which the service posts its notification; notificationView and the null checks
   * look it up by this id.
   */
  private static final int NOTIFICATION_ID = 118899;

  private final Application app = RuntimeEnvironment.getApplication();
  private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
  private final NotificationManager notifications =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  private ActivityController<?> main;
  private ServiceController<VolumeBoosterService> service;

  @Before public void resetBus() {
    FreshProcess.reset();
  }

  @After public void tearDown() {
    if (main != null) main.pause().stop().destroy();
    if (service != null) service.destroy();
  }

  /**
   * Tab child 3 opens the profile page, and the row at adapter position 1 is the music profile.
   * Afterwards row 1 is shown as checked. Once the music stream moves to 14, which no longer
   * matches the music levels, no row is checked.
   */
  @Test public void tapOnProfileRowBoostsStreamsAndShowsResult() {
    main = Robolectric.buildActivity(MainActivity.class).setup();
    Activity activity = main.get();
    ((ViewGroup) activity.findViewById(R.id.tab_navigation)).getChildAt(3).performClick();
    shadowOf(getMainLooper()).idle();
    RecyclerView list = profileList(activity);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();

    Intent result = boost(started(activity, ProfileBoostActivity.class));
    assertLevels(MUSIC_LEVELS);
    // The activated profile is read back from Hawk under the key "pref_activated_profile__".
    assertEquals(Profile.ProfileType.PROFILE_MUSIC, ((Profile) Hawk.get("pref_activated_profile__")).getType());
    ActivityController<ResultActivity> shown = Robolectric.buildActivity(ResultActivity.class, result).setup();
    assertEquals(app.getString(R.string.activated_profile), text(shown.get(), R.id.tv_boosted_message));
    assertEquals(app.getString(R.string.profile_music), text(shown.get(), R.id.tv_boosted_percent));
    shown.pause().stop().destroy();

    // The pause and resume cycle, followed by a one-second idle, lets the page refresh the
    // checkboxes from the current volumes.
    main.pause().resume();
    shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    assertChecked(list, 1);
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
    main.pause().resume();
    shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    assertChecked(list, -1);
  }

  @Test public void notificationProfileButtonBoostsThatProfileAndLightsIt() {
    Hawk.put("pref_notification_enabled", true);
    service = Robolectric.buildService(VolumeBoosterService.class).create();
    // Zero matches no light id, so all five lights must be INVISIBLE.
    assertLight(0);
    notificationView().findViewById(R.id.layout_game).performClick();
    Intent sent = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());

    main = Robolectric.buildActivity(MainActivity.class, sent).setup();
    // The notification's intent opens pager page 3, the profile page, and MainActivity starts
    // ProfileBoostActivity from there.
    assertEquals(3, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
    boost(started(main.get(), ProfileBoostActivity.class));
    assertLevels(GAME_LEVELS);
    assertLight(R.id.iv_light_game);

    // A ring level of 2 differs from the game level of 1. After the settings event redraws the
    // notification, no light stays lit.
    audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
    EventBus.getDefault().post(new NotificationSettingChangedEvent());
    assertLight(0);
  }

  /**
   * Without a profile extra, the boost leaves the stored game profile in place and its result
   * carries no profile name.
   */
  @Test public void boostWithoutProfileKeepsTheActivatedOne() {
    Hawk.put("pref_activated_profile__", new Profile(Profile.ProfileType.PROFILE_GAME));
    Intent result = boost(new Intent(app, ProfileBoostActivity.class));
    assertEquals(Profile.ProfileType.PROFILE_GAME, ((Profile) Hawk.get("pref_activated_profile__")).getType());
    assertNull(result.getStringExtra("EXTRAS_BOOSTED_PROFILE"));
  }

  /**
   * With the setting off, creating the service posts nothing. Turning the preference on and
   * posting the event makes the notification appear. The close button sends "action_stop", and
   * delivering it removes the notification.
   */
  @Test public void notificationFollowsSettingAndCloseButton() {
    service = Robolectric.buildService(VolumeBoosterService.class).create();
    assertNull(shadowOf(notifications).getNotification(NOTIFICATION_ID));
    Hawk.put("pref_notification_enabled", true);
    EventBus.getDefault().post(new NotificationSettingChangedEvent());
    assertNotEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel("CH_Volume").getImportance());

    notificationView().findViewById(R.id.layout_close).performClick();
    Intent close = shadowOf(app).getNextStartedService();
    assertEquals("action_stop", close.getAction());
    service.withIntent(close).startCommand(0, 1);
    assertNull(shadowOf(notifications).getNotification(NOTIFICATION_ID));
  }

  /**
   * lit is a light's view id, or 0 to require every light to be hidden.
   */
  private void assertLight(int lit) {
    View panel = notificationView();
    for (int light : new int[] {R.id.iv_light_normal, R.id.iv_light_music, R.id.iv_light_game, R.id.iv_light_meeting, R.id.iv_light_sleep}) {
      assertEquals(light == lit ? View.VISIBLE : View.INVISIBLE, panel.findViewById(light).getVisibility());
    }
  }

  /**
   * Drains the activity's queue of started activities until it finds one of the given class.
   * Non-matching intents are consumed along the way.
   */
  private static Intent started(Activity from, Class<?> type) {
    for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
      if (next.getComponent().getClassName().equals(type.getName())) return next;
    }
    throw new AssertionError(type.getSimpleName() + " not started");
  }

  /**
   * Six seconds of looper time lets the boost screen's posted work run until it starts
   * ResultActivity. The boost activity is torn down before the result intent is returned.
   */
  private Intent boost(Intent start) {
    ActivityController<ProfileBoostActivity> boost = Robolectric.buildActivity(ProfileBoostActivity.class, start).setup();
    shadowOf(getMainLooper()).idleFor(6, TimeUnit.SECONDS);
    Intent result = started(boost.get(), ResultActivity.class);
    boost.pause().stop().destroy();
    return result;
  }

  private void assertLevels(int[] levels) {
    for (int i = 0; i < STREAMS.length; i++) assertEquals("stream " + STREAMS[i], levels[i], audio.getStreamVolume(STREAMS[i]));
  }

  /**
   * The content view is inflated into a throwaway FrameLayout. If no notification is posted under
   * the id, reading contentView throws.
   */
  private View notificationView() {
    Notification notification = shadowOf(notifications).getNotification(NOTIFICATION_ID);
    return notification.contentView.apply(app, new FrameLayout(app));
  }

  /**
   * The pager's children are searched for the one that contains recycler_view, rather than reading
   * a fixed index.
   */
  private static RecyclerView profileList(Activity activity) {
    ViewGroup pager = activity.findViewById(R.id.view_pager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      RecyclerView list = pager.getChildAt(i).findViewById(R.id.recycler_view);
      if (list != null) return list;
    }
    throw new AssertionError("no profile page");
  }

  /**
   * Only rows currently laid out as children are checked. A checkedRow of -1 expects every box to
   * be unchecked.
   */
  private static void assertChecked(RecyclerView list, int checkedRow) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      int position = list.getChildAdapterPosition(row);
      assertEquals("row " + position, position == checkedRow, ((CheckBox) row.findViewById(R.id.cb_profile_active)).isChecked());
    }
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
