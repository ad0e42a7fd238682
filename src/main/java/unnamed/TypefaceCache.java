/*
 * Loads font files from the assets folder by path and keeps each loaded Typeface in a static
 * table. Repeat requests for the same path then reuse one instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {

    private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

    public static Typeface getTypeface(Context context, String path) {
        // Locking the table makes check, load and store one step, so concurrent callers never load
        // the same path twice.
        synchronized (typefaces) {
            if (!typefaces.containsKey(path)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                    typefaces.put(path, typeface);
                } catch (Exception e) {
                    Log.e("TypeFaces", "Typeface not loaded.");
                    // A failed load is not cached, so each later call with that path tries again
                    // and returns null on failure.
                    return null;
                }
            }
            return typefaces.get(path);
        }
    }
}
