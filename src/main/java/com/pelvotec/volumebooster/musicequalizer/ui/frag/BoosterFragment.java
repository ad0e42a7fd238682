/*
 * Shows a boost button that, when tapped, shrinks aside to reveal five channel toggles (ringtone,
 * media, notification, system, alarm). Tapping the channel panel collapses everything and opens
 * either a result screen or a boost screen. The selected channel positions 0–4 are stored with
 * Hawk under "pref_selected_channels", and the same list drives the toggles, the empty check and
 * the launch. Endless idle animations start in onCreateView and are cancelled in onDestroyView
 * before the views are unbound. An ad for the "nb_home" placement is shown in the banner container
 * once it loads.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Channel;
import com.pelvotec.volumebooster.musicequalizer.ui.BoostActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.ResultActivity;
import com.pelvotec.volumebooster.musicequalizer.view.ChannelView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadCallback;
import unnamed.AdManager;
import unnamed.TitledFragment;
import unnamed.VolumeUtils;

public class BoosterFragment extends TitledFragment {


    /**
     * Stores the title in the arguments under "EXTRA_TITLE", which getTitle reads back.
     */
    public static BoosterFragment newInstance(String title) {

        BoosterFragment fragment = new BoosterFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", title);
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.layout_boost_normal)
    RelativeLayout layoutBoostNormal;
    @BindView(R.id.iv_boost_volume_icon)
    AppCompatImageView ivBoostVolumeIcon;
    @BindView(R.id.iv_boost_normal_outside)
    AppCompatImageView ivBoostNormalOutside;
    @BindView(R.id.iv_boost_normal_inside)
    AppCompatImageView ivBoostNormalInside;
    @BindView(R.id.iv_boost_glass)
    AppCompatImageView ivBoostGlass;
    @BindView(R.id.view_boost_outline_stroke)
    AppCompatImageView viewBoostOutlineStroke;
    @BindView(R.id.tv_boost)
    TextView tvBoost;
    @BindView(R.id.layout_boost_channels)
    RelativeLayout layoutBoostChannels;
    @BindView(R.id.layout_boost_channels_buttons)
    RelativeLayout layoutBoostChannelsButtons;
    @BindView(R.id.channel_1)
    ChannelView channel1;
    @BindView(R.id.channel_2)
    ChannelView channel2;
    @BindView(R.id.channel_3)
    ChannelView channel3;
    @BindView(R.id.channel_4)
    ChannelView channel4;
    @BindView(R.id.channel_5)
    ChannelView channel5;
    @BindView(R.id.center_point)
    View centerPoint;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.ad_banner_container)
    ViewGroup adBannerContainer;

    /**
     * Kept apart from the other animators because a tap on the boost button cancels it and
     * resetBoostState restarts it, while the others keep running.
     */
    private ViewAnimator boostAnimator;
    /** The other endless animations of the current view, cancelled when that view is destroyed. */
    private final List<ViewAnimator> repeatingAnimators = new ArrayList<>();

    /**
     * Positions into channelViews, kept in the order they were chosen. The toggle logic in
     * onChannelClicked adds a position only when it is absent, so no duplicates arise there.
     */
    private List<Integer> selectedChannels;
    /**
     * Filled in setupChannels; each index matches the position stored in selectedChannels.
     */
    private List<ChannelView> channelViews;
    Unbinder binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_booster, container, false);

        binding = ButterKnife.bind(this, inflatedView);
        // Returns the saved list, or a new empty one. The list is changed in place afterwards and
        // written back on every toggle.
        selectedChannels = Hawk.get("pref_selected_channels", new ArrayList<>());
        // Must run before setupChannels, which reads this list to set each toggle's initial state.
        initSelectedChannels();

        startAnimations();
        setupChannels();
        loadBannerAd();

        return inflatedView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // boostAnimator is not in repeatingAnimators, so it is cancelled on its own. The shared
        // list is cleared so that a later view does not cancel, or hold on to, animators of this
        // one.
        boostAnimator.cancel();
        for (ViewAnimator animator : repeatingAnimators) animator.cancel();
        repeatingAnimators.clear();
        binding.unbind();
    }

    private void initSelectedChannels() {
        // An empty list turns into [0, 1, 2, 3, 4], so all five channels start selected. This also
        // happens after the user has cleared every channel and the view is created again.
        if (selectedChannels.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                selectedChannels.add(i);
            }
        }
    }

    private void startAnimations() {
        Glide.with(getContext()).load(R.drawable.boost_button_out).into(ivBoostNormalOutside);
        Glide.with(getContext()).load(R.drawable.boost_button_in).into(ivBoostNormalInside);
        Glide.with(getContext()).load(R.drawable.ic_glass).into(ivBoostGlass);

        tvAlert.setText(getContext().getString(R.string.boost_your_volume_now));

        // waitForHeight holds the animation until the view has been measured. The outer ring turns
        // counter-clockwise once every 20 s, and the inner ring turns clockwise once every 30 s.
        repeatingAnimators.add(ViewAnimator.animate(ivBoostNormalOutside).waitForHeight()
                .rotation(0, -360)
                .duration(20_000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART)
                .start());


        repeatingAnimators.add(ViewAnimator.animate(ivBoostNormalInside).waitForHeight()
                .rotation(0, 360)
                .duration(30_000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART)
                .start());


        // Pulses the whole button, scaling 1 → 1.05 → 0.96 → 1 every 2.5 s.
        boostAnimator = ViewAnimator.animate(layoutBoostNormal)
                .scale(1f, 1.05f, 0.96f, 1f)
                .duration(2_500)
                .interpolator(new BounceInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART)
                .start();

        // The first eleven keyframes swing and die down; the trailing zeros hold the icon still
        // for the rest of each 5 s cycle. The first cycle is delayed by 2.5 s.
        repeatingAnimators.add(ViewAnimator.animate(ivBoostVolumeIcon)
                .rotation(0f, -10f, 10f, -15f, 15f, -10f, 10f, -5f, 5f, -2f, 2f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                .startDelay(2_500)
                .duration(5_000)
                .interpolator(new BounceInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART)
                .start());


        // The label pulses on the same 2.5 s period as the button, with a wider swing from 1.15 to
        // 0.9.
        repeatingAnimators.add(ViewAnimator.animate(tvBoost)
                .scale(1f, 1.15f, 0.9f, 1f)
                .duration(2_500)
                .interpolator(new BounceInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART)
                .start());
    }


    private void setupChannels() {
        // The order here fixes the positions: 0 ringtone, 1 media, 2 notification, 3 system, 4
        // alarm. Saved selections are stored as these numbers, so reordering these lines changes
        // what the saved selections mean.
        channel1.setChannel(new Channel(Channel.ChannelType.TYPE_RINGTONE));
        channel2.setChannel(new Channel(Channel.ChannelType.TYPE_MEDIA));
        channel3.setChannel(new Channel(Channel.ChannelType.TYPE_NOTIFICATION));
        channel4.setChannel(new Channel(Channel.ChannelType.TYPE_SYSTEM));
        channel5.setChannel(new Channel(Channel.ChannelType.TYPE_ALARM));

        channelViews = new ArrayList<>();
        channelViews.add(channel1);
        channelViews.add(channel2);
        channelViews.add(channel3);
        channelViews.add(channel4);
        channelViews.add(channel5);

        //Now select those which are selected from preference
        for (int i = 0; i < channelViews.size(); i++) {
            channelViews.get(i).setChannelSelected(selectedChannels.contains(i));
        }
    }


    private void loadBannerAd() {
        // The callback can arrive after the fragment has lost its context; in that case it skips
        // showing the ad. Any error while showing is only printed.
        AdManager.loadAd(getContext(), "nb_home", new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                try {
                    if (getContext() != null)
                        AdManager.showAd(getContext(), "nb_home", adBannerContainer,
                                R.layout.layout_ad_banner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void launchNextScreen() {
        try {
            // Channels are collected in selection order, not in position order. Any exception,
            // such as a position outside 0–4, is caught below, which leaves the user on this
            // screen.
            ArrayList<Channel> channels = new ArrayList<>();
            for (Integer pos : selectedChannels) {
                channels.add(channelViews.get(pos).getChannel());
            }

            Intent intent;
            // If every chosen channel is already at its maximum, the result screen opens and is
            // flagged as boosted. Otherwise the boost screen receives the chosen channels as a
            // parcelable list.
            if (VolumeUtils.areVolumesMax(getContext(), channels)) {
                intent = new Intent(getContext(), ResultActivity.class);
                intent.putExtra("EXTRAS_HAS_BOOSTED", true);
            } else {
                intent = new Intent(getContext(), BoostActivity.class);
                intent.putParcelableArrayListExtra("EXTRAS_SELECTED_CHANNELS", channels);
            }
            startActivity(intent);
            // A zero transition lets the collapse animation lead straight into the next screen.
            getActivity().overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the screen back to its idle state at once, since every animation here runs with
     * duration 0: the channel panel is hidden and made unclickable, the boost parts are shown
     * again, and the pulse restarts. onBoostButtonsClicked schedules it shortly after the launch.
     */
    void resetBoostState() {
        try {
            tvAlert.setText(R.string.boost_your_volume_now);
            ivBoostVolumeIcon.setClickable(true);
            ivBoostNormalInside.setClickable(true);
            ivBoostNormalOutside.setClickable(true);

            layoutBoostChannelsButtons.setClickable(false);
            layoutBoostChannelsButtons.setVisibility(View.GONE);
            // Undoes the shrink, the slide and the fades that the tap and the collapse applied to
            // the boost button's parts.
            ViewAnimator.animate(layoutBoostNormal, ivBoostNormalOutside, ivBoostNormalInside, ivBoostVolumeIcon, ivBoostGlass, tvBoost)
                    .alpha(1f)
                    .scale(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .duration(0)
                    .start();
            // The channels and outline become invisible, and their position and scale are reset so
            // the next reveal starts from the same state.
            ViewAnimator.animate(viewBoostOutlineStroke, channel1, channel2, channel3, channel4, channel5)
                    .alpha(0f)
                    .scale(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .duration(0)
                    .start();

            // Restarts the pulse that onLayoutBoostNormalClicked cancelled.
            boostAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_boost_normal_outside, R.id.iv_boost_normal_inside, R.id.iv_boost_volume_icon})
    void onLayoutBoostNormalClicked() {

        // The pulse is cancelled so its scaling does not fight the shrink to 0.75. Disabling the
        // three parts keeps a second tap from replaying the reveal.
        boostAnimator.cancel();
        ivBoostVolumeIcon.setClickable(false);
        ivBoostNormalInside.setClickable(false);
        ivBoostNormalOutside.setClickable(false);


        layoutBoostChannelsButtons.setClickable(true);
        layoutBoostChannelsButtons.setVisibility(View.VISIBLE);
        // Shrinks to 0.75 over 250 ms, then bounces 35 dp to the left over 500 ms, making room for
        // the channels.
        ViewAnimator
                .animate(layoutBoostNormal)
                .scale(0.75f)
                .duration(250)

                .thenAnimate(layoutBoostNormal)
                .dp()
                .translationX(-35)

                .duration(500)
                .interpolator(new BounceInterpolator())
                .start();

        ViewAnimator.animate(layoutBoostChannelsButtons)
                .alpha(0f, 1f)
                .duration(500)
                .start();

        ViewAnimator
                .animate(ivBoostNormalOutside, ivBoostVolumeIcon)
                .scale(1f, 0f)
                .alpha(1, 0f)
                .duration(500)
                .start();

        // The channels come in 50 ms apart (450, 500, 550, 600 and 650 ms). Each fades in from 60
        // dp to the right, overshoots to −12 dp and settles at 0.
        ViewAnimator
                .animate(channel1)
                .alpha(0f, 1f)
                .dp()
                .translationX(60f, -12, 0)
                .startDelay(450)
                .duration(250)
                .start();


        ViewAnimator
                .animate(channel2)
                .alpha(0f, 1f)
                .dp()
                .translationX(60f, -12, 0)
                .startDelay(500)
                .duration(250)
                .start();


        ViewAnimator
                .animate(channel3)
                .alpha(0f, 1f)
                .dp()
                .translationX(60f, -12, 0)
                .startDelay(550)
                .duration(250)
                .start();


        ViewAnimator
                .animate(channel4)
                .alpha(0f, 1f)
                .dp()
                .translationX(60f, -12, 0)
                .startDelay(600)
                .duration(250)
                .start();


        ViewAnimator
                .animate(channel5)
                .alpha(0f, 1f)
                .dp()
                .translationX(60f, -12, 0)
                .startDelay(650)
                .duration(250)
                .start();


        ViewAnimator
                .animate(viewBoostOutlineStroke)
                .alpha(0f, 1f)
                .duration(300)
                .startDelay(700)
                .start();

        // The alert fades out, its text is swapped to the channel prompt when that fade stops, and
        // it then slides in from 120 dp. The try covers a fragment that no longer has a context.
        ViewAnimator.animate(tvAlert)
                .alpha(1f, 0f)
                .duration(500)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        try {
                            tvAlert.setText(getContext().getString(R.string.choose_channel_to_boost));
                        } catch (Exception e) {
                        }
                    }
                })
                .thenAnimate(tvAlert)
                .alpha(0.0f, 1.0f)
                .dp()
                .translationX(120, 0)
                .duration(200)
                .startDelay(250)
                .start();
    }

    @OnClick(R.id.layout_boost_channels_buttons)
    void onBoostButtonsClicked() {
        // With no channel chosen, a toast appears and all five channels flash, while the panel
        // stays open and clickable.
        if (selectedChannels.isEmpty()) {
            Toast.makeText(getContext(), getContext().getString(R.string.choose_atleast_one_channel), Toast.LENGTH_LONG).show();
            YoYo.with(Techniques.Flash).duration(800).playOn(channel1);
            YoYo.with(Techniques.Flash).duration(800).playOn(channel2);
            YoYo.with(Techniques.Flash).duration(800).playOn(channel3);
            YoYo.with(Techniques.Flash).duration(800).playOn(channel4);
            YoYo.with(Techniques.Flash).duration(800).playOn(channel5);
        } else {

            //Do reverse animation
            layoutBoostChannelsButtons.setClickable(false);

            // All five channels collapse into the center point, including the ones that are not
            // selected.
            channel1.animateToTarget(centerPoint, 600);
            channel2.animateToTarget(centerPoint, 600);
            channel3.animateToTarget(centerPoint, 600);
            channel4.animateToTarget(centerPoint, 600);
            channel5.animateToTarget(centerPoint, 600);

            // Timeline from the tap: at 300 ms the button parts collapse, at 600 ms the next
            // screen launches, and at 1500 ms the state is reset behind it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ViewAnimator.animate(ivBoostGlass)
                                .alpha(1f, 0f)
                                .duration(600)
                                .start();

                        ViewAnimator
                                .animate(viewBoostOutlineStroke)
                                .dp()
                                .translationX(35)
                                .scale(1.0f, 0.0f)
                                .alpha(1, 0f)
                                .duration(100)
                                .start();

                        // Slides the button back from the −35 dp offset that the reveal applied.
                        ViewAnimator
                                .animate(layoutBoostNormal)
                                .dp()
                                .translationX(0)

                                .duration(600)
                                .start();
                        ViewAnimator
                                .animate(ivBoostNormalInside)
                                .scale(1f, 0f)
                                .alpha(1f, 0f)
                                .duration(600)
                                .start();
                        ViewAnimator
                                .animate(tvBoost)
                                .scale(1f, 0f)
                                .alpha(1, 0f)
                                .duration(600)
                                .start();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                launchNextScreen();
                            }
                        }, 300);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetBoostState();
                            }
                        }, 1200);
                    } catch (Exception e) {
                        // If any animation throws, the next screen opens and the state resets at
                        // once, without the delays.
                        launchNextScreen();
                        resetBoostState();
                    }
                }
            }, 300);
        }
    }

    @OnClick({R.id.channel_1, R.id.channel_2, R.id.channel_3, R.id.channel_4, R.id.channel_5})
    void onChannelClicked(ChannelView channelView) {
        // The click ids are exactly the five bound channels, so indexOf finds a position from 0 to
        // 4.
        Log.e("BoosterFragment", "onChannelClicked: position=" + channelViews.indexOf(channelView));
        channelView.setChannelSelected(!channelView.isChannelSelected());
        int position = channelViews.indexOf(channelView);
        if (selectedChannels.contains(position)) {
            // Boxing makes this remove by value, not by index. For example, with [2, 4] and
            // position 4, the list becomes [2], whereas remove(4) would treat 4 as an index and
            // throw.
            selectedChannels.remove(Integer.valueOf(position));
        } else {
            selectedChannels.add(position);
        }
        // Saves the whole list after every toggle, so the selection carries over to the next time
        // the view is created.
        Hawk.put("pref_selected_channels", selectedChannels);
    }


    @Override
    public String getTitle() {
        // Reads the title that newInstance stored in the arguments.
        return getArguments().getString("EXTRA_TITLE");
    }

}
