/*
 * Robolectric tests of the booster flow: each test resets process state and sets five stream
 * volumes, opens the booster page inside MainActivity, taps channel toggles and the boost button,
 * then follows the started intents into BoostActivity and ResultActivity. The main looper is
 * advanced by hand through idle, so the delays the screens wait on pass only when a test asks.
 * Every activity a test starts is kept in controllers and shut down afterwards.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.model.Channel;
import com.pelvotec.volumebooster.musicequalizer.ui.BoostActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.IntersAdActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.ResultActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.BoosterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.VolumeUtils;

@RunWith(RobolectricTestRunner.class)
public class BoosterJobTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
  private final List<ActivityController<?>> controllers = new ArrayList<>();
  private View page;

  /**
   * The assertions show ring, notification, system and alarm top out at 7 here and music at 15, so
   * system and alarm start at max while ring, music and notification have room to rise.
   */
  @Before public void setUp() {
    FreshProcess.reset();
    audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
    audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 7, 0);
    audio.setStreamVolume(AudioManager.STREAM_ALARM, 7, 0);
  }

  @After public void tearDown() {
    for (ActivityController<?> c : controllers) c.pause().stop().destroy();
  }

  private <T extends Activity> T start(Class<T> type, Intent intent) {
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    controllers.add(c);
    return c.get();
  }

  /**
   * Waits a second for the pages, takes the BoosterFragment's view as page and taps the normal
   * boost control so the channel buttons show; started activities are then cleared so later checks
   * see only what the test triggers.
   */
  private MainActivity openBoosterPage() {
    MainActivity main = start(MainActivity.class, null);
    idle(1000);
    for (Object f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof BoosterFragment) page = ((BoosterFragment) f).getView();
    }
    tap(R.id.iv_boost_normal_outside);
    assertEquals(View.VISIBLE, page.findViewById(R.id.layout_boost_channels_buttons).getVisibility());
    shadowOf(main).clearNextStartedActivities();
    return main;
  }

  /**
   * Each click gets 100 ms of looper time, so work posted by one tap runs before the next.
   */
  private void tap(int... ids) {
    for (int id : ids) {
      page.findViewById(id).performClick();
      idle(100);
    }
  }

  private static void idle(long ms) {
    shadowOf(getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static ArrayList<Channel> channels(Channel.ChannelType... types) {
    ArrayList<Channel> list = new ArrayList<>();
    for (Channel.ChannelType t : types) list.add(new Channel(t));
    return list;
  }

  /**
   * Channels start selected, so tapping channel_3 to channel_5 turns those three off and leaves
   * indices 0 and 1, sent as ringtone and media.
   */
  @Test public void boostsChosenChannelsFromBoosterPage() {
    MainActivity main = openBoosterPage();
    tap(R.id.channel_3, R.id.channel_4, R.id.channel_5, R.id.layout_boost_channels_buttons);
    assertEquals(Arrays.asList(0, 1), Hawk.get("pref_selected_channels"));
    // The page waits on the looper before starting BoostActivity; after 1.5 s the alert text has
    // changed and the buttons are hidden.
    idle(1500);
    assertEquals(app.getString(R.string.boost_your_volume_now), ((TextView) page.findViewById(R.id.tv_alert)).getText().toString());
    assertEquals(View.GONE, page.findViewById(R.id.layout_boost_channels_buttons).getVisibility());

    Intent boost = shadowOf(main).getNextStartedActivity();
    assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
    ArrayList<Channel> chosen = boost.getParcelableArrayListExtra("EXTRAS_SELECTED_CHANNELS");
    assertEquals(2, chosen.size());
    assertEquals(Channel.ChannelType.TYPE_RINGTONE, chosen.get(0).getType());
    assertEquals(Channel.ChannelType.TYPE_MEDIA, chosen.get(1).getType());

    BoostActivity boosting = start(BoostActivity.class, boost);
    // After 7 s the two chosen streams are at their maxima (ring 3 to 7, music 5 to 15), while
    // notification, not chosen, stays at 2.
    idle(7000);
    assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
    assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    assertTrue(boosting.isFinishing());

    // The after-boost ad is started before the result screen, so it is the first intent read back.
    Intent ad = shadowOf(boosting).getNextStartedActivity();
    assertEquals(IntersAdActivity.class.getName(), ad.getComponent().getClassName());
    assertEquals("ad_afterboost", ad.getStringExtra("extras_key_ad_position"));
    Intent result = shadowOf(boosting).getNextStartedActivity();
    assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
    ResultActivity shown = start(ResultActivity.class, result);
    assertEquals(app.getString(R.string.volume_boosted_by), text(shown, R.id.tv_boosted_message));
    // 63.6% agrees with the 14 steps raised, 4 on ring and 10 on music, out of the 22 steps the
    // two streams span.
    assertEquals("63.6%", text(shown, R.id.tv_boosted_percent));
  }

  /**
   * Tapping all five empties the selection, so the boost button only shows a toast; re-selecting
   * system and alarm, both already at 7, skips BoostActivity and opens ResultActivity flagged as
   * boosted, with no percentage.
   */
  @Test public void noChannelOrAllAtMaxStartsNoBoost() {
    MainActivity main = openBoosterPage();
    tap(R.id.channel_1, R.id.channel_2, R.id.channel_3, R.id.channel_4, R.id.channel_5,
        R.id.layout_boost_channels_buttons);
    idle(1500);
    assertEquals(app.getString(R.string.choose_atleast_one_channel), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());

    tap(R.id.channel_4, R.id.channel_5, R.id.layout_boost_channels_buttons);
    idle(1500);
    Intent result = shadowOf(main).getNextStartedActivity();
    assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
    assertTrue(result.getBooleanExtra("EXTRAS_HAS_BOOSTED", false));
    ResultActivity shown = start(ResultActivity.class, result);
    assertEquals(app.getString(R.string.msg_has_been_boosted), text(shown, R.id.tv_boosted_message));
    assertEquals(View.GONE, shown.findViewById(R.id.tv_boosted_percent).getVisibility());
  }

  /**
   * With system and alarm at 7 and notification at 2, only the first pair is at max; music counts
   * only at 15, and at 14 it fails the pair although alarm is at max.
   */
  @Test public void volumesAreMaxOnlyWhenEveryChosenStreamIs() {
    assertTrue(VolumeUtils.areVolumesMax(app, channels(Channel.ChannelType.TYPE_SYSTEM, Channel.ChannelType.TYPE_ALARM)));
    assertFalse(VolumeUtils.areVolumesMax(app, channels(Channel.ChannelType.TYPE_SYSTEM, Channel.ChannelType.TYPE_NOTIFICATION)));
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
    assertTrue(VolumeUtils.areVolumesMax(app, channels(Channel.ChannelType.TYPE_MEDIA)));
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
    assertFalse(VolumeUtils.areVolumesMax(app, channels(Channel.ChannelType.TYPE_ALARM, Channel.ChannelType.TYPE_MEDIA)));
  }
}
