// Stand-in for MPAndroidChart's Legend (not served by any registry). The stand-in chart draws no
// legend; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
