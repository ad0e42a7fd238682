/*
 * Plays a timed boost screen, then starts the volume boost and hands off to ResultActivity.
 * startAnimations scales and fades out the channel buttons. At its midpoint it starts the
 * background, the eight layered profile images and a 0–100% counter, and at its end it starts
 * animateChannels. animateChannels highlights each selected channel in turn and then calls
 * finishBoosting. finishBoosting applies the boost, fades the screen and opens the result (and
 * possibly ad) screens after 250 ms, then finishes itself at 3000 ms. The endless animators are
 * kept in repeatingAnimators so onDestroy can cancel them.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Channel;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdManager;
import unnamed.DimensionUtils;
import unnamed.VolumeUtils;
import unnamed.StrokedCircleView;

/**
 * The back key does nothing here; finishBoosting's delayed finish() is what closes the screen.
 */
public class BoostActivity extends AppCompatActivity {

    @BindView(R.id.ad_banner_container)
    ViewGroup adBannerContainer;
    @BindView(R.id.layout_boost_channels_buttons)
    RelativeLayout layoutBoostChannelsButtons;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.view_background_under)
    View viewBackgroundUnder;
    @BindView(R.id.tv_boosting_channel)
    TextView tvBoostingChannel;
    @BindView(R.id.layout_boosting_text)
    LinearLayout layoutBoostingText;
    @BindView(R.id.center_point)
    View centerPoint;
    @BindView(R.id.layout_boosting_icons)
    LinearLayout layoutBoostingIcons;
    @BindView(R.id.layout_boosting_container)
    RelativeLayout layoutBoostingContainer;
    @BindView(R.id.layout_anim_container)
    RelativeLayout layoutAnimContainer;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    /**
     * Stays 0 when the channel extra is missing, because finishBoosting assigns it only for a
     * non-null list; the delayed ResultActivity launch reads it.
     */
    float boostedPercent;
    /** The endless boost animations, cancelled when this screen is destroyed. */
    private final List<ViewAnimator> repeatingAnimators = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        // Must come before startAnimations, which reads the bound view fields; run in the other
        // order, those fields would still be null.
        ButterKnife.bind(this);
        startAnimations();
        showAds();
    }

    /**
     * Chains two 500 ms steps on the buttons layout: it scales 1→10, then fades 1→0. Channel
     * stepping therefore starts about 1000 ms after onCreate, while the counter and profile images
     * start at about 500 ms.
     */
    private void startAnimations() {
        ViewAnimator.animate(layoutBoostChannelsButtons).scale(1, 10).duration(500)
                .onStop(new AnimationListener.Stop() {

                    @Override
                    public void onStop() {
                        viewBackground.setVisibility(View.VISIBLE);
                        viewBackgroundUnder.setVisibility(View.VISIBLE);
                        startProfileAnimations();
                        startPercentCounter();
                    }
                }).thenAnimate(layoutBoostChannelsButtons).alpha(1, 0).duration(500)
                .onStop(new AnimationListener.Stop() {

                    @Override
                    public void onStop() {
                        animateChannels();
                    }
                })
                .start();
    }

    /**
     * Preloads the "ad_afterboost" position here so that finishBoosting's isAdLoaded check can
     * find it a few seconds later.
     */
    private void showAds() {
        AdManager.preloadAd(this, "ad_afterboost");
        AdManager.showAd(this, "nb_home", adBannerContainer, R.layout.layout_ad_banner_2);
    }

    /**
     * Counts from 0 to 100 over 5000 ms, the same span animateChannels spreads its channel steps
     * over. ValueAnimator's default interpolator eases in and out, so the percentage does not rise
     * at a constant rate.
     */
    private void startPercentCounter() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvPercent.setText(animation.getAnimatedValue().toString() + "%");
            }
        });
        animator.start();
    }

    /**
     * Stacks the drawables boost_profile_0 to boost_profile_7 centred in layoutAnimContainer, each
     * inset 30 dp top and bottom. They fade in and scale 0.5→1.1→1 over 1000 ms with start delays
     * of 0, 100, …, 700 ms. Each image then gets its own endless animation, picked by its index in
     * views.
     */
    private void startProfileAnimations() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Looks up the drawables by name, so each of the eight drawables must exist under
            // exactly that name.
            int id = getResources().getIdentifier("boost_profile_" + i, "drawable", getPackageName());
            final AppCompatImageView iv = new AppCompatImageView(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            iv.setLayoutParams(lp);
            iv.setImageResource(id);
            iv.setPadding(0, DimensionUtils.dpToPx(this, 30), 0, DimensionUtils.dpToPx(this, 30));
            // Starts fully transparent so each image stays hidden until its staggered fade-in.
            iv.setAlpha(0f);
            views.add(iv);
            layoutAnimContainer.addView(iv);
            ViewAnimator.animate(iv)
                    .duration(1000)
                    .alpha(0, 1)
                    .scale(0.5f, 1.1f, 1f)
                    .startDelay(i * 100)
                    .start();
        }

        //starting animations
        repeatingAnimators.add(ViewAnimator.animate(views.get(0)).rotation(0, 1440).duration(5000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start());

        // Views 1 and 2 turn one full circle every 20 s at constant speed in opposite directions.
        // RESTART jumps from 360° back to 0°, which looks identical, so the spin appears seamless.
        repeatingAnimators.add(ViewAnimator.animate(views.get(1)).rotation(0, 360).duration(20000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        repeatingAnimators.add(ViewAnimator.animate(views.get(2)).rotation(0, -360).duration(20000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        // Views 3 and 4 rotate while pulsing in scale (1→1.25→1) and alpha (1→0.4→1). View 4 takes
        // 2500 ms and turns the opposite way, so it spins twice as fast.
        repeatingAnimators.add(ViewAnimator.animate(views.get(3)).rotation(0, 360).duration(5000)
                .scale(1, 1.25f, 1)
                .alpha(1.0f, 0.4f, 1f)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        repeatingAnimators.add(ViewAnimator.animate(views.get(4)).rotation(0, -360).duration(2500)
                .scale(1, 1.25f, 1)
                .alpha(1.0f, 0.4f, 1f)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        // Views 0 and 5 ease through 1440° (four turns) and REVERSE then plays that backwards.
        // View 6 below does the same with 2160° (six turns) in the other direction.
        repeatingAnimators.add(ViewAnimator.animate(views.get(5)).rotation(0, 1440).duration(5000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start());

        repeatingAnimators.add(ViewAnimator.animate(views.get(6)).rotation(0, -2160).duration(5000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start());

        // The library's flash effect, repeated endlessly.
        repeatingAnimators.add(ViewAnimator.animate(views.get(7)).flash()
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        // The whole container pulses 1→1.1→1 with the library's default duration.
        repeatingAnimators.add(ViewAnimator.animate(layoutAnimContainer)
                .scale(1f, 1.1f, 1f)
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());
    }

    /**
     * Adds one StrokedCircleView per selected channel, then steps through the channels on the main
     * thread. Each step brightens icon i, shows that channel's name and slides the text in. Steps
     * are 5000/size ms apart; with 4 channels they fire at 0, 1250, 2500 and 3750 ms, and
     * finishBoosting runs at 5000 ms.
     */
    private void animateChannels() {
        ArrayList<Channel> channels = getIntent().getParcelableArrayListExtra("EXTRAS_SELECTED_CHANNELS");
        if (channels != null && !channels.isEmpty()) {
            for (Channel c : channels) {
                StrokedCircleView strokedCircleView = new StrokedCircleView(this);
                strokedCircleView.setImageResource(c.getIconRes());
                layoutBoostingIcons.addView(strokedCircleView);
            }
            // A one-element array because the anonymous Runnable cannot reassign a captured local;
            // it holds the index of the next icon to light.
            final int[] i = {0};

            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reaching size stops the reposting, which ends the loop, so finishBoosting
                    // runs once.
                    if (i[0] == channels.size()) {
                        finishBoosting(channels);
                        return;
                    }
                    ViewAnimator.animate(layoutBoostingIcons.getChildAt(i[0])).alpha(0.4f, 1f).duration(250).start();
                    tvBoostingChannel.setText(getString(channels.get(i[0]).getNameRes()));
                    ViewAnimator.animate(layoutBoostingText).alpha(0, 1).dp().translationX(60, -12, 0).duration(500).start();
                    i[0]++;
                    // The cast truncates; for example, 3 channels give a 1666 ms step.
                    handler.postDelayed(this, (long) (5000f / channels.size()));
                }
            });
        } else {
            // A null or empty list skips the stepping and finishes straight away.
            finishBoosting(channels);
        }
    }

    /**
     * Applies the boost, then shrinks and fades both containers over 500 ms; the boosting
     * container also rises by a third of the display height. At 250 ms it opens ResultActivity
     * without a transition, and it calls finish() at 3000 ms. An empty but non-null list still
     * goes through boostVolumes.
     */
    private void finishBoosting(ArrayList<Channel> channels) {
        if (channels != null) {
            boostedPercent = VolumeUtils.boostVolumes(this, channels);
        }
        Display display = getWindowManager().getDefaultDisplay();
        // Height in pixels; integer division means a height of 1920 moves the container up by 640
        // px.
        int height = display.getHeight();
        ViewAnimator.animate(layoutAnimContainer).alpha(1, 0).duration(500).scale(1, 0).start();
        ViewAnimator.animate(layoutBoostingContainer).alpha(1, 0).duration(500).translationY(0, -height/3).scale(1, 0).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BoostActivity.this, ResultActivity.class);
                intent.putExtra("EXTRAS_BOOSTED_PERCENT", boostedPercent);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Started after ResultActivity so the ad screen sits on top of it. The position
                // extra must be non-empty, or IntersAdActivity closes itself at once.
                if (AdManager.isAdLoaded(BoostActivity.this, "ad_afterboost")) {
                    Intent i = new Intent(BoostActivity.this, IntersAdActivity.class);
                    i.putExtra("extras_key_ad_position", "ad_afterboost");
                    startActivity(i);
                }
            }
        }, 250);
        // Runs after both launches so that this screen is no longer in the back stack behind the
        // result screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so views inflated here get Calligraphy's custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Stops the infinitely repeating animators, which would otherwise keep running on this
        // destroyed screen's views.
        for (ViewAnimator animator : repeatingAnimators) animator.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        return;
    }
}
