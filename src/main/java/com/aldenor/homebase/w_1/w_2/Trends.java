/*
 * Keeps Trend models in the JSON array under Trends. Building it from strings appends one Trend
 * per string in array order, so trends[0] becomes item 0.
 */
package com.aldenor.homebase.w_1.w_2;

import com.aldenor.homebase.w_1.BaseModel;
import com.aldenor.homebase.w_1.ModelList;

import org.json.JSONObject;

/**
 * Trending searches, stored as {"Trends": [{"Text": ...}, ...]}.
 */
public class Trends extends ModelList {
    public Trends() {
    }

    public Trends(JSONObject json) {
        super(json);
    }

    public Trends(String[] trends) {
        for (String trend : trends) {
            add(new Trend(trend));
        }
    }

    @Override
    protected String getArrayName() {
        return "Trends";
    }

    /**
     * Each call wraps the stored object in a new Trend, so edits made through it change this
     * list's JSON.
     */
    public Trend getTrend(int index) {
        return new Trend(getObject(index));
    }

    @Override
    public BaseModel getItem(int index) {
        return getTrend(index);
    }
}
