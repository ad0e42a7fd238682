/*
 * Shows an ad for the position passed in "extras_key_ad_position" and finishes at once if that
 * extra is missing or empty. Otherwise it loads two decorative images with Glide, asks AdManager
 * to place the ad in container and starts a countdown of about 3 s. When the countdown ends it
 * hides the number and shows the close button. Until then neither the back key nor anything else
 * here closes the screen.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvotec.volumebooster.musicequalizer.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdManager;

public class IntersAdActivity extends AppCompatActivity {

    /**
     * Set from the intent in onCreate and used as AdManager's position key.
     */
    String adPosition;
    /** Cancelled when this screen is destroyed. */
    private CountDownTimer countDownTimer;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    @BindView(R.id.iv_wave_ads)
    AppCompatImageView ivWaveAds;

    @BindView(R.id.iv_ad_decor)
    AppCompatImageView ivAdDecor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_start);

        ButterKnife.bind(this);

        adPosition = getIntent().getStringExtra("extras_key_ad_position");
        // Returns before loading images or the ad, so showAdBanner never runs with an empty
        // position.
        if (TextUtils.isEmpty(adPosition)) {
            finish();
            return;
        }
        loadImages();
        showAdBanner();
    }

    private void loadImages() {
        Glide.with(this).load(R.drawable.bg_ad_wave).into(ivWaveAds);
        Glide.with(this).load(R.drawable.bg_ad_yellow).into(ivAdDecor);
    }

    private void showAdBanner() {
        AdManager.showAd(this, adPosition, container, R.layout.layout_ad_start);
        startCountdown();

    }

    private void startCountdown() {
        // Counts 3200 ms in 1000 ms ticks; integer division shows about 3200→3, 2200→2 and 1200→1.
        countDownTimer = new CountDownTimer(3200, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("CountDownTimer", "onTick =" + millisUntilFinished);
                tvCountdown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Swaps the countdown number for the close button, which also unlocks the back
                // key.
                tvCountdown.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onTick and onFinish cannot touch the views after the screen is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the countdown has revealed the close button.
        if (btnClose.getVisibility() == View.VISIBLE)
            finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
