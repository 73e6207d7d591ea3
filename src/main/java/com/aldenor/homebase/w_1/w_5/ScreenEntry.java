/*
 * One screen's JSON: an Items array of ScreenItem values, TitleIndex and UrlIndex as positions in
 * that array, and the Loaded and Cached flags.
 */
package com.aldenor.homebase.w_1.w_5;

import com.aldenor.homebase.w_1.ModelList;

import org.json.JSONObject;

/**
 * One screen: its items, and which of them hold its title and its url.
 */
public class ScreenEntry extends ModelList {
    public ScreenEntry(JSONObject json) {
        super(json);
    }

    @Override
    protected String getArrayName() {
        return "Items";
    }

    @Override
    public ScreenItem getItem(int index) {
        return new ScreenItem(getObject(index));
    }

    /**
     * With Items [url, "Sport"] and TitleIndex 1, the title is the Value of Items[1], "Sport".
     */
    public int getTitleIndex() {
        return getInt("TitleIndex");
    }

    public int getUrlIndex() {
        return getInt("UrlIndex");
    }

    public boolean isLoaded() {
        return getBoolean("Loaded");
    }

    public boolean isCached() {
        return getBoolean("Cached");
    }
}
