/*
 * Robolectric tests of ShortcutActivity's boost run. Each test sets five audio streams to given
 * volumes and launches the activity with ACTION_MAIN. With Choreographer frames paused, it steps
 * the main looper in 50 ms slices. runShortcut checks that at 5.5 s the ring volume is unchanged
 * and the result layout is hidden. It then checks that 0.7 s later every stream is at its maximum
 * and the result is shown. The tests then check the result message and what the result row, back
 * and close do.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.pelvotec.volumebooster.musicequalizer.ui.ShortcutActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ShortcutJobTest {
  /**
   * Index i here pairs with volumes[i] in runShortcut, so the first argument is always the ring
   * volume.
   */
  private static final int[] STREAMS = {AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC,
      AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_ALARM};
  private final Context app = RuntimeEnvironment.getApplication();
  private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
  private ActivityController<ShortcutActivity> controller;

  @Before public void pauseFrames() {
    FreshProcess.reset();
    // With frames paused, animation frames only advance as run() moves the looper clock, so timing
    // checks do not depend on wall time.
    ShadowChoreographer.setPaused(true);
  }

  @After public void tearDown() {
    controller.pause().stop().destroy();
  }

  private ShortcutActivity runShortcut(int... volumes) {
    // volumes needs at least five entries, one per stream, or this loop throws
    // ArrayIndexOutOfBoundsException. Flag 0 sets each volume without showing any UI.
    for (int i = 0; i < STREAMS.length; i++) audio.setStreamVolume(STREAMS[i], volumes[i], 0);
    Intent intent = new Intent(app, ShortcutActivity.class).setAction(Intent.ACTION_MAIN);
    controller = Robolectric.buildActivity(ShortcutActivity.class, intent).setup();
    ShortcutActivity activity = controller.get();
    // Only ring is checked at 5.5 s, as the sign that no stream has been raised yet.
    run(5500);
    assertEquals(View.GONE, activity.findViewById(R.id.layout_boost_boosted).getVisibility());
    assertEquals(volumes[0], audio.getStreamVolume(STREAMS[0]));
    run(700);
    for (int stream : STREAMS) assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_boost_boosted).getVisibility());
    return activity;
  }

  private static void run(int ms) {
    // Steps in 50 ms slices and rounds up: run(5500) makes 110 steps, while run(520) would make 11
    // steps, 550 ms.
    for (int t = 0; t < ms; t += 50) shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
  }

  private static String message(ShortcutActivity activity) {
    return ((TextView) activity.findViewById(R.id.tv_boosted_message)).getText().toString();
  }

  @Test public void boostsAllChannelsAfterSpinAndOpensBoosterPage() {
    ShortcutActivity activity = runShortcut(3, 5, 7, 7, 7);
    // The expected text is the volume_boosted_by string followed directly by the percentage, with
    // no space added here.
    assertEquals(app.getString(R.string.volume_boosted_by) + "32.6%", message(activity));

    activity.findViewById(R.id.layout_boosted_result).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("SCREEN_MAIN", next.getStringExtra("EXTRA_NAVIGATE_TO"));
    run(500);
    assertTrue(activity.isFinishing());
  }

  @Test public void allAtMaxSaysBoostedAndCloseFinishes() {
    // With these start volumes the message is msg_has_been_boosted instead of a percentage.
    ShortcutActivity activity = runShortcut(7, 15, 7, 7, 7);
    assertEquals(app.getString(R.string.msg_has_been_boosted), message(activity));

    // Back is ignored on this screen; only the close icon finishes it, after the 500 ms run.
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.iv_close).performClick();
    run(500);
    assertTrue(activity.isFinishing());
  }
}
