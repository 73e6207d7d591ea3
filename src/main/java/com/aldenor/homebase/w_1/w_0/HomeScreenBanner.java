/*
 * A model with no fields or accessors of its own; it only passes its JSON object to BaseModel.
 */
package com.aldenor.homebase.w_1.w_0;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class HomeScreenBanner extends BaseModel {
    public HomeScreenBanner(JSONObject json) {
        super(json);
    }
}
