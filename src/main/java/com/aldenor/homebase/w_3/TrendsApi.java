/*
 * Fetches a JSON array without cookies, allowing 20 s to connect and 40 s to read, and copies it
 * into a String array of equal length and order.
 */
package com.aldenor.homebase.w_3;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class TrendsApi {
    /**
     * The body is a JSON array of strings.
     */
    public static String[] fetchTrends(String url) throws IOException, JSONException {
        JSONArray array = new JSONArray(HttpUtil.download(url, null, 20000, 40000));
        String[] trends = new String[array.length()];
        for (int i = 0; i < trends.length; i++) {
            trends[i] = array.getString(i);
        }
        return trends;
    }
}
