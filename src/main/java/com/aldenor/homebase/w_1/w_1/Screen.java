/*
 * Passes its JSON object to BaseModel and has no members of its own.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class Screen extends BaseModel {
    public Screen(JSONObject json) {
        super(json);
    }
}
