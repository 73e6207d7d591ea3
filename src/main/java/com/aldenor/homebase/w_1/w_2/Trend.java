/*
 * One entry whose text sits under the key Text, built either from a string or over a stored JSON
 * object.
 */
package com.aldenor.homebase.w_1.w_2;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class Trend extends BaseModel {
    public Trend(JSONObject json) {
        super(json);
    }

    public Trend(String text) {
        putValue("Text", text);
    }

    public String getText() {
        return getString("Text");
    }
}
