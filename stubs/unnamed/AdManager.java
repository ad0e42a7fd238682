// Stand-in for the ad network the app shows its ads from (full-screen, banner and native ads, by
// placement id). It makes no network call: a request for a placement answers on the main thread,
// after the delay a network round trip takes, that an ad loaded, and showing it inflates the layout the caller gives into the caller's
// container as a plain house ad, which uses the loaded ad up.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class AdManager {

    // how long a request takes to answer, as a network round trip would; longer than the home
    // ad overlay's 200 ms fade-in
    static final long LOAD_DELAY_MS = 500;

    // placements with an ad loaded and not yet shown
    private static final Set<String> loaded = new HashSet<>();

    public static boolean isAdLoaded(Context context, String placement) {
        return loaded.contains(placement);
    }

    public static void preloadAd(Context context, String placement) {
        loadAd(context, placement, null);
    }

    /**
     * Answers on the main thread after LOAD_DELAY_MS. A request without a placement id fails; any other loads.
     */
    public static void loadAd(Context context, final String placement, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placement)) {
                    if (callback != null) callback.onAdFailed();
                    return;
                }
                loaded.add(placement);
                if (callback != null) callback.onAdLoaded();
            }
        }, LOAD_DELAY_MS);
    }

    public static void loadNativeAd(Context context, String placement, AdLoadCallback callback) {
        loadAd(context, placement, callback);
    }

    public static void loadAndShowAd(final Context context, final String placement, final ViewGroup container, final int layoutRes) {
        loadAd(context, placement, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                showAd(context, placement, container, layoutRes);
            }
        });
    }

    /**
     * Shows the loaded ad now; with none loaded, one is requested and shown when it arrives.
     */
    public static void showAd(Context context, String placement, ViewGroup container, int layoutRes) {
        if (!loaded.remove(placement)) {
            loadAndShowAd(context, placement, container, layoutRes);
            return;
        }
        inflate(context, container, layoutRes);
    }

    /**
     * Fills the container with the loaded native ad; with none loaded it does nothing.
     */
    public static void populateNativeAd(Context context, String placement, ViewGroup container, int layoutRes) {
        if (loaded.remove(placement)) {
            inflate(context, container, layoutRes);
        }
    }

    private static void inflate(Context context, ViewGroup container, int layoutRes) {
        container.removeAllViews();
        LayoutInflater.from(context).inflate(layoutRes, container, true);
    }
}
