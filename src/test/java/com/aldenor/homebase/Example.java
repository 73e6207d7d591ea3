/*
 * Walks the library's main flow against a feed server on localhost port 8000. It downloads and
 * prints the configuration, refreshes trending searches and prints each suggestion, then saves two
 * screens and loads them into a ScreenRepository. The order matters: the trends request goes to
 * the FeedUrl that the saved configuration names, and the repository reads the screens that
 * saveScreens has just written. Results go to standard out, and nothing is asserted.
 */
package com.aldenor.homebase;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.aldenor.homebase.w_1.w_0.Config;
import com.aldenor.homebase.w_1.w_3.CacheFiles;
import com.aldenor.homebase.w_1.w_3.ConfigCache;
import com.aldenor.homebase.w_1.w_3.ScreenRepository;
import com.aldenor.homebase.w_1.w_3.TrendsCache;
import com.aldenor.homebase.w_1.w_5.ScreenCollection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Run with `mvn -q test -Dtest=Example` while the stand-in feed server of the README runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        ConfigCache.downloadConfig(context, "http://localhost:8000/cfg.json");
        Config config = ConfigCache.getConfig(context);
        System.out.println("Tutorial " + config.isTutorialEnabled() + ", Sidebar " + config.isSidebarEnabled()
                + ", AutoSwipeFreqInSec " + config.getAutoSwipeFreq() + ", FeedUrl " + config.getFeedUrl());

        TrendsCache.refreshTrends(context);
        Cursor suggestions = TrendsCache.getSuggestionCursor(context);
        // Reads column 1 by position from each row until moveToNext returns false.
        while (suggestions.moveToNext()) {
            System.out.println("Suggestion: " + suggestions.getString(1));
        }
        suggestions.close();

        // Both screens give TitleIndex 0 and UrlIndex 1, so item 0 holds each title and item 1
        // holds its url.
        CacheFiles.saveScreens(context, new ScreenCollection(new JSONObject("{\"Screens\":["
                + "{\"TitleIndex\":0,\"UrlIndex\":1,\"Items\":[{\"Value\":\"Top stories\"},{\"Value\":\"http://localhost:8000/top\"}]},"
                + "{\"TitleIndex\":0,\"UrlIndex\":1,\"Items\":[{\"Value\":\"Sport\"},{\"Value\":\"http://localhost:8000/sport\"}]}]}")));
        ScreenRepository repository = new ScreenRepository();
        repository.load(context, new PagerAdapter() {
            @Override
            public int getCount() {
                return repository.getScreenCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return repository.getScreenTitle(position);
            }

            // The repository calls this once its load finishes, so the printed titles come from
            // the loaded screens.
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                for (int i = 0; i < getCount(); i++) {
                    System.out.println("Screen: " + getPageTitle(i));
                }
            }
        });
    }
}
