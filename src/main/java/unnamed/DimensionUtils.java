package unnamed;

import android.content.Context;

public class DimensionUtils {

    /***
     * Convert dp to pixels, rounded to the nearest pixel
     * @param context The context
     * @param dp The value in dp
     * @return The value in pixels
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
