// Stand-in for the app's feedback and update server. It keeps, in order, the feedback and ratings
// it receives, and names a latest version of the app, which starts as the installed one and can
// be set from outside.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UpdateChecker {

    // null: the installed version is the latest
    private static String latestVersion;
    private static final List<String> received = new ArrayList<>();

    public static void setLatestVersion(String versionName) {
        latestVersion = versionName;
    }

    /**
     * What the server received, oldest first: "feedback <id>: <text>" and "rating <rating>: <text>".
     */
    public static List<String> getReceived() {
        return received;
    }

    /**
     * Answers on the main thread, and only when the latest version is newer than the installed one.
     */
    public static void check(Context context, final UpdateCallback callback) {
        String installed = AppUtils.getVersionName(context);
        String latest = latestVersion != null ? latestVersion : installed;
        if (compareVersions(latest, installed) > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onUpdateAvailable();
                }
            });
        }
    }

    public static void sendFeedback(Context context, int id, String text) {
        received.add("feedback " + id + ": " + text);
    }

    public static void submitRating(Context context, int rating, String text) {
        received.add("rating " + rating + ": " + text);
    }

    // Compares dotted version names number by number; a missing number counts as 0.
    private static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int firstNumber = i < firstParts.length ? number(firstParts[i]) : 0;
            int secondNumber = i < secondParts.length ? number(secondParts[i]) : 0;
            if (firstNumber != secondNumber) return firstNumber < secondNumber ? -1 : 1;
        }
        return 0;
    }

    // The leading digits of a part, e.g. 3 for "3-beta".
    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
