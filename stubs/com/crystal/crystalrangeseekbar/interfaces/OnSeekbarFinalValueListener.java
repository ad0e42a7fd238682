// Stand-in for CrystalRangeSeekbar's OnSeekbarFinalValueListener (not served by any registry): told
// the seek bar's value when the user lets go of the thumb.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
