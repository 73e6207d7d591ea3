/*
 * Keeps ScreenIndex models in the JSON array under Indexes, one per screen in screen order; each
 * read wraps the stored object anew.
 */
package com.aldenor.homebase.w_1.w_5;

import com.aldenor.homebase.w_1.BaseModel;
import com.aldenor.homebase.w_1.ModelList;

import org.json.JSONObject;

/**
 * One ScreenIndex per screen, saved in indexes.json.
 */
public class ScreenIndexList extends ModelList {
    public ScreenIndexList() {
    }

    public ScreenIndexList(JSONObject json) {
        super(json);
    }

    @Override
    protected String getArrayName() {
        return "Indexes";
    }

    /**
     * Edits to the returned ScreenIndex change this list's own JSON.
     */
    public ScreenIndex getIndex(int index) {
        return new ScreenIndex(getObject(index));
    }

    @Override
    public BaseModel getItem(int index) {
        return getIndex(index);
    }
}
