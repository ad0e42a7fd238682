package com.pelvotec.volumebooster.musicequalizer.model;

import java.util.Arrays;

/**
 * An equalizer preset: its index among the device presets, its name and one level per band in
 * millibels. Stored with Hawk. Setters return this for chaining.
 */
public class Eq {

    private short preset;
    private String name;
    private short[] bandLevels;

    public Eq setPreset(short preset) {
        this.preset = preset;
        return this;
    }

    public String getName() {
        return name;
    }

    public Eq setName(String name) {
        this.name = name;
        return this;
    }

    public short[] getBandLevels() {
        return bandLevels;
    }

    public Eq setBandLevels(short[] bandLevels) {
        this.bandLevels = bandLevels;
        return this;
    }

    @Override
    public String toString() {
        return "Eq{" +
                "preset=" + preset +
                ", name='" + name + '\'' +
                ", bandLevels=" + Arrays.toString(bandLevels) +
                '}';
    }
}
