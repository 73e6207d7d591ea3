/*
 * Reads one article's fields from JSON, including category and provider ids, title, link and a
 * pixel URL, and wraps the nested image and intent sections as new models on every call.
 */
package com.aldenor.homebase.w_1.w_1;

import org.json.JSONObject;

public class Article extends ArticleBase {
    public Article(JSONObject json) {
        super(json);
    }

    public int getCategoryId() {
        return getInt("CategoryId");
    }

    public String getProvider() {
        return getString("Provider");
    }

    public int getProviderId() {
        return getInt("ProviderId");
    }

    /**
     * getObject returns null for a missing image, and ArticleImage hands that to BaseModel, which
     * substitutes an empty object.
     */
    public ArticleImage getImage() {
        return new ArticleImage(getObject("Image"));
    }

    public String getTitle() {
        return getString("Title");
    }

    public String getLink() {
        return getString("Link");
    }

    public String getPixelUrl() {
        return getString("PixelUrl");
    }

    public AndroidIntent getAndroidIntent() {
        return new AndroidIntent(getObject("AndroidIntent"));
    }
}
