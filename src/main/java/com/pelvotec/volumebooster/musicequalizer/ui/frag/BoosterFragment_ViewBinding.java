/*
 * Connects a BoosterFragment to the views of its inflated layout. The constructor finds each view
 * by id under source, casts it to the type of the fragment's field, stores it there, and attaches
 * click listeners that call the fragment's handler methods. unbind undoes both steps: it nulls the
 * fragment's view fields and removes each listener the constructor added. The constructor runs
 * once the layout exists, and unbind may run only once after it, because a second call throws.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.view.ChannelView;

public class BoosterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. unbind sets it to null, which is how it detects a
     * repeated call.
     */
    private BoosterFragment target;

    /**
     * These nine fields keep each view that was given a click listener, so unbind can remove that
     * listener later. Views without listeners are stored only on the fragment.
     */
    private View layoutBoostChannelsButtonsView;
    private View ivBoostNormalOutsideView;
    private View ivBoostNormalInsideView;
    private View channel3View;
    private View channel2View;
    private View channel1View;
    private View channel4View;
    private View channel5View;
    private View ivBoostVolumeIconView;

    /**
     * Runs on the UI thread against the fragment's view tree. Each lookup is required: a missing
     * id or a view of another type raises an exception whose message uses the description string,
     * such as "field 'adBannerContainer'". Fields assigned before the failing lookup stay set.
     */
    @UiThread
    public BoosterFragment_ViewBinding(final BoosterFragment target, View source) {
        this.target = target;

        target.adBannerContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_container, "field 'adBannerContainer'", ViewGroup.class);
        View view;
        // The view is found once as a plain View and then cast for the field. The same reference
        // is kept so its listener can be attached here and removed in unbind.
        view = Utils.findRequiredView(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons' and method 'onBoostButtonsClicked'");
        target.layoutBoostChannelsButtons = Utils.castView(view, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
        layoutBoostChannelsButtonsView = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap reaches onBoostButtonsClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoostButtonsClicked();
            }
        });
        target.tvBoost = Utils.findRequiredViewAsType(source, R.id.tv_boost, "field 'tvBoost'", TextView.class);
        // Three views share onLayoutBoostNormalClicked: this outer image, the inner image below
        // and the volume icon further down. Tapping any of them has the same effect.
        view = Utils.findRequiredView(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside' and method 'onLayoutBoostNormalClicked'");
        target.ivBoostNormalOutside = Utils.castView(view, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
        ivBoostNormalOutsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutBoostNormalClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside' and method 'onLayoutBoostNormalClicked'");
        target.ivBoostNormalInside = Utils.castView(view, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
        ivBoostNormalInsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutBoostNormalClicked();
            }
        });
        target.layoutBoostNormal = Utils.findRequiredViewAsType(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
        // centerPoint is stored as a plain View with no cast, so any view type under that id is
        // accepted.
        target.centerPoint = Utils.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
        target.viewBoostOutlineStroke = Utils.findRequiredViewAsType(source, R.id.view_boost_outline_stroke, "field 'viewBoostOutlineStroke'", AppCompatImageView.class);
        // The five channel views, bound in the order 3, 2, 1, 4, 5, all go to one onChannelClicked
        // handler, which tells them apart by the ChannelView it receives.
        view = Utils.findRequiredView(source, R.id.channel_3, "field 'channel3' and method 'onChannelClicked'");
        target.channel3 = Utils.castView(view, R.id.channel_3, "field 'channel3'", ChannelView.class);
        channel3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam turns the clicked View into the ChannelView parameter. v is the view
                // this listener was set on, and castView has already checked that it is a
                // ChannelView. The strings only name the listener and the handler for the error
                // message.
                target.onChannelClicked(Utils.castParam(v, "doClick", 0, "onChannelClicked", 0, ChannelView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.channel_2, "field 'channel2' and method 'onChannelClicked'");
        target.channel2 = Utils.castView(view, R.id.channel_2, "field 'channel2'", ChannelView.class);
        channel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChannelClicked(Utils.castParam(v, "doClick", 0, "onChannelClicked", 0, ChannelView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.channel_1, "field 'channel1' and method 'onChannelClicked'");
        target.channel1 = Utils.castView(view, R.id.channel_1, "field 'channel1'", ChannelView.class);
        channel1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChannelClicked(Utils.castParam(v, "doClick", 0, "onChannelClicked", 0, ChannelView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.channel_4, "field 'channel4' and method 'onChannelClicked'");
        target.channel4 = Utils.castView(view, R.id.channel_4, "field 'channel4'", ChannelView.class);
        channel4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChannelClicked(Utils.castParam(v, "doClick", 0, "onChannelClicked", 0, ChannelView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.channel_5, "field 'channel5' and method 'onChannelClicked'");
        target.channel5 = Utils.castView(view, R.id.channel_5, "field 'channel5'", ChannelView.class);
        channel5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChannelClicked(Utils.castParam(v, "doClick", 0, "onChannelClicked", 0, ChannelView.class));
            }
        });
        target.layoutBoostChannels = Utils.findRequiredViewAsType(source, R.id.layout_boost_channels, "field 'layoutBoostChannels'", RelativeLayout.class);
        // This is the third view routed to onLayoutBoostNormalClicked, next to the two
        // boost-normal images.
        view = Utils.findRequiredView(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon' and method 'onLayoutBoostNormalClicked'");
        target.ivBoostVolumeIcon = Utils.castView(view, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
        ivBoostVolumeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutBoostNormalClicked();
            }
        });
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
        target.ivBoostGlass = Utils.findRequiredViewAsType(source, R.id.iv_boost_glass, "field 'ivBoostGlass'", AppCompatImageView.class);
    }

    /**
     * Releases what the constructor set, so the fragment stops pointing at views it no longer
     * shows. A second call throws IllegalStateException because target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        BoosterFragment _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // All seventeen fragment fields the constructor filled are nulled, including those whose
        // views had no listener.
        _target.adBannerContainer = null;
        _target.layoutBoostChannelsButtons = null;
        _target.tvBoost = null;
        _target.ivBoostNormalOutside = null;
        _target.ivBoostNormalInside = null;
        _target.layoutBoostNormal = null;
        _target.centerPoint = null;
        _target.viewBoostOutlineStroke = null;
        _target.channel3 = null;
        _target.channel2 = null;
        _target.channel1 = null;
        _target.channel4 = null;
        _target.channel5 = null;
        _target.layoutBoostChannels = null;
        _target.ivBoostVolumeIcon = null;
        _target.tvAlert = null;
        _target.ivBoostGlass = null;

        // Each listener is an anonymous class that holds the fragment. Removing it stops a view
        // that outlives the fragment from keeping the fragment reachable, and the stored reference
        // is dropped right after.
        layoutBoostChannelsButtonsView.setOnClickListener(null);
        layoutBoostChannelsButtonsView = null;
        ivBoostNormalOutsideView.setOnClickListener(null);
        ivBoostNormalOutsideView = null;
        ivBoostNormalInsideView.setOnClickListener(null);
        ivBoostNormalInsideView = null;
        channel3View.setOnClickListener(null);
        channel3View = null;
        channel2View.setOnClickListener(null);
        channel2View = null;
        channel1View.setOnClickListener(null);
        channel1View = null;
        channel4View.setOnClickListener(null);
        channel4View = null;
        channel5View.setOnClickListener(null);
        channel5View = null;
        ivBoostVolumeIconView.setOnClickListener(null);
        ivBoostVolumeIconView = null;
    }
}
