/*
 * Stores one category id under the key CategoryId, either written from an int or read from
 * existing JSON, and reads it back through getCategoryId.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class SelectedCategories extends BaseModel {
    public SelectedCategories(int categoryId) {
        putValue("CategoryId", categoryId);
    }

    public SelectedCategories(JSONObject json) {
        super(json);
    }

    public int getCategoryId() {
        return getInt("CategoryId");
    }
}
