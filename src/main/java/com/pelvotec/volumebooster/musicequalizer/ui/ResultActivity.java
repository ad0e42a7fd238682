/*
 * Shows the result of a volume boost from intent extras, plays a one-off entrance animation once
 * the layout has been measured, loads two native ad views, and leaves for the main screen when a
 * guide event arrives. onCreate binds the views, fills the text, queues the animation and starts
 * the ads. onStart and onStop register with the default EventBus only while the screen is visible,
 * so the three guide handlers can fire only then. Each handler finishes this screen and starts
 * MainActivity, with a target screen name, after a short delay.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.view.NativeAdCollapseLayout;
import com.pelvotec.volumebooster.musicequalizer.view.NativeAdDecorLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.DimensionUtils;
import unnamed.GuideEqualizerClickedEvent;
import unnamed.GuideProfileClickedEvent;
import unnamed.GuideVisualizerClickedEvent;

public class ResultActivity extends AppCompatActivity {
  @BindView(R.id.view_background) View viewBackground;
  @BindView(R.id.anim_arrow_up) LottieAnimationView animArrowUp;
  @BindView(R.id.iv_boosted_tick) AppCompatImageView ivBoostedTick;
  @BindView(R.id.tv_boosted_percent) TextView tvBoostedPercent;
  @BindView(R.id.tv_boosted_message) TextView tvBoostedMessage;
  @BindView(R.id.layout_boosted_text) LinearLayout layoutBoostedText;
  @BindView(R.id.layout_boosted_container) RelativeLayout layoutBoostedContainer;
  @BindView(R.id.toolbar_container) RelativeLayout toolbarContainer;
  @BindView(R.id.iv_toolbar_back) AppCompatImageView ivToolbarIcon;
  @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
  @BindView(R.id.layout_boosted_more_container) LinearLayout layoutBoostedMoreContainer;
  @BindView(R.id.ad_native_fb_1) NativeAdDecorLayout adNativeFb1;
  @BindView(R.id.ad_native_fb_2) NativeAdCollapseLayout adNativeFb2;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result);
    // Binding must come first, because updateBoostedState and loadNativeAds use the bound fields.
    ButterKnife.bind(this);

    updateBoostedState();
    loadNativeAds();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with unregister in onStop. A guide event posted while the screen is stopped does not
    // reach this activity.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  private void updateBoostedState() {
    boolean hasBoosted = getIntent().getBooleanExtra("EXTRAS_HAS_BOOSTED", false);
    float percent = getIntent().getFloatExtra("EXTRAS_BOOSTED_PERCENT", 0);
    String profileName = getIntent().getStringExtra("EXTRAS_BOOSTED_PROFILE");
    // There are three cases. If the boosted flag is set or the percent is negative, the fixed
    // message is shown and the percent view is hidden. Otherwise a non-empty profile name takes
    // the percent view's place. Failing that, the percent itself is shown.
    if (hasBoosted || percent < 0) {
      tvBoostedMessage.setText(getString(R.string.msg_has_been_boosted));
      tvBoostedPercent.setVisibility(View.GONE);
    } else {
      if (!TextUtils.isEmpty(profileName)) {
        tvBoostedMessage.setText(getString(R.string.activated_profile));
        tvBoostedPercent.setText(profileName);
      } else {
        tvBoostedMessage.setText(getString(R.string.volume_boosted_by));
        // One decimal place, so an extra of 12.34 shows as "12.3%". With no extra the default of 0
        // shows "0.0%".
        tvBoostedPercent.setText(String.format("%.1f%%", percent));
      }
    }

    Glide.with(this)
        .load(R.drawable.ic_boosted)
        .into(ivBoostedTick);

    // An already-boosted result starts with an opaque background. Otherwise the background starts
    // transparent and playResultAnimation fades it in to 1.
    viewBackground.setAlpha(hasBoosted ? 1.0f : 0.0f);

    // wait for the first layout so the container height is known
    layoutBoostedContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing the listener before animating makes the animation play once rather than on
        // every later layout pass.
        layoutBoostedContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        playResultAnimation();
      }
    });
  }

  private void loadNativeAds() {
    adNativeFb1.setLayoutId(R.layout.layout_ad_exit)
        .setPlacementId("ad_result_1")
        .loadAd();

    adNativeFb2.setLayoutId(R.layout.layout_ad_exit)
        .setPlacementId("ad_result_2")
        .loadAd();
  }

  /**
   * The vertical offset puts the enlarged container near two fifths down the screen, minus 48 dp.
   * For example, with a 1920 px screen, a 400 px container and 48 dp = 144 px, the offset is 768 -
   * 200 - 144 = 424. The first two terms use integer division.
   */
  private void playResultAnimation() {
    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    ViewAnimator.animate(viewBackground)
        .alpha(viewBackground.getAlpha(), 1.0f)
        .duration(500)
        .startDelay(500)
        .start();
    ViewAnimator.animate(toolbarContainer)
        .alpha(0.0f, 1.0f)
        .duration(500)
        .startDelay(1000)
        .start();
    // Each thenAnimate step starts after the one before it. The container (scaled to 1.25x) and
    // the lower block first jump down by the offset with duration 0. The tick then pops in and
    // waves, and finally both views slide back to 0 while the lower block fades in.
    ViewAnimator.animate(layoutBoostedContainer)
        .scale(1.0f, 1.25f)
        .translationY(0.0f, screenHeight * 2 / 5 - layoutBoostedContainer.getHeight() / 2 - DimensionUtils.dpToPx(this, 48))
        .duration(0)
        .thenAnimate(layoutBoostedMoreContainer)
        .translationY(0.0f, screenHeight * 2 / 5 - layoutBoostedContainer.getHeight() / 2 - DimensionUtils.dpToPx(this, 48))
        .duration(0)
        .thenAnimate(ivBoostedTick)
        .bounceIn()
        .alpha(0.5f, 1.0f)
        .duration(500)
        .thenAnimate(ivBoostedTick)
        .wave()
        .duration(500)
        .thenAnimate(layoutBoostedContainer)
        .scale(1.25f, 1.0f)
        .translationY(screenHeight * 2 / 5 - layoutBoostedContainer.getHeight() / 2 - DimensionUtils.dpToPx(this, 48), 0.0f)
        .duration(500)
        .thenAnimate(layoutBoostedMoreContainer)
        .alpha(0.0f, 1.0f)
        .translationY(screenHeight * 2 / 5 - layoutBoostedContainer.getHeight() / 2 - DimensionUtils.dpToPx(this, 48), 0.0f)
        .duration(500)
        .start();
    // This animator is separate from the chain above. The text fades in 1 s after this method
    // runs.
    ViewAnimator.animate(layoutBoostedText)
        .fadeIn()
        .duration(500)
        .startDelay(1000)
        .start();
    // The arrow fades out 5 s after the layout pass, whatever the chain is doing.
    ViewAnimator.animate(animArrowUp)
        .fadeOut()
        .duration(500)
        .startDelay(5000)
        .start();
  }

  @OnClick(R.id.iv_toolbar_back) void onToolbarBackClicked() {
    finish();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so Calligraphy can apply its fonts to the views inflated by this
    // activity.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Subscribe public void onEventGuideProfileClicked(GuideProfileClickedEvent event) {
    navigateToScreen("SCREEN_PROFILES");
  }

  @Subscribe public void onEventGuideEqualizerClicked(GuideEqualizerClickedEvent event) {
    navigateToScreen("SCREEN_EQUALIZER");
  }

  @Subscribe public void onEventGuideVisualizerClicked(GuideVisualizerClickedEvent event) {
    navigateToScreen("SCREEN_PLAYER");
  }

  /**
   * finish runs first. The 400 ms post then starts MainActivity from this finishing activity,
   * passing the screen name in EXTRA_NAVIGATE_TO.
   */
  private void navigateToScreen(final String targetScreen) {
    finish();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Intent intent = new Intent(ResultActivity.this, MainActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", targetScreen);
        startActivity(intent);
      }
    }, 400);
  }
}
