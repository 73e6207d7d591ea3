/*
 * Persists the device screen width and height to screenSize.json through one shared ModelCache
 * instance held by a soft reference. Until a size has been saved, getScreenSize returns an empty
 * ScreenSize whose hasSize is false.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;

import com.aldenor.homebase.w_1.w_1.ScreenSize;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class ScreenSizeCache extends ModelCache<ScreenSize> {
    private static Reference<ScreenSizeCache> instance;

    /**
     * Writes only the file; a ScreenSize already loaded by getScreenSize stays in memory until the
     * soft reference is cleared and a new instance reloads it.
     */
    public static void setScreenSize(Context context, int w, int h) {
        getInstance().save(context, new ScreenSize(w, h));
    }

    private static ScreenSizeCache getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new ScreenSizeCache());
        }
        return instance.get();
    }

    public static ScreenSize getScreenSize(Context context) {
        return getInstance().getModel(context);
    }

    @Override
    protected String getFileName() {
        return "screenSize.json";
    }

    @Override
    protected ScreenSize parseModel(JSONObject json) {
        return new ScreenSize(json);
    }

    @Override
    protected ScreenSize createDefault(Context context) {
        return new ScreenSize();
    }
}
