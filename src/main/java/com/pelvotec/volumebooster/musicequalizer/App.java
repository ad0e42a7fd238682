package com.pelvotec.volumebooster.musicequalizer;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Sets up Hawk storage before any screen or service reads it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
