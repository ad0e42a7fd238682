package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {

    /***
     * Get the current application version name
     * @param context The context
     * @return The app version name
     */
    public static String getVersionName(Context context) {
        try {
            // Any failure, including a null versionName lookup error, falls back to "1.0", so
            // callers never see an exception.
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
            // addFlags is caught, and AppLinks.openPackage is used instead.
            Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // Required when the context is not an Activity.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
        } catch (Exception e) {
            AppLinks.openPackage(context, packageName);
        }
    }
}
