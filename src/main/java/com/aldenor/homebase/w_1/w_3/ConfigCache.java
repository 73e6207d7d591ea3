/*
 * Keeps the downloaded configuration in cfg.json in the app cache directory, through one shared
 * ModelCache instance held by a soft reference. downloadConfig fetches and parses the JSON, then
 * saves it, and the file's modification time serves as the fetch time for the expiry checks. A
 * failed download or parse is logged and leaves the existing file as it was. Saving writes only
 * the file, so a Config already loaded by getConfig stays in memory until the soft reference is
 * cleared and a fresh instance reloads from disk.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;
import android.util.Log;

import com.aldenor.homebase.w_1.w_0.Config;
import com.aldenor.homebase.w_3.HttpUtil;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class ConfigCache extends ModelCache<Config> {
    private static Reference<ConfigCache> instance;

    public static void downloadConfig(Context context, String url) {
        JSONObject json;
        try {
            json = new JSONObject(HttpUtil.download(url, null, 20000, 40000));
        } catch (Exception e) {
            Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while downloading configuration : " + e.getMessage());
            return;
        }
        getInstance().save(context, new Config(json));
    }

    /**
     * Makes a new instance whenever the referent has been collected, which also drops any Config
     * loaded in memory.
     */
    private static ConfigCache getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new ConfigCache());
        }
        return instance.get();
    }

    public static Config getConfig(Context context) {
        return getInstance().getModel(context);
    }

    public static boolean hasConfig(Context context) {
        return getInstance().getFile(context).exists();
    }

    public static boolean isConfigExpired(Context context) {
        // 86400000 ms is 24 hours; a missing file reads as time 0, so it counts as expired.
        return System.currentTimeMillis() - getInstance().getFile(context).lastModified() > 86400000;
    }

    public static void expireConfig(Context context) {
        // Backdates the file by 24 hours plus one second, so isConfigExpired returns true straight
        // after; a missing file is left missing.
        getInstance().getFile(context).setLastModified(System.currentTimeMillis() - 86401000);
    }

    @Override
    protected String getFileName() {
        return "cfg.json";
    }

    @Override
    protected Config parseModel(JSONObject json) {
        return new Config(json);
    }

    @Override
    protected Config createDefault(Context context) {
        return new Config();
    }
}
