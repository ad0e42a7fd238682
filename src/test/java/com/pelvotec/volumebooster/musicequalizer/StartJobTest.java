/*
 * Robolectric tests of app start and navigation. They cover splash consent and the follow-on
 * starts, MainActivity's navigation extra, tabs and titles, and back handling with the home and
 * exit ad overlays. They also cover the update prompt and the ad screens' countdowns. Activities
 * built through start() are recorded in controllers so tearDown can pause, stop and destroy them,
 * and tests that build a controller directly add it too. Timing comes from idle(), which moves the
 * main looper clock so delayed posts run. started() drains the application's started-activity
 * queue.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.service.PlayerService;
import com.pelvotec.volumebooster.musicequalizer.service.VolumeBoosterService;
import com.pelvotec.volumebooster.musicequalizer.ui.IntersAdActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.SplashActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.StartAdActivity;
import com.pelvotec.volumebooster.musicequalizer.view.CheckUpdateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;
import unnamed.NotificationSettingChangedEvent;
import unnamed.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
  /**
   * Extra key read by both SplashActivity and MainActivity to choose the page to open.
   */
  static final String NAV = "EXTRA_NAVIGATE_TO";
  final Application app = RuntimeEnvironment.getApplication();
  final List<ActivityController<?>> controllers = new ArrayList<>();
  /**
   * Filled by on() only while this instance is registered with EventBus; only the first-run test
   * registers it.
   */
  final List<Object> events = new ArrayList<>();

  @Before public void setUp() {
    FreshProcess.reset();
  }

  @After public void tearDown() {
    for (ActivityController<?> c : controllers) c.pause().stop().destroy();
  }

  @Subscribe public void on(NotificationSettingChangedEvent event) {
    events.add(event);
  }

  <T extends Activity> T start(Class<T> type, Intent intent) {
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    controllers.add(c);
    return c.get();
  }

  <T extends Activity> T start(Class<T> type, String extra, String value) {
    return start(type, new Intent(app, type).putExtra(extra, value));
  }

  static void idle(long ms) {
    shadowOf(getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
  }

  static int page(Activity a) {
    return ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
  }

  static String title(Activity a) {
    return ((TextView) a.findViewById(R.id.tv_toolbar_title)).getText().toString();
  }

  static int children(Activity a, int id) {
    return ((ViewGroup) a.findViewById(id)).getChildCount();
  }

  /** Activities started since the last call, oldest first. */
  static List<Intent> started() {
    List<Intent> intents = new ArrayList<>();
    // Each pulled intent goes to index 0, so the list is in the reverse of the order
    // getNextStartedActivity hands them out.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      intents.add(0, i);
    }
    return intents;
  }

  static String cls(Intent intent) {
    return intent.getComponent().getClassName();
  }

  @Test public void firstRunContinueOpensMainOnBoosterPageWithServicesAndStartAd() {
    EventBus.getDefault().register(this);
    SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
    // At 600 ms the continue button must be visible and nothing started, since a first run waits
    // for consent.
    idle(600);
    View continueButton = splash.findViewById(R.id.btn_continue);
    assertEquals(View.VISIBLE, continueButton.getVisibility());
    assertTrue(started().isEmpty());
    splash.findViewById(R.id.tv_policy_agreement).performClick();
    // The agreement text opens the privacy policy URL; the intent is drained here so the continue
    // step sees only its own starts.
    assertEquals(app.getString(R.string.privacy_policy_url), started().get(0).getDataString());
    idle(10);

    // Consent stores three flags, posts one NotificationSettingChangedEvent, finishes the splash
    // and starts MainActivity and then StartAdActivity.
    continueButton.performClick();
    assertTrue(Hawk.get("POLICY_ACCEPTED", false));
    assertTrue(Hawk.get("pref_smartlock_enabled", false));
    assertTrue(Hawk.get("pref_notification_enabled", false));
    assertEquals(1, events.size());
    assertTrue(splash.isFinishing());
    List<Intent> next = started();
    assertEquals(2, next.size());
    assertEquals(MainActivity.class.getName(), cls(next.get(0)));
    assertEquals(StartAdActivity.class.getName(), cls(next.get(1)));

    MainActivity main = start(MainActivity.class, next.get(0));
    // Started while MainActivity was built: PlayerService is queued before VolumeBoosterService.
    assertEquals(PlayerService.class.getName(), cls(shadowOf(app).getNextStartedService()));
    assertEquals(VolumeBoosterService.class.getName(), cls(shadowOf(app).getNextStartedService()));
    assertEquals(5, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
    assertEquals(5, children(main, R.id.tab_navigation));
    // Without a navigation extra the booster page, index 2, opens with the app name as title.
    assertEquals(2, page(main));
    assertEquals(app.getString(R.string.app_name), title(main));
    // ad_home, preloaded by the splash, shows on resume
    idle(600);
    assertEquals(View.VISIBLE, main.findViewById(R.id.layout_ad_home).getVisibility());
    assertTrue(children(main, R.id.ad_home_container) > 0);
    // resume used ad_home up, so the first toolbar tap waits for a new one
    main.onBackPressed();
    idle(600);
    main.findViewById(R.id.anim_toolbar_trigger).performClick();
    idle(1000);
    // Within 1 s of the tap a new ad fills the container and the loading animation is hidden
    // again.
    assertTrue(children(main, R.id.ad_home_container) > 0);
    assertEquals(View.GONE, main.findViewById(R.id.anim_ad_loading).getVisibility());
  }

  /**
   * Consent is already stored, so the splash shows no continue button and moves on by itself. It
   * is recreated at 100 ms, yet after 11 s exactly two activities are started. So the navigation
   * runs once across both instances and keeps the SCREEN_PLAYER extra.
   */
  @Test public void laterRunGoesStraightOnOnceWithItsNavigationExtra() {
    Hawk.put("POLICY_ACCEPTED", true);
    ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
        new Intent(app, SplashActivity.class).putExtra(NAV, "SCREEN_PLAYER")).setup();
    controllers.add(c);
    idle(100);
    c.recreate(); // turned before the start ad answered
    SplashActivity splash = c.get();
    idle(11000);
    assertEquals(View.GONE, splash.findViewById(R.id.btn_continue).getVisibility());
    List<Intent> next = started();
    assertEquals(2, next.size());
    assertEquals(MainActivity.class.getName(), cls(next.get(0)));
    assertEquals("SCREEN_PLAYER", next.get(0).getStringExtra(NAV));
    assertEquals(StartAdActivity.class.getName(), cls(next.get(1)));
  }

  @Test public void navigationExtraTabsAndTitleSelectPages() {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
        new Intent(app, MainActivity.class).putExtra(NAV, "SCREEN_EQUALIZER")).setup();
    controllers.add(c);
    MainActivity main = c.get();
    assertEquals(0, page(main));
    assertEquals(app.getString(R.string.equalizer), title(main));
    // Rows line up by index: extras[i] must open pages[i] with titles[i]. "unknown" is expected on
    // page 4 with the settings title, the same as the step before it.
    String[] extras = {"SCREEN_PLAYER", "SCREEN_PROFILES", "SCREEN_SETTINGS", "unknown", "SCREEN_MAIN"};
    int[] pages = {1, 3, 4, 4, 2};
    int[] titles = {R.string.visualizer, R.string.profile, R.string.settings, R.string.settings, R.string.app_name};
    for (int i = 0; i < extras.length; i++) {
      // newIntent reuses the same activity, so page and title must change on the live instance.
      c.newIntent(new Intent(app, MainActivity.class).putExtra(NAV, extras[i]));
      assertEquals(extras[i], pages[i], page(main));
      assertEquals(app.getString(titles[i]), title(main));
    }
    ((ViewGroup) main.findViewById(R.id.tab_navigation)).getChildAt(3).performClick();
    assertEquals(3, page(main));
    assertEquals(app.getString(R.string.profile), title(main));
  }

  /**
   * Back works in layers. It first closes the open home ad and stays on page 4, then returns from
   * page 4 to page 2. On page 2 it opens the exit overlay after 500 ms, and a further back closes
   * it again without finishing. Only tv_press_exit on the overlay finishes the activity.
   */
  @Test public void backClosesHomeAdThenReturnsToBoosterThenTogglesExitOverlay() {
    MainActivity main = start(MainActivity.class, NAV, "SCREEN_SETTINGS");
    View adHome = main.findViewById(R.id.layout_ad_home);
    View exit = main.findViewById(R.id.layout_ad_exit);
    assertEquals(View.GONE, adHome.getVisibility());
    main.findViewById(R.id.anim_toolbar_trigger).performClick();
    idle(600);
    assertEquals(View.VISIBLE, adHome.getVisibility());
    assertTrue(children(main, R.id.ad_home_container) > 0);
    main.onBackPressed();
    idle(600);
    assertEquals(View.GONE, adHome.getVisibility());
    assertEquals(4, page(main));

    main.onBackPressed();
    assertEquals(2, page(main));
    assertEquals(View.GONE, exit.getVisibility());
    main.onBackPressed();
    idle(500);
    assertEquals(View.VISIBLE, exit.getVisibility());
    assertTrue(children(main, R.id.ad_exit_container) > 0);
    main.onBackPressed();
    idle(300);
    assertEquals(View.GONE, exit.getVisibility());
    assertFalse(main.isFinishing());

    main.onBackPressed();
    idle(500);
    main.findViewById(R.id.tv_press_exit).performClick();
    assertTrue(main.isFinishing());
  }

  static CheckUpdateDialog updateDialog() {
    // Returns the first shown CheckUpdateDialog, or null when none is among the shown dialogs.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof CheckUpdateDialog) return (CheckUpdateDialog) d;
    }
    return null;
  }

  @Test public void updatePromptOnlyForNewerVersionAndOnlyLaterClosesIt() {
    // Same version as the app: no prompt. The second part relies on "1.1" comparing as newer than
    // the app's version name.
    UpdateChecker.setLatestVersion(AppUtils.getVersionName(app));
    start(MainActivity.class, NAV, null);
    idle(100);
    assertNull(updateDialog());
    UpdateChecker.setLatestVersion("1.1");
    start(MainActivity.class, NAV, null);
    idle(100);
    CheckUpdateDialog dialog = updateDialog();
    assertTrue(dialog.isShowing());
    // Back does not close the prompt, and neither does update now, which only opens the store
    // page. Only later dismisses it.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    started(); // drops the pages' permission requests
    dialog.findViewById(R.id.tv_update_now).performClick();
    assertEquals("market://details?id=" + app.getPackageName(), started().get(0).getDataString());
    assertTrue(dialog.isShowing());
    idle(10);
    dialog.findViewById(R.id.tv_later).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test public void adScreensCloseOnlyAfterTheirCountdown() {
    // With a null ad position IntersAdActivity finishes straight away.
    assertTrue(start(IntersAdActivity.class, "extras_key_ad_position", null).isFinishing());
    // The start ad waits 5200 ms and the after-boost ad 3200 ms. Back is ignored until that time
    // has passed, then the countdown is hidden and back finishes.
    long[] countdowns = {5200, 3200};
    for (int i = 0; i < countdowns.length; i++) {
      Activity ad = i == 0 ? start(StartAdActivity.class, NAV, null)
          : start(IntersAdActivity.class, "extras_key_ad_position", "ad_afterboost");
      idle(600);
      assertTrue(children(ad, R.id.container) > 0);
      ad.onBackPressed();
      assertFalse(ad.isFinishing());
      idle(countdowns[i]);
      assertEquals(View.GONE, ad.findViewById(R.id.tv_countdown).getVisibility());
      ad.onBackPressed();
      assertTrue(ad.isFinishing());
    }
  }
}
