package com.ralbero.seer.custom;

import android.app.Application;

/**
 * The application: keeps itself for the helpers that need a context.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
