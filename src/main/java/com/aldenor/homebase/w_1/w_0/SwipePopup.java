/*
 * Wraps a JSON object as a BaseModel, adding nothing beyond the constructor.
 */
package com.aldenor.homebase.w_1.w_0;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class SwipePopup extends BaseModel {
    public SwipePopup(JSONObject json) {
        super(json);
    }
}
