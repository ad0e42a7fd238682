package com.pelvotec.volumebooster.musicequalizer;

import butterknife.internal.DebouncingOnClickListener;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdManager;
import unnamed.UpdateChecker;

/** A new app process starts with none of the static state that an earlier test in this JVM left. */
final class FreshProcess {
  static void reset() {
    ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    // a click's lock is lifted by a main-looper post, which a test may end before
    ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    ReflectionHelpers.<Set<?>>getStaticField(AdManager.class, "loaded").clear();
    UpdateChecker.setLatestVersion(null);
    UpdateChecker.getReceived().clear();
  }
}
