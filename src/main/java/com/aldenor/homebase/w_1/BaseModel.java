/*
 * Wraps a JSON object as the backing store for model types: subclasses read typed fields through
 * protected getters and write through putValue. A missing key reads as a default rather than
 * throwing. The object passed in is kept as is, not copied, and getJson returns that same
 * instance, so changes made through it are seen by the getters.
 */
package com.aldenor.homebase.w_1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel {
    private JSONObject json;

    public BaseModel() {
        this.json = new JSONObject();
    }

    public BaseModel(JSONObject json) {
        if (json == null) {
            this.json = new JSONObject();
        } else {
            this.json = json;
        }
    }

    /**
     * Returns an empty array rather than null for a missing or non-array key, so callers can
     * iterate without a null check; getObject, by contrast, can return null.
     */
    protected JSONArray getArray(String name) {
        JSONArray value = this.json.optJSONArray(name);
        return value == null ? new JSONArray() : value;
    }

    protected JSONObject getObject(String name) {
        return this.json.optJSONObject(name);
    }

    protected boolean getBoolean(String name) {
        return this.json.optBoolean(name);
    }

    protected String getString(String name) {
        return this.json.optString(name);
    }

    protected int getInt(String name) {
        return this.json.optInt(name);
    }

    protected void putValue(String name, Object value) {
        try {
            this.json.put(name, value);
        } catch (JSONException e) {
        }
    }

    /**
     * True only when every named key is present; with no names given the loop is skipped and it
     * returns true.
     */
    public boolean hasKeys(String... names) {
        for (String name : names) {
            if (!this.json.has(name)) {
                return false;
            }
        }
        return true;
    }

    public JSONObject getJson() {
        return this.json;
    }
}
