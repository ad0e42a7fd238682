// Stand-in for MPAndroidChart's YAxis (not served by any registry): the value range the chart scales
// y to. Without a set minimum or maximum the chart uses its data's own. No axis line or labels are
// drawn.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private Float axisMinimum;
    private Float axisMaximum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, or null when none was set. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The set maximum, or null when none was set. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
