/*
 * Lets the user shape a five-band equalizer with vertical seek bars, a smoothed curve that mirrors
 * their positions, an on/off switch and a popup of stored presets. onCreateView binds the views
 * and then calls loadPreferences, which reads the presets, the band level range, the switch state
 * and the active preset from Hawk. It builds the chart and then moves the bars to that preset.
 * Moving a bar only redraws the chart. Releasing a bar, picking a preset or toggling the switch
 * stores the result. Progress 100 stands for level zero, and 0 and 200 stand for the range ends.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Eq;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.EqualizerCache;
import unnamed.EqualizerChangedEvent;
import unnamed.TitledFragment;

/**
 * Shows five band seek bars, a curve of their positions and a preset picker. Every change is
 * stored with Hawk and announced as an EqualizerChangedEvent on the EventBus.
 */
public class EqualizerFragment extends TitledFragment implements PopupMenu.OnMenuItemClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it to null the view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.sw_equalizer)
    SwitchCompat swEqualizer;
    @BindView(R.id.chart_eq)
    LineChart chartEq;
    @BindView(R.id.seek60hz)
    VerticalSeekBar seek60hz;
    @BindView(R.id.seek230hz)
    VerticalSeekBar seek230hz;
    @BindView(R.id.seek910hz)
    VerticalSeekBar seek910hz;
    @BindView(R.id.seek3600hz)
    VerticalSeekBar seek3600hz;
    @BindView(R.id.seek14000hz)
    VerticalSeekBar seek14000hz;
    @BindView(R.id.layout_custom_container)
    LinearLayout layoutCustomContainer;
    @BindView(R.id.tv_eq_name)
    TextView tvEqName;

    /**
     * Bars in frequency order from low to high. The list index is the band index used in Eq band
     * levels, in chart entries and in every level loop.
     */
    private List<VerticalSeekBar> bandSeekBars;
    /**
     * One chart point per band, with x as the band index and y as the raw seek bar progress.
     */
    private ArrayList<Entry> chartEntries;

    /**
     * Presets read from Hawk. Each popup item's order is its index in this list.
     */
    List<Eq> presets;
    /**
     * Band level range from Hawk, with EqualizerCache values as the fallback. -minBandLevel serves
     * as the scale for negative levels, so minBandLevel is expected to be at or below zero.
     */
    private short maxBandLevel;
    private short minBandLevel;

    /**
     * The title goes into the arguments under "EXTRA_TITLE", which getTitle reads back, so it is
     * still there when the fragment is rebuilt from its arguments.
     */
    public static EqualizerFragment newInstance(String title) {

        EqualizerFragment fragment = new EqualizerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("EXTRA_TITLE");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // Binding must come before loadPreferences, which uses the bound views. Binding also
        // attaches the switch's checked-change listener.
        unbinder = ButterKnife.bind(this, view);

        loadPreferences();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadPreferences() {

        presets = Hawk.get("pref_equalizers_presets__", new ArrayList<Eq>());
        minBandLevel = Hawk.get("pref_equalizers_band_min_level__", EqualizerCache.minBandLevel).shortValue();
        maxBandLevel = Hawk.get("pref_equalizers_band_max_level__", EqualizerCache.maxBandLevel).shortValue();

        // The bars must be listed before setChecked runs. With a stored true, the switch's state
        // changes and its listener calls setControlsEnabled, which loops over bandSeekBars.
        bandSeekBars = new ArrayList<>();
        bandSeekBars.add(seek60hz);
        bandSeekBars.add(seek230hz);
        bandSeekBars.add(seek910hz);
        bandSeekBars.add(seek3600hz);
        bandSeekBars.add(seek14000hz);

        for (VerticalSeekBar bandSeekBar : bandSeekBars) {
            bandSeekBar.setOnSeekBarChangeListener(this);
        }

        Boolean enabled = Hawk.get("pref_equalizers_enabled__", false);
        swEqualizer.setChecked(enabled);
        setControlsEnabled(enabled);

        // setupChart must run before updateEqUi. Each setProgress there fires onProgressChanged,
        // which calls refreshChartData, and that needs chartEntries.
        setupChart();

        // There is no default here. If nothing is stored the result is null, updateEqUi returns at
        // once, and the bars keep their layout positions.
        Eq activatingPreset = Hawk.get("pref_equalizers_activating__");
        updateEqUi(activatingPreset);
    }

    private void setupChart() {
        chartEntries = new ArrayList<>();
        for (int i = 0; i < bandSeekBars.size(); i++) {
            chartEntries.add(new Entry(i, bandSeekBars.get(i).getProgress()));
        }
        LineDataSet dataSet = new LineDataSet(chartEntries, null);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        dataSet.setLineWidth(1f);
        dataSet.setDrawFilled(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);

        LineData lineData = new LineData(dataSet);
        chartEq.setData(lineData);

        Description description = new Description();
        description.setText("");
        chartEq.setDescription(description);
        chartEq.setDrawGridBackground(false);
        chartEq.setDrawBorders(false);
        chartEq.setAutoScaleMinMaxEnabled(true);

        YAxis leftYAxis = chartEq.getAxisLeft();
        leftYAxis.setEnabled(false);
        // The fixed range from -40 to 240 leaves a margin around the 0 to 200 progress span that
        // in-range levels map to.
        leftYAxis.setAxisMinimum(-40f);
        leftYAxis.setAxisMaximum(240f);
        chartEq.getAxisRight().setEnabled(false);
        chartEq.getXAxis().setEnabled(false);
        chartEq.getLegend().setEnabled(false);
        // Touch, drag and zoom are all off, so the chart is display only.
        chartEq.setTouchEnabled(false);
        chartEq.setDragEnabled(false);
        chartEq.setScaleEnabled(false);
        chartEq.setPinchZoom(false);

        chartEq.invalidate();
    }

    private void refreshChartData() {
        // Replaces each entry in the list handed to the data set in setupChart, then asks the
        // chart to redraw.
        for (int i = 0; i < bandSeekBars.size(); i++) {
            chartEntries.set(i, new Entry(i, bandSeekBars.get(i).getProgress()));
        }
        chartEq.invalidate();
    }

    private void updateEqUi(Eq preset) {
        try {
            Log.d("EqualizerFragment", "updateEqUI: " + preset);
            if (preset == null) {
                return;
            }
            tvEqName.setText(preset.getName());
            // The loop runs to the longer of the two lengths. Indexes inside the preset set bars,
            // indexes past it reset bars to the middle, and a level with no bar is skipped.
            for (int i = 0; i < preset.getBandLevels().length || i < bandSeekBars.size(); i++) {
                if (i < preset.getBandLevels().length) {
                    short level = preset.getBandLevels()[i];
                    // Positive levels are scaled by maxBandLevel and negative ones by
                    // -minBandLevel, giving -100 to 100, which is then shifted by 100. For
                    // example, with a range of -1500 to 1500, level 750 gives 750*100/1500 = 50,
                    // so progress is 150, and level -1500 gives progress 0. The integer division
                    // truncates toward zero.
                    int max = level >= 0 ? maxBandLevel : -minBandLevel;
                    int progress = level * 100 / max;
                    if (i < bandSeekBars.size()) {
                        bandSeekBars.get(i).setProgress(progress + 100);
                    }
                }
                // bands the preset has no level for are reset to the middle
                if (i >= preset.getBandLevels().length) {
                    bandSeekBars.get(i).setProgress(bandSeekBars.get(i).getMax() / 2);
                }
            }
        } catch (Exception e) {
            // Any exception, including division by a zero range, is only printed, and bars already
            // set keep their new positions.
            e.printStackTrace();
        }
    }

    @OnCheckedChanged(R.id.sw_equalizer)
    public void onSwitchEqualizerClicked() {
        boolean checked = swEqualizer.isChecked();
        Hawk.put("pref_equalizers_enabled__", checked);
        setControlsEnabled(checked);
        notifyEqualizerChanged();
    }

    private void setControlsEnabled(boolean enabled) {
        // Disabled controls are dimmed to 40% opacity rather than hidden.
        float alpha = enabled ? 1f : 0.4f;

        for (int i = 0; i < bandSeekBars.size(); i++) {
            bandSeekBars.get(i).setEnabled(enabled);
            bandSeekBars.get(i).setAlpha(alpha);
        }
        layoutCustomContainer.setEnabled(enabled);
        layoutCustomContainer.setAlpha(alpha);

        chartEq.setEnabled(enabled);
        chartEq.setAlpha(alpha);
    }

    private void notifyEqualizerChanged() {
        EventBus.getDefault().post(new EqualizerChangedEvent());
    }

    @OnClick(R.id.layout_custom_container)
    public void onLayoutCustomClicked() {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);

        PopupMenu popup = new PopupMenu(wrapper, layoutCustomContainer);
        short i = 0;
        for (; i < presets.size(); i++) {
            Eq preset = presets.get(i);
            // Each item gets the preset index as both its id and its order. onMenuItemClick reads
            // the order back as a list index.
            popup.getMenu().add(Menu.NONE, i, i, preset.getName());
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags relabel the curve as custom. setProgress calls from updateEqUi pass
        // fromUser as false, so the preset's name stays.
        if (fromUser) {
            tvEqName.setText(R.string.custom);
        }

        refreshChartData();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The array has a fixed size of five, one slot per bar.
        short[] bandLevels = new short[5];
        for (int i = 0; i < bandSeekBars.size(); i++) {
            int progress = bandSeekBars.get(i).getProgress() - 100;
            int max = progress >= 0 ? maxBandLevel : -minBandLevel;
            short value = (short) (progress * max / 100);
            bandLevels[i] = value;
        }
        // The name comes from the label. After a drag it is the custom string, otherwise it is the
        // name of the preset last shown.
        String eqName = tvEqName != null && tvEqName.getText() != null ? tvEqName.getText().toString() : getString(R.string.custom);
        Eq eq = new Eq().setName(eqName).setBandLevels(bandLevels);
        Log.d("EqualizerFragment", "onStopTrackingTouch: " + eq);
        Hawk.put("pref_equalizers_activating__", eq);
        notifyEqualizerChanged();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // getOrder matches the index assigned in onLayoutCustomClicked. The bars move with
        // fromUser false, so the label keeps the preset's name. Returning true marks the click as
        // handled.
        Eq preset = presets.get(item.getOrder());
        updateEqUi(preset);
        Hawk.put("pref_equalizers_activating__", preset);
        notifyEqualizerChanged();
        return true;
    }
}
