package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.pelvotec.volumebooster.musicequalizer.model.Channel;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;

public class VolumeUtils {

    /***
     * Boost stream volume
     *
     * @param context  The context
     * @param channels The specific channel list for boosting
     * @return The current percents of boosting {@link Float}
     */
    public static float boostVolumes(Context context, ArrayList<Channel> channels) {
        // Sums raw volume steps rather than per-channel percents, so channels with more steps
        // weigh more. For example, 5/15 and 3/7 give 100 - 8*100/22 ≈ 63.6.
        float currentTotalVolume = 0;
        float maxTotalVolume = 0;

        // Each channel is read before it is raised, so the result reflects the volumes prior to
        // boosting.
        for (Channel ch : channels) {
            int currentVolume = VolumeUtils.getChannelVolume(context, ch.getType());
            int maxVolume = VolumeUtils.getChannelMaxVolume(context, ch.getType());
            currentTotalVolume += currentVolume;
            maxTotalVolume += maxVolume;

            // set the stream to its max volume
            VolumeUtils.setChannelToMax(context, ch.getType());
            Log.i("VolumeUtils", "boostVolumes: Channel=" + ch.getType() + " VOL=" + currentVolume + " MAX_VOL=" + maxVolume);
        }

        // return the percent base on current and max value for boosting
        return 100f - currentTotalVolume * 100f / maxTotalVolume;
    }

    /***
     * Check all volumes is max or not
     * @param channels The channel going to check
     * @return The volumes is max or not
     */
    public static boolean areVolumesMax(Context context, ArrayList<Channel> channels) {
        // A null context gives false, while an empty channel list gives true.
        if (context == null) return false;
        for (Channel ch : channels) {
            int currentVolume = VolumeUtils.getChannelVolume(context, ch.getType());
            int maxVol = VolumeUtils.getChannelMaxVolume(context, ch.getType());
            // Any channel below its max makes the whole set not max.
            if (currentVolume < maxVol) return false;
        }
        return true;
    }

    /***
     * Get stream volume for channel type
     * @param context   Context
     * @param channelType The channel type want to boost
     * @return The current volume value for that channel type
     */
    public static int getChannelVolume(Context context, Channel.ChannelType channelType) {
        // Channel types outside the switch return 0.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (channelType) {
            case TYPE_RINGTONE:
                return audioManager.getStreamVolume(AudioManager.STREAM_RING);
            case TYPE_MEDIA:
                return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            case TYPE_NOTIFICATION:
                return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            case TYPE_SYSTEM:
                return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            case TYPE_ALARM:
                return audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        }
        return 0;
    }

    /***
     * Get max stream volume for channel type
     * @param context   Context
     * @param channelType The channel type want to boost
     * @return The max volume value for that channel type
     */
    public static int getChannelMaxVolume(Context context, Channel.ChannelType channelType) {
        // Channel types outside the switch return 0, so the boost sum can reach 0 max.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (channelType) {
            case TYPE_RINGTONE:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            case TYPE_MEDIA:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            case TYPE_NOTIFICATION:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            case TYPE_SYSTEM:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            case TYPE_ALARM:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        }
        return 0;
    }

    /**
     * Flags 0 means no volume UI is shown and no sound is played. A failure is logged and
     * swallowed, so the caller moves on to the next channel.
     */
    private static void setChannelToMax(Context context, Channel.ChannelType channelType) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            switch (channelType) {
                case TYPE_RINGTONE:
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                    break;
                case TYPE_MEDIA:
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    break;
                case TYPE_NOTIFICATION:
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
                    break;
                case TYPE_SYSTEM:
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
                    break;
                case TYPE_ALARM:
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Apply profile volumes based on profile type
     *
     * @param context The application context
     * @param profile the profile is going to apply
     */
    public static void applyProfile(Context context, Profile profile) {
        // A null profile does nothing.
        if (profile == null) return;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Keys are AudioManager stream types, and values are fractions of each stream's max
        // volume.
        HashMap<Integer, Float> profilesConfig = Profile.PROFILES_CONFIGS_MAP.get(profile.getType());
        for (Integer streamType : profilesConfig.keySet()) {
            try {
                Float percent = profilesConfig.get(streamType);
                // The cast truncates: a max of 15 at 0.5 gives 7, not 8.
                int volume = (int) (audioManager.getStreamMaxVolume(streamType) * percent);
                // Each stream has its own try block, so one failure does not stop the rest.
                audioManager.setStreamVolume(streamType, volume, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * Check volumes are matching with profile or not
     * @param profilesConfig The profile config which is inside PROFILES_CONFIGS_MAP corresponding with the profile types
     * @return true if the volumes are matches with profile
     */
    public static boolean matchesProfile(Context context, HashMap<Integer, Float> profilesConfig) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (Integer streamType : profilesConfig.keySet()) {
            Float percent = profilesConfig.get(streamType);
            // Uses the same truncation as applyProfile, so a just-applied profile matches.
            int volume = (int) (audioManager.getStreamMaxVolume(streamType) * percent);
            // Exact match is required, so any change by one step breaks the match.
            if (audioManager.getStreamVolume(streamType) != volume) return false;
        }
        return true;
    }
}
