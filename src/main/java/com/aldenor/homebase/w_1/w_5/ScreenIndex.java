/*
 * Two positions into a screen's items, TitleIndex and UrlIndex, either written by the first
 * constructor or read from stored JSON.
 */
package com.aldenor.homebase.w_1.w_5;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

/**
 * Which items of a screen hold its title and its url.
 */
public class ScreenIndex extends BaseModel {
    public ScreenIndex(int titleIndex, int urlIndex) {
        putValue("TitleIndex", titleIndex);
        putValue("UrlIndex", urlIndex);
    }

    public ScreenIndex(JSONObject json) {
        super(json);
    }

    public int getTitleIndex() {
        return getInt("TitleIndex");
    }

    public int getUrlIndex() {
        return getInt("UrlIndex");
    }

    /**
     * Zero for both makes the first item serve as both the title and the url.
     */
    public void reset() {
        putValue("TitleIndex", 0);
        putValue("UrlIndex", 0);
    }
}
