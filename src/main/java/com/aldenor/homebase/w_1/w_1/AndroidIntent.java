/*
 * A bare BaseModel over the given JSON object; it declares no accessors.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class AndroidIntent extends BaseModel {
    public AndroidIntent(JSONObject json) {
        super(json);
    }
}
