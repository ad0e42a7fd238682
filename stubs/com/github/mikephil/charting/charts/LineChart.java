// Stand-in for MPAndroidChart's LineChart (not served by any registry): a View that draws each data
// set's entries as a line in the set's colour and width, x spread over the width, y scaled to the
// left axis' minimum and maximum (the data's own range where none is set). Every draw reads the
// data set's entry list afresh, so invalidate() shows changes made to that list. It draws no grid,
// border, axis, legend or description and takes no touches, so those setters keep nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Scales each data set to its own y range when the left axis sets no bound, so two sets of
 * different ranges both fill the height. MPAndroidChart instead scales every set to one axis range
 * shared by all the data.
 */
public class LineChart extends View {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private LineData data;
    private Description description;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing, while MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float density = getResources().getDisplayMetrics().density;

        for (LineDataSet dataSet : data.getDataSets()) {
            List<Entry> entries = dataSet.getEntries();
            if (entries == null || entries.size() < 2) {
                continue;
            }
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
            float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (Entry entry : entries) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
            if (axisLeft.getAxisMinimum() != null) {
                minY = axisLeft.getAxisMinimum();
            }
            if (axisLeft.getAxisMaximum() != null) {
                maxY = axisLeft.getAxisMaximum();
            }
            float rangeX = maxX > minX ? maxX - minX : 1f;
            float rangeY = maxY > minY ? maxY - minY : 1f;

            linePath.reset();
            float prevX = 0f, prevY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = left + (entry.getX() - minX) / rangeX * width;
                float y = top + (1f - (entry.getY() - minY) / rangeY) * height;
                if (i == 0) {
                    linePath.moveTo(x, y);
                } else if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // both control points sit halfway across, level with their own end
                    float midX = (prevX + x) / 2f;
                    // This curve is shaped by the two ends of each segment only, unlike
                    // MPAndroidChart's cubic mode, which also uses the neighbouring points and the
                    // set's cubic intensity.
                    linePath.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    linePath.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            linePaint.setColor(dataSet.getColor());
            linePaint.setStrokeWidth(dataSet.getLineWidth() * density);
            canvas.drawPath(linePath, linePaint);
        }
    }
}
