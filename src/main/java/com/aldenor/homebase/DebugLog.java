/*
 * Logs message followed directly by details, with no separator, at debug level under one fixed
 * tag.
 */
package com.aldenor.homebase;

import android.content.Context;
import android.util.Log;

public class DebugLog {
    public static void log(Context context, String message, String details) {
        Log.d("HomeBaseSDK", message + details);
    }
}
