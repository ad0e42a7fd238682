/*
 * Single Robolectric test that works as a launcher smoke run. It starts SplashActivity, advances
 * 11 s, then builds each activity the current one starts, idling 2 s after each. It stops at the
 * first queued intent with no explicit component. The last screen's decor view is drawn with
 * native graphics into an ARGB bitmap written as PNG. Its shown non-empty TextViews are printed
 * depth-first.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvotec.volumebooster.musicequalizer.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, lets the first screen settle, saves it to
 * target/screens/<Activity>.png and prints the activity and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test public void start() throws Exception {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    shadowOf(getMainLooper()).idleFor(11, TimeUnit.SECONDS);
    // follow the screens the app opens by itself
    Intent next;
    // An intent without a component, such as a plain view intent for a URL, cannot be mapped to a
    // class, so following stops there.
    while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
      Class<? extends Activity> type =
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(type, next).setup().get();
      shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    String name = activity.getClass().getSimpleName();
    View decor = activity.getWindow().getDecorView();
    // Uses the size from the layout done during setup; a decor of zero width or height would make
    // createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File file = new File("target/screens", name + ".png");
    // Creates target/screens if it is missing. The return value is ignored, so a failure surfaces
    // when the stream opens.
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    System.out.println("Activity: " + activity.getClass().getName() + " (" + file + ")");
    printTexts(decor);
  }

  private static void printTexts(View view) {
    // isShown is false if the view or any ancestor is not visible, so hidden subtrees are skipped
    // whole.
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
