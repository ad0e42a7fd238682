/*
 * Exercises ResultActivity, the screen shown after a boost, through its extras and its guide
 * cards. result() closes any open activity before building a new one, so at most one
 * ResultActivity is live, and tearDown closes the last one. boosted() opens the screen with a 20
 * percent boost. Idling and the list of started activities come from StartJobTest. The tests cover
 * the text chosen from the extras, guide cards that finish the screen and open a MainActivity page
 * after a delay, the rating, feedback and shortcut cards, and the native ad views.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static com.pelvotec.volumebooster.musicequalizer.StartJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.ResultActivity;
import com.pelvotec.volumebooster.musicequalizer.view.FeedbackDialog;
import com.pelvotec.volumebooster.musicequalizer.view.RatingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DimensionUtils;
import unnamed.GuideEqualizerClickedEvent;

@RunWith(RobolectricTestRunner.class)
public class ResultJobTest {
  final Application app = RuntimeEnvironment.getApplication();
  /**
   * Holds the one controller the test still has to tear down, or null.
   */
  ActivityController<?> open;

  @Before public void setUp() {
    FreshProcess.reset();
  }

  @After public void tearDown() {
    close();
  }

  /**
   * Does nothing when no controller is open. It clears the field so tearDown never destroys the
   * same activity twice.
   */
  void close() {
    if (open != null) open.pause().stop().destroy();
    open = null;
  }

  ResultActivity result(Intent intent) {
    close();
    ActivityController<ResultActivity> c = Robolectric.buildActivity(ResultActivity.class, intent).setup();
    open = c;
    return c.get();
  }

  ResultActivity boosted() {
    return result(new Intent(app, ResultActivity.class).putExtra("EXTRAS_BOOSTED_PERCENT", 20f));
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Finds the button inside the given card view before clicking it.
   */
  static void click(ResultActivity activity, int card, int button) {
    activity.findViewById(card).findViewById(button).performClick();
  }

  /**
   * A percent of 12.34 is shown with one decimal, as "12.3%". After 3000 ms the background and the
   * more container reach full alpha. A profile extra shows the profile name. Either
   * EXTRAS_HAS_BOOSTED or a negative percent shows the "has been boosted" message and hides the
   * percent.
   */
  @Test public void showsTheOutcomeFromItsExtras() {
    Intent intent = new Intent(app, ResultActivity.class);
    ResultActivity activity = result(new Intent(intent).putExtra("EXTRAS_BOOSTED_PERCENT", 12.34f));
    assertEquals(app.getString(R.string.volume_boosted_by), text(activity, R.id.tv_boosted_message));
    assertEquals("12.3%", text(activity, R.id.tv_boosted_percent));
    idle(3000);
    assertEquals(1f, activity.findViewById(R.id.view_background).getAlpha(), 0f);
    assertEquals(1f, activity.findViewById(R.id.layout_boosted_more_container).getAlpha(), 0f);

    activity = result(new Intent(intent).putExtra("EXTRAS_BOOSTED_PROFILE", "Music"));
    assertEquals(app.getString(R.string.activated_profile), text(activity, R.id.tv_boosted_message));
    assertEquals("Music", text(activity, R.id.tv_boosted_percent));

    for (Intent boosted : new Intent[] {new Intent(intent).putExtra("EXTRAS_HAS_BOOSTED", true),
        new Intent(intent).putExtra("EXTRAS_BOOSTED_PERCENT", -5f)}) {
      activity = result(boosted);
      assertEquals(app.getString(R.string.msg_has_been_boosted), text(activity, R.id.tv_boosted_message));
      assertEquals(View.GONE, activity.findViewById(R.id.tv_boosted_percent).getVisibility());
    }
    activity.findViewById(R.id.iv_toolbar_back).performClick();
    assertTrue(activity.isFinishing());
  }

  /**
   * Each guide card finishes the screen at once, but MainActivity is only started after 400 ms of
   * idle, carrying that card's screen extra. The equalizer intent opens pager page 0.
   */
  @Test public void guideCardsEndOnTheirMainPage() {
    int[][] cards = {{R.id.guide_equalizer, R.id.tv_adjust}, {R.id.guide_visualizer, R.id.tv_play_now},
        {R.id.guide_profiles, R.id.tv_profile_change}};
    String[] screens = {"SCREEN_EQUALIZER", "SCREEN_PLAYER", "SCREEN_PROFILES"};
    Intent equalizer = null;
    for (int i = 0; i < cards.length; i++) {
      ResultActivity activity = boosted();
      click(activity, cards[i][0], cards[i][1]);
      assertTrue(activity.isFinishing());
      assertNull(shadowOf(app).getNextStartedActivity());
      idle(400);
      Intent next = shadowOf(app).getNextStartedActivity();
      assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(screens[i], next.getStringExtra("EXTRA_NAVIGATE_TO"));
      if (i == 0) equalizer = next;
    }
    close();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, equalizer).setup();
    assertEquals(0, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
    main.pause().stop().destroy();
    StartJobTest.started();

    // a stopped result screen no longer answers the guide events
    ResultActivity stopped = boosted();
    // The activity is stopped but not destroyed, so the bus event below reaches a live but stopped
    // screen.
    open.pause().stop();
    EventBus.getDefault().post(new GuideEqualizerClickedEvent());
    idle(500);
    assertFalse(stopped.isFinishing());
    assertTrue(StartJobTest.started().isEmpty());
    open.destroy();
    open = null;
  }

  /**
   * Submitting five stars closes the rating dialog. The email card opens a FeedbackDialog. The
   * shortcut card pins "shortcut_boost" and hides itself after 600 ms.
   */
  @Test public void ratingShortcutAndFeedbackCards() {
    ResultActivity activity = boosted();
    click(activity, R.id.guide_rating, R.id.tv_rate_5stars);
    Dialog rating = ShadowDialog.getLatestDialog();
    assertTrue(rating instanceof RatingDialog && rating.isShowing());
    idle(10);
    ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
    rating.findViewById(R.id.btn_submit).performClick();
    assertFalse(rating.isShowing());
    idle(10);

    click(activity, R.id.guide_feedback, R.id.tv_send_email);
    assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
    ShadowDialog.getLatestDialog().dismiss();
    idle(10);

    View shortcut = activity.findViewById(R.id.guide_shortcut);
    click(activity, R.id.guide_shortcut, R.id.tv_create_shortcut);
    assertEquals("shortcut_boost",
        app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());
    assertEquals(View.VISIBLE, shortcut.getVisibility());
    idle(600);
    assertEquals(View.GONE, shortcut.getVisibility());

    // after a rating the rating card is skipped once; the shortcut card stays hidden
    for (int visible : new int[] {View.GONE, View.VISIBLE}) {
      activity = boosted();
      assertEquals(visible, activity.findViewById(R.id.guide_rating).getVisibility());
      assertEquals(View.GONE, activity.findViewById(R.id.guide_shortcut).getVisibility());
    }
    // Hawk's default here is true, so reading false proves the key was stored as false.
    assertFalse(Hawk.get("pref_rating_guide_clicked", true));
  }

  /**
   * Both native ad slots are visible, and the first has been filled with child views. The second
   * starts with a zero-height media container, which "show more" expands to 200 dp while hiding
   * its own button.
   */
  @Test public void nativeAdsShowOnceLoadedAndCollapseOpensMedia() {
    ResultActivity activity = boosted();
    View decor = activity.findViewById(R.id.ad_native_fb_1);
    View collapse = activity.findViewById(R.id.ad_native_fb_2);
    assertEquals(View.VISIBLE, decor.getVisibility());
    assertEquals(View.VISIBLE, collapse.getVisibility());
    assertTrue(((ViewGroup) decor).getChildCount() > 0);
    View media = collapse.findViewById(R.id.native_ad_media_container);
    assertEquals(0, media.getLayoutParams().height);
    collapse.findViewById(R.id.native_ad_show_more).performClick();
    assertEquals(View.GONE, collapse.findViewById(R.id.native_ad_show_more).getVisibility());
    assertEquals(DimensionUtils.dpToPx(app, 200), media.getLayoutParams().height);
  }
}
