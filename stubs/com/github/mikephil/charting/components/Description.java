// Stand-in for MPAndroidChart's Description (not served by any registry): the chart's caption text.
// The stand-in chart draws no caption, so the text is only kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
