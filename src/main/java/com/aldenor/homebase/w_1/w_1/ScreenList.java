/*
 * Views the Screens array of a JSON object as Screen models through the ModelList base, and reads
 * a Cookies string stored beside that array.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;
import com.aldenor.homebase.w_1.ModelList;

import org.json.JSONObject;

public class ScreenList extends ModelList {
    public ScreenList(JSONObject json) {
        super(json);
    }

    @Override
    protected String getArrayName() {
        return "Screens";
    }

    public Screen getScreen(int index) {
        return new Screen(getObject(index));
    }

    @Override
    public BaseModel getItem(int index) {
        return getScreen(index);
    }

    public String getCookies() {
        return getString("Cookies");
    }
}
