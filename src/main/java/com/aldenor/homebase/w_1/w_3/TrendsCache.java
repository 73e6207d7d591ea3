/*
 * Caches a list of trending search terms in trends.json inside the articles directory and serves
 * them as a two-column cursor for search suggestions. refreshTrends fetches new terms from the
 * trends API only when the file is more than 24 hours old, judged by its modification time.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.aldenor.homebase.w_1.w_2.Trends;
import com.aldenor.homebase.w_3.ApiUrls;
import com.aldenor.homebase.w_3.TrendsApi;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class TrendsCache extends ModelCache<Trends> {
    private static Reference<TrendsCache> instance;

    private static TrendsCache getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new TrendsCache());
        }
        return instance.get();
    }

    public static Cursor getSuggestionCursor(Context context) {
        // Calls load rather than getModel, so each call rereads the file and sees the latest save.
        Trends trends = getInstance().load(context);
        // _id and suggest_text_1 are the column names that Android's search suggestion framework
        // reads.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "suggest_text_1"});
        for (int i = 0; i < trends.getCount(); i++) {
            cursor.addRow(new Object[]{i, trends.getTrend(i).getText()});
        }
        return cursor;
    }

    public static void refreshTrends(Context context) {
        // A missing file reads as time 0, so it counts as expired and triggers a fetch.
        if (isExpired(context)) {
            String[] trends;
            try {
                trends = TrendsApi.fetchTrends(ApiUrls.getTrendsUrl(ApiUrls.getBaseUrl(context)));
            } catch (Exception e) {
                // Any fetch failure returns without saving, so the old file and its timestamp stay
                // and the next call tries again.
                return;
            }
            getInstance().save(context, new Trends(trends));
        }
    }

    private static boolean isExpired(Context context) {
        return System.currentTimeMillis() - getInstance().getFile(context).lastModified() > 86400000;
    }

    @Override
    protected String getFileName() {
        return "trends.json";
    }

    @Override
    protected Trends parseModel(JSONObject json) {
        return new Trends(json);
    }

    /**
     * Places the file beside the article folders, where trimCache counts it as an entry and may
     * delete it.
     */
    @Override
    protected File getFile(Context context) {
        return new File(CacheFiles.getArticlesDir(context), getFileName());
    }

    @Override
    protected Trends createDefault(Context context) {
        return new Trends();
    }
}
