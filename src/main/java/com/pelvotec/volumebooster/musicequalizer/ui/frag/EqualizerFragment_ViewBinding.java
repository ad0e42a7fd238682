/*
 * Fills the nine view fields of an EqualizerFragment from its layout and routes two kinds of
 * event. Checked changes of the switch go to onSwitchEqualizerClicked, and taps on the
 * custom-preset container go to onLayoutCustomClicked. The constructor runs inside
 * ButterKnife.bind in onCreateView, so both listeners are live before loadPreferences sets the
 * switch. unbind nulls the fields, detaches both listeners, and throws if called again.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.pelvotec.volumebooster.musicequalizer.R;

public class EqualizerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private EqualizerFragment target;
    /**
     * Only the two views given listeners are kept, so unbind can remove those listeners.
     */
    private View swEqualizerView;
    private View layoutCustomContainerView;

    @UiThread
    public EqualizerFragment_ViewBinding(final EqualizerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sw_equalizer, "field 'swEqualizer' and method 'onSwitchEqualizerClicked'");
        target.swEqualizer = Utils.castView(view, R.id.sw_equalizer, "field 'swEqualizer'", SwitchCompat.class);
        swEqualizerView = view;
        // A checked-change listener drives onSwitchEqualizerClicked, so a tap and a drag of the
        // thumb both reach it. Loading a stored "on" state stores it again and posts an event.
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchEqualizerClicked();
            }
        });
        target.chartEq = Utils.findRequiredViewAsType(source, R.id.chart_eq, "field 'chartEq'", LineChart.class);
        target.seek60hz = Utils.findRequiredViewAsType(source, R.id.seek60hz, "field 'seek60hz'", VerticalSeekBar.class);
        target.seek230hz = Utils.findRequiredViewAsType(source, R.id.seek230hz, "field 'seek230hz'", VerticalSeekBar.class);
        target.seek910hz = Utils.findRequiredViewAsType(source, R.id.seek910hz, "field 'seek910hz'", VerticalSeekBar.class);
        target.seek3600hz = Utils.findRequiredViewAsType(source, R.id.seek3600hz, "field 'seek3600hz'", VerticalSeekBar.class);
        target.seek14000hz = Utils.findRequiredViewAsType(source, R.id.seek14000hz, "field 'seek14000hz'", VerticalSeekBar.class);
        view = Utils.findRequiredView(source, R.id.layout_custom_container, "field 'layoutCustomContainer' and method 'onLayoutCustomClicked'");
        target.layoutCustomContainer = Utils.castView(view, R.id.layout_custom_container, "field 'layoutCustomContainer'", LinearLayout.class);
        layoutCustomContainerView = view;
        // Debounced, so a rapid second tap does not open a second popup while the first click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutCustomClicked();
            }
        });
        target.tvEqName = Utils.findRequiredViewAsType(source, R.id.tv_eq_name, "field 'tvEqName'", TextView.class);
    }

    /**
     * Called from onDestroyView through the fragment's unbinder. A second call throws
     * IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        EqualizerFragment _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.swEqualizer = null;
        _target.chartEq = null;
        _target.seek60hz = null;
        _target.seek230hz = null;
        _target.seek910hz = null;
        _target.seek3600hz = null;
        _target.seek14000hz = null;
        _target.layoutCustomContainer = null;
        _target.tvEqName = null;

        ((CompoundButton) swEqualizerView).setOnCheckedChangeListener(null);
        swEqualizerView = null;
        // The switch listener has just been removed through CompoundButton, the type its checked
        // listener was set on. The container's click listener goes the same way.
        layoutCustomContainerView.setOnClickListener(null);
        layoutCustomContainerView = null;
    }
}
