package com.aldenor.homebase.w_1;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A model whose items are the objects of one named JSON array.
 */
public abstract class ModelList extends BaseModel implements Iterable<BaseModel> {
    public ModelList() {
    }

    public ModelList(JSONObject json) {
        super(json);
    }

    protected abstract String getArrayName();

    public abstract BaseModel getItem(int index);

    public int getCount() {
        return getArray(getArrayName()).length();
    }

    /**
     * The stored object itself, so changes made through an item's model reach this list's JSON.
     */
    protected JSONObject getObject(int index) {
        return getArray(getArrayName()).optJSONObject(index);
    }

    public void add(BaseModel item) {
        JSONArray array = getJson().optJSONArray(getArrayName());
        if (array == null) {
            array = new JSONArray();
            putValue(getArrayName(), array);
        }
        array.put(item.getJson());
    }

    @Override
    public Iterator<BaseModel> iterator() {
        return new Iterator<BaseModel>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < getCount();
            }

            @Override
            public BaseModel next() {
                return getItem(next++);
            }
        };
    }
}
