package com.ralbero.seer.custom;

import android.app.Application;

/**
 * The application: keeps itself for the helpers that need a context.
 */
public class MyApplication extends Application {

    /**
     * 压缩后图片存放的公共目录名
     */
    public static String PicName = "Seer";

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null if called before onCreate has run, for example from a static initialiser.
     */
    public static MyApplication getInstance() {
        return instance;
    }
}
