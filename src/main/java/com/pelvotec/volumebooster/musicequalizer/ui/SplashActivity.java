/*
 * Shows a splash and waits for the start ad to load or fail, for at most 10 s. It then either
 * shows the policy agreement or goes straight to MainActivity. Each of the three triggers calls
 * checkPolicyAccepted, so it can run more than once; isFinishing and the destroyed flag make the
 * late calls return. Accepting the policy saves the flags in Hawk and launches MainActivity,
 * followed by StartAdActivity if the start ad has loaded.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdLoadCallback;
import unnamed.AdManager;
import unnamed.NotificationSettingChangedEvent;
import unnamed.AppUtils;

public class SplashActivity extends AppCompatActivity {
  @BindView(R.id.iv_background) ImageView ivBackground;
  @BindView(R.id.tv_policy_agreement) TextView tvPolicyAgreement;
  @BindView(R.id.btn_continue) TextView btnContinue;
  /** Holds the 10 s fallback, which is removed when this screen is destroyed. */
  private final Handler handler = new Handler();
  /**
   * Set in onDestroy and read by checkPolicyAccepted to drop callbacks that arrive after that.
   */
  private boolean destroyed;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    ButterKnife.bind(this);

    showPolicyText();
    startAdFlow();
  }

  private void showPolicyText() {
    tvPolicyAgreement.setText(Html.fromHtml(getString(R.string.policy_agreement)));
  }

  private void startAdFlow() {
    // The home ad is only preloaded here. The start ad's load or failure is what moves the flow
    // on.
    AdManager.preloadAd(this, "ad_home");
    AdManager.loadAd(this, "ad_start", new AdLoadCallback() {
      @Override public void onAdLoaded() {
        checkPolicyAccepted();
      }

      @Override public void onAdFailed() {
        checkPolicyAccepted();
      }
    });
    // continue anyway if the ad takes too long
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        // Runs even if the ad has already answered. A repeat call shows the same views again, or
        // returns early once launchMainActivity has finished the activity.
        checkPolicyAccepted();
      }
    }, 10000);
  }

  @OnClick(R.id.tv_policy_agreement) void onPolicyClicked() {
    AppUtils.openPrivacyPolicy(this);
  }

  @OnClick(R.id.btn_continue) void onContinueClicked() {
    // enable smart lock by default
    Hawk.put("pref_smartlock_enabled", true);
    // Both settings are stored before POLICY_ACCEPTED. The posted event tells subscribers that the
    // notification setting changed.
    Hawk.put("pref_notification_enabled", true);
    EventBus.getDefault().post(new NotificationSettingChangedEvent());
    Hawk.put("POLICY_ACCEPTED", true);
    launchMainActivity();
  }

  private void checkPolicyAccepted() {
    // Skips a late call after this activity has already finished or been destroyed, e.g. an ad
    // answer that reaches the screen a rotation replaced.
    if (isFinishing() || destroyed) {
      return;
    }
    // A missing key counts as not accepted, so the agreement is shown on a first run.
    boolean policyAccepted = Hawk.get("POLICY_ACCEPTED", false);
    if (!policyAccepted) {
      // show the policy agreement
      tvPolicyAgreement.setVisibility(View.VISIBLE);
      btnContinue.setVisibility(View.VISIBLE);
    } else {
      launchMainActivity();
    }
  }

  private void launchMainActivity() {
    finish();
    try {
      // Copying the launch intent passes its action, data and extras on to MainActivity. If the
      // copy or the start throws, a bare intent is used instead.
      Intent intent = new Intent(getIntent());
      intent.setComponent(new ComponentName(this, MainActivity.class));
      startActivity(intent);
    } catch (Exception e) {
      startActivity(new Intent(this, MainActivity.class));
    }
    // Started after MainActivity so that the ad screen opens on top of it.
    if (AdManager.isAdLoaded(this, "ad_start")) {
      startActivity(new Intent(this, StartAdActivity.class));
    }
  }

  @Override protected void onDestroy() {
    destroyed = true;
    // Drops the pending 10 s fallback. The flag covers ad callbacks, which this handler does not
    // hold.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
}
