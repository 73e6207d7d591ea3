/*
 * Exposes settings read from a JSON configuration: two nested sections wrapped as their own
 * models, two feature flags, an auto-swipe interval in seconds and a feed address, with missing
 * flags reading as false, the interval as zero and the address as an empty string.
 */
package com.aldenor.homebase.w_1.w_0;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class Config extends BaseModel {
    public Config() {
    }

    public Config(JSONObject json) {
        super(json);
    }

    public SwipePopup getSwipePopup() {
        return new SwipePopup(getJson().optJSONObject("SwipePopup"));
    }

    public HomeScreenBanner getHomeScreenBanner() {
        return new HomeScreenBanner(getJson().optJSONObject("HomeScreenBanner"));
    }

    public boolean isTutorialEnabled() {
        return getBoolean("Tutorial");
    }

    public boolean isSidebarEnabled() {
        return getBoolean("Sidebar");
    }

    public int getAutoSwipeFreq() {
        return getInt("AutoSwipeFreqInSec");
    }

    public String getFeedUrl() {
        return getString("FeedUrl");
    }
}
