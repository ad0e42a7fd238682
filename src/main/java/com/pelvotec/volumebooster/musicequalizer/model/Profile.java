package com.pelvotec.volumebooster.musicequalizer.model;

import android.media.AudioManager;

import com.pelvotec.volumebooster.musicequalizer.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A sound profile: a set of volumes for the five streams. Serializable, so it travels in intents,
 * and stored with Hawk.
 */
public class Profile implements Serializable {

    public enum ProfileType {
        PROFILE_NORMAL(R.string.profile_normal, R.drawable.ic_profile_normal, R.string.profile_normal_desc),
        PROFILE_MUSIC(R.string.profile_music, R.drawable.ic_profile_music, R.string.profile_music_desc),
        PROFILE_GAME(R.string.profile_game, R.drawable.ic_profile_game, R.string.profile_game_desc),
        PROFILE_MEETING(R.string.profile_meeting, R.drawable.ic_profile_meeting, R.string.profile_meeting_desc),
        PROFILE_SLEEP(R.string.profile_sleep, R.drawable.ic_profile_sleep, R.string.profile_sleep_desc);

        private final int nameRes;
        private final int iconRes;
        private final int descRes;

        ProfileType(int nameRes, int iconRes, int descRes) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.descRes = descRes;
        }
    }

    /**
     * For each profile type, the share of each AudioManager stream's max volume it sets. Ring,
     * notification and system get one share in every profile, since phones may tie these streams
     * together.
     */
    public static final HashMap<ProfileType, HashMap<Integer, Float>> PROFILES_CONFIGS_MAP = new HashMap<>();

    static {
        PROFILES_CONFIGS_MAP.put(ProfileType.PROFILE_NORMAL, config(0.7f, 0.6f, 0.7f));
        PROFILES_CONFIGS_MAP.put(ProfileType.PROFILE_MUSIC, config(0.4f, 1.0f, 0.7f));
        PROFILES_CONFIGS_MAP.put(ProfileType.PROFILE_GAME, config(0.2f, 0.9f, 0.7f));
        PROFILES_CONFIGS_MAP.put(ProfileType.PROFILE_MEETING, config(0f, 0.2f, 0.5f));
        PROFILES_CONFIGS_MAP.put(ProfileType.PROFILE_SLEEP, config(0f, 0.1f, 1.0f));
    }

    private static HashMap<Integer, Float> config(float ring, float music, float alarm) {
        HashMap<Integer, Float> config = new HashMap<>();
        config.put(AudioManager.STREAM_RING, ring);
        config.put(AudioManager.STREAM_NOTIFICATION, ring);
        config.put(AudioManager.STREAM_SYSTEM, ring);
        config.put(AudioManager.STREAM_MUSIC, music);
        config.put(AudioManager.STREAM_ALARM, alarm);
        return config;
    }

    private ProfileType type;

    public Profile(ProfileType type) {
        this.type = type;
    }

    public ProfileType getType() {
        return type;
    }

    public int getNameRes() {
        return type.nameRes;
    }

    public int getIconRes() {
        return type.iconRes;
    }

    public int getDescRes() {
        return type.descRes;
    }
}
