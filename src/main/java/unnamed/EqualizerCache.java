/*
 * Reads the device equalizer's built-in presets through a temporary Equalizer attached to a
 * player's audio session. Each preset's band levels, plus the band level range, are stored in
 * Hawk. Later calls return at once while all three Hawk keys exist, so the audio query runs again
 * only if a key is missing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.util.Log;

import com.pelvotec.volumebooster.musicequalizer.model.Eq;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EqualizerCache {

    public static final Short minBandLevel = -1500;
    public static final Short maxBandLevel = 1500;

    public static void cacheEqualizers(Context context, MediaPlayer player) {
        // cache the equalizers if not cached yet
        if (Hawk.contains("pref_equalizers_presets__") && Hawk.contains("pref_equalizers_band_min_level__") && Hawk.contains("pref_equalizers_band_max_level__"))
            return;

        Equalizer equalizer = null;

        try {
            List<Eq> presets = new ArrayList<>();
            // Priority 0 on the player's audio session, so the player must already exist and hold
            // a session id.
            equalizer = new Equalizer(0, player.getAudioSessionId());
            for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
                String presetName = equalizer.getPresetName(i);
                // The preset is applied before reading, so getBandLevel returns that preset's
                // levels rather than the previous ones.
                equalizer.usePreset(i);
                short numberOfBands = equalizer.getNumberOfBands();
                short[] bandLevels = new short[numberOfBands];
                for (short j = 0; j < numberOfBands; j++) {
                    bandLevels[j] = equalizer.getBandLevel(j);
                }
                presets.add(new Eq()
                        .setPreset(i)
                        .setName(presetName)
                        .setBandLevels(bandLevels));

                Log.i("SoundUtils", "cacheEqualizers: Equalizer[" + i + "]=" + presetName + " BandLevels=" +  Arrays.toString(bandLevels));

            }
            short bandMin = equalizer.getBandLevelRange()[0];
            short bandMax = equalizer.getBandLevelRange()[1];
            Log.i("SoundUtils", "cacheEqualizers: bandMin="+bandMin);
            Log.i("SoundUtils", "cacheEqualizers: bandMax="+bandMax);
            // All three keys are written only after every preset has been read, so a failure
            // leaves them unset and the next call retries.
            Hawk.put("pref_equalizers_presets__", presets);
            Hawk.put("pref_equalizers_band_min_level__", bandMin);
            Hawk.put("pref_equalizers_band_max_level__", bandMax);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the effect is freed on both success and failure.
            if (equalizer != null) equalizer.release();
        }

    }
}
