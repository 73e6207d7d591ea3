/*
 * Reads an article image's link and pixel size; with no image object the link is empty and both
 * dimensions are zero.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;

import org.json.JSONObject;

public class ArticleImage extends BaseModel {
    public ArticleImage(JSONObject json) {
        super(json);
    }

    public String getLink() {
        return getString("Link");
    }

    public int getWidth() {
        return getInt("Width");
    }

    public int getHeight() {
        return getInt("Height");
    }
}
