package com.aldenor.homebase.w_3;

import android.content.Context;

import com.aldenor.homebase.w_1.w_3.ConfigCache;

public class ApiUrls {
    /**
     * The feed server that the saved configuration names.
     */
    public static String getBaseUrl(Context context) {
        return ConfigCache.getConfig(context).getFeedUrl();
    }

    public static String getTrendsUrl(String baseUrl) {
        return baseUrl + "/trends";
    }
}
