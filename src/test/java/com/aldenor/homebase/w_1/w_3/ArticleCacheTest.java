/*
 * Exercises the article cache on real files. An article counts as cached, and can be loaded, only
 * once its JSON and both image sizes are saved, and deleteArticle removes its folder. The trim
 * tests build folders of known byte sizes and ages, call trimCache, and compare the sorted names
 * left behind.
 */
package com.aldenor.homebase.w_1.w_3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldenor.homebase.w_1.w_1.Article;
import com.aldenor.homebase.w_1.w_1.ImageSize;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleCacheTest {
    private Context context;
    private Bitmap bitmap;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // 800 by 450 is larger than both ImageSize targets and has the same 16:9 shape, so saving
        // only scales it down.
        bitmap = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888);
    }

    private Article article(String title) throws Exception {
        return new Article(new JSONObject("{\"Title\":\"" + title + "\",\"Link\":\"http://news/1\",\"ProviderId\":12,"
                + "\"Provider\":\"A long enough provider name to pass the size check\"}"));
    }

    @Test
    public void articleWithBothImagesIsCachedLoadedAndDeleted() throws Exception {
        assertTrue(CacheFiles.saveArticle(context, "a1", article("Storm")));
        assertTrue(CacheFiles.saveImage(context, "a1", ImageSize.FullSize, bitmap));
        assertTrue(CacheFiles.saveImage(context, "a1", ImageSize.HalfSize, bitmap));
        assertTrue(CacheFiles.isArticleCached(context, "a1"));
        Article loaded = CacheFiles.loadArticle(context, "a1");
        assertEquals("Storm", loaded.getTitle());
        assertEquals(12, loaded.getProviderId());
        // The half-size image is found through getImagePath under the article's id, and that file
        // must exist after saving.
        assertTrue(new File(CacheFiles.getImagePath(context, "a1", ImageSize.HalfSize)).exists());
        CacheFiles.deleteArticle(context, "a1");
        assertFalse(new File(CacheFiles.getArticlesDir(context), "a1").exists());
        assertNull(CacheFiles.loadArticle(context, "a1"));
    }

    @Test
    public void articleWithoutHalfImageIsNotCached() throws Exception {
        CacheFiles.saveArticle(context, "a2", article("Calm"));
        CacheFiles.saveImage(context, "a2", ImageSize.FullSize, bitmap);
        // With only the full-size image saved, the article is not cached, and loadArticle then
        // gives null.
        assertFalse(CacheFiles.isArticleCached(context, "a2"));
        assertNull(CacheFiles.loadArticle(context, "a2"));
    }

    /** Entries named by age, oldest first, each a folder holding one file of the given size. */
    private void entries(int... sizes) throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < sizes.length; i++) {
            File folder = new File(CacheFiles.getArticlesDir(context), "e" + i);
            folder.mkdir();
            FileOutputStream out = new FileOutputStream(new File(folder, "article.json"));
            out.write(new byte[sizes[i]]);
            out.close();
            // Set after writing the file, because adding a file updates the folder's time. With
            // four sizes, e0 is dated four minutes ago and e3 one minute ago.
            folder.setLastModified(now - (sizes.length - i) * 60000L);
        }
    }

    private String[] left() {
        String[] names = CacheFiles.getArticlesDir(context).list();
        // list gives no set order, so the names are sorted before the arrays are compared.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void trimDeletesOldestUntilUnderTheLimit() throws Exception {
        // The folders total 1300 bytes, and the oldest alone holds 1000 of them.
        entries(1000, 100, 100, 100);
        // Average 325 bytes, factor 2: a limit of 650, reached once the oldest is gone.
        CacheFiles.trimCache(context, 1, 2, 0f);
        assertArrayEquals(new String[]{"e1", "e2", "e3"}, left());
    }

    @Test
    public void trimKeepsTheNewestMinItemCount() throws Exception {
        entries(100, 100, 100, 100);
        // Touching e0 makes it the newest, so e1 and e2 become the two oldest.
        CacheFiles.touchArticle(context, "e0");
        // A factor of 0 gives a limit of 0, so only the minimum count of 2 stops the deleting.
        CacheFiles.trimCache(context, 2, 0, 0f);
        assertArrayEquals(new String[]{"e0", "e3"}, left());
    }

    @Test
    public void trimUnderTheLimitDeletesNothing() throws Exception {
        entries(100, 100, 100);
        // The average of 100 times 10 gives 1000 bytes, above the 300 in use, so nothing is
        // deleted.
        CacheFiles.trimCache(context, 0, 10, 0f);
        assertArrayEquals(new String[]{"e0", "e1", "e2"}, left());
    }
}
