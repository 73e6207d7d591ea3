/*
 * Holds the current screen collection and its index list in memory for a pager, loads both from
 * the cache files and notifies the adapter when they change. Each screen entry has a list of
 * items, and the index at the same position picks which item gives that screen's title and which
 * gives its URL. Both fields are replaced together under the object's lock.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;
import android.support.v4.view.PagerAdapter;

import com.aldenor.homebase.DebugLog;
import com.aldenor.homebase.w_1.w_1.ImageSize;
import com.aldenor.homebase.w_1.w_5.ScreenCollection;
import com.aldenor.homebase.w_1.w_5.ScreenEntry;
import com.aldenor.homebase.w_1.w_5.ScreenIndex;
import com.aldenor.homebase.w_1.w_5.ScreenIndexList;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenRepository {
    private ScreenCollection screens;
    private ScreenIndexList indexes;

    /**
     * Builds a fresh index list from each entry's own title and URL indexes, in collection order,
     * so position i of the result matches entry i.
     */
    private ScreenIndexList toIndexList(ScreenCollection screens) {
        ScreenIndexList indexes = new ScreenIndexList();
        Iterator iterator = screens.iterator();
        while (iterator.hasNext()) {
            ScreenEntry screen = (ScreenEntry) iterator.next();
            indexes.add(new ScreenIndex(screen.getTitleIndex(), screen.getUrlIndex()));
        }
        return indexes;
    }

    /**
     * No null check; callers must first confirm that screens is set.
     */
    private ScreenEntry getScreen(int position) {
        synchronized (this) {
            return this.screens.getEntry(position);
        }
    }

    public int getScreenCount() {
        synchronized (this) {
            return this.screens == null ? 0 : this.screens.getCount();
        }
    }

    /**
     * Returns an empty string until load has set both fields; otherwise returns the value of the
     * item picked by that position's title index.
     */
    public synchronized String getScreenTitle(int position) {
        if (this.indexes == null || this.screens == null) {
            return "";
        }
        return getScreen(position).getItem(this.indexes.getIndex(position).getTitleIndex()).getValue();
    }

    /**
     * Needs at least two screens. It takes the second entry's URL item once that entry is loaded,
     * or its title item if not, and passes that value as the article id for the half-size image
     * path. Any exception is logged and yields an empty string.
     */
    public String getSlicePath(Context context) {
        if (getScreenCount() > 1) {
            try {
                if (this.indexes != null) {
                    ScreenEntry screen = getScreen(1);
                    return CacheFiles.getImagePath(context, screen.getItem(screen.isLoaded() ? this.indexes.getIndex(1).getUrlIndex() : this.indexes.getIndex(1).getTitleIndex()).getValue(), ImageSize.HalfSize);
                }
            } catch (Exception e) {
                DebugLog.log(context, "getSlicePath : ", "screenList=" + this.screens + " : indexList=" + this.indexes);
            }
        }
        return "";
    }

    /**
     * Unlike getScreenTitle it does not lock, and it catches any failure and returns an empty
     * string.
     */
    public String getScreenUrl(int position) {
        if (this.indexes == null || this.screens == null) {
            return "";
        }
        try {
            return getScreen(position).getItem(this.indexes.getIndex(position).getUrlIndex()).getValue();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns false while no collection is loaded.
     */
    public synchronized boolean isScreenCached(int position) {
        return this.screens == null ? false : getScreen(position).isCached();
    }

    public synchronized boolean isScreenLoaded(int position) {
        return this.screens == null ? false : getScreen(position).isLoaded();
    }

    /**
     * Works on a deep copy made by reparsing the JSON text, so calling reset on each index leaves
     * the list in memory unchanged; the copy is written only if indexes.json is older than
     * screens.json.
     */
    public synchronized void saveIndexes(Context context) {
        if (this.indexes != null) {
            try {
                ScreenIndexList indexes = new ScreenIndexList(new JSONObject(this.indexes.getJson().toString()));
                for (int i = 0; i < indexes.getCount(); i++) {
                    indexes.getIndex(i).reset();
                }
                CacheFiles.saveIndexes(context, indexes, true);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Nothing changes if screens.json is missing or unreadable. When indexes.json is missing or
     * older than screens.json, the indexes are rebuilt from the entries and always written;
     * otherwise the saved file is read, which yields null if reading fails.
     */
    public void load(Context context, PagerAdapter adapter) {
        ScreenCollection screens = CacheFiles.loadScreens(context);
        if (screens != null) {
            ScreenIndexList indexes;
            if (CacheFiles.isIndexesStale(context)) {
                indexes = toIndexList(screens);
                CacheFiles.saveIndexes(context, indexes, false);
            } else {
                indexes = CacheFiles.loadIndexes(context);
            }
            // Both fields are set before the adapter is notified, and it is notified while the
            // lock is held.
            synchronized (this) {
                this.screens = screens;
                this.indexes = indexes;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void clear(PagerAdapter adapter) {
        // With a null adapter nothing is cleared.
        if (adapter != null) {
            synchronized (this) {
                this.screens = null;
                this.indexes = null;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
