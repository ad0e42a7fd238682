// Stand-in for MPAndroidChart's ComponentBase (not served by any registry): the enabled flag that
// axes, legend and description share.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
