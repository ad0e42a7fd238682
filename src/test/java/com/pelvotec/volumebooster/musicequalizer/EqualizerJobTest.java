/*
 * Robolectric tests of the equalizer page and PlayerService together. A shadow Equalizer answers
 * as a device with two presets, levels from -1200 to 1500 millibels and a band count each test can
 * set; choosing a preset there copies its levels into the bands. Each test opens MainActivity,
 * builds the PlayerService it started, goes to tab 0 and drives the switch, preset menu and bars,
 * then checks Hawk, the page's views and the service's equalizer read by reflection.
 */
package com.pelvotec.volumebooster.musicequalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvotec.volumebooster.musicequalizer.model.Eq;
import com.pelvotec.volumebooster.musicequalizer.service.PlayerService;
import com.pelvotec.volumebooster.musicequalizer.ui.MainActivity;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerJobTest.DeviceEqualizer.class)
public class EqualizerJobTest {

    /** A device equalizer with named presets, a band range and usePreset loading the preset's levels. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * The tests show the page scales each side of level 0 against its own limit, so 1500 and
         * -1200 each reach a bar end.
         */
        static final short MIN = -1200, MAX = 1500;
        static final String[] NAMES = {"Flat", "Rock"};
        static final short[][] LEVELS = {{0, 0, 0, 0, 0}, {1500, 750, 0, -600, -1200}};
        /**
         * Static, so setUp puts it back to 5 before every test; the last test lowers it to 3.
         */
        static int bands;

        static ByteBuffer buffer(int size) {
            return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        }

        /**
         * An 8-byte key, parameter id then argument, in native order, the layout
         * native_setParameter and getDefaultParameter read.
         */
        static byte[] key(int param, int arg) {
            return buffer(8).putInt(param).putInt(arg).array();
        }

