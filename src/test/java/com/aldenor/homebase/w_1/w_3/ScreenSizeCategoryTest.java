/*
 * Robolectric tests of two caches: a screen size written with setScreenSize reads back after
 * Restart.caches, a category set with setSelectedCategory is returned over a stored
 * "selectedCategories" preference, and that preference is returned when no category was set. setUp
 * calls Restart.caches on both caches before each test.
 */
package com.aldenor.homebase.w_1.w_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aldenor.homebase.w_1.w_1.ScreenSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeCategoryTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        Restart.caches(ScreenSizeCache.class, SelectedCategoriesCache.class);
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void screenSizeIsSavedAndReadBack() throws Exception {
        // No size is expected before any write.
        assertFalse(ScreenSizeCache.getScreenSize(context).hasSize());
        ScreenSizeCache.setScreenSize(context, 1080, 1920);
        // The loaded instance keeps its first model; a new one reads the file.
        Restart.caches(ScreenSizeCache.class);
        ScreenSize size = ScreenSizeCache.getScreenSize(context);
        assertTrue(size.hasSize());
        assertEquals(1080, size.getWidth());
        assertEquals(1920, size.getHeight());
    }

    @Test
    public void selectedCategoryIsSavedAndReadBack() {
        // The preference holds 4 before the category is set, so reading 9 shows the set value
        // takes precedence.
        context.getSharedPreferences("HomeBaseSDK", Context.MODE_PRIVATE).edit().putInt("selectedCategories", 4).commit();
        SelectedCategoriesCache.setSelectedCategory(context, 9);
        assertEquals(9, SelectedCategoriesCache.getSelectedCategory(context));
    }

    @Test
    public void preferenceIsReadWhenNoCategoryIsSaved() {
        // Expects 0 while neither a category nor the preference exists.
        assertEquals(0, SelectedCategoriesCache.getSelectedCategory(context));
        // commit writes synchronously, so the next read sees 4.
        context.getSharedPreferences("HomeBaseSDK", Context.MODE_PRIVATE).edit().putInt("selectedCategories", 4).commit();
        assertEquals(4, SelectedCategoriesCache.getSelectedCategory(context));
    }
}
