package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the _ViewBinding classes: one click per frame reaches doClick.
 */
public abstract class ClickCallback extends DebouncingOnClickListener {
}
