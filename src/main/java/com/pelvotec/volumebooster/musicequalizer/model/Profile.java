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
        PROFILE_NORMAL,
        PROFILE_MUSIC,
        PROFILE_GAME,
        PROFILE_MEETING,
        PROFILE_SLEEP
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
        switch (type) {
            case PROFILE_NORMAL:
                return R.string.profile_normal;
            case PROFILE_MUSIC:
                return R.string.profile_music;
            case PROFILE_GAME:
                return R.string.profile_game;
            case PROFILE_MEETING:
                return R.string.profile_meeting;
            default:
                return R.string.profile_sleep;
        }
    }

    public int getIconRes() {
        switch (type) {
            case PROFILE_NORMAL:
                return R.drawable.ic_profile_normal;
            case PROFILE_MUSIC:
                return R.drawable.ic_profile_music;
            case PROFILE_GAME:
                return R.drawable.ic_profile_game;
            case PROFILE_MEETING:
                return R.drawable.ic_profile_meeting;
            default:
                return R.drawable.ic_profile_sleep;
        }
    }

    public int getDescRes() {
        switch (type) {
            case PROFILE_NORMAL:
                return R.string.profile_normal_desc;
            case PROFILE_MUSIC:
                return R.string.profile_music_desc;
            case PROFILE_GAME:
                return R.string.profile_game_desc;
            case PROFILE_MEETING:
                return R.string.profile_meeting_desc;
            default:
                return R.string.profile_sleep_desc;
        }
    }
}
