/*
 * Runs a full-screen boost sequence made of an entrance, an endless pulse and outer spin, and a 5
 * s inner spin. The inner spin hands off to showBoostedResult, which calls VolumeUtils on five
 * audio channels and reveals the result panel. The pulse, outer spin and inner-spin chain are kept
 * in boostAnimators so that closing and onDestroy can cancel them. Back presses are ignored. The
 * close icon, or a tap on the result, shrinks the panel and finishes; a tap on the result also
 * opens SplashActivity, aimed at the main screen.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Channel;
import com.pelvotec.volumebooster.musicequalizer.view.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.VolumeUtils;

public class ShortcutActivity extends AppCompatActivity {
  @BindView(R.id.iv_boost_normal_outside) AppCompatImageView ivBoostNormalOutside;
  @BindView(R.id.iv_boost_normal_inside) AppCompatImageView ivBoostNormalInside;
  @BindView(R.id.iv_boost_volume_icon) AppCompatImageView ivBoostVolumeIcon;
  @BindView(R.id.layout_boost_normal) RelativeLayout layoutBoostNormal;
  @BindView(R.id.layout_boosting_text) RelativeLayout layoutBoostingText;
  @BindView(R.id.iv_close) AppCompatImageView ivClose;
  @BindView(R.id.tv_boosted_message) TextView tvBoostedMessage;
  @BindView(R.id.layout_boost_boosted) RelativeLayout layoutBoostBoosted;
  @BindView(R.id.ad_native_fb) NativeAdLayout adNativeFB;
  /** The endless pulse and turn, and the spin that ends in the boost. */
  private final List<ViewAnimator> boostAnimators = new ArrayList<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shortcut);
    ButterKnife.bind(this);

    startBoostAnimations();
    loadNativeAd();
  }

  private void startBoostAnimations() {
    // One-off entrance: over 500 ms it fades in and overshoots to 1.2x before settling at 1.0x.
    ViewAnimator.animate(layoutBoostNormal)
        .alpha(0.0f, 1.0f)
        .scale(0.5f, 1.2f, 1.0f)
        .duration(500)
        .start();
    // The 500 ms delay starts the pulse as the entrance ends. Because it repeats forever, it has
    // to be cancelled.
    boostAnimators.add(ViewAnimator.animate(layoutBoostNormal)
        .scale(1.0f, 1.1f, 1.0f)
        .repeatCount(ValueAnimator.INFINITE)
        .repeatMode(ValueAnimator.RESTART)
        .startDelay(500)
        .start());
    // A linear interpolator keeps the speed constant across restarts, so a -360° turn every 1.5 s
    // reads as one steady spin.
    boostAnimators.add(ViewAnimator.animate(ivBoostNormalOutside)
        .rotation(0.0f, -360.0f)
        .duration(1500)
        .repeatCount(ValueAnimator.INFINITE)
        .repeatMode(ValueAnimator.RESTART)
        .interpolator(new LinearInterpolator())
        .start());
    // The inner ring turns 6000° over 5 s after a 200 ms delay. The normal layout and the boosting
    // text then fade and shrink to nothing, and showBoostedResult runs only when that second step
    // stops.
    boostAnimators.add(ViewAnimator.animate(ivBoostNormalInside)
        .rotation(0.0f, 6000.0f)
        .duration(5000)
        .startDelay(200)
        .thenAnimate(layoutBoostNormal, layoutBoostingText)
        .alpha(1.0f, 0.0f)
        .scale(1.0f, 1.2f, 0.0f)
        .duration(500)
        .onStop(new AnimationListener.Stop() {
          @Override
          public void onStop() {
            showBoostedResult();
          }
        })
        .start());
    // Not added to the list, because it runs once. The text slides in 1 s after start,
    // overshooting to -12 px before settling at 0.
    ViewAnimator.animate(layoutBoostingText)
        .alpha(0.0f, 1.0f)
        .translationX(120.0f, -12.0f, 0.0f)
        .duration(500)
        .startDelay(1000)
        .start();
  }

  private void loadNativeAd() {
    adNativeFB
        .setPlacementId("ad_shortcut")
        .setLayoutId(R.layout.layout_ad_shortcut)
        .loadAd();
  }

  private void showBoostedResult() {
    ArrayList<Channel> channels = new ArrayList<>();
    channels.add(new Channel(Channel.ChannelType.TYPE_RINGTONE));
    channels.add(new Channel(Channel.ChannelType.TYPE_MEDIA));
    channels.add(new Channel(Channel.ChannelType.TYPE_NOTIFICATION));
    channels.add(new Channel(Channel.ChannelType.TYPE_SYSTEM));
    channels.add(new Channel(Channel.ChannelType.TYPE_ALARM));
    // If the channels are already boosted, nothing is changed and a fixed message is shown.
    // Otherwise the returned percent is appended directly to the message text with no separator,
    // e.g. "…12.3%".
    boolean isFullVolume = VolumeUtils.areVolumesMax(this, channels);
    if (isFullVolume) {
      tvBoostedMessage.setText(R.string.msg_has_been_boosted);
    } else {
      float boostedPercent = VolumeUtils.boostVolumes(this, channels);
      String message = getString(R.string.volume_boosted_by);
      tvBoostedMessage.setText(String.format("%s%.1f%%", message, boostedPercent));
    }
    // The panel must be visible before its scale from 0.5 and fade-in, or the animation would not
    // be seen.
    layoutBoostBoosted.setVisibility(View.VISIBLE);
    ViewAnimator.animate(layoutBoostBoosted)
        .scale(0.5f, 1.0f)
        .alpha(0.0f, 1.0f)
        .duration(500)
        .start();
  }

  /**
   * Shrinks and fades the result panel over 200 ms, then finishes with no exit transition (0, 0).
   */
  private void dismissAndFinish() {
    ViewAnimator.animate(layoutBoostBoosted)
        .scale(1.0f, 0.5f)
        .alpha(1.0f, 0.0f)
        .duration(200)
        .onStop(new AnimationListener.Stop() {
          @Override
          public void onStop() {
            finish();
            overridePendingTransition(0, 0);
          }
        })
        .start();
  }

  @Override
  public void onBackPressed() {
    // disable back button
  }

  /**
   * dismissAndFinish only starts an animation, so SplashActivity opens at once and this screen
   * finishes about 200 ms later. The extra asks for the main screen.
   */
  @OnClick(R.id.layout_boosted_result) void onResultClicked() {
    dismissAndFinish();

    Intent intent = new Intent(this, SplashActivity.class);
    intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_MAIN");
    startActivity(intent);
  }

  @OnClick(R.id.iv_close) void onCloseClicked() {
    // A close during the spin stops it, so no boost follows.
    for (ViewAnimator animator : boostAnimators) animator.cancel();
    dismissAndFinish();
  }

  @Override
  protected void onDestroy() {
    // Stops the endless pulse and spin so they do not keep animating views of a destroyed screen.
    for (ViewAnimator animator : boostAnimators) animator.cancel();
    super.onDestroy();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
}
