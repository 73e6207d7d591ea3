/*
 * A screen item that exposes only the string stored under the key Value.
 */
package com.aldenor.homebase.w_1.w_5;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class ScreenItem extends BaseModel {
    public ScreenItem(JSONObject json) {
        super(json);
    }

    public String getValue() {
        return getString("Value");
    }
}
