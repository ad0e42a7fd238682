/*
 * Plays a timed boost sequence for the Profile passed in the extra "extras_profile". Eight layered
 * images animate in and then loop forever while a percent counter runs from 0 to 100 over 5000ms.
 * When the counter ends, the profile is stored in Hawk, applied through VolumeUtils and announced
 * with a ProfileActivatedEvent. 500ms later the views animate out; at 750ms ResultActivity starts,
 * followed by an interstitial if the ad_afterboost ad preloaded in onCreate is ready. The activity
 * finishes at 3500ms. Back presses are ignored, and onDestroy cancels the looping animators.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdManager;
import unnamed.DimensionUtils;
import unnamed.ProfileActivatedEvent;
import unnamed.VolumeUtils;

public class ProfileBoostActivity extends Activity {

    @BindView(R.id.layout_anim_container) RelativeLayout layoutAnimContainer;
    @BindView(R.id.layout_boosting_text) LinearLayout layoutBoostingText;
    @BindView(R.id.tv_percent) TextView tvPercent;
    @BindView(R.id.tv_profile_name) TextView tvProfileName;

    /**
     * Null when the extra is absent; the name label, the Hawk write and the result extra each
     * check for null.
     */
    private Profile profile;
    /** The endless boost animations, cancelled when this screen is destroyed. */
    private final List<ViewAnimator> repeatingAnimators = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_boost);
        ButterKnife.bind(this);

        profile = (Profile) getIntent().getSerializableExtra("extras_profile");

        // Starts at once, so the counter ends about 5000ms after onCreate.
        startBoost();

        loadAfterBoostAd();
    }

    private void startBoost() {
        // The name label, the looping layers, the counter and the text entry all start in the same
        // frame.
        if (profile != null) tvProfileName.setText(profile.getNameRes());
        startBoostAnimations();
        startPercentCounter();
        animateBoostingText();
    }

    private void loadAfterBoostAd() {
        // Preload AfterBoostAd
        AdManager.preloadAd(this, "ad_afterboost");
    }

    //==============================================================================================
    //== Boost Animation Effect
    //==============================================================================================

    private void startBoostAnimations() {
        List<AppCompatImageView> imageViews = new ArrayList<>();

        // init 8 image views
        for (int i = 0; i < 8; i++) {
            // Layers are looked up by resource name, boost_profile_0 through boost_profile_7, in
            // this app's package.
            int id = getResources().getIdentifier("boost_profile_" + i, "drawable", getPackageName());
            AppCompatImageView imageView = new AppCompatImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(params);
            imageView.setImageResource(id);
            imageView.setPadding(0, DimensionUtils.dpToPx(this, 30), 0, DimensionUtils.dpToPx(this, 30));
            // Starts transparent so a layer does not appear before its staggered entry animation.
            imageView.setAlpha(0.0f);
            imageViews.add(imageView);
            layoutAnimContainer.addView(imageView);

            // Staggered by 100ms per layer: layer 7 starts at 700ms and settles at 1700ms, after
            // scaling 0.5 to 1.1 and back to 1.0.
            int delay = i * 100;
            ViewAnimator.animate(imageView).duration(1000).alpha(0, 1).scale(0.5f, 1.1f, 1.0f)
                    .startDelay(delay).start();
        }

        // Indices 0 to 7 match the loop order, so the loop must create at least 8 views.
        // repeatCount(INFINITE) loops until onDestroy cancels it. REVERSE swings back and forth, RESTART spins one way.
        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(0)).rotation(0, 360 * 4)
                .duration(5000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start());

        // One turn every 20 seconds at constant speed; layer 2 below turns the opposite way at the
        // same rate.
        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(1)).rotation(0, 360)
                .duration(20000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(2)).rotation(0, -360)
                .duration(20000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        // Layer 3 turns once per 5 seconds while pulsing to 1.25x and dimming to 0.4 alpha; layer
        // 4 does the same in the opposite direction twice as fast.
        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(3)).rotation(0, 360).duration(5000)
                .scale(1.0f, 1.25f, 1.00f).alpha(1.0f, 0.4f, 1.0f).interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(4)).rotation(0, -360).duration(2500)
                .scale(1.0f, 1.25f, 1.00f).alpha(1.0f, 0.4f, 1.0f).interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());

        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(5)).rotation(0, 360 * 4)
                .duration(5000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start());

        // Six turns counter-clockwise, then back, each sweep taking 5000ms.
        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(6)).rotation(0, -360 * 6)
                .duration(5000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start());

        repeatingAnimators.add(ViewAnimator.animate(imageViews.get(7)).flash().repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());
        // No duration is given here, so the container pulse uses the library's default.
        repeatingAnimators.add(ViewAnimator.animate(layoutAnimContainer).scale(1.0f, 1.1f, 1.0f).repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start());
    }

    private void animateBoostingText() {
        // The text fades in while sliding from 60dp to the right, overshooting to -12dp before
        // settling at 0, after a 200ms delay.
        ViewAnimator.animate(layoutBoostingText).alpha(0, 1)
                .dp().translationX(60, -12, 0)
                .duration(500)
                .startDelay(200).start();
    }

    private void startPercentCounter() {
        // Uses ValueAnimator's default accelerate-decelerate timing, so the label moves fastest
        // near 50%; each frame writes the current integer followed by "%".
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(5000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                tvPercent.setText(animation.getAnimatedValue().toString() + "%");
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            // The counter's end is the only path into activateProfile.
            @Override public void onAnimationEnd(Animator animation) {
                activateProfile();
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
    }

    private void activateProfile() {
        // Stored and applied before the event is posted, so receivers run after both are done.
        // Without a profile nothing is stored, so the one activated before stays.
        if (profile != null) Hawk.put("pref_activated_profile__", profile);
        VolumeUtils.applyProfile(this, profile);
        EventBus.getDefault().post(new ProfileActivatedEvent());

        // shortly afterwards, animate out and navigate to the Result screen
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                showResultAndFinish();
            }
        }, 500);
    }

    private void showResultAndFinish() {
        // Used to send the text up by a third of the display height; for example, 1920 gives -640.
        int height = getWindowManager().getDefaultDisplay().getHeight();

        ViewAnimator.animate(layoutBoostingText).alpha(1, 0).duration(500)
                .translationY(0, -height / 3).scale(1f, 0f).start();

        ViewAnimator.animate(layoutAnimContainer).alpha(1, 0).duration(500)
                .scale(1f, 0f).start();

        // Fires 250ms in, halfway through the 500ms fade-out. ResultActivity gets the profile's
        // name string, or null when there is no profile, with no window transition. The
        // interstitial is started after it, so it opens on top.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // navigate to result screen
                Intent intent = new Intent(ProfileBoostActivity.this, ResultActivity.class);
                intent.putExtra("EXTRAS_BOOSTED_PROFILE", profile != null ? getString(profile.getNameRes()) : null);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // show ad
                if(AdManager.isAdLoaded(ProfileBoostActivity.this, "ad_afterboost")){
                    Intent adIntent = new Intent(ProfileBoostActivity.this, IntersAdActivity.class);
                    adIntent.putExtra("extras_key_ad_position", "ad_afterboost");
                    startActivity(adIntent);
                }
            }
        }, 250);

        // finish me
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                finish();
            }
        }, 3000);
    }

    //==============================================================================================
    //== Attach Font
    //==============================================================================================

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onDestroy() {
        // Stops the infinitely repeating animators before the views are torn down.
        for (ViewAnimator animator : repeatingAnimators) animator.cancel();
        super.onDestroy();
    }

    /**
     * Back is swallowed, so the timed finish is the only way this screen closes.
     */
    @Override public void onBackPressed() {
        // ignore
    }
}
