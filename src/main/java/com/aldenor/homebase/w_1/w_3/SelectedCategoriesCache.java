/*
 * Persists the selected category id to selectedCategories.json through one shared ModelCache
 * instance held by a soft reference. When the id read back is zero, a value stored in Preferences
 * is used instead.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;

import com.aldenor.homebase.w_1.w_1.SelectedCategories;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class SelectedCategoriesCache extends ModelCache<SelectedCategories> {
    private static Reference<SelectedCategoriesCache> instance;

    /**
     * Writes only the file; a value already loaded in memory is returned by getSelectedCategory
     * until the soft reference is cleared.
     */
    public static void setSelectedCategory(Context context, int selectedCategory) {
        getInstance().save(context, new SelectedCategories(selectedCategory));
    }

    private static SelectedCategoriesCache getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new SelectedCategoriesCache());
        }
        return instance.get();
    }

    /**
     * Any zero result, such as one from the default built with 0 when no file exists, falls
     * through to the int stored under selectedCategories in Preferences.
     */
    public static int getSelectedCategory(Context context) {
        int result = getInstance().getModel(context).getCategoryId();
        if (result == 0) {
            return Preferences.getInt(context, "selectedCategories");
        }
        return result;
    }

    @Override
    protected String getFileName() {
        return "selectedCategories.json";
    }

    @Override
    protected SelectedCategories parseModel(JSONObject json) {
        return new SelectedCategories(json);
    }

    @Override
    protected SelectedCategories createDefault(Context context) {
        return new SelectedCategories(0);
    }
}
