package com.aldenor.homebase.w_1.w_3;

import android.content.Context;

public class Preferences {
    /**
     * The int under key in the library's own preferences, 0 when absent.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("HomeBaseSDK", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
