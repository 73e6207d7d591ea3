/*
 * Tests ScreenRepository over screens.json and indexes.json. Each screen's TitleIndex and UrlIndex
 * pick among its items; an indexes.json newer than screens.json overrides them, while an older one
 * is rebuilt from the screens on load. The adapter only counts notifyDataSetChanged calls, and
 * load and clear(adapter) each make one. The last test checks that a title read waiting on the
 * repository's lock sees the cleared state.
 */
package com.aldenor.homebase.w_1.w_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.aldenor.homebase.w_1.w_1.ImageSize;
import com.aldenor.homebase.w_1.w_5.ScreenCollection;
import com.aldenor.homebase.w_1.w_5.ScreenIndex;
import com.aldenor.homebase.w_1.w_5.ScreenIndexList;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenRepositoryTest {
    private Context context;
    /**
     * Incremented by the adapter's notifyDataSetChanged, so the tests can count how often the
     * repository signals a change.
     */
    private int updates;
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            updates++;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private void saveScreens(boolean secondLoaded) throws Exception {
        // Screen 0 puts the title first and the url second and is Cached; screen 1 swaps them with
        // TitleIndex 1 and UrlIndex 0, and its Loaded flag comes from the argument.
        assertTrue(CacheFiles.saveScreens(context, new ScreenCollection(new JSONObject("{\"Screens\":["
                + "{\"TitleIndex\":0,\"UrlIndex\":1,\"Cached\":true,\"Items\":[{\"Value\":\"Home\"},{\"Value\":\"http://feed/home\"}]},"
                + "{\"TitleIndex\":1,\"UrlIndex\":0,\"Loaded\":" + secondLoaded
                + ",\"Items\":[{\"Value\":\"http://feed/sport\"},{\"Value\":\"Sport\"}]}]}"))));
    }

    /** Makes indexes.json older than screens.json. */
    private void staleIndexes() {
        // Ten seconds before the screens' timestamp makes the test treat indexes.json as stale.
        new File(CacheFiles.getArticlesDir(context), "indexes.json").setLastModified(CacheFiles.getScreensTimestamp(context) - 10000);
    }

    private ScreenRepository load() {
        ScreenRepository repository = new ScreenRepository();
        repository.load(context, adapter);
        return repository;
    }

    @Test
    public void loadedScreensGiveTitlesUrlsAndSlicePath() throws Exception {
        saveScreens(false);
        ScreenRepository repository = load();
        assertEquals(1, updates);
        assertEquals(2, repository.getScreenCount());
        assertEquals("Home", repository.getScreenTitle(0));
        // Screen 1's TitleIndex 1 picks its second item, Sport, and its UrlIndex 0 picks the
        // first, the url.
        assertEquals("Sport", repository.getScreenTitle(1));
        assertEquals("http://feed/home", repository.getScreenUrl(0));
        assertEquals("http://feed/sport", repository.getScreenUrl(1));
        assertTrue(repository.isScreenCached(0));
        assertFalse(repository.isScreenLoaded(1));
        // While screen 1 is not loaded, the expected slice path is the half-size image named by
        // its title, Sport.
        assertEquals(CacheFiles.getImagePath(context, "Sport", ImageSize.HalfSize), repository.getSlicePath(context));
        saveScreens(true);
        repository = load();
        // Once screen 1 is loaded, the same half-size image is named by its url instead.
        assertEquals(CacheFiles.getImagePath(context, "http://feed/sport", ImageSize.HalfSize), repository.getSlicePath(context));
    }

    @Test
    public void staleIndexesAreRebuiltAndFreshOnesRead() throws Exception {
        saveScreens(false);
        ScreenIndexList swapped = new ScreenIndexList();
        swapped.add(new ScreenIndex(1, 0));
        swapped.add(new ScreenIndex(0, 1));
        // Written after screens.json, so these indexes are fresh and override the screens' own.
        CacheFiles.saveIndexes(context, swapped, false);
        // The fresh swapped index (1, 0) makes item 1 of screen 0, its url, serve as the title.
        assertEquals("http://feed/home", load().getScreenTitle(0));
        staleIndexes();
        assertEquals("Home", load().getScreenTitle(0));
        assertFalse(CacheFiles.isIndexesStale(context));
        // The rebuilt file holds screen 1's own TitleIndex 1, not the swapped list's 0.
        assertEquals(1, CacheFiles.loadIndexes(context).getIndex(1).getTitleIndex());
    }

    @Test
    public void saveIndexesWritesResetIndexesOnlyWhenStale() throws Exception {
        saveScreens(false);
        ScreenRepository repository = load();
        repository.saveIndexes(context);
        assertEquals(1, CacheFiles.loadIndexes(context).getIndex(1).getTitleIndex());
        staleIndexes();
        // The indexes are stale now, so the save writes them reset to 0 and 0.
        repository.saveIndexes(context);
        ScreenIndex saved = CacheFiles.loadIndexes(context).getIndex(1);
        assertEquals(0, saved.getTitleIndex());
        assertEquals(0, saved.getUrlIndex());
        // The repository's loaded titles are unchanged by what saveIndexes wrote.
        assertEquals("Sport", repository.getScreenTitle(1));
    }

    @Test
    public void clearEmptiesOnlyWithACallback() throws Exception {
        saveScreens(false);
        ScreenRepository repository = load();
        repository.clear(null);
        assertEquals(2, repository.getScreenCount());
        repository.clear(adapter);
        assertEquals(2, updates);
        assertEquals(0, repository.getScreenCount());
        assertEquals("", repository.getScreenTitle(0));
    }

    @Test
    public void titleReadDuringClearGivesEmpty() throws Exception {
        saveScreens(false);
        ScreenRepository repository = load();
        // A one-element array lets the lambda store its result, since the locals it captures must
        // be effectively final.
        String[] title = new String[1];
        Thread reader = new Thread(() -> title[0] = repository.getScreenTitle(0));
        // Holds the lock as load and clear do, and clears while the reader waits for it.
        synchronized (repository) {
            reader.start();
            // BLOCKED means the reader waits to enter the repository's monitor, which this thread
            // holds, so clear runs before the read.
            while (reader.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            // Java monitors are reentrant, so clear's own locking does not deadlock while this
            // thread holds the lock.
            repository.clear(adapter);
        }
        reader.join();
        assertEquals("", title[0]);
    }
}
