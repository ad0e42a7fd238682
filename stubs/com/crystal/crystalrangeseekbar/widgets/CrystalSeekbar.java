// Stand-in for CrystalRangeSeekbar's CrystalSeekbar (not served by any registry): a seek bar over 0
// to 100. setMinStartValue keeps a value and apply() moves the thumb to it; the final-value listener
// gets the value when the user lets go of the thumb.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends SeekBar {

    private float minStartValue;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        super(context);
        init();
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (finalValueListener != null) {
                    finalValueListener.finalValue(getProgress());
                }
            }
        });
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public void apply() {
        setProgress(Math.round(minStartValue));
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }
}
