// Stand-in for MPAndroidChart's XAxis (not served by any registry). The stand-in chart spreads the
// entries' x values over its width and draws no axis line or labels; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
