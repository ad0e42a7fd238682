/*
 * Shows a five-page pager (equalizer, visualizer, booster, profile, settings) that opens on the
 * booster page at index 2, with two ad overlays drawn over it: a home ad panel and an exit panel.
 * onCreate binds the views, starts the player and booster services, builds the pager and then
 * routes the launch intent, and onNewIntent reuses the same routing. Back presses follow a fixed
 * order: close the home panel if it is visible, else return to page 2, else toggle the exit panel,
 * whose exit text finishes the activity. Overlay state is read back from view visibility and
 * alpha, so the show/hide animations and these checks must stay in step.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;
import com.pelvotec.volumebooster.musicequalizer.service.PlayerService;
import com.pelvotec.volumebooster.musicequalizer.service.VolumeBoosterService;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.BoosterFragment;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.EqualizerFragment;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.ProfileFragment;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.SettingFragment;
import com.pelvotec.volumebooster.musicequalizer.ui.frag.VisualizerFragment;
import com.pelvotec.volumebooster.musicequalizer.view.CheckUpdateDialog;
import com.pelvotec.volumebooster.musicequalizer.view.TabsNavigation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdLoadCallback;
import unnamed.AdManager;
import unnamed.DimensionUtils;
import unnamed.MainPagerAdapter;
import unnamed.RefreshEvent;
import unnamed.TitledFragment;
import unnamed.UpdateCallback;
import unnamed.UpdateChecker;

public class MainActivity extends AppCompatActivity implements
        ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tab_navigation) TabsNavigation tabNavigation;
    @BindView(R.id.iv_toolbar_icon) AppCompatImageView ivToolbarIcon;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.toolbar_container) RelativeLayout toolbarContainer;
    @BindView(R.id.iv_background_visual) AppCompatImageView ivBackgroundVisual;

    @BindView(R.id.layout_ad_home) ViewGroup layoutAdHome;
    @BindView(R.id.ad_home_container) ViewGroup adHomeContainer;
    @BindView(R.id.anim_ad_loading) LottieAnimationView animAdLoading;

    @BindView(R.id.layout_ad_exit) RelativeLayout layoutAdExit;
    @BindView(R.id.layout_ad_exit_content) ViewGroup layoutAdExitContent;
    @BindView(R.id.ad_exit_container) RelativeLayout adExitContainer;

    @BindString(R.string.equalizer) String strEqualizer;
    @BindString(R.string.visualizer) String strVisualizer;
    @BindString(R.string.app_name) String strAppName;
    @BindString(R.string.profile) String strProfile;
    @BindString(R.string.settings) String strSettings;

    /**
     * Pager pages in index order; onPageSelected looks titles up by position, and handleNavigation
     * and onBackPressed hard-code indices into this list.
     */
    private List<TitledFragment> fragments;

    //==============================================================================================
    //== Activity Lifecycle
    //==============================================================================================

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must run before any @BindView field or bound string is read; it fills them through
        // MainActivity_ViewBinding.
        ButterKnife.bind(this);

        loadBackgroundVisual();
        loadExitAd();
        startServices();

        BoosterFragment boosterFragment = BoosterFragment.newInstance(strAppName);
        EqualizerFragment equalizerFragment = EqualizerFragment.newInstance(strEqualizer);
        ProfileFragment profileFragment = ProfileFragment.newInstance(strProfile);
        SettingFragment settingFragment = SettingFragment.newInstance(strSettings);
        VisualizerFragment visualizerFragment = VisualizerFragment.newInstance(strVisualizer);

        // The add order fixes the page indices: 0 equalizer, 1 visualizer, 2 booster, 3 profile, 4
        // settings. Reordering means updating every setCurrentItem number in this class.
        fragments = new ArrayList<>();
        fragments.add(equalizerFragment);
        fragments.add(visualizerFragment);
        fragments.add(boosterFragment);
        fragments.add(profileFragment);
        fragments.add(settingFragment);

        MainPagerAdapter adapter = new MainPagerAdapter(this,
                fragments, getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // Index 2 is the booster page, which onBackPressed treats as the home page.
        viewPager.setCurrentItem(2);
        // The listener is registered after the first setCurrentItem, so that initial selection
        // does not reach onPageSelected and the toolbar title changes only on later page changes.
        viewPager.addOnPageChangeListener(this);

        tabNavigation.setViewPager(viewPager);

        // Runs after the adapter is set, because routing calls setCurrentItem.
        handleNavigation(getIntent());

        checkForUpdate();
    }

    @Override public void onResume() {
        super.onResume();
        // Show Ad Home if it is loaded, otherwise preload it
        if(AdManager.isAdLoaded(this, "ad_home")){
            // Opens the home overlay on every resume where an ad is ready; false means no further
            // ad is requested right after this one is shown.
            showAdHome(false);
        }else{
            AdManager.preloadAd(this, "ad_home");
        }
    }

    private void loadBackgroundVisual() {
        // load Background visual
        Glide.with(this)
                .load(R.drawable.bg_main_visual)
                .into(ivBackgroundVisual);
    }

    private void loadExitAd(){
        // Preload AdExit
        AdManager.preloadAd(this, "ad_exitapp");
    }

    private void startServices() {
        // Both starts share one try, so if the first throws, the second service is not started;
        // the exception is only printed.
        try {
            startService(new Intent(this, PlayerService.class));
            startService(new Intent(this, VolumeBoosterService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkForUpdate() {
        // The callback fires only when an update is available, and it shows the dialog over this
        // activity.
        UpdateChecker.check(this, new UpdateCallback() {
            @Override
            public void onUpdateAvailable() {
                new CheckUpdateDialog(MainActivity.this).show();
            }
        });
    }

    //==============================================================================================
    //== Intent Handling
    //==============================================================================================

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNavigation(intent);
    }

    /**
     * Reads the string extra EXTRA_NAVIGATE_TO. A null intent, a missing or empty extra, or an
     * unknown value leaves the current page unchanged. For example, SCREEN_PROFILES selects page 3
     * and, if EXTRA_BOOST_PROFILE holds a Profile, hands it to ProfileFragment.startProfileBoost.
     */
    private void handleNavigation(Intent intent) {
        if (intent == null) return;
        String extra = intent.getStringExtra("EXTRA_NAVIGATE_TO");
        if (TextUtils.isEmpty(extra)) return;

        switch (extra) {
            case "SCREEN_MAIN":
                viewPager.setCurrentItem(2);
                break;

            case "SCREEN_EQUALIZER":
                viewPager.setCurrentItem(0);
                break;

            case "SCREEN_PLAYER":
                viewPager.setCurrentItem(1);
                break;

            case "SCREEN_SETTINGS":
                viewPager.setCurrentItem(4);
                break;

            case "SCREEN_PROFILES":
                viewPager.setCurrentItem(3);
                Profile profile = (Profile) intent.getSerializableExtra("EXTRA_BOOST_PROFILE");
                if (profile != null) ProfileFragment.startProfileBoost(this, profile);
                break;
        }
    }

    //==============================================================================================
    //== ViewPager Callbacks
    //==============================================================================================

    @Override public void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        // Indexes the fragments list directly, so the adapter's page order must match the list
        // order.
        String name = fragments.get(position).getTitle();
        tvToolbarTitle.setText(name);
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

    //==============================================================================================
    //== UI Actions
    //==============================================================================================

    @OnClick(R.id.anim_toolbar_trigger) public void onToolbarAdClicked() {
        showAdHome(true);
    }

    @OnClick(R.id.layout_ad_home) public void onLayoutAdHomeClick() {
        // Taps count only once the fade-in has fully finished (alpha exactly 1.0). The close goes
        // through onBackPressed, which hides the panel because it is visible.
        if(layoutAdHome.getAlpha() == 1.0f){
            onBackPressed();
        }
    }

    @OnClick(R.id.layout_ad_exit) public void onLayoutAdExitClick(){
        // As with the home panel, taps during the fade are ignored; a tap on the backdrop closes
        // the panel without leaving.
        if(layoutAdExit.getAlpha() == 1.0f){
            hideAdExit();
        }
    }

    @OnClick(R.id.tv_press_exit) public void onTvPressExitClicked(){
        finish();
    }

    //==============================================================================================
    //== AdHome
    //==============================================================================================

    @Override public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes this activity. Example from
        // page 0 with no overlay open: the first press moves to page 2, the second shows the exit
        // panel, and the third hides it. While the exit panel is part-way through a fade, back
        // does nothing.
        if(layoutAdHome.getVisibility() == View.VISIBLE){
            hideAdHome();
        }else{
            if(viewPager.getCurrentItem() != 2){
                viewPager.setCurrentItem(2, true);
                return;
            }

            // GONE together with alpha 0 is the state hideAdExit ends in, so the panel is not
            // shown again while it is still fading out.
            if(layoutAdExit.getVisibility() == View.GONE && layoutAdExit.getAlpha() == 0.0f){
                showAdExit();
            }else if(layoutAdExit.getAlpha() == 1.0f) {
                hideAdExit();
            }
        }
    }

    private void showAdHome(boolean preloadNext) {
        // Undoes hideAdHome's shrink and offset, returning the container to full size at its
        // laid-out position.
        ViewAnimator.animate(adHomeContainer)
                .scale(1.0f)
                .translationX(0)
                .translationY(0)
                .duration(500)
                .start();

        ViewAnimator.animate(layoutAdHome)
                .alpha(1.0f)
                .onStart(new AnimationListener.Start() {
                    @Override public void onStart() {
                        layoutAdHome.setVisibility(View.VISIBLE);
                    }
                })
                .duration(200)
                .start();


        // A ready ad is shown at once into adHomeContainer. Otherwise a spinner is shown and the
        // ad is loaded, then shown only if the activity is not finishing and the overlay is still
        // fully opaque, so an ad that arrives after the user closed the panel is dropped.
        if (AdManager.isAdLoaded(this, "ad_home")) {
            // show the loaded ad
            animAdLoading.setVisibility(View.GONE);
            AdManager.showAd(this, "ad_home", adHomeContainer, R.layout.layout_ad_trigger);

            if (preloadNext) {
                AdManager.preloadAd(this, "ad_home");
            }

        } else {
            // start loading ad
            animAdLoading.setVisibility(View.VISIBLE);
            // Clears the previous ad content so it does not cover the loading animation.
            adHomeContainer.removeAllViews();

            AdManager.loadAd(this, "ad_home", new AdLoadCallback() {
                @Override public void onAdLoaded() {
                    try{
                        if(!isFinishing() && layoutAdHome.getAlpha() == 1.0f){
                            animAdLoading.setVisibility(View.GONE);
                            AdManager.showAd(MainActivity.this, "ad_home", adHomeContainer, R.layout.layout_ad_trigger);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override public void onAdFailed() {
                    try{
                        // On failure the panel is closed again and a short toast is shown.
                        hideAdHome();
                        Toast.makeText(MainActivity.this, "Oops… Try again later…", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void hideAdHome() {
        // Offsets are taken from the current layout before scaling down. For example, with getLeft
        // 0, width 1000 and dpToPx(this, 25) returning 75, translationX is 0 + 500 - 75 = 425; the
        // Y offset is negated, so the container moves up by that amount. width / 2 is integer
        // division.
        float translationX = adHomeContainer.getLeft() + adHomeContainer.getWidth() / 2 - DimensionUtils.dpToPx(this, 25);
        float translationY = adHomeContainer.getTop() + adHomeContainer.getHeight() / 2 - DimensionUtils.dpToPx(this, 49);

        ViewAnimator.animate(adHomeContainer)
                .scale(0.0f)
                .translationX(translationX)
                .translationY(-translationY)
                .duration(500)
                .start();

        // The panel becomes GONE only when the fade stops, so until then it still counts as
        // visible in onBackPressed.
        ViewAnimator.animate(layoutAdHome)
                .alpha(0.0f)
                .onStop(new AnimationListener.Stop() {
                    @Override public void onStop() {
                        try{
                            layoutAdHome.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .duration(500)
                .start();
    }

    /**
     * Slides the content up from 380dp below into place while the backdrop fades in. The ad
     * preloaded under ad_exitapp in onCreate is placed into adExitContainer.
     */
    private void showAdExit(){
        ViewAnimator.animate(layoutAdExitContent)
                .dp().translationY(380, 0)
                .duration(400)
                .interpolator(new DecelerateInterpolator())
                .start();

        ViewAnimator.animate(layoutAdExit)
                .alpha(1.0f)
                .onStart(new AnimationListener.Start() {
                    @Override public void onStart() {
                       layoutAdExit.setVisibility(View.VISIBLE);
                    }
                })
                .duration(400)
                .start();

        AdManager.showAd(this, "ad_exitapp", adExitContainer, R.layout.layout_ad_exit);
    }

    private void hideAdExit(){
        // The single-value translationY animates from wherever the content currently sits back
        // down to 380dp, in half the time the show takes.
        ViewAnimator.animate(layoutAdExitContent)
                .dp().translationY(380)
                .duration(200)
                .interpolator(new DecelerateInterpolator())
                .start();

        ViewAnimator.animate(layoutAdExit)
                .alpha(0.0f)
                .onStop(new AnimationListener.Stop() {
                    @Override public void onStop() {
                        try{
                            layoutAdExit.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .duration(200)
                .start();
    }

    //==============================================================================================
    //== Attach Font
    //==============================================================================================

    @Override protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so this activity's views get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is rebroadcast as a RefreshEvent on the default EventBus; other
        // results go to super alone.
        if (requestCode == 101) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Posts a RefreshEvent for every permission result, whatever the request code or grant
        // outcome.
        EventBus.getDefault().post(new RefreshEvent());
    }
}
