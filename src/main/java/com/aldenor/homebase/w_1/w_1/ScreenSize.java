/*
 * Stores a width and height under the short keys w and h; hasSize tells a saved size from the
 * no-argument default, whose empty object reads as zero by zero.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class ScreenSize extends BaseModel {
    public ScreenSize() {
    }

    public ScreenSize(int w, int h) {
        putValue("w", w);
        putValue("h", h);
    }

    public ScreenSize(JSONObject json) {
        super(json);
    }

    public int getWidth() {
        return getInt("w");
    }

    public int getHeight() {
        return getInt("h");
    }

    public boolean hasSize() {
        return hasKeys("w", "h");
    }
}
