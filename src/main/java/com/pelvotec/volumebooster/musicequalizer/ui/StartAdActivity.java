/*
 * Shows an ad that AdManager places into a container, with two decorative images loaded by Glide
 * and a countdown that ends after about five seconds by revealing the close button. While the
 * countdown runs, back presses are ignored; once the button shows, both it and back finish the
 * activity. The timer is created in onCreate and cancelled in onDestroy, and the base context is
 * wrapped by Calligraphy.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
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

public class StartAdActivity extends AppCompatActivity {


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
    /** Cancelled when this screen is destroyed. */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_start);
        ButterKnife.bind(this);
        loadAdImages();
        showBannerAd();
    }

    private void loadAdImages() {
        Glide.with(this).load(R.drawable.bg_ad_wave).into(ivWaveAds);
        Glide.with(this).load(R.drawable.bg_ad_yellow).into(ivAdDecor);
    }

    private void showBannerAd() {
        // The ad is requested for the "ad_start" placement, and the countdown starts at once
        // rather than waiting for the ad to load.
        AdManager.loadAndShowAd(this, "ad_start", container, R.layout.layout_ad_start);

        startCountdown();

    }

    private void startCountdown() {
        // Runs for 5200 ms with 1000 ms ticks, and the label shows whole seconds by integer
        // division. For example, a tick near 5200 ms shows 5 and one near 1200 ms shows 1; the
        // extra 200 ms keeps the first value at 5 or more.
        countDownTimer = new CountDownTimer(5200, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("CountDownTimer", "onTick =" + millisUntilFinished);

                tvCountdown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Swapping the countdown for the close button is also what lets onBackPressed
                // finish the screen.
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
        // Stops further ticks or the finish callback from touching this screen's views after it is
        // destroyed; onCreate always creates the timer first.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the countdown has finished and shown the close button.
        if (btnClose.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
