package com.aldenor.homebase.w_1.w_5;

import com.aldenor.homebase.w_1.BaseModel;
import com.aldenor.homebase.w_1.ModelList;

import org.json.JSONObject;

/**
 * The screens as saved in screens.json, under the same "Screens" key that ScreenList reads.
 */
public class ScreenCollection extends ModelList {
    public ScreenCollection(JSONObject json) {
        super(json);
    }

    @Override
    protected String getArrayName() {
        return "Screens";
    }

    public ScreenEntry getEntry(int index) {
        return new ScreenEntry(getObject(index));
    }

    @Override
    public BaseModel getItem(int index) {
        return getEntry(index);
    }
}
