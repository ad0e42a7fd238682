/*
 * Shows a settings screen whose rows and switches are bound by ButterKnife in onCreateView and
 * released in onDestroyView. Each onResume copies two boolean flags from Hawk into their switches
 * and asks AdManager to load the "ad_setting" ad, which is placed in adContainer once the load
 * callback fires. Tapping the widget or smartlock row flips the stored flag and sets the switch to
 * match. The widget toggle also posts a NotificationSettingChangedEvent on the default EventBus.
 * The other rows hand off to AppUtils or open a dialog, and the title comes from the arguments
 * written by newInstance.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.view.AboutDialog;
import com.pelvotec.volumebooster.musicequalizer.view.FeedbackDialog;
import com.pelvotec.volumebooster.musicequalizer.view.RatingDialog;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdLoadCallback;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.NotificationSettingChangedEvent;
import unnamed.TitledFragment;

public class SettingFragment extends TitledFragment {
    @BindView(R.id.layout_setting_shortcut)
    RelativeLayout layoutSettingShortcut;
    @BindView(R.id.sw_setting_widget)
    SwitchCompat swSettingWidget;
    @BindView(R.id.layout_setting_widget)
    RelativeLayout layoutSettingWidget;
    @BindView(R.id.sw_setting_smartlock)
    SwitchCompat swSettingSmartlock;
    @BindView(R.id.layout_setting_smartlock)
    RelativeLayout layoutSettingSmartlock;
    @BindView(R.id.layout_setting_privacy)
    RelativeLayout layoutSettingPrivacy;
    @BindView(R.id.layout_setting_rating)
    RelativeLayout layoutSettingRating;
    @BindView(R.id.layout_setting_feedback)
    RelativeLayout layoutSettingFeedback;
    @BindView(R.id.layout_setting_about)
    RelativeLayout layoutSettingAbout;
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;

    /**
     * Stores the title under "EXTRA_TITLE" in the arguments bundle, which is where getTitle reads
     * it, so the fragment is meant to be built through this factory.
     */
    public static SettingFragment newInstance(String title) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields and row click
     * listeners.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must happen before any handler or onResume touches the switch fields, since they
        // stay null until here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the switches show the stored values each time the screen comes
        // back, not just the first time.
        loadSwitchStates();
        loadAd();
    }

    private void loadAd() {
        // The ad is shown only from the load callback, and any exception thrown while showing it
        // is printed rather than passed on.
        AdManager.loadAd(getContext(), "ad_setting", new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                try {
                    AdManager.showAd(getContext(), "ad_setting", adContainer, R.layout.layout_ad_setting);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadSwitchStates() {
        // Both flags count as on when nothing has been stored yet, because true is the default
        // given to Hawk.get.
        boolean notifyEnabled = Hawk.get("pref_notification_enabled", true);
        swSettingWidget.setChecked(notifyEnabled);

        boolean smartlockEnabled = Hawk.get("pref_smartlock_enabled", true);
        swSettingSmartlock.setChecked(smartlockEnabled);
    }

    @OnClick(R.id.layout_setting_shortcut)
    void onLayoutSettingShortcutClicked() {
        AppUtils.createShortcut(getContext());
    }

    @OnClick(R.id.layout_setting_widget)
    void onLayoutSettingWidgetClicked() {
        // Reads, inverts and stores the flag, then sets the switch to the same new value, so the
        // switch always follows the store; for example, with nothing stored the read gives true,
        // false is written and the switch is unchecked.
        boolean notifyEnabled = Hawk.get("pref_notification_enabled", true);
        Hawk.put("pref_notification_enabled", !notifyEnabled);
        swSettingWidget.setChecked(!notifyEnabled);
        // Posted after the new value is stored, so a subscriber that reads the flag sees the
        // updated one.
        EventBus.getDefault().post(new NotificationSettingChangedEvent());
    }

    @OnClick(R.id.layout_setting_smartlock)
    void onLayoutSettingSmartlockClicked() {
        // Same read, invert, store and show sequence as the widget row, with no event posted.
        boolean smartlockEnabled = Hawk.get("pref_smartlock_enabled", true);
        Hawk.put("pref_smartlock_enabled", !smartlockEnabled);
        swSettingSmartlock.setChecked(!smartlockEnabled);
    }

    @OnClick(R.id.layout_setting_privacy)
    void onLayoutSettingPrivacyClicked() {
        AppUtils.openPrivacyPolicy(getContext());
    }

    @OnClick(R.id.layout_setting_rating)
    void onLayoutSettingRatingClicked() {
        new RatingDialog(getContext()).show();
    }

    @OnClick(R.id.layout_setting_feedback)
    void onLayoutSettingFeedbackClicked() {
        new FeedbackDialog(getContext()).show();
    }

    @OnClick(R.id.layout_setting_about)
    void onLayoutSettingAboutClicked() {
        new AboutDialog(getContext()).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and row listeners, so this depends on unbinder having been set
        // in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitle() {
        // Reads the title stored by newInstance, so getArguments must not be null here.
        return getArguments().getString("EXTRA_TITLE");
    }
}
