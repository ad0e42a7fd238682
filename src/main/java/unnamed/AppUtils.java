package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.ui.ShortcutActivity;

public class AppUtils {

    /***
     * Get the current application version name
     * @param context The context
     * @return The app version name
     */
    public static String getVersionName(Context context) {
        try {
            // Any failure falls back to "1.0", so callers never see an exception. A null
            // versionName is returned as it is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }

    /***
     * Check if the application is installed based on the package name
     * @param context The context
     * @param packageName The application package name
     * @return The app is installed or not
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only NameNotFoundException counts as not installed. Any other exception propagates
            // to the caller.
            pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /***
     * Launch an application which has the package name is packageName
     * @param context The context
     * @param packageName The application package name
     */
    public static void launchApp(Context context, String packageName) {
        try {
            // Returns null for a package with no launch activity. The resulting exception on
            // addFlags is caught, and StoreUtils.openStorePage is used instead.
            Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // Required when the context is not an Activity.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
        } catch (Exception e) {
            StoreUtils.openStorePage(context, packageName);
        }
    }

    /***
     * Ask the launcher to pin a home screen shortcut that opens ShortcutActivity
     * @param context The context
     */
    public static void createShortcut(Context context) {
        Intent intent = new Intent(context, ShortcutActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "shortcut_boost")
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_large))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    /***
     * Open the privacy policy page
     * @param context The context
     */
    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url)));
        // Required when the context is not an Activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
