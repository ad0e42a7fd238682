/*
 * Keeps a foreground notification with volume profile shortcuts, shown only while the
 * pref_notification_enabled preference is true. The notification is built in onCreate and rebuilt
 * on each notification-setting or profile-activated event, so changing the preference removes or
 * restores it. Tapping the body opens SplashActivity, each profile slot opens MainActivity with
 * that profile attached, and a light marks the active profile when current settings match its
 * preset. The close button sends action_stop back to this service, which only removes the
 * notification while the service keeps listening.
 */
package com.pelvotec.volumebooster.musicequalizer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;
import com.pelvotec.volumebooster.musicequalizer.ui.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ProfileActivatedEvent;
import unnamed.NotificationSettingChangedEvent;
import unnamed.VolumeUtils;

/**
 * Handles showing notification to the user.
 */
public class VolumeBoosterService extends Service {
    /**
     * Differs from PlayerService's notification ID, so the two foreground notifications can be
     * shown together.
     */
    private static final int NOTIFICATION_INTERNAL_ID = 118899;

    @Override
    public void onCreate() {
        super.onCreate();
        // Register event bus
        EventBus.getDefault().register(this);
        // Show notification
        updateNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system doesn't recreate the service after killing it; a null
        // intent is ignored.
        if (intent == null) return START_NOT_STICKY;

        if (TextUtils.equals("action_stop", intent.getAction())) {
            // Only the notification goes away. The service stays registered, so a later event
            // shows it again if the preference is still on.
            stopForeground(true);
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventSettingNotifChanged(NotificationSettingChangedEvent event) {
        updateNotification();
    }

    @Subscribe
    public void onEventProfileChanged(ProfileActivatedEvent event) {
        updateNotification();
    }

    void updateNotification() {
        Log.e("VolumeBoosterService", "updateNotification");

        // When the preference is off, any shown notification is removed and nothing is built.
        if (!Hawk.get("pref_notification_enabled", false)) {
            // Hide notification
            stopForeground(true);
            return;
        }

        // Create notification
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_MAIN");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notif_volume);
        // Events
        remoteViews.setOnClickPendingIntent(R.id.layout_booster, pendingIntent);
        // getProfileIntent gives each profile its own request code, so the five slots don't
        // overwrite each other's extras.
        remoteViews.setOnClickPendingIntent(R.id.layout_normal, getProfileIntent(Profile.ProfileType.PROFILE_NORMAL));
        remoteViews.setOnClickPendingIntent(R.id.layout_music, getProfileIntent(Profile.ProfileType.PROFILE_MUSIC));
        remoteViews.setOnClickPendingIntent(R.id.layout_game, getProfileIntent(Profile.ProfileType.PROFILE_GAME));
        remoteViews.setOnClickPendingIntent(R.id.layout_meeting, getProfileIntent(Profile.ProfileType.PROFILE_MEETING));
        remoteViews.setOnClickPendingIntent(R.id.layout_sleep, getProfileIntent(Profile.ProfileType.PROFILE_SLEEP));
        remoteViews.setOnClickPendingIntent(R.id.layout_close, getCloseIntent());

        // May be null, in which case no light is shown.
        Profile profile = Hawk.get("pref_activated_profile__");

        setLightVisibility(remoteViews, R.id.iv_light_normal, Profile.ProfileType.PROFILE_NORMAL, profile);
        setLightVisibility(remoteViews, R.id.iv_light_music, Profile.ProfileType.PROFILE_MUSIC, profile);
        setLightVisibility(remoteViews, R.id.iv_light_game, Profile.ProfileType.PROFILE_GAME, profile);
        setLightVisibility(remoteViews, R.id.iv_light_meeting, Profile.ProfileType.PROFILE_MEETING, profile);
        setLightVisibility(remoteViews, R.id.iv_light_sleep, Profile.ProfileType.PROFILE_SLEEP, profile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = getString(R.string.app_name);
            // Create the channel object with the unique ID CH_Volume.
            NotificationChannel channel = new NotificationChannel("CH_Volume", name, NotificationManager.IMPORTANCE_LOW);
            // Register the channel with the system. We can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "CH_Volume")
                        .setContentTitle(getText(R.string.app_name))
                        .setContentText(getText(R.string.tap_to_boost))
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_notif_volume)
                        .setCustomContentView(remoteViews)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setDefaults(0);

        Notification notification = builder.build();
        startForeground(NOTIFICATION_INTERNAL_ID, notification);
    }

    void setLightVisibility(RemoteViews rv, int viewId, Profile.ProfileType profileType, Profile profile) {
        // A light shows only when the stored profile is of this type and
        // VolumeUtils.matchesProfile accepts that type's preset from PROFILES_CONFIGS_MAP;
        // otherwise INVISIBLE keeps the slot's layout space.
        boolean isProfileMatching = profile != null && profileType == profile.getType();
        // Also check that the current settings exactly match the preset of the profile
        isProfileMatching = isProfileMatching && VolumeUtils.matchesProfile(this, Profile.PROFILES_CONFIGS_MAP.get(profileType));

        rv.setViewVisibility(viewId, isProfileMatching ? View.VISIBLE : View.INVISIBLE);
    }

    PendingIntent getProfileIntent(Profile.ProfileType type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", "SCREEN_PROFILES");
        intent.putExtra("EXTRA_BOOST_PROFILE", new Profile(type));
        // PendingIntent matching ignores extras, so the five intents, all aimed at MainActivity,
        // need distinct request codes; the enum ordinal provides them, and FLAG_UPDATE_CURRENT
        // refreshes each stored profile extra.
        return PendingIntent.getActivity(this, type.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getCloseIntent() {
        Intent intent = new Intent(this, VolumeBoosterService.class);
        intent.setAction("action_stop");
        // Handled by onStartCommand, which removes the notification on action_stop.
        return PendingIntent.getService(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
