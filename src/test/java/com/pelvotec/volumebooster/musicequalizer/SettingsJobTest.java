/*
 * Robolectric tests of MainActivity's settings page: switch rows, rating and feedback dialogs,
 * shortcut, privacy and about rows. Each test starts from FreshProcess.reset() with the
 * notification preference on. It builds MainActivity, creates and starts the VolumeBoosterService
 * the activity asked for, moves the view pager to page 4 and discards activity starts made during
 * setup. Helpers click a view in the activity or in a dialog and then advance the main looper one
 * second. This lets posted work finish before the test checks Hawk preferences, switch states, the
 * posted notification, dialogs, toasts, started intents and UpdateChecker's received list.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.service.VolumeBoosterService;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.ShortcutActivity;
import com.pelvotec.volumebooster.musicequalizer.view.FeedbackDialog;
import com.pelvotec.volumebooster.musicequalizer.view.RatingDialog;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Read once at construction, but compared after later sends, so the tests rely on new entries
   * showing up in this same list object.
   */
  private final List<String> server = UpdateChecker.getReceived();
  private ActivityController<MainActivity> main;
  /**
   * Assigned only if setUp finds a started VolumeBoosterService intent; tearDown calls destroy on
   * it without a null check.
   */
  private ServiceController<VolumeBoosterService> booster;
  private MainActivity activity;

  @Before public void setUp() {
    FreshProcess.reset();
    // as accepting the policy on the splash screen does
    Hawk.put("pref_notification_enabled", true);
    // setup() runs create, start, post-create, resume and visible, so services and activities
    // started in onCreate or onResume are already queued below.
    main = Robolectric.buildActivity(MainActivity.class).setup();
    activity = main.get();
    Intent started;
    // Drains every queued service start and builds only the booster, running create and then
    // onStartCommand with flags 0 and start id 1. Other services are dropped.
    while ((started = shadowOf(activity).getNextStartedService()) != null) {
      if (started.getComponent().getClassName().equals(VolumeBoosterService.class.getName())) {
        booster = Robolectric.buildService(VolumeBoosterService.class, started).create().startCommand(0, 1);
      }
    }
    ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
    // The page change and any work it posts run here, before the started-activity queue is
    // emptied.
    idle();
    // Empties the started-activity queue so each test's getNextStartedActivity sees only intents
    // caused by its own clicks.
    while (shadowOf(activity).getNextStartedActivity() != null) { }
  }

  @After public void tearDown() {
    main.pause().stop().destroy();
    booster.destroy();
  }

  private void idle() {
    // Moving the looper clock one second also runs messages posted with delays up to that long,
    // not only those due now.
    shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
  }

  /**
   * A Dialog argument looks the id up in that dialog's views; anything else looks it up in the
   * activity. An id missing from that place gives a NullPointerException on performClick.
   */
  private void click(Object from, int id) {
    (from instanceof Dialog ? ((Dialog) from).findViewById(id) : activity.findViewById(id)).performClick();
    idle();
  }

  private boolean checked(int id) {
    return ((Checkable) activity.findViewById(id)).isChecked();
  }

  private boolean notificationShown() {
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Looks up the notification posted under id 118899; null means none is currently shown.
    return shadowOf(nm).getNotification(118899) != null;
  }

  /**
   * Returns ShadowDialog's most recently shown dialog. This is only the row's dialog if the click
   * opened one.
   */
  private Dialog open(int row) {
    click(activity, row);
    return ShadowDialog.getLatestDialog();
  }

  /**
   * setUp turned notifications on, so the first widget-row click turns pref, switch and
   * notification off, and the second turns all three back on. The smartlock row changes only its
   * own pref and leaves the notification posted.
   */
  @Test public void switchRowsToggleTheirPrefsAndTheServiceNotification() {
    assertTrue(notificationShown());
    assertTrue(checked(R.id.sw_setting_widget));
    assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount() > 0);

    click(activity, R.id.layout_setting_widget);
    assertFalse(Hawk.get("pref_notification_enabled", true));
    assertFalse(checked(R.id.sw_setting_widget));
    assertFalse(notificationShown());
    click(activity, R.id.layout_setting_widget);
    assertTrue(Hawk.get("pref_notification_enabled", false));
    assertTrue(checked(R.id.sw_setting_widget));
    assertTrue(notificationShown());

    click(activity, R.id.layout_setting_smartlock);
    assertFalse(Hawk.get("pref_smartlock_enabled", true));
    assertFalse(checked(R.id.sw_setting_smartlock));
    assertTrue(notificationShown());

    // Preferences are changed behind the UI's back. Pause then resume must make the switches
    // reread Hawk rather than keep their old states.
    Hawk.put("pref_smartlock_enabled", true);
    Hawk.put("pref_notification_enabled", false);
    main.pause().resume();
    idle();
    assertTrue(checked(R.id.sw_setting_smartlock));
    assertFalse(checked(R.id.sw_setting_widget));
  }

  /**
   * Covers every submit path. At zero stars the dialog stays open with a toast and no guide flag.
   * At 2 stars the feedback dialog opens, and its later button records "feedback 2: " without
   * starting any activity. At 5 stars the store page opens and "rating 5: " is recorded.
   */
  @Test public void ratingDialogBranches() {
    Dialog rating = open(R.id.layout_setting_rating);
    click(rating, R.id.btn_later);
    assertFalse(rating.isShowing());

    rating = open(R.id.layout_setting_rating);
    assertTrue(rating instanceof RatingDialog);
    click(rating, R.id.btn_submit);
    assertEquals(app.getString(R.string.msg_rating_rate_pls), ShadowToast.getTextOfLatestToast());
    assertTrue(rating.isShowing());
    assertNull(Hawk.get("pref_rating_guide_clicked"));

    ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(2);
    click(rating, R.id.btn_submit);
    assertFalse(rating.isShowing());
    assertTrue(Hawk.get("pref_rating_guide_clicked", false));
    Dialog feedback = ShadowDialog.getLatestDialog();
    assertTrue(feedback instanceof FeedbackDialog && feedback.isShowing());
    click(feedback, R.id.btn_later);
    assertFalse(feedback.isShowing());
    assertEquals(Arrays.asList("feedback 2: "), server);
    assertNull(shadowOf(activity).getNextStartedActivity());

    // Clears the flag the 2-star path set, so the 5-star submit can be seen setting it again.
    Hawk.delete("pref_rating_guide_clicked");
    rating = open(R.id.layout_setting_rating);
    ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
    click(rating, R.id.btn_submit);
    assertFalse(rating.isShowing());
    assertTrue(Hawk.get("pref_rating_guide_clicked", false));
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    assertEquals(Arrays.asList("feedback 2: ", "rating 5: "), server);
  }

  /**
   * Later closes the dialog without sending. An empty submit shows a toast, stays open and records
   * nothing. Text submitted from this row is recorded with -1 in place of a rating.
   */
  @Test public void feedbackIsSentAndRefusedWhenEmpty() {
    Dialog feedback = open(R.id.layout_setting_feedback);
    click(feedback, R.id.btn_later);
    assertFalse(feedback.isShowing());

    feedback = open(R.id.layout_setting_feedback);
    click(feedback, R.id.btn_submit);
    assertEquals(app.getString(R.string.feedback_please_write), ShadowToast.getTextOfLatestToast());
    assertTrue(feedback.isShowing());
    assertTrue(server.isEmpty());

    ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("louder please");
    click(feedback, R.id.btn_submit);
    assertEquals(app.getString(R.string.feedback_thank), ShadowToast.getTextOfLatestToast());
    assertFalse(feedback.isShowing());
    assertEquals(Arrays.asList("feedback -1: louder please"), server);
  }

  @Test public void shortcutPrivacyAndAboutRows() {
    click(activity, R.id.layout_setting_shortcut);
    List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    assertEquals(1, pinned.size());
    assertEquals(ShortcutActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());

    click(activity, R.id.layout_setting_privacy);
    Intent policy = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, policy.getAction());
    assertEquals(app.getString(R.string.privacy_policy_url), policy.getDataString());

    // Set on the shadow package info before the dialog opens, because the about text is read when
    // the dialog is built.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.3";
    Dialog about = open(R.id.layout_setting_about);
    assertEquals(app.getString(R.string.app_name) + " v2.3", ((TextView) about.findViewById(R.id.tv_app_info)).getText().toString());
  }
}
