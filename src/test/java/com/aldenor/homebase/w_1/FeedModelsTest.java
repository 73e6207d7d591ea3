/*
 * Checks two JSON-backed models without touching files or the network. ScreenList counts its
 * screens, iterates them and reports its cookies, and Article reads its fields and falls back to
 * an empty image when the Image object is missing.
 */
package com.aldenor.homebase.w_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldenor.homebase.w_1.w_1.Article;
import com.aldenor.homebase.w_1.w_1.Screen;
import com.aldenor.homebase.w_1.w_1.ScreenList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedModelsTest {
    @Test
    public void screenListCountsIteratesAndGivesCookies() throws Exception {
        ScreenList list = new ScreenList(new JSONObject("{\"Screens\":[{\"Items\":[]},{\"Items\":[]}],\"Cookies\":\"a=1; b=2\"}"));
        assertEquals(2, list.getCount());
        int seen = 0;
        // Counts what the for-each loop yields, which must match getCount, and requires each item
        // to be a Screen.
        for (BaseModel item : list) {
            assertTrue(item instanceof Screen);
            seen++;
        }
        assertEquals(2, seen);
        assertEquals("a=1; b=2", list.getCookies());
        // A JSON object with no Screens array counts as zero screens.
        assertEquals(0, new ScreenList(new JSONObject()).getCount());
    }

    @Test
    public void articleReadsItsImageOrAnEmptyOne() throws Exception {
        Article article = new Article(new JSONObject("{\"Title\":\"T\",\"CategoryId\":3,"
                + "\"Image\":{\"Link\":\"http://img/1.jpg\",\"Width\":640,\"Height\":360}}"));
        assertEquals("T", article.getTitle());
        assertEquals(3, article.getCategoryId());
        assertEquals("http://img/1.jpg", article.getImage().getLink());
        assertEquals(640, article.getImage().getWidth());
        // Without an Image key the image still exists, with an empty link and zero height.
        Article bare = new Article(new JSONObject("{\"Title\":\"U\"}"));
        assertEquals("", bare.getImage().getLink());
        assertEquals(0, bare.getImage().getHeight());
    }
}