        /**
         * Answers by the key's first int: 0 gives the band count, 1 the MIN and MAX pair, 7 the
         * preset count and 8 the name of the preset indexed by the second int; other keys go to
         * ShadowEqualizer.
         */
        @Override protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            ByteBuffer in = key.duplicate().order(ByteOrder.nativeOrder());
            switch (in.getInt(0)) {
                case 0: return Optional.of(ByteBuffer.wrap(buffer(2).putShort((short) bands).array()));
                case 1: return Optional.of(ByteBuffer.wrap(buffer(4).putShort(MIN).putShort(MAX).array()));
                case 7: return Optional.of(ByteBuffer.wrap(buffer(2).putShort((short) NAMES.length).array()));
                case 8: return Optional.of(ByteBuffer.wrap(NAMES[in.getInt(4)].getBytes()));
                default: return super.getDefaultParameter(key);
            }
        }

        @Implementation @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            ByteBuffer p = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
            // A key of 2 whose second int is at or past bands is refused with ERROR_BAD_VALUE, so
            // writes to a band the device lacks fail.
            if (p.getInt(0) == 2 && p.getInt(4) >= bands) return AudioEffect.ERROR_BAD_VALUE;
            // Key 6 carries a preset index as a short; each band of that LEVELS row is first
            // written through the parent under key 2, so getBandLevel then returns the preset's
            // levels, and only then is key 6 itself stored.
            if (p.getInt(0) == 6) {
                short[] levels = LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
                for (int band = 0; band < bands; band++) {
                    super.native_setParameter(8, key(2, band), 2, buffer(2).putShort(levels[band]).array());
                }
            }
            return super.native_setParameter(psize, param, vsize, value);
        }
    }

    private ActivityController<MainActivity> activity;
    private ServiceController<PlayerService> service;

    @Before public void setUp() {
        FreshProcess.reset();
        DeviceEqualizer.bands = 5;
    }

    @After public void tearDown() {
        if (activity != null) activity.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /** MainActivity starts, starts PlayerService, and its tab 0 opens the equalizer page. */
    private void openEqualizerPage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent MainActivity started and receives it once as
        // start id 1.
        service = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
        ((ViewGroup) view(R.id.tab_navigation)).getChildAt(0).performClick();
        idle();
        assertEquals(0, this.<ViewPager>view(R.id.view_pager).getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    private <T> T view(int id) {
        return (T) activity.get().findViewById(id);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private void tap(int id) {
        activity.get().findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the preset popup from its row and runs the item whose title equals name, as a tap
     * would; a name with no item runs nothing.
     */
    private void choosePreset(String name) {
        tap(R.id.layout_custom_container);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (name.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                popup.getMenu().performIdentifierAction(popup.getMenu().getItem(i).getItemId(), 0);
            }
        }
        idle();
    }

    /** A finger put on the view at fromX and lifted past its end (a vertical bar's top end). */
    private void dragPastEnd(View view, float fromX) {
        // All events share one down time and come 20 ms apart; the down lands at fromX, the rest
        // 10 px past the right edge at mid-height.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() + 10, y = view.getHeight() / 2f;
        // a switch takes the first move as the start of a drag, and the next, 20 ms on, as its speed
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float at = i == 0 ? fromX : x;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], at, y, 0));
        }
        idle();
    }

    /**
     * Reads PlayerService's private mEqualizer field, so checks hit the effect the service itself
     * holds.
     */
    private Equalizer serviceEqualizer() throws Exception {
        Field field = PlayerService.class.getDeclaredField("mEqualizer");
        field.setAccessible(true);
        return (Equalizer) field.get(service.get());
    }

    private short[] serviceLevels(int count) throws Exception {
        short[] levels = new short[count];
        for (short i = 0; i < count; i++) levels[i] = serviceEqualizer().getBandLevel(i);
        return levels;
    }

    private int[] barProgress() {
        int[] ids = {R.id.seek60hz, R.id.seek230hz, R.id.seek910hz, R.id.seek3600hz, R.id.seek14000hz};
        int[] progress = new int[ids.length];
        for (int i = 0; i < ids.length; i++) progress[i] = this.<SeekBar>view(ids[i]).getProgress();
        return progress;
    }

    @Test public void switchAndPresetSetThePlayersEqualizer() throws Exception {
        openEqualizerPage();
        // Bars stay disabled while the switch is off; a tap stores true and enables them.
        assertFalse(this.<SeekBar>view(R.id.seek60hz).isEnabled());

        tap(R.id.sw_equalizer);
        assertTrue(Hawk.get("pref_equalizers_enabled__", false));
        assertTrue(this.<SeekBar>view(R.id.seek60hz).isEnabled());
        choosePreset("Rock");

        assertEquals("Rock", this.<TextView>view(R.id.tv_eq_name).getText().toString());
        assertEquals("Rock", Hawk.<Eq>get("pref_equalizers_activating__").getName());
        assertArrayEquals(DeviceEqualizer.LEVELS[1], serviceLevels(5));
        assertTrue(serviceEqualizer().getEnabled());

        tap(R.id.sw_equalizer);
        assertFalse(serviceEqualizer().getEnabled());
        assertFalse(this.<SeekBar>view(R.id.seek60hz).isEnabled());

        // the thumb dragged across, with no tap
        dragPastEnd(view(R.id.sw_equalizer), this.<View>view(R.id.sw_equalizer).getWidth() / 4f);
        // Starting at a quarter of the width and ending past the right edge turns the switch on,
        // and storage and the service follow as for a tap.
        assertTrue(Hawk.get("pref_equalizers_enabled__", false));
        assertTrue(serviceEqualizer().getEnabled());
    }

    @Test public void barsMapLevelsBothWaysAgainstEachLimit() throws Exception {
        openEqualizerPage();
        tap(R.id.sw_equalizer);
        choosePreset("Rock");
        // Progress 100 is level 0: 1500/1500 adds 100 giving 200, 750 gives 150, -600/1200
        // subtracts 50 giving 50, and -1200 gives 0.
        assertArrayEquals(new int[] {200, 150, 100, 50, 0}, barProgress());

        dragPastEnd(view(R.id.seek910hz), this.<SeekBar>view(R.id.seek910hz).getWidth() / 2f);
        dragPastEnd(view(R.id.seek14000hz), this.<SeekBar>view(R.id.seek14000hz).getWidth() / 2f);

        // Dragging past the end sets progress 200 from any start (910 Hz from 100, 14000 Hz from
        // 0), so both bands become 1500.
        assertArrayEquals(new int[] {200, 150, 200, 50, 200}, barProgress());
        String custom = activity.get().getString(R.string.custom);
        // A hand-moved bar renames the preset to the custom string and stores the new levels,
        // which the service applies too.
        assertEquals(custom, this.<TextView>view(R.id.tv_eq_name).getText().toString());
        Eq stored = Hawk.get("pref_equalizers_activating__");
        assertEquals(custom, stored.getName());
        short[] expected = {1500, 750, 1500, -600, 1500};
        assertArrayEquals(expected, stored.getBandLevels());
        assertArrayEquals(expected, serviceLevels(5));
        assertTrue(serviceEqualizer().getEnabled());
    }

    /**
     * With three device bands the top two bars have none; choosing a preset puts them back to 100
     * even after one was dragged to 200, and only three levels are stored and applied.
     */
    @Test public void presetWithFewerBandsThanBarsCentresTheOtherBars() throws Exception {
        DeviceEqualizer.bands = 3;
        openEqualizerPage();
        tap(R.id.sw_equalizer);
        dragPastEnd(view(R.id.seek14000hz), this.<SeekBar>view(R.id.seek14000hz).getWidth() / 2f);
        assertEquals(200, barProgress()[4]);

        choosePreset("Rock");

        assertArrayEquals(new int[] {200, 150, 100, 100, 100}, barProgress());
        assertArrayEquals(new short[] {1500, 750, 0}, Hawk.<Eq>get("pref_equalizers_activating__").getBandLevels());
        assertArrayEquals(new short[] {1500, 750, 0}, serviceLevels(3));
        assertTrue(serviceEqualizer().getEnabled());
    }
}
